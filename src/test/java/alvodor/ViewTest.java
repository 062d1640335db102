/*
 * Opens the applet and drives the screen panel's Alt+F and Alt+S hotkeys, waiting for the
 * full-screen and stretch states to flip and then flip back. It then drags the toolbar and checks
 * how far it moved.
 */
package alvodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import org.junit.Test;

import stubs.KvmDevice;

public class ViewTest {
    @Test
    public void fullScreenAndStretchHotkeysAndDraggingTheToolbar() throws Exception {
        KvmDevice device = Harness.device();
        Harness.openApplet(device);
        ClientFrame frame = ClientFrame.instance;
        RemoteScreenPanel panel = frame.screenPanel;

        Harness.key(panel, KeyEvent.KEY_PRESSED, KeyEvent.VK_F, 'f', InputEvent.ALT_DOWN_MASK);
        Harness.until(() -> frame.fullScreen && frame.isUndecorated() && frame.isShowing(), "full screen");
        // A release comes between the two Alt+F presses, while the Alt+S presses below are sent
        // without one.
        Harness.key(panel, KeyEvent.KEY_RELEASED, KeyEvent.VK_F, 'f', InputEvent.ALT_DOWN_MASK);
        Harness.key(panel, KeyEvent.KEY_PRESSED, KeyEvent.VK_F, 'f', InputEvent.ALT_DOWN_MASK);
        Harness.until(() -> !frame.fullScreen && !frame.isUndecorated() && frame.isShowing(), "a window again");

        Harness.key(panel, KeyEvent.KEY_PRESSED, KeyEvent.VK_S, 's', InputEvent.ALT_DOWN_MASK);
        Harness.until(() -> frame.stretchItem.isSelected() && ClientFrame.connection.scaled, "stretch mode");
        Harness.key(panel, KeyEvent.KEY_PRESSED, KeyEvent.VK_S, 's', InputEvent.ALT_DOWN_MASK);
        Harness.until(() -> !frame.stretchItem.isSelected() && !ClientFrame.connection.scaled, "stretch mode off");

        Point start = Harness.edt(frame.toolPanel::getLocation);
        // The press and the drag are sent in one EDT task, and the location is read in that same
        // task.
        Point moved = Harness.edt(() -> {
            Harness.mouse(frame.toolPanel, MouseEvent.MOUSE_PRESSED, 5, 5, InputEvent.BUTTON1_DOWN_MASK, MouseEvent.BUTTON1);
            Harness.mouse(frame.toolPanel, MouseEvent.MOUSE_DRAGGED, 45, 25, InputEvent.BUTTON1_DOWN_MASK, MouseEvent.NOBUTTON);
            return frame.toolPanel.getLocation();
        });
        // The drag went from (5,5) to (45,25), so the toolbar moves by the same (40,20).
        assertEquals(new Point(start.x + 40, start.y + 20), moved);
        // waitFor scans the whole log, so a Command 7 line from any earlier step also passes. The
        // device's command switch has no case for 7 and only logs it.
        assertTrue(device.waitFor("Command 7", 5000));
    }
}
