/*
 * Draws the remote framebuffer held by ClientFrame.connection and sends local keyboard, mouse and
 * wheel input to it. The constructor registers forwarder adapters that call back into the handlers
 * here, and those send through the connection only while it is connected, printing any exception.
 * Key presses are first matched against KeyBindings.instance, so bound combinations run a local
 * action instead of being forwarded. Modifier-held flags on ClientFrame.instance.softKeyboard's
 * canvas are shared state: presses set them, releases clear them, and while set they swallow
 * repeated modifier presses.
 */
package alvodor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.Locale;

import javax.swing.JPanel;

public class RemoteScreenPanel extends JPanel
{
    public RemoteScreenPanel()
    {
        super();
        // Input methods are disabled so that the panel receives plain key events rather than
        // input-method composed text.
        super.enableInputMethods(false);

        // Zero differs from any real framebuffer size, so the first paint with a framebuffer calls
        // setViewSize.
        remoteHeight=0;
        remoteWidth=0;

        initListeners();

        this.requestFocus();
        this.setFocusable(true);
    }

    private void initListeners()
    {
        setLayout(null);

        setBackground(new Color(0,0,0));
        setPreferredSize(new Dimension(100,100));

        addMouseWheelListener(new MouseWheelForwarder(this));
        addMouseListener(new MouseForwarder(this));
        addMouseMotionListener(new MouseMotionForwarder(this));
        addFocusListener(new FocusForwarder(this));
        addKeyListener(new KeyForwarder(this));
    }

    void translateKeyChar(KeyEvent evt)
    {
    	
        // The char is stored before the locale test, so pendingKeyChar reflects the latest event
        // whether or not it is forwarded.
        pendingKeyChar=evt.getKeyChar();

        String keymapLang=evt.getComponent().getInputContext().getLocale().toString();

        /*
        This is a hack. The issue is, when inputting umlauts etc, a call to processKeyEvent
        comes over the dead key component with getKeyCode()==0. Usually the KeyChar comes
        afterwards by calling processKeyEvent again with a char equal to the umlaut.
        This methods forces another KeyDown event.
         */

        if ((keymapLang.equalsIgnoreCase("de_DE") || keymapLang.equalsIgnoreCase("it_IT") ||
            keymapLang.equalsIgnoreCase("fr_FR") || keymapLang.equalsIgnoreCase("es_ES"))
            && evt.getKeyCode()==KeyEvent.VK_UNDEFINED && lastKeyChar!=pendingKeyChar)
        {
            // Only for the four listed locales: an event with an undefined key code whose char
            // differs from the last pressed char is resent as a press carrying that char; a char
            // equal to lastKeyChar is skipped.
            evt.setKeyChar(pendingKeyChar);
            evt.setKeyCode(KeyEvent.VK_UNDEFINED);
            forwardKeyPress(evt);
        }
    }

    void onFocusLost(FocusEvent evt)
    {
    	
        // Clears the soft keyboard's modifiers and marks it unfocused; nothing happens while
        // softKeyboard is null.
        if (ClientFrame.instance.softKeyboard != null){
        	ClientFrame.instance.softKeyboard.canvas.resetModifiers();
            ClientFrame.instance.softKeyboard.canvas.focused = false;
            ClientFrame.instance.softKeyboard.canvas.getStatus();
        }

    }

    void onFocusGained(FocusEvent evt)
    {
    	if (ClientFrame.instance.softKeyboard != null)  {
    		ClientFrame.instance.softKeyboard.canvas.onFocusReset();
    		ClientFrame.instance.softKeyboard.canvas.focused = true;
        }
    	
    	// After the reset, the lock state is refreshed and keyboardState is passed back through
    	// processKeyRepeat.
    	if (ClientFrame.instance.softKeyboard != null)  {
    		ClientFrame.instance.softKeyboard.canvas.refreshLockState();
            ClientFrame.instance.softKeyboard.canvas.processKeyRepeat(ClientFrame.instance.softKeyboard.canvas.keyboardState);
        }
             	
    	this.requestFocus();
        this.setFocusable(true);        
    }

