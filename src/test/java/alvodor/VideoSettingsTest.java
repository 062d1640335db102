/*
 * Opens the Video Settings dialog from the toolbar and drives its position buttons, tolerance
 * slider, AutoSync and periodic refresh. It checks the device log, the client's connection and
 * settings state, and the dialogs shown.
 */
package alvodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;

import javax.swing.JSlider;
import javax.swing.JTextField;

import org.junit.Test;

import stubs.KvmDevice;

public class VideoSettingsTest {
    @Test
    public void positionQualityAutoSyncAndRefreshSettingsWork() throws Exception {
        KvmDevice device = Harness.device();
        Harness.openApplet(device);
        Harness.later(() -> Harness.button(ClientFrame.instance.toolPanel, "Video Settings").doClick());
        Window dialog = Harness.window("Video Settings");

        // Each direction button sends its own command number, 1 to 4. The device moves its drawing
        // 8 pixels per command: up for 1, left for 2, right for 3 and down for 4.
        Harness.click(dialog, "Up");
        Harness.expectLog(device, "Command 1 value=0");
        Harness.click(dialog, "Left");
        Harness.expectLog(device, "Command 2 value=0");
        Harness.click(dialog, "Right");
        Harness.expectLog(device, "Command 3 value=0");
        Harness.click(dialog, "Down");
        Harness.expectLog(device, "Command 4 value=0");

        // Tolerance 5 with quality 4 goes out packed as 5 * 8 + 4.
        JSlider tolerance = Harness.find(dialog, JSlider.class, s -> s.getMaximum() == 31);
        Harness.onEdt(() -> tolerance.setValue(5));
        Harness.expectLog(device, "Command 5 value=44");
        assertEquals(5, ClientFrame.settings.getVideoTolerance());

        Harness.later(() -> Harness.button(dialog, "AutoSync").doClick());
        Harness.expectLog(device, "Command 0 value=0");
        // AutoSync counts as finished once syncDialog is cleared and syncTimer exists but has
        // stopped. The device answers command 0 with a 154 message after its two status texts.
        Harness.until(() -> ClientFrame.syncDialog == null && ClientFrame.syncTimer != null
                && !ClientFrame.syncTimer.isRunning(), "the device's answer to end the wait");
        Harness.until(() -> {
            for (Window w : Window.getWindows())
                if (w instanceof AutoSyncDialog)
                    return !w.isShowing();
            return false;
        }, "the wait dialog, shown and closed");

        Harness.click(dialog, "Enable Refresh");
        JTextField seconds = Harness.find(dialog, JTextField.class, f -> true);
        // An empty field and 0 are both refused with the same message, and the dialog stays open
        // each time.
        for (String wrong : new String[] { "", "0" }) {
            Harness.onEdt(() -> seconds.setText(wrong));
            Harness.later(() -> Harness.button(dialog, "Close").doClick());
            assertEquals("Please enter an integer between 1 and 99.", Harness.answerMessage());
            assertTrue(dialog.isShowing());
        }
        Harness.onEdt(() -> seconds.setText("1"));
        int from = Harness.logSize(device);
        Harness.click(dialog, "Close");
        Harness.until(() -> !dialog.isShowing(), "the dialog to close");
        assertTrue(ClientFrame.connection.timerEnabled);
        assertEquals(1, ClientFrame.connection.timerDelaySeconds);
        assertTrue(ClientFrame.settings.isEnableRefresh());
        assertEquals(1, ClientFrame.settings.getRefreshTimeInterval());
        // A second later the whole picture is asked for again.
        Harness.until(() -> {
            synchronized (device) {
                return device.log.subList(from, device.log.size()).stream().anyMatch(l -> l.contains("incremental=false"));
            }
        }, "a full refresh");
    }
}
