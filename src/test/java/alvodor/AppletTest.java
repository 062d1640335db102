/*
 * Checks the applet's lifecycle: a refused login opens no frame, an accepted one opens a connected
 * session, and closing the host page ends that session and clears the frame.
 */
package alvodor;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.util.Map;

import org.junit.Test;

import stubs.AppletHost;
import stubs.KvmDevice;

public class AppletTest {
    @Test
    public void theAppletLogsInShowsTheFrameAndStopEndsIt() throws Exception {
        KvmDevice device = Harness.device();
        // A refused login opens no frame, and closing its page stops the applet all the same.
        Frame refused = AppletHost.show(new ClientApplet(), Map.of("host", "127.0.0.1",
                "port", String.valueOf(device.getPort()), "user", "alice", "pass", "wrong"));
        Harness.expectLog(device, "login alice refused");
        assertNull(ClientFrame.instance);
        Harness.onEdt(() -> refused.dispatchEvent(new WindowEvent(refused, WindowEvent.WINDOW_CLOSING)));

        Frame host = Harness.openApplet(device);
        Harness.expectLog(device, "login alice accepted");
        // connected is read straight off the shared static connection once the device has logged
        // the login.
        assertTrue(ClientFrame.connection.connected);

        // WINDOW_CLOSING on the host page is what stops the applet; the device then logs the
        // session end.
        Harness.onEdt(() -> host.dispatchEvent(new WindowEvent(host, WindowEvent.WINDOW_CLOSING)));
        Harness.expectLog(device, "session closed");
        assertNull(ClientFrame.instance);
        assertTrue(!ClientFrame.connection.connected);
    }
}