    void handleWheel(MouseWheelEvent evt)
    {
        // Only unit scrolls are sent and block scrolls are dropped; the flag is true when
        // getUnitsToScroll is positive, so 3 gives true and -3 gives false.
        if (evt.getScrollType()==MouseWheelEvent.WHEEL_UNIT_SCROLL)
        {
            int units_to_scroll=evt.getUnitsToScroll();
            if (ClientFrame.connection.connected)
            {
            	
                try
                {
                    ClientFrame.connection.sendWheelEvent(evt,units_to_scroll>0);
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        }
    }

    void handleMouseDrag(MouseEvent evt)
    {
        sendMouseEvent(evt,true);
    }

    private long lastMouseTime;
    void handleMouseMove(MouseEvent evt)
    {
        long currentTime=System.currentTimeMillis();
        // Moves within 10 ms of the last sent move are dropped: moves at 100, 105 and 112 ms send
        // the first and third. lastMouseTime starts at 0, so the first move goes out, and drags
        // are not throttled.
        if (currentTime-lastMouseTime<10)
            return;

        sendMouseEvent(evt,true);

        lastMouseTime=currentTime;
    }
    
    void handleMouseRelease(MouseEvent evt)
    {
        sendMouseEvent(evt,false);
    }

    void handleMousePress(MouseEvent evt)
    {
        sendMouseEvent(evt,false);
    }

    void handleKeyRelease(KeyEvent evt){
    	
        // Releasing a modifier clears its held flag so that handleKeyPress accepts the next press
        // of that key again.
        if (evt.getKeyCode()==KeyEvent.VK_SHIFT && ClientFrame.instance.softKeyboard != null && ClientFrame.instance.softKeyboard.canvas.shiftHeld)
        	ClientFrame.instance.softKeyboard.canvas.shiftHeld = false;
        
        if ((evt.getKeyCode()==KeyEvent.VK_ALT || evt.getKeyCode()==KeyEvent.VK_ALT_GRAPH) && ClientFrame.instance.softKeyboard != null && ClientFrame.instance.softKeyboard.canvas.altHeld)
        	ClientFrame.instance.softKeyboard.canvas.altHeld = false;
        
        if (evt.getKeyCode()==KeyEvent.VK_CONTROL && ClientFrame.instance.softKeyboard != null && ClientFrame.instance.softKeyboard.canvas.ctrlHeld)
        	ClientFrame.instance.softKeyboard.canvas.ctrlHeld = false;
        
        int action= KeyBindings.instance.findAction(evt.getModifiersEx(),evt.getKeyCode());
        
        // Only action 5 is delivered on release, with false; releases of other bound keys are
        // forwarded like unbound ones. The Windows key is forwarded only when getOsType is
        // non-zero.
        if (action==5){
            KeyBindings.instance.performAction(action,false);
        } else if (evt.getKeyCode()==KeyEvent.VK_WINDOWS) {
            if (ClientFrame.connection.getOsType()!=0) {
            	forwardKeyRelease(evt);
            }
        } else {
            forwardKeyRelease(evt);
        }
        // Resets pendingKeyChar to a fixed character after every release.
        pendingKeyChar='\u30a8';
    }

    final void handleKeyPress(KeyEvent evt){
    	
        // While the flag is already set, further presses of the same modifier are consumed and
        // dropped; without a soft keyboard no flag is kept, so every press passes.
        if (evt.getKeyCode()==KeyEvent.VK_SHIFT && ClientFrame.instance.softKeyboard != null){
        	if (ClientFrame.instance.softKeyboard.canvas.shiftHeld){
        		evt.consume();
        		return;
        	}
        	ClientFrame.instance.softKeyboard.canvas.shiftHeld = true;
        	
        }
        
        if ((evt.getKeyCode()==KeyEvent.VK_ALT || evt.getKeyCode()==KeyEvent.VK_ALT_GRAPH) && ClientFrame.instance.softKeyboard != null){
        	if (ClientFrame.instance.softKeyboard.canvas.altHeld){
        		evt.consume();
        		return;
        	}
        	ClientFrame.instance.softKeyboard.canvas.altHeld = true;
        }
        
        if (evt.getKeyCode()==KeyEvent.VK_CONTROL && ClientFrame.instance.softKeyboard != null){
        	if (ClientFrame.instance.softKeyboard.canvas.ctrlHeld){
        		evt.consume();
        		return;
        	}
        	ClientFrame.instance.softKeyboard.canvas.ctrlHeld = true;
        }
                
        // Stored for translateKeyChar, which skips a char equal to the last pressed one.
        lastKeyChar = evt.getKeyChar();
        
        int action= KeyBindings.instance.findAction(evt.getModifiersEx(), evt.getKeyCode());
        
        // Mapped keys go to KeyBindings.performAction; all others are sent through forwardKeyPress.
        if (action!=-1){
            KeyBindings.instance.performAction(action,true);
        } else if (evt.getKeyCode()==KeyEvent.VK_WINDOWS) {
            if (ClientFrame.connection.getOsType()!=0) {
            	forwardKeyPress(evt);
            }
        } else {
        	forwardKeyPress(evt);
        }

    }

    public void clearScreen()
    {
        Graphics gr=getGraphics();
        Dimension sz=getSize();

        gr.clearRect(0,0,sz.width,sz.height);
    }

    /**
     * No char is recorded at start.
     */
    public char pendingKeyChar=KeyEvent.CHAR_UNDEFINED;
    public char lastKeyChar=KeyEvent.CHAR_UNDEFINED;

    public int remoteWidth;
    public int remoteHeight;

    @Override
    protected void paintComponent(Graphics gr)
    {

        // A change in framebuffer size updates the cached size and asks ClientFrame.instance to
        // resize the view before drawing.
        if (remoteWidth!=ClientFrame.connection.fbWidth || remoteHeight!=ClientFrame.connection.fbHeight)
        {
            remoteWidth=ClientFrame.connection.fbWidth;
            remoteHeight=ClientFrame.connection.fbHeight;

            ClientFrame.instance.setViewSize(remoteWidth,remoteHeight);
        }

        Dimension sz=getSize();
        // A copy of the graphics context takes the colour changes and is disposed at the end,
        // leaving the passed-in context as it was.
        Graphics gr2=gr.create();

        // The framebuffer is painted only when it exists and getControlStatus is not 1; otherwise
        // the panel is filled black.
        if (!ClientFrame.connection.isFramebufferMissing() && ClientFrame.connection.getControlStatus()!=1)
        {
            ClientFrame.connection.paintFramebuffer(gr2,sz);
        }
        else
        {
            gr2.setColor(Color.BLACK);
            gr2.fillRect(0,0,sz.width,sz.height);
        }

        if (ClientFrame.connection.statusText!="")
        {
            gr2.setColor(Color.WHITE);
            // White box at the connection's offset, 2 pixels wider than the text and ascent plus 4
            // tall; with ascent 12 the box is 16 high and the baseline sits 14 below its top.
            gr2.fillRect(ClientFrame.connection.offsetX,ClientFrame.connection.offsetY,
                gr.getFontMetrics().stringWidth(ClientFrame.connection.statusText)+2,
                gr.getFontMetrics().getAscent()+4);


            gr2.setColor(Color.BLACK);
            gr2.drawString(ClientFrame.connection.statusText,ClientFrame.connection.offsetX,ClientFrame.connection.offsetY+gr.getFontMetrics().getAscent()+2);
        }
        gr2.dispose();
    }

    /**
     * Setting this to false stops both key forwarders from sending, though they still consume the
     * events.
     */
    public boolean forwardKeys=true;

    public void forwardKeyPress(KeyEvent evt){
    	
        if (ClientFrame.connection.connected && forwardKeys){
            try
            {
                // The input context's language, such as de for the de_DE locale, is sent with each
                // key event.
                Locale keymapLocale = this.getInputContext().getLocale();
                
                ClientFrame.connection.sendKeyPress(evt,keymapLocale.getLanguage());
             
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
        // The event is marked consumed whether or not anything was sent.
        evt.consume();
    }

    public void forwardKeyRelease(KeyEvent evt)
    {
    	
        if (ClientFrame.connection.connected && forwardKeys)
        {
            try
            {
                Locale keymapLocale = this.getInputContext().getLocale();
                
                ClientFrame.connection.sendKeyRelease(evt,keymapLocale.getLanguage());
                
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
        evt.consume();
    }

    public void sendMouseEvent(MouseEvent evt, boolean isMouseMove)
    {
        if (ClientFrame.connection.connected)
        {
        	
            try
            {
                ClientFrame.connection.sendMouse(evt);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }

}
