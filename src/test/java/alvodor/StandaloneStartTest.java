/*
 * Follows the client's standalone start-up. A Serial Number dialog comes first when no serial is
 * stored, then a Connect dialog, a Login dialog and the main frame. The server, port, user and
 * password entered along the way are kept in ClientFrame.settings. The first test catches the exit
 * that Cancel makes, and the second drives connection and login against the stub device.
 */
package alvodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.net.ServerSocket;
import java.util.List;

import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import stubs.KvmDevice;

public class StandaloneStartTest {
    @Test
    public void withoutAStoredSerialTheSerialDialogRefusesAWrongOneAndCancelEnds() throws Exception {
        Harness.device();
        List<Integer> exits = Harness.catchExits();
        try {
            // startStandalone runs queued on the event thread, and an exit it makes surfaces as a
            // SecurityException under the exit catching that catchExits sets up.
            Harness.later(() -> {
                try {
                    ProductInfo.loadProductInfo();
                    ClientFrame.startStandalone();
                } catch (SecurityException e) {
                    // the program ends here
                }
            });
            Window serial = Harness.window("Serial Number");
            List<JTextField> fields = Harness.findAll(serial, JTextField.class);
            Harness.onEdt(() -> fields.forEach(f -> f.setText("abcd1")));
            // The field shows its text upper-cased.
            assertEquals("ABCD1", fields.get(0).getText());
            Harness.later(() -> Harness.button(serial, "OK").doClick());
            assertEquals("The serial number is incorrect, please check the serial number and try again.", Harness.answerMessage());
            assertTrue(serial.isShowing());
            assertEquals("", ClientFrame.settings.getStoredName());

            Harness.later(() -> Harness.button(serial, "Cancel").doClick());
            // Cancel ends the program with exit code 0, which catchExits records.
            Harness.until(() -> exits.equals(List.of(0)), "the program to end");
        } finally {
            // Clearing the security manager in finally keeps the exit catching from outliving this
            // test.
            System.setSecurityManager(null);
        }
    }

    @Test
    public void behindTheSerialCheckConnectThenLoginThenTheFrame() throws Exception {
        KvmDevice device = Harness.device();
        int closedPort;
        // Binding port 0 gets a free port, and closing the socket at once leaves nothing listening
        // there, so the first Connect attempt fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // The session this test opens must not end the test run when it closes.
        ClientFrame.standalone = false;
        ProductInfo.loadProductInfo();
        ClientFrame.settings.setServer("127.0.0.1");
        ClientFrame.settings.setPort(String.valueOf(closedPort));

        // What startStandalone does once the stored serial passes.
        Thread start = new Thread(() -> {
            ConnectDialog connect = new ConnectDialog(null);
            connect.setVisible(true);
            if (!connect.pending && ClientFrame.connection.tryConnect())
                SwingUtilities.invokeLater(() -> {
                    ClientFrame.instance = new ClientFrame();
                    ClientFrame.instance.setVisible(true);
                    ClientFrame.instance.attachViewer();
                });
        });
        // These steps run on their own thread, which leaves the test thread free to fill in and
        // press the dialogs. Only the frame is created on the EDT.
        start.start();

        Window connect = Harness.window("Connect");
        List<JTextField> fields = Harness.findAll(connect, JTextField.class);
        assertEquals("127.0.0.1", fields.get(0).getText());
        assertEquals(String.valueOf(closedPort), fields.get(1).getText());
        Harness.click(connect, "Connect");
        // The connection attempt to the closed port fails, and the dialog stays up for another
        // try.
        assertTrue(connect.isShowing());
        Harness.onEdt(() -> fields.get(1).setText(""));
        Harness.later(() -> Harness.button(connect, "Connect").doClick());
        assertEquals("Please input a port number.", Harness.answerMessage());
        assertTrue(connect.isShowing());
        Harness.onEdt(() -> fields.get(1).setText(String.valueOf(device.getPort())));
        Harness.click(connect, "Connect");
        Harness.until(() -> !connect.isShowing(), "Connect to close");

        // A wrong password still closes Login as accepted. The refusal comes from the device
        // afterwards, and Login shows again for the second call to find.
        login("wrong", false);
        assertEquals("Invalid username or password", Harness.answerMessage());
        login("secret", true);
        Harness.until(() -> ClientFrame.instance != null && ClientFrame.instance.isShowing()
                && !ClientFrame.connection.isFramebufferMissing(), "the frame");
        Harness.expectLog(device, "login alice accepted");
        assertEquals("alice", ClientFrame.settings.getUser());
        assertEquals("secret", ClientFrame.settings.getPass());
        // The kept password is stored encrypted.
        assertFalse(ClientFrame.settings.prefs.get("Pass", "").contains("secret"));
        // After the accepted login the settings hold the user, the password and the port that
        // worked.
        assertEquals(String.valueOf(device.getPort()), ClientFrame.settings.getPort());
    }

    /**
     * Fills in the Login dialog and presses OK. accepted shows that OK closed the dialog, not that
     * the device took the password.
     */
    private static void login(String password, boolean remember) {
        Window login = Harness.window("Login");
        Harness.onEdt(() -> {
            Harness.find(login, JTextField.class, f -> !(f instanceof JPasswordField)).setText("alice");
            Harness.find(login, JPasswordField.class, f -> true).setText(password);
            Harness.button(login, "Remember password").setSelected(remember);
        });
        Harness.later(() -> Harness.button(login, "OK").doClick());
        Harness.until(() -> !login.isShowing(), "Login to close");
        assertTrue(((LoginDialog) login).accepted);
    }
}
