/*
 * Drives the About box and the Options dialog of the running program against a device. It checks
 * the About text, the four tab titles, and that no control in the content pane or any tab is
 * clipped or overlapping. A mismatched password confirmation must keep the dialog open with
 * auto-hide still unapplied. A matching confirmation must apply both view choices to the settings
 * and the frame, and change the account's password on the device.
 */
package alvodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;

import org.junit.Test;

import stubs.KvmDevice;

public class AboutOptionsTest {
    @Test
    public void aboutShowsTheVersionAndOptionsApplyViewChoicesAndThePassword() throws Exception {
        KvmDevice device = Harness.device();
        Harness.openApplet(device);
        ClientFrame frame = ClientFrame.instance;

        // Posted with later because a click that opens a modal dialog blocks until the dialog
        // closes; window then polls for it by title.
        Harness.later(() -> Harness.button(frame.toolPanel, "About").doClick());
        Window about = Harness.window("About");
        Harness.find(about, JLabel.class, l -> "IP8000 JavaApplet Version V1.1.102".equals(l.getText()));
        Harness.click(about, "Ok");
        Harness.until(() -> !about.isShowing(), "About to close");

        Harness.later(() -> new OptionsDialog(frame).setVisible(true));
        Window options = Harness.window("Options");
        JTabbedPane tabs = Harness.find(options, JTabbedPane.class, t -> true);
        // The titles are read on the event thread, where Swing components should be touched.
        assertEquals(List.of("Video", "View", "Security", "Hotkeys"), Harness.edt(() -> List.of(tabs.getTitleAt(0),
                tabs.getTitleAt(1), tabs.getTitleAt(2), tabs.getTitleAt(3))));
        assertEachSeenInItsOwnPlace(((JDialog) options).getContentPane());
        // Each tab is selected before its check so that the tab being measured is the one on show.
        for (int i = 0; i < 4; i++) {
            int tab = i;
            Harness.onEdt(() -> tabs.setSelectedIndex(tab));
            assertEachSeenInItsOwnPlace((Container) tabs.getComponentAt(tab));
        }

        // Both boxes are toggled from their starting state; the later asserts expect auto-hide
        // turned on and the local cursor turned off.
        Harness.onEdt(Harness.find(options, JCheckBox.class, b -> b.getText().startsWith("Auto-hide"))::doClick);
        Harness.onEdt(Harness.find(options, JCheckBox.class, b -> b.getText().startsWith("Show the local cursor"))::doClick);
        List<JPasswordField> passwords = Harness.findAll(options, JPasswordField.class);
        // The first field starts filled with the account's current password.
        assertEquals("secret", new String(passwords.get(0).getPassword()));
        Harness.onEdt(() -> {
            passwords.get(0).setText("newpw");
            passwords.get(1).setText("other");
        });
        // The two fields differ here, so OK must raise the confirmation message and leave the
        // dialog open with nothing applied.
        Harness.later(() -> Harness.button(options, "OK").doClick());
        assertEquals("The password was not correctly confirmed.", Harness.answerMessage());
        assertTrue(options.isShowing());
        assertFalse(ClientFrame.settings.autoHideToolbar);

        Harness.onEdt(() -> passwords.get(1).setText("newpw"));
        Harness.click(options, "OK");
        Harness.until(() -> !options.isShowing(), "Options to close");
        assertTrue(ClientFrame.settings.autoHideToolbar);
        assertTrue(frame.toolbarVisible);
        assertFalse(ClientFrame.settings.showCursor);
        assertFalse(frame.cursorShown);
        Harness.expectLog(device, "Password changed");
        // The new password reaches the device over the connection, so it is polled for rather than
        // read once.
        Harness.until(() -> "newpw".equals(device.password("alice")), "the device's new password");
    }

    /** Every control lies whole inside what its window shows, and none lies on another. */
    private static void assertEachSeenInItsOwnPlace(Container parent) {
        Harness.onEdt(() -> {
            for (Component control : parent.getComponents()) {
                Rectangle whole = new Rectangle(control.getSize());
                // The visible rectangle equals the full size only when no ancestor clips any part
                // of the control; a zero size also counts as cut off.
                if (whole.isEmpty() || !whole.equals(((JComponent) control).getVisibleRect()))
                    fail(control + " is cut off");
                // Each control is compared with every sibling, and the first overlap found ends
                // the test.
                for (Component other : parent.getComponents())
                    if (other != control && other.getBounds().intersects(control.getBounds()))
                        fail(control + " lies on " + other);
            }
        });
    }
}
