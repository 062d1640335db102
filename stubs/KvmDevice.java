/*
 * Listens on a loopback socket and hands each accepted connection to its own daemon thread. There
 * runSession checks the login against the accounts, or against the connection id when the password
 * is empty, sends the screen size and name, and reads messages until the link fails; endSession
 * then drops the session. Shared state, the log included, is changed under the device's lock, so a
 * test reading log synchronizes on the device too. Input and commands call changed(), which
 * redraws, raises version and lets pushPictures answer each pending request whose session has not
 * seen that version and is not shut out by another session's KVM lock.
 */
package stubs;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * STAND-IN for the KVM-over-IP switch, a device these machines lack. It speaks the client's
 * protocol (RFB 3.8 in shape, big-endian, the device's own messages from 150 up) on a loopback
 * port and does the device's work: it draws its screen (colour bars, the text typed into it and a
 * mark at the last pointer position) and sends it as YCbCr, moves it on the position commands,
 * lowers or raises colour precision, serves several sessions with a user list, chat, KVM and
 * keyboard/mouse locks, and keeps the Num, Caps and Scroll Lock LEDs. It prints one line for every
 * message it receives.
 *
 * Run: java stubs/KvmDevice.java --port 5900 --user alice:secret --connid ABC123 [--size 800x600]
 */
public class KvmDevice {
    /** Every line printed, in order, so a test can read what the device received. */
    public final List<String> log = new ArrayList<>();
    private final Map<String, String> accounts = new HashMap<>();
    private String connId;
    private final ServerSocket server;
    private final int width;
    private final int height;
    private final List<Session> sessions = new ArrayList<>();
    private final Set<Integer> held = new HashSet<>();
    private final StringBuilder typed = new StringBuilder();
    private int pointerX = -1;
    private int pointerY = -1;
    private int shiftX;
    private int shiftY;
    private int quality = 7;
    private int leds;
    private int version;
    private int nextId = 1;
    private Session kvmHolder;
    private Session kmHolder;
    private byte[] picture;

