/*
 * Keeps one TCP session with a KVM switch. connect swaps the 12-byte version string, login
 * authenticates, reads the screen size and starts a daemon reader thread, and attach later hands
 * in the Swing views. The reader thread decodes the device's messages into fields (framebuffer,
 * LED bits, status, user list, chat) and asks the views to repaint, while UI code sends pointer,
 * key, command and chat messages through the synchronized write methods. Each outgoing message is
 * built whole in a buffer and written in one call, so messages from the two threads never
 * interleave. Document, timer and dialog changes are posted to the event thread with invokeLater;
 * repaint requests are made from the reader thread directly.
 */
package alvodor;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/**
 * The connection to the KVM switch: an RFB 3.8 style session (big-endian) with the device's own
 * messages numbered 150 and up. Key events go out as USB HID usage codes; the picture comes in as
 * YCbCr and is turned into RGB through renderer.
 */
public class RfbClient {
    /**
     * Set only when connect succeeds, together with port, so the reconnects in tryConnect reach
     * the same device.
     */
    public String host = "";
    public boolean connected;
    /**
     * Filled from the login reply; new framebuffer images, full-screen update requests and scaled
     * mouse positions all use this size.
     */
    public int fbWidth;
    public int fbHeight;
    /** While set, the picture is drawn scaled to the panel and mouse positions scaled back. */
    public boolean scaled;
    public YuvLookupTables renderer = new YuvLookupTables();
    /** Text the device shows over the picture; "" when there is none. */
    public String statusText = "";
    public int offsetX = 10;
    public int offsetY = 10;
    public int modifierState;
    /**
     * Created on the first armed call of updateTimer and afterwards only stopped and restarted.
     */
    public Timer refreshTimer;
    public RefreshTimerAction timerAction = new RefreshTimerAction(this);
    public boolean timerEnabled;
    public int timerDelaySeconds;
    /** The list the message board shows; the status bar copies users into it. */
    public DefaultListModel userList;
    /** The device's users as ListEntry, "All Users" (id 255) first. */
    public volatile Vector users = new Vector();
    /** Raised with each user list; -1 until the first arrives. */
    public volatile int userListVersion = -1;
    /** Bit 2 lets this user take locks. */
    public int sharingFlags;
    /** Status bit 2: this session holds the keyboard/mouse lock. */
    public boolean keyboardLockedByOther;
    /** Status bit 4: chat is off for this session. */
    public boolean mouseLockedByOther;
    public boolean kvmLocked;

    private int port;
    private Socket socket;
    private DataInputStream in;
    private DataOutputStream out;
    /**
     * Shown by tryConnect after a failed login: either the device's reason text or the text of the
     * IOException.
     */
    private String loginError = "";
    /**
     * Null until the first framebuffer update arrives; written by the reader thread and read by
     * painting code, hence volatile.
     */
    private volatile BufferedImage framebuffer;
    private int osType;
    private int sharingStatus;
    private int controlStatus;
    /** Status bit 1: no session holds the KVM lock. */
    private boolean localInputAllowed = true;
    /**
     * LED bits from message 151, written on the reader thread and compared by updateInputButtons.
     */
    private volatile int leds;
    /**
     * -1 can never equal an unsigned byte, so the first LED value read is always passed on.
     */
    private int shownLeds = -1;
    private RemoteScreenPanel panel;
    private StatusBar statusBar;
    private Document document;
    /**
     * Chat lines that arrive before attach supplies the document; appended by readChat's
     * event-thread task and flushed by attach.
     */
    private final StringBuilder pendingChat = new StringBuilder();

    /** Opens the link and exchanges the protocol version. */
    public boolean connect(String host, int port) {
        try {
            socket = new Socket(host, port);
            in = new DataInputStream(socket.getInputStream());
            out = new DataOutputStream(socket.getOutputStream());
            // The device's version bytes are echoed back unchanged, so the client always accepts
            // whatever version the server offers.
            byte[] version = new byte[12];
            in.readFully(version);
            out.write(version);
            out.flush();
            this.host = host;
            this.port = port;
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // Also closes a socket that was opened before a later step of the exchange failed.
            disconnect();
            return false;
        }
    }

