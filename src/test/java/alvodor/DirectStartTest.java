/*
 * Starts the program from its command-line entry point with a connection id and server address. It
 * checks that the frame's inner area matches the device's 800 by 600 screen and that its title
 * names the host.
 */
package alvodor;

import static org.junit.Assert.assertEquals;

import java.awt.Insets;

import org.junit.Test;

import stubs.KvmDevice;

public class DirectStartTest {
    @Test
    public void directStartOpensTheFrameAtTheDeviceResolution() throws Exception {
        KvmDevice device = Harness.device();
        // The device logs the login under the connection id rather than under the Username
        // argument.
        ClientFrame.main(new String[] { "ConnID=ABC123", "ServPt=127.0.0.1:" + device.getPort() + ",x", "Username=alice" });
        Harness.until(() -> ClientFrame.instance != null && ClientFrame.instance.screenPanel.remoteWidth == 800
                && !ClientFrame.connection.isFramebufferMissing(), "the frame with its picture");
        ClientFrame.standalone = false;
        Harness.expectLog(device, "login ABC123 accepted");
        Insets insets = Harness.edt(ClientFrame.instance::getInsets);
        // Insets are subtracted so only the content area is compared with the device screen.
        assertEquals(800, ClientFrame.instance.getWidth() - insets.left - insets.right);
        assertEquals(600, ClientFrame.instance.getHeight() - insets.top - insets.bottom);
        assertEquals("127.0.0.1 - IP8000 JavaClient", ClientFrame.instance.getTitle());
    }
}
