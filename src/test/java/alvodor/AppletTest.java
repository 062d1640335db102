package alvodor;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.event.WindowEvent;

import org.junit.Test;

import stubs.KvmDevice;

public class AppletTest {
    @Test
    public void theAppletLogsInShowsTheFrameAndStopEndsIt() throws Exception {
        KvmDevice device = Harness.device();
        Frame host = Harness.openApplet(device);
        Harness.expectLog(device, "login alice accepted");
        assertTrue(ClientFrame.connection.connected);

        Harness.onEdt(() -> host.dispatchEvent(new WindowEvent(host, WindowEvent.WINDOW_CLOSING)));
        Harness.expectLog(device, "session closed");
        assertNull(ClientFrame.instance);
        assertTrue(!ClientFrame.connection.connected);
    }
}
