/*
 * Opens the applet against a KvmDevice, then clicks toolbar buttons and items of the frame's
 * special-keys popup. Each click is checked against the messages the device logged after a
 * recorded log size.
 */
package alvodor;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.swing.JPopupMenu;

import org.junit.Test;

import stubs.KvmDevice;

public class ToolbarTest {
    @Test
    public void toolbarButtonsAndSpecialKeyItemsReachTheDevice() throws Exception {
        KvmDevice device = Harness.device();
        Harness.openApplet(device);
        ClientFrame frame = ClientFrame.instance;

        Harness.click(frame.toolPanel, "Video AutoSync");
        // The device logs a command message as its number and value, and command 0 also resets its
        // picture shift to zero.
        Harness.expectLog(device, "Command 0 value=0");

        int from = Harness.logSize(device);
        Harness.click(frame.toolPanel, "Gray Scale");
        // Gray scale has to ask for a whole picture. A non-incremental request sets the session's
        // seen version to -1 in the device, so the unchanged picture is sent again.
        Harness.expectLog(device, "FramebufferUpdateRequest incremental=false");
        assertTrue(ClientFrame.connection.renderer.grayScale);
        assertTrue(ClientFrame.settings.prefs.getBoolean("GrayScale", false));

        from = Harness.logSize(device);
        Harness.click(frame.toolPanel, "Ctrl+Alt+Del");
        // Both modifiers go down before the key and come up in the reverse order.
        Harness.expectKeys(device, from, "down 224", "down 226", "down 76", "up 76", "up 226", "up 224");

        Field field = ClientFrame.class.getDeclaredField("keysPopup");
        field.setAccessible(true);
        JPopupMenu keys = (JPopupMenu) field.get(frame);
        from = Harness.logSize(device);
        Harness.click(keys, "Ctrl+Esc");
        Harness.expectKeys(device, from, "down 224", "down 41", "up 41", "up 224");
        Harness.click(keys, "Alt+Tab");
        Harness.expectKeys(device, from, "down 226", "down 43", "up 43", "up 226");
        Harness.click(keys, "PrintScreen");
        Harness.expectKeys(device, from, "down 70", "up 70");
        Harness.click(keys, "Ctrl+Alt+Del");
        // from is not moved between these clicks, so every check gets the same start. This last
        // list opens with the PrintScreen release, which places its run right after that item's.
        Harness.expectKeys(device, from, "up 70", "down 224", "down 226", "down 76", "up 76", "up 226", "up 224");
    }
}
