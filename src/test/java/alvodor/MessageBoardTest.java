/*
 * Runs two sessions against one stub device. Alice is the applet's own connection, and bob is a
 * second RfbClient attached to its own off-screen panel, list model and chat document. Chat and
 * lock packets pass between them through the device. The test checks the board's input rules, how
 * messages are framed in each log, how locks change the screen, the buttons and the status values,
 * and how the user list marks each lock.
 */
package alvodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.ListModel;
import javax.swing.text.PlainDocument;

import org.junit.Test;

import stubs.KvmDevice;

public class MessageBoardTest {
    @Test
    public void chatAndLocksBetweenTwoSessions() throws Exception {
        KvmDevice device = Harness.device();
        Harness.openApplet(device);
        RfbClient alice = ClientFrame.connection;
        RfbClient bob = new RfbClient();
        assertTrue(bob.connect("127.0.0.1", device.getPort()));
        assertTrue(bob.login("bob", "pw"));
        PlainDocument bobLog = new PlainDocument();
        // Chat that bob receives is read back from bobLog.
        Harness.onEdt(() -> bob.attach(new RemoteScreenPanel(), new StatusBar(), new DefaultListModel(), bobLog));

        Harness.click(ClientFrame.instance.toolPanel, "Message Board");
        MessageBoardFrame board = ClientFrame.instance.messageBoard;
        JList list = Harness.find(board, JList.class, l -> true);
        // The list holds an All Users entry besides the two users, which makes three.
        Harness.until(() -> list.getModel().getSize() == 3, "All Users, alice and bob in the list");
        JTextArea input = Harness.find(board, JTextArea.class, JTextArea::isEditable);
        JTextArea log = Harness.find(board, JTextArea.class, a -> !a.isEditable());

        Harness.later(() -> Harness.button(board, "Send").doClick());
        assertEquals("Please input message with length from 1 to 512 characters.", Harness.answerMessage());
        Harness.onEdt(() -> input.setText("hi\nyou"));
        Harness.later(() -> Harness.button(board, "Send").doClick());
        // A message needs a selected recipient, and the refusal leaves the typed text in place.
        assertEquals("Please select user", Harness.answerMessage());
        assertEquals("hi\nyou", input.getText());

        Harness.onEdt(() -> list.setSelectedIndex(indexOf(list.getModel(), "bob")));
        Harness.click(board, "Send");
        // The sender's name heads the message, and each line of text follows indented by two
        // spaces, with every line ending in CRLF.
        Harness.until(() -> text(bobLog).equals("alice:\r\n  hi\r\n  you\r\n"), "alice's message in bob's log");
        assertEquals("", input.getText());

        // Enter in the input area sends too.
        Harness.onEdt(() -> input.setText("again"));
        Harness.key(input, java.awt.event.KeyEvent.KEY_PRESSED, java.awt.event.KeyEvent.VK_ENTER, '\n', 0);
        Harness.until(() -> text(bobLog).endsWith("alice:\r\n  again\r\n"), "the message sent with Enter");
        assertEquals("", input.getText());

        // bob sends packet type 0 with the text already indented, and alice's log adds the bob:
        // line above it.
        bob.sendPacket(0, new byte[] { 1 }, 1, "  hello\r\n");
        Harness.until(() -> log.getText().endsWith("bob:\r\n  hello\r\n"), "bob's message in alice's log");

        // Bob's KVM lock blacks alice's screen and shuts her lock buttons.
        bob.sendPacket(2, new byte[] { (byte) 255 }, 1, "");
        Harness.until(() -> alice.getControlStatus() == 1, "the KVM lock held by bob");
        // Under the KVM lock alice's screen is black; at (50, 100) the picture otherwise shows a
        // white bar, as PictureTest shows.
        assertEquals(0, Harness.snapshot(ClientFrame.instance.screenPanel).getRGB(50, 100) & 0xFFFFFF);
        Harness.until(() -> !board.kvmLockButton.isEnabled() && !board.kmLockButton.isEnabled(), "alice's lock buttons shut");
        bob.sendPacket(1, new byte[] { (byte) 255 }, 1, "");
        Harness.until(() -> alice.getControlStatus() == 0 && board.kmLockButton.isEnabled(), "the KVM lock released");

        Harness.click(board, "Occupy Keyboard/Mouse");
        // Alice's own lock shows as sharing status 3 with keyboardLockedByOther set. Her KVM lock
        // button is then shut, while the keyboard/mouse one stays usable.
        Harness.until(() -> alice.getSharingStatus() == 3 && alice.keyboardLockedByOther, "alice's keyboard/mouse lock");
        Harness.until(() -> board.kmLockButton.isEnabled() && !board.kvmLockButton.isEnabled(), "the buttons of the lock holder");
        Harness.until(() -> state(list.getModel(), "alice") == 5, "alice listed with her lock");

        Harness.click(board, "Enable/Disable Chat");
        Harness.until(() -> alice.mouseLockedByOther && state(list.getModel(), "alice") == 4, "alice's chat off");
        // Alice's lock leaves keyboardLockedByOther unset on bob's client.
        assertFalse(bob.keyboardLockedByOther);
    }

    private static String text(PlainDocument document) {
        return Harness.edt(() -> document.getText(0, document.getLength()));
    }

    private static int indexOf(ListModel model, String name) {
        for (int i = 0; i < model.getSize(); i++)
            if (((ListEntry) model.getElementAt(i)).name.equals(name))
                return i;
        return -1;
    }

    /**
     * Returns -1 for an absent name, so until keeps polling instead of failing while the list
     * fills.
     */
    private static int state(ListModel model, String name) {
        int index = indexOf(model, name);
        return index < 0 ? -1 : ((ListEntry) model.getElementAt(index)).state;
    }
}
