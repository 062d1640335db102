/*
 * Drives the running client's key handling and its hotkey editor against a stub device. A bound
 * combination pressed in the remote screen runs its action and keeps its key from the device. The
 * Hotkey Setup dialog rebinds an action when a table row is selected, Start is pressed, a
 * combination is typed into the dialog's hidden field and Set is pressed. Closing the dialog
 * writes the binding to the preferences, and KeyBindings.instance holds what both the dialog and
 * the screen panel use.
 */
package alvodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JTable;

import org.junit.Test;

import stubs.KvmDevice;

public class HotkeyTest {
    @Test
    public void aBoundKeyActsInsteadOfBeingSentAndHotkeySetupChangesAndSavesBindings() throws Exception {
        KvmDevice device = Harness.device();
        Harness.openApplet(device);
        RemoteScreenPanel panel = ClientFrame.instance.screenPanel;
        int from = Harness.logSize(device);

        // Alt+O, the default "Toggle OSD" binding, hides the toolbar; the O never reaches the device.
        Harness.key(panel, KeyEvent.KEY_PRESSED, KeyEvent.VK_ALT, KeyEvent.CHAR_UNDEFINED, InputEvent.ALT_DOWN_MASK);
        Harness.key(panel, KeyEvent.KEY_PRESSED, KeyEvent.VK_O, 'o', InputEvent.ALT_DOWN_MASK);
        // Only the Alt press, usage 226, goes out. 18 is the usage of O (a is 4, so o is 4 + 14),
        // so its absence shows that the O was held back.
        Harness.expectKeys(device, from, "down 226");
        Harness.until(() -> !ClientFrame.instance.toolPanel.isVisible(), "the toolbar hidden");
        assertFalse(Harness.keys(device, from).contains("down 18"));
        Harness.key(panel, KeyEvent.KEY_RELEASED, KeyEvent.VK_ALT, KeyEvent.CHAR_UNDEFINED, 0);
        // The toolbar is shown again because the Hotkey Setup button is looked up inside it.
        Harness.onEdt(() -> ClientFrame.instance.setToolbarVisible(true));

        Harness.later(() -> Harness.button(ClientFrame.instance.toolPanel, "Hotkey Setup").doClick());
        HotkeySetupDialog dialog = (HotkeySetupDialog) Harness.window("Hotkey Setup");
        JTable table = Harness.find(dialog, JTable.class, t -> true);
        // With no row chosen, Set changes no binding.
        Harness.click(dialog, "Start");
        Harness.key(dialog.hiddenKeyField, KeyEvent.KEY_PRESSED, KeyEvent.VK_J, 'j', InputEvent.CTRL_DOWN_MASK);
        Harness.click(dialog, "Set");
        // The binding is unchanged: 0x4000046 is Alt+F, the first action's default, as
        // KeyBindingsTest shows.
        assertEquals(0x4000046, KeyBindings.instance.keyCodes[0]);
        Harness.onEdt(() -> table.setRowSelectionInterval(2, 2));
        Harness.click(dialog, "Start");
        Harness.key(dialog.hiddenKeyField, KeyEvent.KEY_PRESSED, KeyEvent.VK_K, 'k', InputEvent.CTRL_DOWN_MASK);
        Harness.click(dialog, "Set");
        // Modifier flags sit above the Java key code, with Ctrl as 0x2000000.
        assertEquals(0x2000000 | KeyEvent.VK_K, KeyBindings.instance.keyCodes[2]);
        assertEquals("Ctrl+K", Harness.edt(() -> table.getValueAt(2, 1)));

        // The same combination for another action is refused.
        Harness.onEdt(() -> table.setRowSelectionInterval(3, 3));
        Harness.click(dialog, "Start");
        Harness.key(dialog.hiddenKeyField, KeyEvent.KEY_PRESSED, KeyEvent.VK_K, 'k', InputEvent.CTRL_DOWN_MASK);
        // The click is queued with later so that the test thread stays free to read and dismiss
        // the message that Set opens.
        Harness.later(() -> Harness.button(dialog, "Set").doClick());
        assertEquals("Duplicate Hotkey, Please try again.", Harness.answerMessage());
        assertEquals(0x4000050, KeyBindings.instance.keyCodes[3]);

        Harness.click(dialog, "Close");
        // Row 2 is the action stored under the "osd" key. The test waits for the save instead of
        // reading the preference at once.
        Harness.until(() -> ClientFrame.settings.prefs.getInt("osd", 0) == (0x2000000 | KeyEvent.VK_K), "the binding saved");

        // Alt+E leaves the remote view; letting go of Alt afterwards is no fault.
        Harness.key(panel, KeyEvent.KEY_PRESSED, KeyEvent.VK_ALT, KeyEvent.CHAR_UNDEFINED, InputEvent.ALT_DOWN_MASK);
        Harness.key(panel, KeyEvent.KEY_PRESSED, KeyEvent.VK_E, 'e', InputEvent.ALT_DOWN_MASK);
        Harness.expectLog(device, "session closed");
        Harness.key(panel, KeyEvent.KEY_RELEASED, KeyEvent.VK_ALT, KeyEvent.CHAR_UNDEFINED, 0);
    }
}