    public KvmDevice(int port, int width, int height) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        this.width = width;
        this.height = height;
        redraw();
    }

    public static void main(String[] args) throws IOException {
        int port = 5900;
        int width = 800;
        int height = 600;
        Map<String, String> users = new HashMap<>();
        String connId = null;
        for (int i = 0; i + 1 < args.length; i += 2) {
            String value = args[i + 1];
            switch (args[i]) {
            case "--port":
                port = Integer.parseInt(value);
                break;
            case "--size":
                width = Integer.parseInt(value.substring(0, value.indexOf('x')));
                height = Integer.parseInt(value.substring(value.indexOf('x') + 1));
                break;
            case "--user":
                users.put(value.substring(0, value.indexOf(':')), value.substring(value.indexOf(':') + 1));
                break;
            case "--connid":
                connId = value;
                break;
            default:
                throw new IllegalArgumentException("Unknown option " + args[i]);
            }
        }
        KvmDevice device = new KvmDevice(port, width, height);
        users.forEach(device::addUser);
        device.setConnId(connId);
        System.out.println("KVM stand-in listening on 127.0.0.1:" + device.getPort());
        device.serve();
    }

    public synchronized void addUser(String name, String password) {
        accounts.put(name, password);
    }

    /** The id that logs in with an empty password. */
    public synchronized void setConnId(String id) {
        connId = id;
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /** Accepts sessions on a background thread. */
    public void start() {
        Thread acceptor = new Thread(this::serve, "KvmDevice");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public void close() throws IOException {
        server.close();
        synchronized (this) {
            for (Session session : sessions)
                session.socket.close();
        }
    }

    public synchronized String typedText() {
        return typed.toString();
    }

    public synchronized int getLeds() {
        return leds;
    }

    public synchronized String password(String user) {
        return accounts.get(user);
    }

    /** True once a logged line holds the text; waits up to the given time for it. */
    public boolean waitFor(String text, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            synchronized (this) {
                for (String line : log)
                    if (line.contains(text))
                        return true;
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        return false;
    }

    private void serve() {
        try {
            while (true) {
                Socket socket = server.accept();
                Thread reader = new Thread(() -> runSession(socket), "KvmDevice session");
                reader.setDaemon(true);
                reader.start();
            }
        } catch (IOException e) {
            // closed
        }
    }

    private synchronized void print(Session session, String line) {
        String text = (session == null ? "device" : "session " + session.id + " (" + session.user + ")") + ": " + line;
        log.add(text);
        System.out.println(text);
    }

    private void runSession(Socket socket) {
        Session session = null;
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            out.write("RFB 003.008\n".getBytes(StandardCharsets.US_ASCII));
            out.flush();
            in.readFully(new byte[12]);
            String user = readString(in, in.readUnsignedByte());
            String pass = readString(in, in.readUnsignedByte());
            boolean accepted;
            synchronized (this) {
                accepted = pass.equals(accounts.get(user)) || (user.equals(connId) && pass.isEmpty());
            }
            print(null, "login " + user + (accepted ? " accepted" : " refused"));
            if (!accepted) {
                byte[] reason = "Invalid username or password".getBytes(StandardCharsets.UTF_8);
                out.writeInt(1);
                out.writeInt(reason.length);
                out.write(reason);
                out.flush();
                socket.close();
                return;
            }
            out.writeInt(0);
            out.flush();
            in.readUnsignedByte();
            byte[] name = "KVM stand-in".getBytes(StandardCharsets.UTF_8);
            out.writeShort(width);
            out.writeShort(height);
            out.writeByte(1);
            out.writeByte(2);
            out.writeInt(name.length);
            out.write(name);
            out.flush();
            synchronized (this) {
                session = new Session(nextId++, user, socket, out);
                sessions.add(session);
                sendLeds(session);
                sharingChanged();
            }
            while (true)
                readMessage(session, in);
        } catch (IOException e) {
            if (session != null)
                endSession(session);
        }
    }

    private synchronized void endSession(Session session) {
        print(session, "session closed");
        sessions.remove(session);
        if (kvmHolder == session)
            kvmHolder = null;
        if (kmHolder == session)
            kmHolder = null;
        sharingChanged();
    }

    private void readMessage(Session session, DataInputStream in) throws IOException {
        int type = in.readUnsignedByte();
        switch (type) {
        case 3: {
            boolean incremental = in.readUnsignedByte() != 0;
            int x = in.readUnsignedShort(), y = in.readUnsignedShort(), w = in.readUnsignedShort(), h = in.readUnsignedShort();
            print(session, "FramebufferUpdateRequest incremental=" + incremental + " " + x + "," + y + " " + w + "x" + h);
            synchronized (this) {
                session.pending = true;
                if (!incremental)
                    session.seen = -1;
                pushPictures();
            }
            break;
        }
        case 4: {
            boolean down = in.readUnsignedByte() != 0;
            in.readUnsignedShort();
            int code = in.readInt();
            print(session, "KeyEvent " + (down ? "down" : "up") + " code=" + code);
            synchronized (this) {
                if (mayUseInput(session))
                    key(code, down);
            }
            break;
        }
        case 5: {
            int buttons = in.readUnsignedByte();
            int x = in.readUnsignedShort(), y = in.readUnsignedShort();
            print(session, "PointerEvent buttons=" + buttons + " x=" + x + " y=" + y);
            synchronized (this) {
                if (mayUseInput(session)) {
                    pointerX = x;
                    pointerY = y;
                    changed();
                }
            }
            break;
        }
        case 150: {
            int command = in.readUnsignedByte(), value = in.readUnsignedByte();
            print(session, "Command " + command + " value=" + value);
            synchronized (this) {
                command(session, command, value);
            }
            break;
        }
        case 151: {
            int packet = in.readUnsignedByte();
            int[] targets = new int[in.readUnsignedByte()];
            for (int i = 0; i < targets.length; i++)
                targets[i] = in.readUnsignedByte();
            String text = readString(in, in.readUnsignedShort());
            print(session, "Packet " + packet + " targets=" + java.util.Arrays.toString(targets) + " text=" + text.trim());
            synchronized (this) {
                packet(session, packet, targets, text);
            }
            break;
        }
        case 152: {
            String password = readString(in, in.readUnsignedByte());
            print(session, "Password changed");
            synchronized (this) {
                if (accounts.containsKey(session.user))
                    accounts.put(session.user, password);
            }
            break;
        }
        default:
            throw new IOException("unknown message " + type);
        }
    }

    /** Another session's KVM or keyboard/mouse lock shuts this one's input out. */
    private boolean mayUseInput(Session session) {
        return (kvmHolder == null || kvmHolder == session) && (kmHolder == null || kmHolder == session);
    }

    private void key(int code, boolean down) {
        if (!down) {
            held.remove(code);
            return;
        }
        if (!held.add(code))
            return;
        boolean shift = held.contains(225) || held.contains(229);
        if (code >= 4 && code <= 29) {
            boolean upper = shift != ((leds & 2) != 0);
            typed.append((char) ((upper ? 'A' : 'a') + code - 4));
        } else if (code >= 30 && code <= 39) {
            typed.append("1234567890".charAt(code - 30));
        } else if (code == 44) {
            typed.append(' ');
        } else if (code == 40) {
            typed.append('\n');
        } else if (code == 42 && typed.length() > 0) {
            typed.setLength(typed.length() - 1);
        } else if (code == 83 || code == 57 || code == 71) {
            leds ^= code == 83 ? 1 : code == 57 ? 2 : 4;
            for (Session session : sessions)
                sendLeds(session);
            return;
        } else {
            return;
        }
        changed();
    }

    private void command(Session session, int command, int value) {
        switch (command) {
        case 0:
            sendStatusText("Auto adjusting video ...");
            shiftX = 0;
            shiftY = 0;
            changed();
            sendStatusText("");
            send(session, new byte[] { (byte) 154, 0, 0 });
            break;
        case 1:
            shiftY -= 8;
            changed();
            break;
        case 2:
            shiftX -= 8;
            changed();
            break;
        case 3:
            shiftX += 8;
            changed();
            break;
        case 4:
            shiftY += 8;
            changed();
            break;
        case 5:
            quality = value & 7;
            changed();
            break;
        default:
            break;
        }
    }

    private void packet(Session session, int packet, int[] targets, String text) {
        switch (packet) {
        case 0:
            byte[] chat = textMessage(text, 153, session.id);
            for (Session other : sessions)
                if (!other.chatOff && (other == session || contains(targets, 255) || contains(targets, other.id)))
                    send(other, chat);
            return;
        case 1:
            if (kvmHolder == session)
                kvmHolder = null;
            break;
        case 2:
            if (kvmHolder == null && (kmHolder == null || kmHolder == session))
                kvmHolder = session;
            break;
        case 3:
            if (kmHolder == null && kvmHolder == null)
                kmHolder = session;
            break;
        case 4:
            if (kmHolder == session)
                kmHolder = null;
            break;
        case 5:
            session.chatOff = true;
            break;
        case 6:
            session.chatOff = false;
            break;
        default:
            return;
        }
        sharingChanged();
    }

    private static boolean contains(int[] values, int value) {
        for (int v : values)
            if (v == value)
                return true;
        return false;
    }

    /** Sends every session its status and the user list, and the picture to those that may see it. */
    private void sharingChanged() {
        byte[] list = new byte[2 + sessions.stream().mapToInt(s -> 3 + s.user.getBytes(StandardCharsets.UTF_8).length).sum()];
        list[0] = (byte) 152;
        list[1] = (byte) sessions.size();
        int at = 2;
        for (Session s : sessions) {
            byte[] name = s.user.getBytes(StandardCharsets.UTF_8);
            list[at++] = (byte) s.id;
            list[at++] = (byte) ((s.chatOff ? 0 : 1) | (kvmHolder == s ? 2 : 0) | (kmHolder == s ? 4 : 0));
            list[at++] = (byte) name.length;
            System.arraycopy(name, 0, list, at, name.length);
            at += name.length;
        }
        for (Session s : sessions) {
            int shareType = kvmHolder == s ? 2 : kmHolder == s ? 3 : kvmHolder != null || kmHolder != null ? 1 : 0;
            int control = kvmHolder != null && kvmHolder != s ? 1 : 0;
            int bits = (kvmHolder == null ? 1 : 0) | (kmHolder == s ? 2 : 0) | (s.chatOff ? 4 : 0);
            send(s, new byte[] { (byte) 150, (byte) shareType, 2, (byte) control, (byte) bits });
            send(s, list);
        }
        changed();
    }

    private void sendLeds(Session session) {
        send(session, new byte[] { (byte) 151, (byte) leds });
    }

    private void sendStatusText(String text) {
        byte[] message = textMessage(text, 155);
        for (Session session : sessions)
            send(session, message);
    }

    /** The given leading bytes, then U16 length + the text in UTF-8. */
    private static byte[] textMessage(String text, int... head) {
        byte[] utf8 = text.getBytes(StandardCharsets.UTF_8);
        byte[] message = new byte[head.length + 2 + utf8.length];
        for (int i = 0; i < head.length; i++)
            message[i] = (byte) head[i];
        message[head.length] = (byte) (utf8.length >> 8);
        message[head.length + 1] = (byte) utf8.length;
        System.arraycopy(utf8, 0, message, head.length + 2, utf8.length);
        return message;
    }

    private void changed() {
        redraw();
        version++;
        pushPictures();
    }

    /** Answers each waiting request once there is a picture it has not seen; a locked-out session waits. */
    private void pushPictures() {
        for (Session session : sessions) {
            if (!session.pending || session.seen == version || (kvmHolder != null && kvmHolder != session))
                continue;
            session.pending = false;
            session.seen = version;
            byte[] header = { 0, 0, 0, 1, 0, 0, 0, 0, (byte) (width >> 8), (byte) width, (byte) (height >> 8), (byte) height, 0, 0, 0, 0 };
            byte[] message = new byte[header.length + picture.length];
            System.arraycopy(header, 0, message, 0, header.length);
            System.arraycopy(picture, 0, message, header.length, picture.length);
            send(session, message);
        }
    }

    /** Draws the screen and keeps it as YCbCr bytes, cut to the colour precision in force. */
    private void redraw() {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.translate(shiftX, shiftY);
        Color[] bars = { Color.WHITE, Color.YELLOW, Color.CYAN, Color.GREEN, Color.MAGENTA, Color.RED, Color.BLUE, Color.BLACK };
        for (int i = 0; i < bars.length; i++) {
            g.setColor(bars[i]);
            g.fillRect(i * width / bars.length, 0, width / bars.length + 1, height / 2);
        }
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 14));
        String[] lines = typed.toString().split("\n", -1);
        for (int i = 0; i < lines.length; i++)
            g.drawString(lines[i], 10, height / 2 + 20 + 16 * i);
        g.setColor(Color.RED);
        g.drawLine(pointerX - 5 - shiftX, pointerY - shiftY, pointerX + 5 - shiftX, pointerY - shiftY);
        g.drawLine(pointerX - shiftX, pointerY - 5 - shiftY, pointerX - shiftX, pointerY + 5 - shiftY);
        g.dispose();
        int mask = 0xFF << (7 - quality) & 0xFF;
        byte[] pixels = new byte[width * height * 3];
        for (int i = 0; i < width * height; i++) {
            int rgb = image.getRGB(i % width, i / width);
            int r = rgb >> 16 & 0xFF, gr = rgb >> 8 & 0xFF, b = rgb & 0xFF;
            // The inverse of the client's tables: R = Y + 1.597656 (Cr - 128), B = Y + 2.015625
            // (Cb - 128), G = Y - 0.8125 (Cr - 128) - 0.390625 (Cb - 128).
            double y = (gr + 0.508557 * r + 0.193798 * b) / 1.702355;
            pixels[3 * i] = (byte) (clamp(y) & mask);
            pixels[3 * i + 1] = (byte) (clamp(128 + (b - y) / 2.015625) & mask);
            pixels[3 * i + 2] = (byte) (clamp(128 + (r - y) / 1.597656) & mask);
        }
        picture = pixels;
    }

    private static int clamp(double value) {
        return (int) Math.max(0, Math.min(255, Math.round(value)));
    }

    private static String readString(DataInputStream in, int length) throws IOException {
        byte[] bytes = new byte[length];
        in.readFully(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private void send(Session session, byte[] message) {
        try {
            synchronized (session.out) {
                session.out.write(message);
                session.out.flush();
            }
        } catch (IOException e) {
            // the session's reader sees the link close
        }
    }

    private static final class Session {
        final int id;
        final String user;
        final Socket socket;
        final DataOutputStream out;
        boolean chatOff;
        boolean pending;
        int seen = -1;

        Session(int id, String user, Socket socket, DataOutputStream out) {
            this.id = id;
            this.user = user;
            this.socket = socket;
            this.out = out;
        }
    }
}