    /** Logs in and starts reading the device's messages; a refused login closes the link. */
    public boolean login(String user, String pass) {
        try {
            // User and password each go out as a one-byte length and UTF-8 bytes, together in one
            // message.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream msg = new DataOutputStream(bytes);
            writeShortString(msg, user);
            writeShortString(msg, pass);
            write(bytes);
            // A nonzero 32-bit result means refusal; it is followed by a 32-bit length and that
            // many UTF-8 bytes of reason.
            if (in.readInt() != 0) {
                byte[] reason = new byte[in.readInt()];
                in.readFully(reason);
                loginError = new String(reason, StandardCharsets.UTF_8);
                disconnect();
                return false;
            }
            // The single byte 1 is the client's init message; the server's init data is read only
            // after it.
            out.writeByte(1);
            out.flush();
            // Server init: width and height as unsigned 16-bit values, one byte each of OS type
            // and sharing flags, then a 32-bit length and a name that is read and discarded.
            fbWidth = in.readUnsignedShort();
            fbHeight = in.readUnsignedShort();
            osType = in.readUnsignedByte();
            sharingFlags = in.readUnsignedByte();
            in.readFully(new byte[in.readInt()]);
            connected = true;
            // The password is remembered only after the device accepted it.
            ClientFrame.settings.sessionPassword = pass;
            timerEnabled = ClientFrame.settings.isEnableRefresh();
            timerDelaySeconds = ClientFrame.settings.getRefreshTimeInterval();
            // Daemon, so an open link does not keep the JVM alive; from here on this thread does
            // all reads from in.
            Thread reader = new Thread(this::readMessages, "RfbClient reader");
            reader.setDaemon(true);
            reader.start();
            // The first request is non-incremental and covers the whole screen; later requests
            // from readFramebufferUpdate are incremental.
            requestFramebufferUpdate(0, 0, fbWidth, fbHeight, false);
            // updateTimer works on a Swing Timer, so it is run on the event thread.
            SwingUtilities.invokeLater(this::updateTimer);
            return true;
        } catch (IOException e) {
            loginError = e.toString();
            disconnect();
            return false;
        }
    }

    /**
     * Standalone, after ConnectDialog connected: asks for a login until one is accepted or the
     * dialog is cancelled. A refused login says so and connects again for the next try.
     */
    public boolean tryConnect() {
        // Each pass is one login attempt; only an accepted login, a cancelled dialog or a failed
        // reconnect leave the loop.
        while (true) {
            LoginDialog dialog = new LoginDialog(null);
            dialog.setVisible(true);
            if (!dialog.accepted) {
                disconnect();
                return false;
            }
            if (login(dialog.username, dialog.password))
                return true;
            JOptionPane.showMessageDialog(null, loginError, "Message", JOptionPane.INFORMATION_MESSAGE);
            // A refused login has already closed the socket, so a fresh connect to the stored host
            // and port is needed before the next try.
            if (!connect(host, port))
                return false;
        }
    }

