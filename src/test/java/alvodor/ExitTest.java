/*
 * Runs the program standalone and shows that closing its window and pressing the toolbar's Exit
 * Remote View each call System.exit with status 0. The harness records these calls instead of
 * letting them end the test run. It also checks that leaving sends no key 76 press.
 */
package alvodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.event.WindowEvent;
import java.util.List;

import org.junit.Test;

import stubs.KvmDevice;

public class ExitTest {
    @Test
    public void closingTheWindowAndExitRemoteViewEndTheStandaloneProgram() throws Exception {
        KvmDevice device = Harness.device();
        ClientFrame.main(new String[] { "ConnID=ABC123", "ServPt=127.0.0.1:" + device.getPort(), "Username=alice" });
        Harness.until(() -> ClientFrame.instance != null && ClientFrame.instance.isShowing(), "the frame");
        List<Integer> exits = Harness.catchExits();
        try {
            ClientFrame frame = ClientFrame.instance;
            Harness.onEdt(() -> {
                try {
                    // With exits caught, the exit attempt surfaces here as the SecurityException
                    // thrown by the installed manager.
                    frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
                } catch (SecurityException e) {
                    // the program ends here
                }
            });
            assertEquals(List.of(0), exits);

            Harness.click(frame.toolPanel, "Exit Remote View");
            Harness.expectLog(device, "session closed");
            // The second exit follows the session close, so it is polled for rather than checked
            // at once.
            Harness.until(() -> exits.size() == 2, "the program to end");
            assertEquals(List.of(0, 0), exits);
            // Leaving sends the remote machine no Ctrl+Alt+Del.
            assertFalse(Harness.keys(device, 0).contains("down 76"));
        } finally {
            // Removes the recording manager so later tests can exit and check permissions
            // normally.
            System.setSecurityManager(null);
        }
    }
}
