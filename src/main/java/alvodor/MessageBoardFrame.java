/*
 * Chat and device-locking window for an RfbClient session. The constructor takes a user list model
 * and a log document that are owned elsewhere, so entries and log text appear here as the caller
 * updates them. Enter in the input box sends the text to the selected users through sendMessage,
 * and Ctrl+Enter inserts a newline. Each of the three toolbar buttons sends one control packet
 * whose type depends on the session's current lock state. refreshToolBar recomputes button icons
 * and enabled states from the session's sharing status, and closing the window clears
 * ClientFrame.instance.messageBoard.
 */
package alvodor;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.text.Document;

public class MessageBoardFrame extends JFrame {

    /**
     * Shared with the caller; sending and the toolbar handlers write through this session, and
     * refreshToolBar reads its state.
     */
    RfbClient session;

    /** Creates new form MessageBoardFrame */
    public MessageBoardFrame(DefaultListModel userListModel, Document logDoc, RfbClient session)
    {
        initComponents();

        this.session = session;

        userList.setModel(userListModel);
        userList.setCellRenderer(new DeviceCellRenderer());
        chatLog.setDocument(logDoc);

        KeyStroke enterKey=KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0);
        KeyStroke ctrlEnterKey=KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,KeyEvent.CTRL_DOWN_MASK);
        // The lookup must happen before Enter is rebound, because afterwards the input map would
        // return the send action instead of the original action key.
        Object actionKey=inputArea.getInputMap().get(enterKey);
        Object previousAction=inputArea.getActionMap().get(actionKey);

        //preserve standard newline in TextArea on Ctrl+Enter
        inputArea.getInputMap().put(ctrlEnterKey,actionKey);

        //catch desired "send message" key
        MessageBoardSendAction newAction=new MessageBoardSendAction(this);
        // The InputMap entry for Enter now holds the MessageBoardSendAction instance itself as its
        // action key.
        inputArea.getInputMap().put(enterKey,newAction);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()
    {
        splitPane = new JSplitPane();
        userScroll = new JScrollPane();
        userList = new JList<>();
        inputPanel = new JPanel();
        logScroll = new JScrollPane();
        chatLog = new JTextArea();
        chatPanel = new JPanel();
        inputScroll = new JScrollPane();
        inputArea = new JTextArea();
        sendButton = new JButton();
        toolBar = new JToolBar();
        chatToggleButton = new JButton();
        kvmLockButton = new JButton();
        kmLockButton = new JButton();

        getContentPane().setLayout(new BorderLayout(2, 2));

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Message board");
        setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        addWindowListener(new MessageBoardCloseHandler(this));

        // The left side holds the log and the input, the right side the user list, with the
        // divider starting 300 pixels from the left.
        splitPane.setDividerLocation(300);
        splitPane.setForeground(java.awt.Color.white);
        splitPane.setOneTouchExpandable(true);
        userScroll.setViewportView(userList);

        splitPane.setRightComponent(userScroll);

        inputPanel.setLayout(new BorderLayout(2, 2));

        chatLog.setColumns(20);
        chatLog.setEditable(false);
        chatLog.setRows(5);
        logScroll.setViewportView(chatLog);

        inputPanel.add(logScroll, java.awt.BorderLayout.CENTER);

        chatPanel.setLayout(new BorderLayout(2, 2));

        inputArea.setColumns(10);
        inputArea.setRows(3);
        inputArea.addKeyListener(new MessageBoardKeyAdapter(this));

        inputScroll.setViewportView(inputArea);

        chatPanel.add(inputScroll, java.awt.BorderLayout.CENTER);

        sendButton.setText("Send");
        sendButton.addActionListener(new MessageBoardSendListener(this));

        chatPanel.add(sendButton, java.awt.BorderLayout.EAST);

        inputPanel.add(chatPanel, java.awt.BorderLayout.SOUTH);

        splitPane.setLeftComponent(inputPanel);

        getContentPane().add(splitPane, java.awt.BorderLayout.CENTER);

        toolBar.setFloatable(false);
        toolBar.setBorderPainted(false);
        // Icons are loaded from the classpath under /res; getResource returns null for a missing
        // file, and constructing the ImageIcon then fails.
        chatToggleButton.setIcon(new ImageIcon(getClass().getResource("/res/chaten.PNG")));
        chatToggleButton.setToolTipText("Enable/Disable Chat");
        // The disabled icons show whenever the button is disabled, selected or not.
        chatToggleButton.setDisabledIcon(new ImageIcon(getClass().getResource("/res/nochaten.PNG")));
        chatToggleButton.setDisabledSelectedIcon(new ImageIcon(getClass().getResource("/res/nochaten.PNG")));
        chatToggleButton.addActionListener(new ChatToggleListener(this));

        toolBar.add(chatToggleButton);
        kvmLockButton.setIcon(new ImageIcon(getClass().getResource("/res/kvmlock.PNG")));
        kvmLockButton.setToolTipText("Occupy Keyboard/Mouse/Video");
        kvmLockButton.addActionListener(new MessageBoardKvmLockListener(this));

        toolBar.add(kvmLockButton);

        kmLockButton.setIcon(new ImageIcon(getClass().getResource("/res/kmlock.PNG")));
        kmLockButton.setToolTipText("Occupy Keyboard/Mouse");
        kmLockButton.addActionListener(new MessageBoardKmLockListener(this));

        toolBar.add(kmLockButton);

        getContentPane().add(toolBar, java.awt.BorderLayout.NORTH);

        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        // Centers a 488 by 411 window; on a 1280 by 1024 screen the origin is (396, 306).
        setBounds((screenSize.width-488)/2, (screenSize.height-411)/2, 488, 411);
    }

    private JPanel inputPanel;
    private JPanel chatPanel;
    private JScrollPane userScroll;
    private JScrollPane logScroll;
    private JScrollPane inputScroll;
    private JSplitPane splitPane;
    private JToolBar toolBar;
    public JButton chatToggleButton;
    public JButton kmLockButton;
    public JButton kvmLockButton;
    private JButton sendButton;
    private JList userList;
    private JTextArea chatLog;
    private JTextArea inputArea;

    void onWindowClosed(WindowEvent evt)
    {
        // Drops the shared reference so that code going through ClientFrame.instance.messageBoard
        // no longer reaches the closed frame.
        ClientFrame.instance.messageBoard=null;
    }

    void ignoreKeyEvent(KeyEvent evt)
    {
    }

    void onChatToggle(ActionEvent evt)
    {
        try
        {
            // Each toolbar packet carries a single target byte, 255, and an empty text.
            byte[] targets=new byte[1];
            targets[0]=(byte)255;
            // Packet type 5 goes out while session.mouseLockedByOther is false and 6 while it is
            // true; any exception is shown in a dialog instead of propagating.
            if (!session.mouseLockedByOther){
                session.sendPacket(5,targets,1,"");
            } else {
                session.sendPacket(6,targets,1,"");
            }

        }
        catch (Exception ex)
        {
            JOptionPane.showMessageDialog(this,ex.toString(),"Message",JOptionPane.INFORMATION_MESSAGE);
        }
    }

    final void onKmLockToggle(ActionEvent evt)
    {
        try
        {
            byte[] targets=new byte[1];
            targets[0]=(byte)255;
            // Same pattern keyed on keyboardLockedByOther: type 3 when false, 4 when true.
            if (!session.keyboardLockedByOther){
                session.sendPacket(3,targets,1,"");
            } else {
                session.sendPacket(4,targets,1,"");
            }


        }
        catch (Exception ex)
        {
            JOptionPane.showMessageDialog(this,ex.toString(),"Message",JOptionPane.INFORMATION_MESSAGE);
        }
    }

    final void onKvmLockToggle(ActionEvent evt)
    {
        try
        {
            byte[] targets=new byte[1];
            targets[0]=(byte)255;
            // Type 2 when isLocalInputAllowed is true, otherwise 1.
            if(session.isLocalInputAllowed()){
                session.sendPacket(2,targets,1,"");
            } else {
                session.sendPacket(1,targets,1,"");
            }

            // The local kvmLocked flag flips only after sendPacket returns; if it throws, the
            // catch skips the flip and the flag keeps its old value.
            session.kvmLocked = !session.kvmLocked;
        }
        catch (Exception ex)
        {
            JOptionPane.showMessageDialog(this,ex.toString(),"Message",JOptionPane.INFORMATION_MESSAGE);
        }
    }

    final void sendMessage()
    {
        // One byte per target, with targetCount marking how many slots are filled.
        byte[] targets=new byte[256];

        int targetCount=0;

        String inputText=inputArea.getText();

        // Accepts 1 to 512 characters; an empty box or a longer text is rejected before any user
        // check, and the text stays in place.
        if (inputText.length()==0 || inputText.length()>512)
        {
            JOptionPane.showMessageDialog(this,"Please input message with length from 1 to 512 characters.","Message",JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        
        Object[] selected=userList.getSelectedValues();

        for (int i=0;i<selected.length;i++)
        {
            ListEntry entry=(ListEntry)selected[i];

            // Each selected ListEntry contributes its userId narrowed to a byte, so only its low 8
            // bits are sent.
            targets[targetCount++]=(byte)entry.userId;
        }

        if (targetCount==0)
        {
            JOptionPane.showMessageDialog(this,"Please select user","Message",JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        // Every line gets two leading spaces and CRLF endings: hi, newline, there becomes two
        // spaces, hi, CRLF, two spaces, there, CRLF.
        String formattedText="  "+inputText;
        formattedText = formattedText.replaceAll("\n", "\r\n  ");
        inputText=formattedText+"\r\n";

        try
        {
            // The count passed is the number of selected users, not the array length.
            session.sendPacket(0,targets,targetCount,inputText);
        }
        catch (Exception ex)
        {
            JOptionPane.showMessageDialog(this,ex.toString(),"Message",JOptionPane.INFORMATION_MESSAGE);
        }

        // Reached even when sendPacket threw, so the text is cleared after the error dialog
        // closes.
        inputArea.setText("");
        inputArea.requestFocusInWindow();
    }

    final void onSendAction(ActionEvent evt)
    {
        sendMessage();
    }

    public void scrollLogToEnd()
    {
        Document logText=chatLog.getDocument();
        // Moving the caret to the document length scrolls the log view to its newest text.
        chatLog.setCaretPosition(logText.getLength());
    }

    public void onIdle()
    {
    }

    /**
     * Reads the buttons through ClientFrame.instance.messageBoard rather than this frame's own
     * fields, so that reference must be set while this runs.
     */
    public void refreshToolBar(){

        // Returns without touching any button when there is no framebuffer or the session is
        // disconnected.
        if(session.isFramebufferMissing()) return;            //bail on no view
        if(!session.connected) return;                        //bail on disconnected session
        if(session.isLocalInputAllowed()) {
        	ClientFrame.instance.messageBoard.chatToggleButton.setIcon(new ImageIcon(getClass().getResource("/res/chaten.PNG")));
        } else {
        	ClientFrame.instance.messageBoard.chatToggleButton.setIcon(new ImageIcon(getClass().getResource("/res/nochaten.PNG")));
        }

        int shareType = session.getSharingStatus();
        
        // Cases: with the 2 bit of sharingFlags set and shareType 0, both lock buttons and
        // videoButton are enabled with lock icons. With shareType 1 or the 2 bit clear, both lock
        // buttons are disabled. Otherwise shareType 3 or 2 enables one button with an unlock icon,
        // and any other shareType leaves the buttons unchanged.
        if (((session.sharingFlags&2)==2) && shareType==0){
        	ClientFrame.instance.videoButton.setEnabled(true);
        	ClientFrame.instance.messageBoard.kmLockButton.setEnabled(true);
        	ClientFrame.instance.messageBoard.kvmLockButton.setEnabled(true);
        	ClientFrame.instance.messageBoard.kvmLockButton.setIcon(new ImageIcon(getClass().getResource("/res/kvmlock.PNG")));
        	ClientFrame.instance.messageBoard.kmLockButton.setIcon(new ImageIcon(getClass().getResource("/res/kmlock.PNG")));
        	
        } else if (shareType==1 || (session.sharingFlags&2)!=2){
        	
        	ClientFrame.instance.messageBoard.kmLockButton.setEnabled(false);
        	ClientFrame.instance.messageBoard.kvmLockButton.setEnabled(false);
        	
        } else {
        	// Example: sharingFlags 6 with shareType 3 enables only the keyboard/mouse button,
        	// with the kmunlock icon, plus videoButton.
        	if (shareType==3){
        		ClientFrame.instance.messageBoard.kmLockButton.setEnabled(true);
        		ClientFrame.instance.messageBoard.kmLockButton.setIcon(new ImageIcon(getClass().getResource("/res/kmunlock.PNG")));
        		ClientFrame.instance.messageBoard.kvmLockButton.setEnabled(false);
            	ClientFrame.instance.videoButton.setEnabled(true);
        	}
        	if (shareType==2){
        		ClientFrame.instance.videoButton.setEnabled(true);
        		ClientFrame.instance.messageBoard.kmLockButton.setEnabled(false);
        		ClientFrame.instance.messageBoard.kvmLockButton.setEnabled(true);
            	ClientFrame.instance.messageBoard.kvmLockButton.setIcon(new ImageIcon(getClass().getResource("/res/kvmunlock.PNG")));
        	}
        }
    }

}