    public void disconnect() {
        connected = false;
        if (refreshTimer != null)
            refreshTimer.stop();
        try {
            if (socket != null)
                socket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // With out null, every later write throws "Not connected" instead of touching the closed
        // socket; closing the socket also makes the reader's blocked read fail, which ends
        // readMessages.
        out = null;
    }

    /** Hands the connection the views it fills; what arrived before is shown now. */
    public void attach(RemoteScreenPanel panel, StatusBar statusBar, DefaultListModel userList, Document document) {
        this.panel = panel;
        this.statusBar = statusBar;
        this.userList = userList;
        this.document = document;
        // The status bar starts with the screen size, for example "1024x768".
        statusBar.setStatusText(fbWidth + "x" + fbHeight);
        // Replays chat buffered before the document existed, then empties the buffer so nothing is
        // replayed twice.
        appendChat(pendingChat.toString());
        pendingChat.setLength(0);
        panel.repaint();
    }

    public boolean isFramebufferMissing() {
        return framebuffer == null;
    }

    public void paintFramebuffer(Graphics g, Dimension size) {
        // When scaled, the image is stretched to the given size; otherwise it is drawn at its own
        // size from the top-left corner.
        if (scaled)
            g.drawImage(framebuffer, 0, 0, size.width, size.height, null);
        else
            g.drawImage(framebuffer, 0, 0, null);
    }

    public int getOsType() {
        return osType;
    }

    public int getSharingStatus() {
        return sharingStatus;
    }

    /** 1 while another session holds the KVM lock, which blacks the screen. */
    public int getControlStatus() {
        return controlStatus;
    }

    public boolean isLocalInputAllowed() {
        return localInputAllowed;
    }

    /** Lights the toolbar's lock icons and the soft keyboard's lock keys when the LEDs changed. */
    public void updateInputButtons() {
        // The volatile is read once so the comparison and both updates use the same value.
        int current = leds;
        // Returning without setting shownLeds while there is no frame means a later call tries
        // again.
        if (current == shownLeds || ClientFrame.instance == null)
            return;
        shownLeds = current;
        ClientFrame.instance.updateLockIcons(current);
        if (ClientFrame.instance.softKeyboard != null)
            ClientFrame.instance.softKeyboard.canvas.modifierMask = current;
    }

    /** (Re)starts refreshTimer while timerEnabled: a full refresh after that long without one. */
    public void updateTimer() {
        // Stopping first makes a call while armed restart the countdown instead of adding a second
        // firing.
        if (refreshTimer != null)
            refreshTimer.stop();
        if (!timerEnabled)
            return;
        // Built once and reused afterwards; timerDelaySeconds 30 gives a delay of 30 * 1000 =
        // 30000 ms.
        if (refreshTimer == null)
            refreshTimer = new Timer(timerDelaySeconds * 1000, timerAction);
        // One-shot: each call arms a single firing, and readFramebufferUpdate re-arms it after
        // every update it handles.
        refreshTimer.setRepeats(false);
        refreshTimer.start();
    }

    public void requestFramebufferUpdate(int x, int y, int w, int h, boolean incremental) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream msg = new DataOutputStream(bytes);
        // Message 3, as in RFB: the incremental flag byte, then x, y, width and height as 16-bit
        // values.
        msg.writeByte(3);
        msg.writeByte(incremental ? 1 : 0);
        msg.writeShort(x);
        msg.writeShort(y);
        msg.writeShort(w);
        msg.writeShort(h);
        write(bytes);
    }

    /** Command 0 auto-sync, 1 up, 2 left, 3 right, 4 down, 5 quality/tolerance, 6 mouse sync, 7 active. */
    public void sendCommand(int command, int value) {
        try {
            // Three bytes: 150, the command and its value; the value is cast to a byte, so only
            // its low 8 bits go out.
            write(new byte[] { (byte) 150, (byte) command, (byte) value });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void syncMouse() {
        sendCommand(6, 0);
    }

    public void resetIdleTimer() {
        sendCommand(7, 0);
    }

    /** Type 0 chat, 1/2 release/take the KVM lock, 3/4 take/release keyboard and mouse, 5/6 chat off/on. */
    public void sendPacket(int type, byte[] targets, int count, String text) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream msg = new DataOutputStream(bytes);
        // Layout: 151, type, target count, the target ids, then a 16-bit length and the UTF-8
        // text. A count above targets.length makes the buffer write throw
        // IndexOutOfBoundsException, and a null text throws on getBytes.
        msg.writeByte(151);
        msg.writeByte(type);
        msg.writeByte(count);
        msg.write(targets, 0, count);
        byte[] utf8 = text.getBytes(StandardCharsets.UTF_8);
        msg.writeShort(utf8.length);
        msg.write(utf8);
        write(bytes);
    }

    /** Sets the device's new password. */
    public void setEncryptionKey(String password) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream msg = new DataOutputStream(bytes);
        msg.writeByte(152);
        writeShortString(msg, password);
        write(bytes);
        // Updated only after write returned, so a failed send leaves the stored password
        // unchanged.
        ClientFrame.settings.sessionPassword = password;
    }

