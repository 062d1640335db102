/*
 * Main window of a remote-screen viewer. It places a toolbar of icon buttons above a scroll pane
 * that holds the remote screen panel, and turns button and menu actions into key events,
 * framebuffer update requests and dialogs, all sent through the shared static connection. main may
 * parse three arguments into ConnectionSettings and then queues a StartupTask; startStandalone and
 * startDirect connect first, then create the frame, show it and attach the viewer. setViewSize,
 * fitViewSize and setFullScreen size the frame from the display mode and the framebuffer size,
 * using the fullScreen and wasMaximized fields and the extended state. Soft keyboard visibility,
 * layout and position are kept in settings.prefs: reloadKeyboard reads them, and
 * closeKeyboardAndSave and shutdown write them back.
 */
package alvodor;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.DisplayMode;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Collections;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.Timer;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import app.keyboard.MainDialog;
import app.keyboard.Observer;
import app.keyboard.VirtualKeyboard;

// declare client frame class (main window) 
public class ClientFrame extends JFrame
{
    private JCheckBoxMenuItem englishItem;
    private JCheckBoxMenuItem chineseItem;
    public JPanel toolPanel;

    private JScrollPane scrollPane;
    private JButton ctrlAltDelButton;
    private JButton capsLockButton;
    private JButton chatButton;
    private JButton dropdownButton;
    private JButton exitButton;
    private JButton helpButton;
    private JButton hotkeyButton;
    private JButton numLockButton;
    private JButton keyboardButton;
    private JButton scrollLockButton;
    public JButton videoButton;
    private JButton videoSyncButton;

    private JCheckBoxMenuItem fullModeItem;
    public JCheckBoxMenuItem stretchItem;

    private JMenuItem altTabItem;
    private JMenuItem ctrlAltDelItem;
    private JMenuItem ctrlEscItem;
    private JPopupMenu keysPopup;
    private JMenuItem printScreenItem;
    private JPopupMenu viewPopup;
    private JPopupMenu languagePopup;
    private JComboBox languageCombo;
    /**
     * Pointer position inside toolPanel, taken by recordDragStart on press; dragWindow subtracts
     * it so the panel moves by the distance dragged, not to the pointer itself.
     */
    private int dragStartX;
    private int dragStartY;
    /**
     * Set by setFullScreen when it takes the frame out of MAXIMIZED_BOTH before going full screen;
     * setViewSize and fitViewSize then treat the frame as one that should be maximized again.
     */
    private boolean wasMaximized;
    /**
     * Extended state captured just before entering full screen; onFullModeToggled reads it on
     * leaving full screen to decide whether to maximize again.
     */
    private int savedExtendedState;
    public MessageBoardFrame messageBoard;
    public RemoteScreenPanel screenPanel;
    public MainDialog softKeyboard;
    /**
     * List model shared with the message board and, through attachViewer, with the connection; the
     * constructor puts its first entry in before anything else can add to it.
     */
    public DefaultListModel userList;
    /**
     * Plain text document created in the constructor and handed to both the connection and the
     * message board, so both work on the same text.
     */
    private Document messageDocument;
    private Rectangle lastBounds;
    /**
     * These three flags hold the last values applied by setFullScreen, setCursorVisible and
     * setToolbarVisible.
     */
    public boolean fullScreen;
    public boolean cursorShown;
    public boolean toolbarVisible;

    // declare program global objects 
    public static PrefsStore settings = new PrefsStore();
    public static RfbClient connection = new RfbClient();       // connection object
    public static ClientFrame instance;                         // client frame instance
    public static JDialog syncDialog = null;
    public static Timer syncTimer;
    static int spareCounter = 0;
    static int spareCounter2 = 0;
    private static boolean spareFlag = false;
    /**
     * Both startStandalone and startDirect set this to true; buildLayout uses it for the title
     * suffix and the close operation, and shutdown uses it to decide whether to end the JVM.
     */
    public static boolean standalone = false;
    /**
     * Set to true only by startDirect, and to false by startStandalone.
     */
    public static boolean directConnect = false;
    /**
     * setViewSize and handleWindowStateChange set this on entry and clear it before returning.
     */
    public static boolean resizing = false;             // is viewport size changing?
    /**
     * Size of the default screen's current display mode, refreshed by setFullScreen, setViewSize
     * and fitViewSize each time they run.
     */
    public Dimension screenSize;
    /**
     * The constructor reports to this observer when it starts and again when it ends.
     */
    static Observer logger = new Observer();
    /**
     * Set to true by markClosing and markClosed; nothing in this class sets it back to false.
     */
    public boolean closing;
    
    /**
     * Order matters: screenPanel must exist before buildLayout wraps it in the scroll pane, and
     * the toolbar buttons exist only after buildLayout, so all cursor and focus setup comes after
     * it. buildLayout also reads connection.host and the framebuffer size, so the connection must
     * be set up before the frame is built.
     */
    public ClientFrame()
    {
            logger.onAttach("Entering application.");

            fullScreen = false;
            cursorShown = true;
            toolbarVisible = true;
            userList = new DefaultListModel();
            messageDocument = new PlainDocument();

            // Seeds the user list with the "All Users" entry at index 0.
            userList.addElement(new ListEntry(255, "All Users", 0));

            // initialize GUI component references
            
            screenPanel = new RemoteScreenPanel();
            // The content pane is replaced before buildLayout runs, so the toolbar and scroll pane
            // are added to this NonOptimizedPanel and laid out by the layout buildLayout gives it.
            setContentPane(new NonOptimizedPanel(this));

            // Restores the gray-scale flag from preferences (false when nothing is stored);
            // toggleGrayScale writes it back under the same key.
            connection.renderer.grayScale = settings.prefs.getBoolean("GrayScale", false);

            buildLayout();

            // Requests the UK locale for the frame's input method.
            getInputContext().selectInputMethod(Locale.UK);
            // The toolbar background shows a move cursor because pressing and dragging on it moves
            // it. Each button is reset to the default cursor so that only the empty panel area
            // shows the move cursor; buildLayout already does this for videoSyncButton and
            // helpButton.
            toolPanel.setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
            videoButton.setCursor(Cursor.getDefaultCursor());
            hotkeyButton.setCursor(Cursor.getDefaultCursor());
            keyboardButton.setCursor(Cursor.getDefaultCursor());
            dropdownButton.setCursor(Cursor.getDefaultCursor());
            chatButton.setCursor(Cursor.getDefaultCursor());
            ctrlAltDelButton.setCursor(Cursor.getDefaultCursor());
            exitButton.setCursor(Cursor.getDefaultCursor());
            
            numLockButton.setCursor(Cursor.getDefaultCursor());
            capsLockButton.setCursor(Cursor.getDefaultCursor());
            scrollLockButton.setCursor(Cursor.getDefaultCursor());

            // Applies the stored cursor preference to the screen panel through setCursorVisible,
            // which also updates cursorShown.
            setCursorVisible(settings.showCursor);
            // Emptying both traversal key sets stops Tab and Shift+Tab from moving focus between
            // components, so these keys are delivered as ordinary key events.
            setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, Collections.EMPTY_SET);
            setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, Collections.EMPTY_SET);

            // The toolbar must not take focus; keys should reach the screen panel, which takes
            // focus right after.
            toolPanel.setFocusable(false);

            // Hotkey bindings are loaded from the same preference store; showOptions saves them
            // back after the hotkey dialog closes.
            KeyBindings.instance.load(settings.prefs);
            // reloadKeyboard places the keyboard from the frame bounds and toolPanel height, so it
            // can only run after buildLayout has sized both.
            reloadKeyboard();
            screenPanel.requestFocusInWindow();
            logger.onAttach("Exiting application.");
    }

    /**
     * Builds the same controls as buildLayout, but uses a null layout with fixed pixel bounds and
     * its own listener classes, sets exit-on-close, and centers a 443x402 frame on the screen.
     */
    private void buildLegacyMenus()
    {
        viewPopup = new JPopupMenu();
        fullModeItem = new JCheckBoxMenuItem();
        stretchItem = new JCheckBoxMenuItem();
        keysPopup = new JPopupMenu();
        ctrlAltDelItem = new JMenuItem();
        ctrlEscItem = new JMenuItem();
        altTabItem = new JMenuItem();
        printScreenItem = new JMenuItem();
        languagePopup = new JPopupMenu();
        englishItem = new JCheckBoxMenuItem();
        chineseItem = new JCheckBoxMenuItem();
        // The scroll pane wraps screenPanel, so screenPanel must already have been created.
        scrollPane = new JScrollPane(screenPanel);
        toolPanel = new JPanel();
        helpButton = new JButton();
        JButton button = new JButton();
        hotkeyButton = new JButton();
        dropdownButton = new JButton();
        videoButton = new JButton();
        chatButton = new JButton();
        ctrlAltDelButton = new JButton();
        exitButton = new JButton();
        numLockButton = new JButton();
        capsLockButton = new JButton();
        keyboardButton = new JButton();
        videoSyncButton = new JButton();
        scrollLockButton = new JButton();

        // main menu 

        fullModeItem.setText("Full Mode");
        fullModeItem.addActionListener(new ClientFrameFullModeListener(this));
        viewPopup.add(fullModeItem);

        stretchItem.setText("Stretch Mode");
        stretchItem.addActionListener(new ClientFrameStretchListener(this));
        viewPopup.add(stretchItem);

        // special keys menu 

        ctrlAltDelItem.setText("Ctrl+Alt+Del");
        ctrlAltDelItem.addActionListener(new CtrlAltDelListener(this));
        keysPopup.add(ctrlAltDelItem);

        ctrlEscItem.setText("Ctrl+Esc");
        ctrlEscItem.addActionListener(new ClientFrameCtrlEscListener(this));
        keysPopup.add(ctrlEscItem);

        altTabItem.setText("Alt+Tab");
        altTabItem.addActionListener(new ClientFrameAltTabListener(this));
        keysPopup.add(altTabItem);

        printScreenItem.setText("PrintScreen");
        printScreenItem.addActionListener(new ClientFramePrintScreenListener(this));
        keysPopup.add(printScreenItem);

        englishItem.setText("English");
        englishItem.addActionListener(new ClientFrameKeyboardLayoutListener(this));
        languagePopup.add(englishItem);

        chineseItem.setText("Chinese");
        chineseItem.addActionListener(new OtherChineseKeyboardListener(this));
        languagePopup.add(chineseItem);

        scrollPane.setPreferredSize(new Dimension(320, 240));
        scrollPane.setRequestFocusEnabled(false);
        // The resize and focus listeners go on the scroll pane, not the frame, so they respond to
        // changes in the viewport area.
        scrollPane.addComponentListener(new FrameResizeListener(this));
        scrollPane.addFocusListener(new FrameFocusListener(this));

        // main frame 

        getContentPane().setLayout(null);
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setTitle("iKVM Client");
        setForeground(Color.white);
        addWindowListener(new FrameWindowListener(this));

        addComponentListener(new FrameComponentListener(this));
        addFocusListener(new FrameFocusStateListener(this));
        addWindowStateListener(new FrameWindowStateListener(this));
        getAccessibleContext().setAccessibleParent(this);

        toolPanel.setLayout(null);
        toolPanel.addMouseListener(new ClientFramePressAdapter(this));
        toolPanel.addMouseMotionListener(new ClientFrameDragAdapter(this));
        helpButton.addActionListener(new ClientFrameHelpListener(this));
        toolPanel.add(helpButton);

        helpButton.setBounds(0, 0, 33, 9);
        button.setText("jButton1");
        button.addActionListener(new ClientFrameNoopListener(this));
        toolPanel.add(button);

        button.setBounds(30, 0, 30, 23);
        hotkeyButton.setText("jButton1");
        toolPanel.add(hotkeyButton);
        hotkeyButton.setBounds(140, 10, 30, 23);
        dropdownButton.setText("jButton1");
        dropdownButton.addActionListener(new ClientFrameKeyboardMenuListener(this));
        toolPanel.add(dropdownButton);

        dropdownButton.setBounds(0, 0, 73, 23);
        videoButton.setIcon(new ImageIcon(getClass().getResource("/res/full.PNG")));
        videoButton.setFocusable(false);
        videoButton.setSelectedIcon(new ImageIcon(getClass().getResource("/res/restore.PNG")));
        videoButton.addMouseListener(new FrameMouseClickListener(this));
        videoButton.addActionListener(new ClientFrameVideoListener(this));
        toolPanel.add(videoButton);
        videoButton.setBounds(30, 0, 0, 0);
        chatButton.addActionListener(new ClientFrameChatListener(this));
        toolPanel.add(chatButton);
        chatButton.setBounds(10, 0, 33, 30);
        ctrlAltDelButton.setIcon(new ImageIcon(getClass().getResource("/res/option.PNG")));
        ctrlAltDelButton.setToolTipText("Options");
        ctrlAltDelButton.setSelected(true);
        ctrlAltDelButton.addActionListener(new ClientFrameCommandListener(this));
        toolPanel.add(ctrlAltDelButton);
        ctrlAltDelButton.setBounds(100, 0, 30, 25);
        exitButton.setText("jButton1");
        exitButton.addActionListener(new ClientFrameCloseAllListener(this));
        toolPanel.add(exitButton);
        exitButton.setBounds(170, 10, 30, 23);
        numLockButton.setText("jButton1");
        numLockButton.addActionListener(new ClientFrameNumLockListener(this));
        toolPanel.add(numLockButton);
        numLockButton.setBounds(0, 0, 73, 23);
        capsLockButton.setText("jButton1");
        capsLockButton.addActionListener(new ClientFrameCapsLockListener(this));
        toolPanel.add(capsLockButton);
        capsLockButton.setBounds(0, 0, 73, 23);
        keyboardButton.setText("jButton1");
        keyboardButton.addActionListener(new ClientFrameSoftKeyboardListener(this));
        toolPanel.add(keyboardButton);
        keyboardButton.setBounds(0, 0, 73, 23);
        toolPanel.add(videoSyncButton);
        videoSyncButton.setBounds(0, 0, 33, 9);
        scrollLockButton.setText("jButton1");
        scrollLockButton.addActionListener(new ClientFrameScrollLockListener(this));
        toolPanel.add(scrollLockButton);
        scrollLockButton.setBounds(0, 0, 73, 23);
        getContentPane().add(toolPanel);

        toolPanel.setBounds(0, 0, 0, 0);

        // Centering uses integer division: on a 1920x1080 screen, x = (1920 - 443) / 2 = 738 and y
        // = (1080 - 402) / 2 = 339.
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        setBounds((screenSize.width - 443) / 2, (screenSize.height - 402) / 2, 443, 402);
    }

    /**
     * Only records that closing has begun; disconnecting and saving are done in cleanupOnClose and
     * closeKeyboardAndSave.
     */
    void markClosing(WindowEvent windowevent)
    {
            closing = true;
    }

    /**
     * Opens the about dialog with this frame as its owner.
     */
    void showAbout(ActionEvent actionevent)
    {
            (new AboutDialog(this, true)).setVisible(true);
    }

    /**
     * Empty handlers such as this one make no change when called.
     */
    void ignoreMouseDrag(MouseEvent mouseevent)
    {
    }

    void ignoreComponentMove(ComponentEvent componentevent)
    {
    }

    /**
     * Passes 0 and 0 to connection.sendPointer.
     */
    void sendPointerReset(ActionEvent actionevent)
    {
            connection.sendPointer(0, 0);
    }

    /**
     * Flips the renderer's gray-scale flag and asks for an update over the whole framebuffer, from
     * (0,0) to fbWidth x fbHeight, so that everything is drawn again with the new setting.
     */
    void toggleGrayScale(ActionEvent actionevent)
    {
        connection.renderer.grayScale = !connection.renderer.grayScale;

        try
        {
                connection.requestFramebufferUpdate(0, 0, connection.fbWidth, connection.fbHeight, false);
        }
        catch(IOException ioexception)
        {
                ioexception.printStackTrace();
        }

        // The preference is written even if the update request threw, because the IOException is
        // caught and only printed above.
        settings.prefs.putBoolean("GrayScale", connection.renderer.grayScale);
    }

    void ignoreWindowEvent(WindowEvent windowevent)
    {
    }

    void ignoreWindowState(WindowEvent windowevent)
    {
    }

    void ignoreComponentShow(ComponentEvent componentevent)
    {
    }

    void ignoreFocusGained(FocusEvent focusevent)
    {
    }

    /**
     * Resets the soft keyboard's modifier state. The null check is needed because
     * closeKeyboardAndSave sets softKeyboard to null.
     */
    void releaseKeys(FocusEvent focusevent)
    {
            if(softKeyboard != null)
                softKeyboard.canvas.resetModifiers();
    }

    /**
     * Same effect as markClosing: it only sets the closing flag.
     */
    private void markClosed(WindowEvent windowevent)
    {
            closing = true;
    }

    public void onRefresh()
    {
    }

    /**
     * Creates a new soft keyboard dialog on each call and replaces the softKeyboard reference,
     * then restores the saved visibility, position and, when shown, the layout. The dialog is
     * always 413x150.
     */
    public void reloadKeyboard()
    {
            softKeyboard = new MainDialog(this, false);
            softKeyboard.showKeyboard = settings.prefs.getBoolean("ShowKeyboard", false);
            // Both getInt defaults must come back unchanged before the default position is used,
            // so a stored position is used even if only one of the two keys holds its default
            // value.
            int x = settings.prefs.getInt("KeyboardX", -12345);
            int y = settings.prefs.getInt("KeyboardY", -12347);

            // The default position puts the keyboard near the frame's bottom-right corner, above
            // the toolbar. For a frame at (100,50) sized 800x600 with a 42 px toolbar: x = 100 +
            // 800 - 415 = 485 and y = 50 + 600 - 42 - 195 = 413.
            if(x == -12345 && y == -12347)
                softKeyboard.setBounds((getX() + getWidth()) - 415, (getY() + getHeight()) - toolPanel.getHeight() - 195, 413, 150);
            else
                softKeyboard.setBounds(x, y, 413, 150);

            // showKeyboard is persisted as ShowKeyboard, and the canvas is focusable
            // only while the keyboard is shown.
            if(softKeyboard.showKeyboard)
            {
                // The stored layout is applied only when the keyboard starts out shown; when
                // hidden, the canvas keeps the layout MainDialog gave it until toggleSoftKeyboard
                // reapplies currentLayout.
                softKeyboard.canvas.currentLayout = settings.prefs.getInt("KeyboardLanguage", 0);
                softKeyboard.canvas.selectLayout(softKeyboard.canvas.currentLayout);
                softKeyboard.setVisible(true);
                softKeyboard.canvas.setFocusable(true);
            } else
            {
                softKeyboard.canvas.setFocusable(false);
                softKeyboard.setVisible(false);
            }

    }

    void handleWindowStateChange(WindowEvent windowevent)
    {
            // resizing stays true for the whole check, including any fitViewSize call inside it.
            resizing = true;
            // The view is refit to the framebuffer only when leaving a full maximize with neither
            // the old nor the new state iconified.
            if((windowevent.getOldState() & Frame.MAXIMIZED_BOTH) == Frame.MAXIMIZED_BOTH && (windowevent.getNewState() & Frame.NORMAL) == Frame.NORMAL && (windowevent.getOldState() & Frame.ICONIFIED) != Frame.ICONIFIED && (windowevent.getNewState() & Frame.ICONIFIED) != Frame.ICONIFIED)
                fitViewSize(connection.fbWidth, connection.fbHeight);
            resizing = false;
    }

    /**
     * Shows the keyboard's context menu above the dropdown button, with the bottom edge of the
     * menu level with the top of the button.
     */
    void showKeyboardMenu(ActionEvent actionevent)
    {
            Point point = dropdownButton.getLocation();
            // keyboardVisible records whether the keyboard was visible before the menu opened.
            softKeyboard.canvas.keyboardVisible = softKeyboard.isShowing();

            // y = button y - menu preferred height. With the button at (178,2) and a 120 px menu,
            // the menu opens at (178,-118) relative to toolPanel, which is above the toolbar.
            Dimension dimension = softKeyboard.canvas.contextMenu.getPreferredSize();
            softKeyboard.canvas.contextMenu.show(toolPanel, point.x, point.y - dimension.height);

    }

    /**
     * Switches the canvas to the Chinese PRC layout and shows the dialog. showKeyboard is left
     * unchanged, so the stored visibility doesn't follow this call.
     */
    void selectChineseKeyboard(ActionEvent actionevent)
    {
            softKeyboard.canvas.selectLayout(VirtualKeyboard.LAYOUT_CHINESE_PRC);
            softKeyboard.setVisible(true);
    }

    /**
     * Same as selectChineseKeyboard, but with the English layout.
     */
    void selectEnglishKeyboard(ActionEvent actionevent)
    {
            softKeyboard.canvas.selectLayout(VirtualKeyboard.LAYOUT_ENGLISH);
            softKeyboard.setVisible(true);
    }

    final void toggleSoftKeyboard(ActionEvent actionevent)
    {
            // showKeyboard switches the shown state, and showing reapplies the stored language first.
            if(instance.softKeyboard != null)
                if(softKeyboard.showKeyboard)
                {
                    // When hiding, the dialog is hidden first and then its canvas is made
                    // unfocusable, so a hidden keyboard can't take keyboard focus.
                    softKeyboard.setVisible(false);
                    softKeyboard.canvas.setFocusable(false);
                    softKeyboard.showKeyboard = false;
                } else
                {
                    // When showing, the flag is set first and currentLayout is reapplied before
                    // the dialog appears, so the keyboard shows the last chosen language.
                    softKeyboard.showKeyboard = true;
                    softKeyboard.canvas.selectLayout(softKeyboard.canvas.currentLayout);
                    softKeyboard.setVisible(true);
                    softKeyboard.canvas.setFocusable(true);
                }

   }

    final void sendNumLock(ActionEvent actionevent)
    {
            try
            {
                    // A press is followed by a release, but if sending the press throws, the
                    // release is not sent.
                    connection.sendKey(new KeyEvent(this, KeyEvent.KEY_PRESSED, 0L, 0, KeyEvent.VK_NUM_LOCK));
                    connection.sendKey(new KeyEvent(this, KeyEvent.KEY_RELEASED, 0L, 0, KeyEvent.VK_NUM_LOCK));
            }
            catch(IOException ioexception)
            {
                    ioexception.printStackTrace();
            }

    }

    final void sendScrollLock(ActionEvent actionevent)
    {
            try
            {
                    // Same press-then-release pair as sendNumLock: timestamp 0, no modifiers, and
                    // the frame as the event source.
                    connection.sendKey(new KeyEvent(this, KeyEvent.KEY_PRESSED, 0L, 0, KeyEvent.VK_SCROLL_LOCK));
                    connection.sendKey(new KeyEvent(this, KeyEvent.KEY_RELEASED, 0L, 0, KeyEvent.VK_SCROLL_LOCK));
            }
            catch(IOException ioexception)
            {
                    ioexception.printStackTrace();
            }

    }

    final void sendCapsLock(ActionEvent actionevent)
    {
            try
            {
                    // Same press-then-release pattern for Caps Lock. The toolbar icon is changed
                    // separately, by updateLockIcons.
                    connection.sendKey(new KeyEvent(this, KeyEvent.KEY_PRESSED, 0L, 0, KeyEvent.VK_CAPS_LOCK));
                    connection.sendKey(new KeyEvent(this, KeyEvent.KEY_RELEASED, 0L, 0, KeyEvent.VK_CAPS_LOCK));
            }
            catch(IOException ioexception)
            {
                    ioexception.printStackTrace();
            }

    }

    /**
     * Closing from the toolbar runs the full keyboard save-and-dispose path, which also
     * disconnects the connection.
     */
    final void closeAll(ActionEvent actionevent)
    {
            closeKeyboardAndSave();
    }

    /**
     * Sends focus back to the screen panel so that key events go on to the remote side.
     */
    void refocus(FocusEvent focusevent)
    {
            screenPanel.requestFocusInWindow();
    }

    /**
     * Changes only the panel's preferred size. A 0x0 size leaves the scroll pane nothing to scroll
     * when stretching; otherwise the panel is given the full framebuffer size so that scroll bars
     * can cover it. Unlike applyStretchMode, it doesn't change connection.scaled or ask for an
     * update.
     */
    final void onStretchToggled(ActionEvent actionevent)
    {
            if(stretchItem.isSelected())
            {
                screenPanel.setPreferredSize(new Dimension(0, 0));
                screenPanel.revalidate();
            } else
            {
                screenPanel.setPreferredSize(new Dimension(connection.fbWidth, connection.fbHeight));
                screenPanel.revalidate();
            }
    }

    /**
     * Sets connection.scaled to match the Stretch Mode item, gives the panel a 0x0 or
     * framebuffer-sized preferred size, asks for an update of the whole framebuffer, then
     * revalidates and repaints so that the new scaling shows at once.
     */
    public void applyStretchMode()
    {
        if(stretchItem.isSelected())
        {
            connection.scaled = true;
            screenPanel.setPreferredSize(new Dimension(0, 0));
            screenPanel.revalidate();

            try
            {
                    connection.requestFramebufferUpdate(0, 0, connection.fbWidth, connection.fbHeight, false);
            }
            catch(IOException ioexception)
            {
                    ioexception.printStackTrace();
            }

            screenPanel.revalidate();
            screenPanel.repaint();            
        } else
        {
            connection.scaled = false;
            screenPanel.setPreferredSize(new Dimension(connection.fbWidth, connection.fbHeight));
            screenPanel.revalidate();

            try
            {
                    connection.requestFramebufferUpdate(0, 0, connection.fbWidth, connection.fbHeight, false);
            }
            catch(IOException ioexception)
            {
                    ioexception.printStackTrace();
            }

            screenPanel.revalidate();
            screenPanel.repaint();
        }
    }

    /**
     * Press-then-release pair for Print Screen, built the same way as the lock keys.
     */
    final void sendPrintScreen(ActionEvent actionevent)
    {
            try
            {
                    connection.sendKey(new KeyEvent(this, KeyEvent.KEY_PRESSED, 0L, 0, KeyEvent.VK_PRINTSCREEN));
                    connection.sendKey(new KeyEvent(this, KeyEvent.KEY_RELEASED, 0L, 0, KeyEvent.VK_PRINTSCREEN));
            }
            catch(IOException ioexception)
            {
                    ioexception.printStackTrace();
            }

    }

    final void sendAltTab(ActionEvent actionevent)
    {
            try
            {
                    // Both events carry Alt held down.
                    connection.sendKey(new KeyEvent(this, KeyEvent.KEY_PRESSED, 0L, KeyEvent.ALT_MASK, KeyEvent.VK_TAB));
                    connection.sendKey(new KeyEvent(this, KeyEvent.KEY_RELEASED, 0L, KeyEvent.ALT_MASK, KeyEvent.VK_TAB));
            }
            catch(IOException ioexception)
            {
                    ioexception.printStackTrace();
            }

    }

    final void sendCtrlEsc(ActionEvent actionevent)
    {
            try
            {
                    // No separate Ctrl key event is built here; Ctrl appears only in the modifier
                    // mask of the two Escape events.
                    connection.sendKey(new KeyEvent(this, KeyEvent.KEY_PRESSED, 0L, KeyEvent.CTRL_MASK, KeyEvent.VK_ESCAPE));
                    connection.sendKey(new KeyEvent(this, KeyEvent.KEY_RELEASED, 0L, KeyEvent.CTRL_MASK, KeyEvent.VK_ESCAPE));
            }
            catch(IOException ioexception)
            {
                    ioexception.printStackTrace();
            }

    }

    final void noopAction(ActionEvent actionevent)
    {
    }

    /**
     * Asks for frame focus first, then gives focus to the scroll pane within the window.
     */
    void focusCanvas(FocusEvent focusevent)
    {

            requestFocus();
            scrollPane.requestFocusInWindow();
    }

    /**
     * Pointer coordinates are relative to toolPanel, because this handler is added to the panel.
     */
    void recordDragStart(MouseEvent mouseevent)
    {
            dragStartX = mouseevent.getX();
            dragStartY = mouseevent.getY();
    }

    /**
     * Moves the toolbar inside the frame's content area, which is the frame size minus its insets.
     */
    void dragWindow(MouseEvent mouseevent)
    {
            Point point = toolPanel.getLocation();
            Insets insets = getInsets();
            int width = getWidth() - (insets.left + insets.right);
            int height = getHeight() - (insets.top + insets.bottom);
            // New position = current position + (pointer now - pointer at press). For example, a
            // panel at x = 400 dragged from x = 20 to x = 170 moves to 550.
            int x = (point.x + mouseevent.getX()) - dragStartX;
            int y = (point.y + mouseevent.getY()) - dragStartY;

            // Only the right and bottom edges are checked. With an 800 px content width and a 310
            // px panel, x = 550 gives 550 + 310 = 860 > 800, so x is set to 490.
            if(x + toolPanel.getWidth() > width)
                x = width - toolPanel.getWidth();

            if(y + toolPanel.getHeight() > height)
                y = height - toolPanel.getHeight();

            toolPanel.setLocation(x, y);
    }

    final void showMessageBoard(ActionEvent actionevent)
    {
            // The message board is created on first use and then reused, always with the same user
            // list, document and connection.
            if(messageBoard == null)
                messageBoard = new MessageBoardFrame(userList, messageDocument, connection);

            messageBoard.refreshToolBar();
            messageBoard.setVisible(true);
    }

    /**
     * Disconnects first, then clears any held modifiers on the soft keyboard, then saves and
     * disposes the keyboard through closeKeyboardAndSave.
     */
    void cleanupOnClose(WindowEvent windowevent)
    {
            if(connection != null)
            {
                    connection.disconnect();
            }

            if(softKeyboard != null)
                softKeyboard.canvas.resetModifiers();

            closeKeyboardAndSave();
    }
    
    /**
     * Builds the layout the constructor uses: popup menus, a StatusBar toolbar of 22x22 icon
     * buttons, and the scroll pane, stacked by a VerticalFlowLayout. The starting view is 640x480.
     */
    private void buildLayout()
    {
        viewPopup = new JPopupMenu();
        fullModeItem = new JCheckBoxMenuItem();
        stretchItem = new JCheckBoxMenuItem();
        keysPopup = new JPopupMenu();
        ctrlAltDelItem = new JMenuItem();
        ctrlEscItem = new JMenuItem();
        altTabItem = new JMenuItem();
        printScreenItem = new JMenuItem();
        languagePopup = new JPopupMenu();
        englishItem = new JCheckBoxMenuItem();
        chineseItem = new JCheckBoxMenuItem();
        // The button group makes the English and Chinese menu items mutually exclusive.
        ButtonGroup group = new ButtonGroup();
        group.add(englishItem);
        group.add(chineseItem);
        // toolPanel must be a StatusBar, because attachViewer casts it to StatusBar when it passes
        // it to the connection.
        toolPanel = new StatusBar();
        videoButton = new JButton();
        videoSyncButton = new JButton();
        JButton button = new JButton();
        hotkeyButton = new JButton();
        chatButton = new JButton();
        ctrlAltDelButton = new JButton();
        exitButton = new JButton();
        numLockButton = new JButton();
        capsLockButton = new JButton();
        scrollLockButton = new JButton();
        keyboardButton = new JButton();
        dropdownButton = new JButton();
        helpButton = new JButton();
        // screenPanel must already exist, since the scroll pane wraps it here.
        scrollPane = new JScrollPane(screenPanel);
        
        fullModeItem.setText("Full Mode");
        fullModeItem.addActionListener(new FullModeListener(this));
        viewPopup.add(fullModeItem);
        stretchItem.setText("Stretch Mode");
        stretchItem.addActionListener(new StretchToggleListener(this));
        viewPopup.add(stretchItem);
        ctrlAltDelItem.setText("Ctrl+Alt+Del");
        ctrlAltDelItem.addActionListener(new CtrlAltDelListener(this));
        keysPopup.add(ctrlAltDelItem);
        ctrlEscItem.setText("Ctrl+Esc");
        ctrlEscItem.addActionListener(new CtrlEscListener(this));
        keysPopup.add(ctrlEscItem);
        altTabItem.setText("Alt+Tab");
        altTabItem.addActionListener(new AltTabListener(this));
        keysPopup.add(altTabItem);
        printScreenItem.setText("PrintScreen");
        printScreenItem.addActionListener(new PrintScreenListener(this));
        keysPopup.add(printScreenItem);
        
        // connection.host must not be null here; with an empty host the title is just
        // "JavaClient", and otherwise it begins with the host.
        if (!connection.host.equals(""))
        {
            if (standalone)
                setTitle(connection.host + " - " + ProductInfo.productName + " JavaClient");
            else
                setTitle(connection.host + " - " + ProductInfo.productName + " JavaApplet");
        }
        else
            setTitle("JavaClient");

        addComponentListener(new ClientFrameResizeAdapter(this));
        addWindowListener(new ClientFrameWindowAdapter(this));
        addWindowStateListener(new WindowStateHandler(this));
        toolPanel.setLayout(null);
        toolPanel.addMouseMotionListener(new MouseDragHandler(this));
        toolPanel.addMouseListener(new FrameMousePressHandler(this));
        hotkeyButton.setIcon(new ImageIcon(getClass().getResource("/res/hotkey.PNG")));
        hotkeyButton.setFocusable(false);
        hotkeyButton.setToolTipText("Hotkey Setup");
        hotkeyButton.addActionListener(new ClientFrameOptionsListener(this));
        toolPanel.add(hotkeyButton);
        // Buttons are placed every 24 px starting at x = 10: 10, 34, 58, 82, 106, 130, 154, then
        // the 12 px dropdown at 178, exit at 192, and then 216, 240, 264 and 288. That is why the
        // toolbar's preferred width is 288 + 22 = 310.
        hotkeyButton.setBounds(10, 2, 22, 22);
        videoButton.setIcon(new ImageIcon(getClass().getResource("/res/video.PNG")));
        videoButton.setFocusable(false);
        videoButton.setToolTipText("Video Settings");
        videoButton.addMouseListener(new ClientFrameClickAdapter(this));
        videoButton.addActionListener(new ClientFrameVideoListener(this));
        toolPanel.add(videoButton);
        videoButton.setBounds(34, 2, 22, 22);
        videoSyncButton.setIcon(new ImageIcon(getClass().getResource("/res/videosync.PNG")));
        videoSyncButton.setFocusable(false);
        videoSyncButton.setToolTipText("Video AutoSync");
        videoSyncButton.setCursor(Cursor.getDefaultCursor());
        videoSyncButton.addActionListener(new VideoSyncButtonListener(this));
        toolPanel.add(videoSyncButton);
        videoSyncButton.setBounds(58, 2, 22, 22);
        button.setIcon(new ImageIcon(getClass().getResource("/res/computer_gray.PNG")));
        button.setFocusable(false);
        button.setToolTipText("Gray Scale");
        button.setCursor(Cursor.getDefaultCursor());
        button.addActionListener(new ClientFrameGrayScaleToggleListener(this));
        toolPanel.add(button);
        button.setBounds(82, 2, 22, 22);
        chatButton.setIcon(new ImageIcon(getClass().getResource("/res/chat.PNG")));
        chatButton.setFocusable(false);
        chatButton.setToolTipText("Message Board");
        chatButton.addActionListener(new ClientFrameMessageBoardListener(this));
        toolPanel.add(chatButton);
        chatButton.setBounds(106, 2, 22, 22);
        ctrlAltDelButton.setIcon(new ImageIcon(getClass().getResource("/res/cad.PNG")));
        ctrlAltDelButton.setFocusable(false);
        ctrlAltDelButton.setToolTipText("Ctrl+Alt+Del");
        ctrlAltDelButton.addActionListener(new CtrlAltDelListener(this));
        toolPanel.add(ctrlAltDelButton);
        ctrlAltDelButton.setBounds(130, 2, 22, 22);
        keyboardButton.setIcon(new ImageIcon(getClass().getResource("/res/kb.PNG")));
        keyboardButton.setFocusable(false);
        keyboardButton.setToolTipText("Soft Keyboard");
        keyboardButton.addActionListener(new ClientFrameSoftKeyboardToggleListener(this));
        toolPanel.add(keyboardButton);
        keyboardButton.setBounds(154, 2, 22, 22);
        dropdownButton.setIcon(new ImageIcon(getClass().getResource("/res/dropdown.PNG")));
        dropdownButton.setFocusable(false);
        dropdownButton.setToolTipText("Soft Keyboard");
        dropdownButton.addActionListener(new ClientFrameKeyboardMenuListener(this));
        toolPanel.add(dropdownButton);
        dropdownButton.setBounds(178, 2, 12, 22);
        exitButton.setIcon(new ImageIcon(getClass().getResource("/res/exit.PNG")));
        exitButton.setFocusable(false);
        exitButton.setToolTipText("Exit Remote View");
        exitButton.addActionListener(new CloseAllListener(this));
        toolPanel.add(exitButton);   
        exitButton.setBounds(192, 2, 22, 22);
        numLockButton.setIcon(new ImageIcon(getClass().getResource("/res/num.PNG")));
        numLockButton.setFocusable(false);
        numLockButton.setToolTipText("Num Lock");
        numLockButton.addActionListener(new NumLockListener(this));
        toolPanel.add(numLockButton);
        numLockButton.setBounds(216, 2, 22, 22);
        capsLockButton.setIcon(new ImageIcon(getClass().getResource("/res/caps.PNG")));
        capsLockButton.setFocusable(false);
        capsLockButton.setToolTipText("Caps Lock");
        capsLockButton.addActionListener(new CapsLockListener(this));
        toolPanel.add(capsLockButton);
        capsLockButton.setBounds(240, 2, 22, 22);
        scrollLockButton.setIcon(new ImageIcon(getClass().getResource("/res/scr.PNG")));
        scrollLockButton.setFocusable(false);
        scrollLockButton.setToolTipText("Scroll Lock");
        scrollLockButton.addActionListener(new ScrollLockListener(this));
        toolPanel.add(scrollLockButton);
        scrollLockButton.setBounds(264, 2, 22, 22);
        helpButton.setIcon(new ImageIcon(getClass().getResource("/res/help.PNG")));
        helpButton.setCursor(Cursor.getDefaultCursor());
        helpButton.addActionListener(new ClientFrameAboutListener(this));
        toolPanel.add(helpButton);
        helpButton.setFocusable(false);
        helpButton.setToolTipText("About");
        helpButton.setBounds(288, 2, 22, 22);
        englishItem.setText("English");
        englishItem.addActionListener(new EnglishKeyboardListener(this));
        languagePopup.add(englishItem);
        chineseItem.setText("Chinese");
        chineseItem.addActionListener(new ChineseKeyboardListener(this));
        languagePopup.add(chineseItem);
       
        // set toolPanel size
        toolPanel.setPreferredSize(new Dimension(310, 42));
        
        // set scrollPane size
        scrollPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        scrollPane.setPreferredSize(new Dimension(100, 100));
        
        addFocusListener(new FrameFocusAdapter(this));
        // Standalone, closing the window ends the program, as buildLegacyMenus has it.
        if(standalone)
            setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // The vertical flow layout places the components in the order they are added, so the
        // toolbar sits above the scroll pane.
        getContentPane().setLayout(new VerticalFlowLayout());
        getContentPane().add(toolPanel);
        getContentPane().add(scrollPane);
        // Sets the starting window size for a 640x480 view, centered on the display.
        setViewSize(640, 480);
   }

   /**
    * Applies currentLayout to the keyboard canvas again without changing its visibility.
    */
   final void reloadSoftKeyboard(ActionEvent actionevent)
    {
            softKeyboard.canvas.selectLayout(softKeyboard.canvas.currentLayout);
    }
   
    /**
     * Switches between a borderless full-screen window and a decorated one, then sizes the view
     * from the display mode when full screen or from the framebuffer otherwise. Focus is sent back
     * to the screen panel both before and after the switch.
     */
    public void setFullScreen(boolean flag)
    {
        toolPanel.setFocusable(false);
        screenPanel.requestFocusInWindow();

            // The panel first gets the display size; it is set again further down once fullScreen
            // has been updated.
            screenSize = getDisplayModeSize();
            screenPanel.setPreferredSize(new Dimension(screenSize.width, screenSize.height));
            
            if(flag)
            {
                // Records the extended state before anything changes it; onFullModeToggled
                // captures it too, before calling here.
                savedExtendedState = getExtendedState();

                // Both branches below do the same work: a fully maximized frame is set back to
                // normal and wasMaximized records that, and then the frame is shown again without
                // decorations.
                if(connection.fbWidth <= screenSize.width && connection.fbHeight <= screenSize.height)
                {
if(getExtendedState() == Frame.MAXIMIZED_BOTH)
{
   wasMaximized = true;
   setExtendedState(Frame.NORMAL);
}
else
   wasMaximized = false;
                    // dispose releases the native window first, because setUndecorated throws
                    // IllegalComponentStateException on a displayable frame; setVisible then
                    // creates it again with the new decoration setting.
                    dispose();
                    setUndecorated(true);
                    setVisible(true);
                } else
                {
if(getExtendedState() == Frame.MAXIMIZED_BOTH)
{
   wasMaximized = true;
   setExtendedState(Frame.NORMAL);
}
else
   wasMaximized = false;

                    dispose();
                    setUndecorated(true);
                    setVisible(true);
                }
            } else
            {
                // Leaving full screen uses the same dispose-then-show sequence to bring the
                // decorations back.
                dispose();
                setUndecorated(false);
                setVisible(true);
            }

            // fullScreen must be assigned before setViewSize runs, because setViewSize reads it to
            // choose between display-sized and windowed bounds.
            fullScreen = flag;

        // Windowed mode sizes the view to the framebuffer, and full screen sizes it to the display
        // mode.
        if(!fullScreen)
            setViewSize(connection.fbWidth, connection.fbHeight);
        else
            setViewSize(screenSize.width, screenSize.height);

        if(!fullScreen)
                screenPanel.setPreferredSize(new Dimension(connection.fbWidth, connection.fbHeight));
        else
                screenPanel.setPreferredSize(new Dimension(screenSize.width, screenSize.height));
    

        toolPanel.setFocusable(false);
        screenPanel.requestFocusInWindow();

        instance.setState(Frame.MAXIMIZED_BOTH);
           }

    /**
     * Enters or leaves full screen to match the menu item's check state. On leaving, it maximizes
     * again only if the saved state was exactly MAXIMIZED_BOTH, so other saved states are not
     * restored.
     */
    final void onFullModeToggled(ActionEvent actionevent)
    {
            if(fullModeItem.isSelected())
            {
                savedExtendedState = getExtendedState();
                setFullScreen(true);
            } else
            {
                setFullScreen(false);
                if(savedExtendedState == Frame.MAXIMIZED_BOTH)
                    setExtendedState(Frame.MAXIMIZED_BOTH);
            }
    }

    /**
     * Opens the hotkey setup dialog; once setVisible returns, the current key bindings are saved
     * to preferences.
     */
    final void showOptions(ActionEvent actionevent)
    {
            (new HotkeySetupDialog(this)).setVisible(true);
            KeyBindings.instance.save(settings.prefs);
    }

    void noopMenuAction(ActionEvent actionevent)
    {
    }

    final void showVideoSettings(ActionEvent actionevent)
    {
            (new VideoSettingsDialog(this)).setVisible(true);
    }

    void ignoreComponentResize(ComponentEvent componentevent)
    {
    }

    /**
     * Shows or hides the toolbar and records the new state in toolbarVisible.
     */
    public void setToolbarVisible(boolean flag)
    {
            toolPanel.setVisible(flag);
            toolbarVisible = flag;
    }

    public void setCursorVisible(boolean flag)
    {
            // To hide the cursor, a 1x1 ARGB image is used, and a new one starts fully transparent.
            if(flag)
                screenPanel.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
            else
                screenPanel.setCursor(Toolkit.getDefaultToolkit().createCustomCursor(new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB), new Point(0, 0), ""));

            cursorShown = flag;
    }

    /**
     * The toolbar is cast to StatusBar, which holds only when the frame was built by buildLayout.
     * Both start methods call this after setVisible.
     */
    public void attachViewer()
    {
            connection.attach(screenPanel, (StatusBar)toolPanel, userList, messageDocument);
    }

    /**
     * Clears the soft keyboard's modifiers, hides it, saves its state, disposes it and drops the
     * reference, then disconnects. The saved values are the keys that reloadKeyboard reads back.
     */
    public void closeKeyboardAndSave()
    {
            if(softKeyboard != null)
            {
                softKeyboard.canvas.resetModifiers();
                softKeyboard.setVisible(false);

                // The message board is hidden only when a soft keyboard exists; once softKeyboard
                // has been set to null, a later call leaves the board as it is.
                if(messageBoard != null)
                    messageBoard.setVisible(false);
            }

            if(softKeyboard != null)
            {
                settings.prefs.putBoolean("ShowKeyboard", softKeyboard.showKeyboard);
                settings.prefs.putInt("KeyboardLanguage", softKeyboard.canvas.currentLayout);

                Rectangle rectangle = softKeyboard.getBounds();

                settings.prefs.putInt("KeyboardX", rectangle.x);
                settings.prefs.putInt("KeyboardY", rectangle.y);
                softKeyboard.canvas.resetModifiers();
                softKeyboard.setVisible(false);
                // After dispose, softKeyboard is set to null, so later calls skip both keyboard
                // blocks but still disconnect.
                softKeyboard.dispose();
                softKeyboard = null;
            }

            // The disconnect runs whether or not a keyboard existed.
            if(connection != null)
            {
                connection.disconnect();
            }
    }

    /**
     * Returns the full pixel size of the default screen's current display mode, including any area
     * that taskbars cover.
     */
    public Dimension getDisplayModeSize()
    {
            Dimension dimension = new Dimension(0, 0);
            GraphicsEnvironment graphicsenvironment = GraphicsEnvironment.getLocalGraphicsEnvironment();
            GraphicsDevice graphicsdevice = graphicsenvironment.getDefaultScreenDevice();
            DisplayMode displaymode = graphicsdevice.getDisplayMode();
            dimension.setSize(displaymode.getWidth(), displaymode.getHeight());

            return dimension;
    }

    /**
     * Returns the size of GraphicsEnvironment.getMaximumWindowBounds, which leaves out areas
     * reserved by taskbars and similar; it can be smaller than getDisplayModeSize.
     */
    public Dimension getMaxWindowSize()
    {
            Dimension dimension = new Dimension(0, 0);
            GraphicsEnvironment graphicsenvironment = GraphicsEnvironment.getLocalGraphicsEnvironment();
            Rectangle rectangle = graphicsenvironment.getMaximumWindowBounds();
            dimension.setSize(rectangle.width, rectangle.height);

            return dimension;
    }

    /**
     * Sizes and places the frame for a view of width x height, with resizing set while it runs.
     * The requested size sets only the centered position and the windowed bounds; the panel's
     * preferred size comes from the display or the framebuffer.
     */
    public void setViewSize(int width, int height)
    {
        resizing = true;

            // A width or height of zero or less falls back to a 640x480 view centered with the
            // insets added. On a 1920x1080 display with insets of 16 and 39: x = (1920 - 640 - 16)
            // / 2 = 632, y = (1080 - 480 - 39) / 2 = 280, and the size is 656x519.
            if(width <= 0 || height <= 0)
            {
                Insets insets = getInsets();
                int insetWidth = insets.left + insets.right;
                int insetHeight = insets.top + insets.bottom;
                if(insetWidth < 0)
                    insetWidth = 0;
                if(insetHeight < 0)
                    insetHeight = 0;
                screenSize = getDisplayModeSize();
                int displayWidth = screenSize.width;
                int displayHeight = screenSize.height;
                width = 640;
                height = 480;
                // Negative insets are raised to zero first, so the frame is never smaller than the
                // view.
                setBounds((displayWidth - width - insetWidth) / 2, (displayHeight - height - insetHeight) / 2, width + insetWidth, height + insetHeight);
            } else
            {
			    Insets insets = getInsets();
			    int insetWidth = insets.left + insets.right;
			    int insetHeight = insets.top + insets.bottom;
			    if(insetWidth < 0)
			    {
			        insetWidth = 0;
                }			        
			    if(insetHeight < 0)
			     {
			         insetHeight = 0;
                }
			    screenSize = getDisplayModeSize();
			    int displayWidth = screenSize.width;
			    int displayHeight = screenSize.height;
			    // When the view plus insets is larger than the display, the centered position is
			    // negative. It is clamped to 0 and the frame is marked to be maximized. A
			    // 1920x1200 framebuffer on a 1920x1080 display with 16/39 insets gives x = -8 and
			    // y = -79, so both become 0.
			    int x = (displayWidth - width - insetWidth) / 2;
			    int y = (displayHeight - height - insetHeight) / 2;
			    boolean positionBeforeMax = false;
			    boolean requestMaximize = false;

			    // positionBeforeMax is acted on only in the windowed branch; the full-screen
			    // branch uses requestMaximize.
			    if (x < 0)
			    {
			    	x = 0;
			    	positionBeforeMax = true;
			    }
			    if (y < 0)
			    {
			    	y = 0;
			    	positionBeforeMax = true;
			    }
			    // The frame will be maximized again if it is maximized now, or if setFullScreen
			    // took it out of a maximize.
			    if(getExtendedState() == Frame.MAXIMIZED_BOTH)
			    	requestMaximize = true;

if (wasMaximized)
    requestMaximize = true;


			    // Full screen or maximized: when the framebuffer is at least as large as the
			    // display in both directions, the panel and scroll pane fill the display.
			    // Otherwise the panel keeps the framebuffer size inside a display-sized frame.
			    if(fullScreen || getExtendedState() == Frame.MAXIMIZED_BOTH)
			    {

		                // Both tests must hold, so a framebuffer larger in only one direction goes
		                // to the else branch.
		                if(displayWidth <= connection.fbWidth && displayHeight <= connection.fbHeight)
		                {
		                    screenPanel.setPreferredSize(new Dimension(displayWidth, displayHeight));
		                    setBounds(0, 0, displayWidth, displayHeight);
		                    scrollPane.setBounds(0, 0, displayWidth, displayHeight);
		                }
		                else
		                {
		                  screenPanel.setPreferredSize(new Dimension(connection.fbWidth, connection.fbHeight));
		                  setBounds(0, 0, displayWidth, displayHeight);
		                }
		
		                if (requestMaximize)
			    	        setExtendedState(Frame.MAXIMIZED_BOTH);
			    }
			    else
			    {
			        // Windowed with a framebuffer at least as large as the display: the frame
			        // takes the maximum window bounds at the clamped position. A smaller
			        // framebuffer gets a frame of the requested size plus insets.
			        if(displayWidth <= connection.fbWidth && displayHeight <= connection.fbHeight)
			        {
			            screenPanel.setPreferredSize(new Dimension(connection.fbWidth, connection.fbHeight));
			            setBounds(x, y, getMaxWindowSize().width, getMaxWindowSize().height);
			            scrollPane.setBounds(x, y, width + insetWidth, height + insetHeight);
			        }
			        else
			        {
			          screenPanel.setPreferredSize(new Dimension(connection.fbWidth, connection.fbHeight));
			                setBounds(x, y, width + insetWidth, height + insetHeight);
			        }

			        // A view that didn't fit when centered is maximized rather than left clipped
			        // at the origin.
			        if (positionBeforeMax)
			        	 setExtendedState(Frame.MAXIMIZED_BOTH);
			    }
            }
            // Cleared only at the end of the method, so resizing is true during every setBounds
            // and setExtendedState call above.
            resizing = false;
    }

    /**
     * Does the same size calculation as setViewSize, but it doesn't set resizing itself
     * (handleWindowStateChange does that around it) and it doesn't change the extended state in
     * either branch.
     */
    public void fitViewSize(int width, int height)
    {
        if(width <= 0 || height <= 0)
        {
            Insets insets = getInsets();
            int insetWidth = insets.left + insets.right;
            int insetHeight = insets.top + insets.bottom;
            if(insetWidth < 0)
                insetWidth = 0;
            if(insetHeight < 0)
                insetHeight = 0;
            screenSize = getDisplayModeSize();
            int displayWidth = screenSize.width;
            int displayHeight = screenSize.height;
            width = 640;
            height = 480;
            setBounds((displayWidth - width - insetWidth) / 2, (displayHeight - height - insetHeight) / 2, width + insetWidth, height + insetHeight);
        } else
        {
			    Insets insets = getInsets();
			    int insetWidth = insets.left + insets.right;
			    int insetHeight = insets.top + insets.bottom;
			    if(insetWidth < 0)
			    {
			        insetWidth = 0;
			    }

			    if(insetHeight < 0)
			    {
			        insetHeight = 0;
			    }

			    screenSize = getDisplayModeSize();
			    int displayWidth = screenSize.width;
			    int displayHeight = screenSize.height;
			    int x = (displayWidth - width - insetWidth) / 2;
			    int y = (displayHeight - height - insetHeight) / 2;
			    boolean positionBeforeMax = false;
			    boolean requestMaximize = false;

			    if (x < 0)
			    {
			    	x = 0;
			    	positionBeforeMax = true;
			    }
			    if (y < 0)
			    {
			    	y = 0;
			    	positionBeforeMax = true;
			    }
			    if(getExtendedState() == Frame.MAXIMIZED_BOTH)
			    	requestMaximize = true;
			    if (wasMaximized)
			        requestMaximize = true;

			    // Same full-screen or maximized branch as setViewSize. In the windowed
			    // large-framebuffer case below, the scroll pane is placed at (0,0) with the
			    // display size rather than at the frame's position.
			    if(fullScreen || getExtendedState() == Frame.MAXIMIZED_BOTH)
			    {
		                if(displayWidth <= connection.fbWidth && displayHeight <= connection.fbHeight)
		                {
		                    screenPanel.setPreferredSize(new Dimension(displayWidth, displayHeight));
		                    setBounds(0, 0, displayWidth, displayHeight);
		                    scrollPane.setBounds(0, 0, displayWidth, displayHeight);
		                }
		                else
		                {
                            screenPanel.setPreferredSize(new Dimension(connection.fbWidth, connection.fbHeight));
                            setBounds(0, 0, displayWidth, displayHeight);
   	                    }
			    }
			    else
			    {
			        if(displayWidth <= connection.fbWidth && displayHeight <= connection.fbHeight)
			        {
			            screenPanel.setPreferredSize(new Dimension(connection.fbWidth, connection.fbHeight));
			            setBounds(x, y, getMaxWindowSize().width, getMaxWindowSize().height);
			            scrollPane.setBounds(0, 0, displayWidth, displayHeight);
			        }
			        else
 			        {
                        screenPanel.setPreferredSize(new Dimension(connection.fbWidth, connection.fbHeight));
                        setBounds(x, y, width + insetWidth, height + insetHeight);
                    }
			}
        }
    }

    /**
     * Hides the message board and saves the soft keyboard's state without disposing it, then
     * disposes the frame. The JVM ends only in standalone mode.
     */
    public void shutdown()
    {
            if(messageBoard != null)
                messageBoard.setVisible(false);

            if(softKeyboard != null)
            {
                // Writes the same four keys as closeKeyboardAndSave, so reloadKeyboard restores
                // this state at the next start.
                settings.prefs.putBoolean("ShowKeyboard", softKeyboard.showKeyboard);
                settings.prefs.putInt("KeyboardLanguage", softKeyboard.canvas.currentLayout);

                Rectangle rectangle = softKeyboard.getBounds();

                settings.prefs.putInt("KeyboardX", rectangle.x);
                settings.prefs.putInt("KeyboardY", rectangle.y);
            }

            // The frame is disposed before System.exit, so it is closed even when the program
            // keeps running because standalone is false.
            dispose();

            if(standalone)
                System.exit(0);
    }

    public void refocusDisplay()
    {
            screenPanel.requestFocusInWindow();
    }

    public void onViewportMouse(MouseEvent mouseevent)
    {
            Rectangle rectangle = scrollPane.getViewport().getViewRect();

            // The toolbar appears when the pointer is within 4 px of the bottom of the visible
            // area and within 300 px of its right edge. For a view rect at (0,0) sized 1024x768,
            // that means y > 764 and x > 724. Anywhere else it is hidden, but only while
            // settings.autoHideToolbar is set.
            if(mouseevent.getY() > (rectangle.y + rectangle.height) - 4 && mouseevent.getX() > (rectangle.x + rectangle.width) - 300)
                instance.setToolbarVisible(true);
            else
            if(settings.autoHideToolbar)
                instance.setToolbarVisible(false);
    }

    /**
     * Each bit of lockState selects an icon: bit 1 Num Lock, bit 2 Caps Lock, bit 4 Scroll Lock. A
     * value of 5 shows Num Lock and Scroll Lock on and Caps Lock off. The icons are loaded again
     * on every call.
     */
    void updateLockIcons(int lockState)
    {
                if((lockState & 1) == 1)
                        numLockButton.setIcon(new ImageIcon(getClass().getResource("/res/num_on.PNG")));
                else
                        numLockButton.setIcon(new ImageIcon(getClass().getResource("/res/num.PNG")));

                if((lockState & 2) == 2)
                        capsLockButton.setIcon(new ImageIcon(getClass().getResource("/res/caps_on.PNG")));
                else
                        capsLockButton.setIcon(new ImageIcon(getClass().getResource("/res/caps.PNG")));

                if((lockState & 4) == 4)
                        scrollLockButton.setIcon(new ImageIcon(getClass().getResource("/res/scr_on.PNG")));
                else
                        scrollLockButton.setIcon(new ImageIcon(getClass().getResource("/res/scr.PNG")));
        }

    /**
     * Reads "ConnID=", "ServPt=" and "Username=" values from the first three arguments in that
     * order. It returns without changing anything if there are fewer than three arguments or a key
     * is missing, because the settings are written only after all three are found.
     */
    private static void parseArgs(String[] args, ConnectionSettings connectionsettings)
    {
        // The text after each key runs to the end of its argument, so anything in front of the key
        // is ignored.
        if(args.length < 3)
                return;

        String key = "ConnID=";
        int index = args[0].indexOf(key);

        if(index < 0)
                return;

        String connId = args[0].substring(index + key.length());
        key = "ServPt=";
        index = args[1].indexOf(key);

        if(index < 0)
                return;

        String servPt = args[1].substring(index + key.length());
        // The port is the text between the first colon and the first comma. For "ServPt=h:7000,x"
        // the text is "7000"; with no colon, colon is -1 and the port text starts at index 0.
        int colon = servPt.indexOf(":");
        int comma = servPt.indexOf(",");
        String portText;

        // A comma at index 0 counts as no comma, so the port text then runs to the end of the
        // string.
        if(comma > 0)
            portText = servPt.substring(colon + 1, comma);
        else
            portText = servPt.substring(colon + 1);

        key = "Username=";
        index = args[2].indexOf(key);

        if(index < 0)
            return;

        String userName = args[2].substring(index + key.length());
        // startDirect connects to the loopback address and passes the ConnID value to login.
        connectionsettings.connId = connId;
        // Integer.parseInt throws NumberFormatException on non-numeric port text. This happens
        // after connId is stored but before the other fields are set.
        connectionsettings.port = Integer.parseInt(portText);
        connectionsettings.address = "127.0.0.1";
        connectionsettings.username = userName;
        connectionsettings.password = "nouse";
    }

    /**
     * Standalone start: checks the stored name, then shows the connect dialog, then tries to
     * connect. The frame is created and attached only after tryConnect succeeds; otherwise it
     * returns false.
     */
    static boolean startStandalone()
    {
        standalone = true;
        directConnect = false;

        // When the stored name fails isValidSerial, the serial dialog is shown, and the program
        // exits if its confirmed flag is set afterward; otherwise startup goes on to the connect
        // dialog.
        if(!SerialNumberDialog.isValidSerial(settings.getStoredName()))
        {
            SerialNumberDialog serialnumberdialog = new SerialNumberDialog(null);
            serialnumberdialog.setVisible(true);
            if(serialnumberdialog.confirmed)
                System.exit(0);
        }

        // If the connect dialog still reports pending after it returns, the method gives up
        // without trying to connect.
        ConnectDialog connectdialog = new ConnectDialog(null);
        connectdialog.setVisible(true);
        if(connectdialog.pending)
            return false;

        // The frame is built only after a successful connection, because buildLayout reads
        // connection.host and the framebuffer size.
        if(connection.tryConnect())
        {
            instance = new ClientFrame();
            instance.setVisible(true);
            instance.attachViewer();

            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Connects to the address on the parsed port, then logs in with the ConnID value and an
     * empty second argument. A failed login disconnects again before returning false.
     */
    static boolean startDirect(ConnectionSettings connectionsettings)
    {
        // Both flags are set before connecting, so they stay set even when the connection or login
        // fails.
        standalone = true;
        directConnect = true;

        // Uses the address and port from ConnectionSettings, which parseArgs fills in.
        if(connection.connect(connectionsettings.address, connectionsettings.port))
        {
            if(connection.login(connectionsettings.connId, ""))
            {
                instance = new ClientFrame();
                instance.setVisible(true);
                instance.attachViewer();
                return true;
            }

            // A failed login is followed by a disconnect; a failed connect returns false without
            // one.
            if(connection != null)
                connection.disconnect();
        }

        return false;
    }

    /**
     * Entry point: loads product information, which buildLayout needs for the title, then parses
     * the arguments and hands the settings to a StartupTask on the AWT event thread.
     */
    public static void main(String args[])
    {
        ConnectionSettings connectionsettings = new ConnectionSettings();
        ProductInfo.loadProductInfo();

        // Arguments are parsed only when there are exactly three; in every other case the
        // StartupTask gets the default ConnectionSettings.
        if (args.length == 3)
            parseArgs(args, connectionsettings);

        // invokeLater runs the startup task on the event dispatch thread, after main has returned.
        EventQueue.invokeLater(new StartupTask(connectionsettings));
    }
}