    public void sendPointer(int x, int y) {
        try {
            // Button mask 0 sends a move with nothing held, at the given framebuffer coordinates
            // without any scaling.
            sendPointerEvent(0, x, y);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void sendMouse(MouseEvent e) throws IOException {
        int modifiers = e.getModifiersEx();
        // Left, middle and right buttons map to bits 1, 2 and 4; left and right held together give
        // 5.
        int buttons = 0;
        if ((modifiers & MouseEvent.BUTTON1_DOWN_MASK) != 0)
            buttons |= 1;
        if ((modifiers & MouseEvent.BUTTON2_DOWN_MASK) != 0)
            buttons |= 2;
        if ((modifiers & MouseEvent.BUTTON3_DOWN_MASK) != 0)
            buttons |= 4;
        sendPointerEvent(buttons, e);
    }

    /** One wheel step: the wheel button (8 up, 16 down) pressed and released. */
    public void sendWheelEvent(MouseWheelEvent e, boolean down) throws IOException {
        // Both events carry the wheel event's position, so the press and the release land on the
        // same spot.
        sendPointerEvent(down ? 16 : 8, e);
        sendPointerEvent(0, e);
    }

    public void sendKeySym(int code, boolean down) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream msg = new DataOutputStream(bytes);
        // Laid out like an RFB key event: down flag, two padding bytes, then a 32-bit code, which
        // here is a usage code.
        msg.writeByte(4);
        msg.writeByte(down ? 1 : 0);
        msg.writeShort(0);
        msg.writeInt(code);
        write(bytes);
    }

    /** Ctrl, Alt and Delete down, then up in reverse. */
    public void sendCtrlAltDel() {
        try {
            // 224, 226 and 76 are the codes usageCode gives for left Ctrl, left Alt and Delete.
            sendKeySym(224, true);
            sendKeySym(226, true);
            sendKeySym(76, true);
            sendKeySym(76, false);
            sendKeySym(226, false);
            sendKeySym(224, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void sendKey(KeyEvent e) throws IOException {
        sendKey(e, "");
    }

    /** A made-up key event: the Ctrl, Alt and Shift it carries go down before it and up after. */
    public void sendKey(KeyEvent e, String language) throws IOException {
        // Each slot holds a modifier's usage code, or 0 when that modifier is up; the order Ctrl,
        // Alt, Shift is the press order.
        int[] modifiers = { e.isControlDown() ? 224 : 0, e.isAltDown() ? 226 : 0, e.isShiftDown() ? 225 : 0 };
        // Only a press sends the modifiers down and only a release sends them up; a KEY_TYPED
        // event sends the key alone.
        if (e.getID() == KeyEvent.KEY_PRESSED)
            for (int code : modifiers)
                if (code != 0)
                    sendKeySym(code, true);
        sendKeyEvent(e, language);
        if (e.getID() == KeyEvent.KEY_RELEASED)
            for (int i = modifiers.length - 1; i >= 0; i--)
                if (modifiers[i] != 0)
                    sendKeySym(modifiers[i], false);
    }

    /**
     * A pressed key goes down, a released one up, and a typed character is pressed and released.
     * Keys with no usage code are not sent.
     */
    public void sendKeyEvent(KeyEvent e, String language) throws IOException {
        int code = usageCode(e);
        if (code < 0)
            return;
        // A KEY_TYPED event is neither pressed nor released, so it passes both tests and goes out
        // down then up.
        if (e.getID() != KeyEvent.KEY_RELEASED)
            sendKeySym(code, true);
        if (e.getID() != KeyEvent.KEY_PRESSED)
            sendKeySym(code, false);
    }

    public void sendKeyPress(KeyEvent e, String language) throws IOException {
        sendKeyEvent(e, language);
    }

    public void sendKeyRelease(KeyEvent e, String language) throws IOException {
        sendKeyEvent(e, language);
    }

    public void sendTypedKeyEvent(KeyEvent e, String language) throws IOException {
        sendKeyEvent(e, language);
    }

    /**
     * Pairs of Java key code and usage code, scanned by usageCode after its ranges and switch;
     * VK_0 sits here because the 1 to 9 range leaves it out.
     */
    private static final int[] KEY_CODES = { KeyEvent.VK_0, 39, KeyEvent.VK_ESCAPE, 41, KeyEvent.VK_BACK_SPACE, 42,
            KeyEvent.VK_TAB, 43, KeyEvent.VK_SPACE, 44, KeyEvent.VK_MINUS, 45, KeyEvent.VK_EQUALS, 46,
            KeyEvent.VK_OPEN_BRACKET, 47, KeyEvent.VK_CLOSE_BRACKET, 48, KeyEvent.VK_BACK_SLASH, 49,
            KeyEvent.VK_SEMICOLON, 51, KeyEvent.VK_QUOTE, 52, KeyEvent.VK_BACK_QUOTE, 53, KeyEvent.VK_COMMA, 54,
            KeyEvent.VK_PERIOD, 55, KeyEvent.VK_SLASH, 56, KeyEvent.VK_CAPS_LOCK, 57, KeyEvent.VK_PRINTSCREEN, 70,
            KeyEvent.VK_SCROLL_LOCK, 71, KeyEvent.VK_PAUSE, 72, KeyEvent.VK_INSERT, 73, KeyEvent.VK_HOME, 74,
            KeyEvent.VK_PAGE_UP, 75, KeyEvent.VK_DELETE, 76, KeyEvent.VK_END, 77, KeyEvent.VK_PAGE_DOWN, 78,
            KeyEvent.VK_RIGHT, 79, KeyEvent.VK_LEFT, 80, KeyEvent.VK_DOWN, 81, KeyEvent.VK_UP, 82,
            KeyEvent.VK_NUM_LOCK, 83, KeyEvent.VK_DIVIDE, 84, KeyEvent.VK_MULTIPLY, 85, KeyEvent.VK_SUBTRACT, 86,
            KeyEvent.VK_ADD, 87, KeyEvent.VK_NUMPAD0, 98, KeyEvent.VK_DECIMAL, 99, KeyEvent.VK_CONTEXT_MENU, 101,
            KeyEvent.VK_ALT_GRAPH, 230 };

    /**
     * The USB HID usage code of a key event, -1 when it has none. Left and right modifiers follow
     * the key location; a character with key code 0 goes through the key that types it.
     */
    static int usageCode(KeyEvent e) {
        int key = e.getKeyCode();
        // KEY_TYPED events carry VK_UNDEFINED, so the key is derived from the typed character
        // instead.
        if (key == KeyEvent.VK_UNDEFINED)
            key = KeyEvent.getExtendedKeyCodeForChar(e.getKeyChar());
        // Right-side modifiers sit 4 above the left ones: right Shift gives 225 + 4 = 229.
        int right = e.getKeyLocation() == KeyEvent.KEY_LOCATION_RIGHT ? 4 : 0;
        // VK_C (67) gives 67 - 65 + 4 = 6.
        if (key >= KeyEvent.VK_A && key <= KeyEvent.VK_Z)
            return key - KeyEvent.VK_A + 4;
        // VK_5 (53) gives 53 - 49 + 30 = 34.
        if (key >= KeyEvent.VK_1 && key <= KeyEvent.VK_9)
            return key - KeyEvent.VK_1 + 30;
        // VK_F5 (116) gives 116 - 112 + 58 = 62.
        if (key >= KeyEvent.VK_F1 && key <= KeyEvent.VK_F12)
            return key - KeyEvent.VK_F1 + 58;
        if (key >= KeyEvent.VK_NUMPAD1 && key <= KeyEvent.VK_NUMPAD9)
            return key - KeyEvent.VK_NUMPAD1 + 89;
        switch (key) {
        case KeyEvent.VK_ENTER:
            // Enter from the keypad gives 88, from the main block 40.
            return e.getKeyLocation() == KeyEvent.KEY_LOCATION_NUMPAD ? 88 : 40;
        case KeyEvent.VK_CONTROL:
            return 224 + right;
        case KeyEvent.VK_SHIFT:
            return 225 + right;
        case KeyEvent.VK_ALT:
            return 226 + right;
        case KeyEvent.VK_WINDOWS:
            return 227 + right;
        }
        // Keys sit at even indexes, each followed by its code.
        for (int i = 0; i < KEY_CODES.length; i += 2)
            if (KEY_CODES[i] == key)
                return KEY_CODES[i + 1];
        // With -1, sendKeyEvent sends nothing for the event.
        return -1;
    }

    private void sendPointerEvent(int buttons, MouseEvent e) throws IOException {
        int x = e.getX();
        int y = e.getY();
        Dimension size = e.getComponent().getSize();
        // Scaling happens only with a nonzero panel size, which also keeps the division safe from
        // zero; x 400 on an 800-wide panel with fbWidth 1024 gives 400 * 1024 / 800 = 512.
        if (scaled && size.width > 0 && size.height > 0) {
            x = x * fbWidth / size.width;
            y = y * fbHeight / size.height;
        }
        sendPointerEvent(buttons, x, y);
    }

    private void sendPointerEvent(int buttons, int x, int y) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream msg = new DataOutputStream(bytes);
        // Message 5: button mask byte, then x and y as 16-bit values.
        msg.writeByte(5);
        msg.writeByte(buttons);
        msg.writeShort(x);
        msg.writeShort(y);
        write(bytes);
    }

    private static void writeShortString(DataOutputStream msg, String text) throws IOException {
        byte[] utf8 = text.getBytes(StandardCharsets.UTF_8);
        msg.writeByte(utf8.length);
        msg.write(utf8);
    }

    /**
     * Synchronized like the byte-array form, so the reader thread's update requests and UI input
     * never interleave bytes.
     */
    private synchronized void write(ByteArrayOutputStream bytes) throws IOException {
        write(bytes.toByteArray());
    }

    private synchronized void write(byte[] bytes) throws IOException {
        if (out == null)
            throw new IOException("Not connected");
        // Each message goes out in one write followed by a flush, so it is sent at once rather
        // than held in the stream.
        out.write(bytes);
        out.flush();
    }

    /** Handles the device's messages until the link closes; standalone, the program then ends. */
    private void readMessages() {
        try {
            while (true) {
                // Every message starts with a type byte; each handler reads exactly its body so
                // the next read lands on the next type byte.
                int type = in.readUnsignedByte();
                switch (type) {
                case 0:
                    readFramebufferUpdate();
                    break;
                case 150:
                    readStatus();
                    break;
                case 151:
                    leds = in.readUnsignedByte();
                    repaintStatusBar();
                    break;
                case 152:
                    readUserList();
                    break;
                case 153:
                    readChat();
                    break;
                case 154:
                    readCommandDone();
                    break;
                case 155:
                    String text = readText();
                    statusText = text.isEmpty() ? "" : text;
                    repaintPanel();
                    break;
                default:
                    // An unknown type ends the loop just as a closed link does, since the length
                    // of its body cannot be known.
                    throw new IOException("Unknown message " + type);
                }
            }
        } catch (IOException e) {
            // Any read failure, including the socket closed by disconnect, ends the reader and
            // marks the session down.
            connected = false;
            if (ClientFrame.standalone && ClientFrame.instance != null)
                SwingUtilities.invokeLater(ClientFrame.instance::shutdown);
        }
    }

    private void readFramebufferUpdate() throws IOException {
        // Skips the padding byte before the rectangle count.
        in.readUnsignedByte();
        int rectangles = in.readUnsignedShort();
        BufferedImage image = framebuffer;
        // Updates draw into the current image; only the first one allocates an image at the login
        // size.
        if (image == null)
            image = new BufferedImage(fbWidth, fbHeight, BufferedImage.TYPE_INT_RGB);
        for (int r = 0; r < rectangles; r++) {
            int x = in.readUnsignedShort();
            int y = in.readUnsignedShort();
            int w = in.readUnsignedShort();
            int h = in.readUnsignedShort();
            // Only encoding 0 is handled: three bytes per pixel in the order Y, Cb, Cr, so a 4 x 2
            // rectangle reads 24 bytes.
            if (in.readInt() != 0)
                throw new IOException("Unknown encoding");
            byte[] pixels = new byte[w * h * 3];
            in.readFully(pixels);
            int[] rgb = new int[w * h];
            for (int i = 0; i < rgb.length; i++)
                rgb[i] = toRgb(pixels[3 * i] & 0xFF, pixels[3 * i + 1] & 0xFF, pixels[3 * i + 2] & 0xFF);
            image.setRGB(x, y, w, h, rgb, 0, w);
        }
        // Storing into the volatile field makes the image visible to painting code on other
        // threads.
        framebuffer = image;
        repaintPanel();
        // Each finished update asks for the next incremental one, so a request is always
        // outstanding while the link is up.
        requestFramebufferUpdate(0, 0, fbWidth, fbHeight, true);
        // Re-arms the one-shot refresh timer, so it fires only after a stretch with no update.
        SwingUtilities.invokeLater(this::updateTimer);
    }

    /** YCbCr to RGB through the renderer's tables; in gray scale only the luma. */
    int toRgb(int y, int cb, int cr) {
        int luma = renderer.lookupLuma(y);
        // In gray scale the luma fills all three channels: luma 100 gives 0x646464.
        if (renderer.grayScale)
            return luma << 16 | luma << 8 | luma;
        int red = clamp(luma + renderer.lookupCrRed(cr));
        // The two green lookups are summed and shifted right by 16, while red and blue are added
        // as they are; each channel is clamped to 0 to 255 before packing.
        int green = clamp(luma + ((renderer.lookupCrGreen(cr) + renderer.lookupCbGreen(cb)) >> 16));
        int blue = clamp(luma + renderer.lookupCbBlue(cb));
        return red << 16 | green << 8 | blue;
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }

    private void readStatus() throws IOException {
        // Four bytes in order: sharing status, sharing flags, control status, then the bit field
        // split below.
        sharingStatus = in.readUnsignedByte();
        sharingFlags = in.readUnsignedByte();
        controlStatus = in.readUnsignedByte();
        int bits = in.readUnsignedByte();
        localInputAllowed = (bits & 1) != 0;
        keyboardLockedByOther = (bits & 2) != 0;
        mouseLockedByOther = (bits & 4) != 0;
        repaintPanel();
        SwingUtilities.invokeLater(() -> {
            if (ClientFrame.instance != null && ClientFrame.instance.messageBoard != null)
                ClientFrame.instance.messageBoard.refreshToolBar();
        });
    }

    private void readUserList() throws IOException {
        int count = in.readUnsignedByte();
        // A new Vector is built and swapped in whole, so code still iterating the old list is not
        // disturbed.
        Vector list = new Vector();
        // The "All Users" entry with id 255 and state 8 always comes first, ahead of the device's
        // entries.
        list.add(new ListEntry(255, "All Users", 8));
        for (int i = 0; i < count; i++) {
            int id = in.readUnsignedByte();
            int state = in.readUnsignedByte();
            byte[] name = new byte[in.readUnsignedByte()];
            in.readFully(name);
            list.add(new ListEntry(id, new String(name, StandardCharsets.UTF_8), state));
        }
        users = list;
        // Raised after users is replaced, so code that sees the new version through the volatile
        // also sees the new list.
        userListVersion++;
        repaintStatusBar();
    }

    private void readChat() throws IOException {
        int sender = in.readUnsignedByte();
        String text = readText();
        // Fallback when the sender id is not in the list, e.g. "User 7"; if several entries share
        // an id, the last match wins.
        String name = "User " + sender;
        for (Object entry : users)
            if (((ListEntry) entry).userId == sender)
                name = ((ListEntry) entry).name;
        // The log gets the name, a CRLF and the text; the status-bar scroll gets one trimmed line.
        String line = name + ":\r\n" + text;
        String scroll = name + ": " + text.trim();
        SwingUtilities.invokeLater(() -> {
            // Before attach only the log line is kept; the scroll text for that message is
            // dropped.
            if (document == null) {
                pendingChat.append(line);
                return;
            }
            appendChat(line);
            statusBar.setScrollText(scroll);
            if (ClientFrame.instance != null && ClientFrame.instance.messageBoard != null)
                ClientFrame.instance.messageBoard.scrollLogToEnd();
        });
    }

    private void appendChat(String text) {
        try {
            document.insertString(document.getLength(), text, null);
        } catch (BadLocationException e) {
            e.printStackTrace();
        }
    }

    /** The device's answer to auto-sync ends the wait: the timeout stops and its dialog hides. */
    private void readCommandDone() throws IOException {
        // Two bytes, the command and a result; the result is read and ignored.
        int command = in.readUnsignedByte();
        in.readUnsignedByte();
        // Only the answer to auto-sync (command 0) ends a wait here.
        if (command != 0)
            return;
        SwingUtilities.invokeLater(() -> {
            if (ClientFrame.syncTimer != null)
                ClientFrame.syncTimer.stop();
            if (ClientFrame.syncDialog != null) {
                ClientFrame.syncDialog.setVisible(false);
                ClientFrame.syncDialog = null;
            }
        });
    }

    private String readText() throws IOException {
        // A 16-bit length followed by that many UTF-8 bytes.
        byte[] text = new byte[in.readUnsignedShort()];
        in.readFully(text);
        return new String(text, StandardCharsets.UTF_8);
    }

    private void repaintPanel() {
        // Before attach there is no panel yet, so the repaint is skipped.
        if (panel != null)
            panel.repaint();
    }

    private void repaintStatusBar() {
        if (statusBar != null)
            statusBar.repaint();
    }
}
