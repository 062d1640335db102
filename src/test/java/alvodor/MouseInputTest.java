/*
 * Dispatches mouse events on the remote screen panel and checks the pointer events that the stub
 * device logs. buttons is a bit mask: left is 1, right is 4, and wheel steps use bits 8 and 16.
 * Coordinates pass through unchanged until stretch mode scales them to the remote picture.
 */
package alvodor;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

import org.junit.Test;

import stubs.KvmDevice;

public class MouseInputTest {
    @Test
    public void movesButtonsDragsAndTheWheelReachTheDeviceScaledInStretchMode() throws Exception {
        KvmDevice device = Harness.device();
        Harness.openApplet(device);
        RemoteScreenPanel panel = ClientFrame.instance.screenPanel;

        Harness.mouse(panel, MouseEvent.MOUSE_MOVED, 100, 50, 0, MouseEvent.NOBUTTON);
        Harness.expectLog(device, "PointerEvent buttons=0 x=100 y=50");
        Harness.mouse(panel, MouseEvent.MOUSE_PRESSED, 110, 60, InputEvent.BUTTON1_DOWN_MASK, MouseEvent.BUTTON1);
        Harness.expectLog(device, "PointerEvent buttons=1 x=110 y=60");
        Harness.mouse(panel, MouseEvent.MOUSE_DRAGGED, 120, 70, InputEvent.BUTTON1_DOWN_MASK, MouseEvent.NOBUTTON);
        Harness.expectLog(device, "PointerEvent buttons=1 x=120 y=70");
        // On release the position is still sent, now with no button held.
        Harness.mouse(panel, MouseEvent.MOUSE_RELEASED, 121, 71, 0, MouseEvent.BUTTON1);
        Harness.expectLog(device, "PointerEvent buttons=0 x=121 y=71");
        Harness.mouse(panel, MouseEvent.MOUSE_PRESSED, 5, 6, InputEvent.BUTTON3_DOWN_MASK, MouseEvent.BUTTON3);
        Harness.expectLog(device, "PointerEvent buttons=4 x=5 y=6");

        Harness.onEdt(() -> panel.dispatchEvent(new MouseWheelEvent(panel, MouseEvent.MOUSE_WHEEL, System.currentTimeMillis(), 0,
                130, 80, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 3, 1)));
        // One wheel step down (rotation 1) goes out as bit 16 and one step up as bit 8, at the
        // wheel's position.
        Harness.expectLog(device, "PointerEvent buttons=16 x=130 y=80");
        Harness.onEdt(() -> panel.dispatchEvent(new MouseWheelEvent(panel, MouseEvent.MOUSE_WHEEL, System.currentTimeMillis(), 0,
                131, 80, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 3, -1)));
        Harness.expectLog(device, "PointerEvent buttons=8 x=131 y=80");

        // Stretched to a 400x300 panel, a point is sent at twice its place.
        Harness.onEdt(() -> {
            // Selecting stretch mode, applying it, resizing and pressing share one EDT task, so
            // the press is mapped with the new scale already in place: 200, 150 become 400, 300.
            ClientFrame.instance.stretchItem.setSelected(true);
            ClientFrame.instance.applyStretchMode();
            panel.setSize(400, 300);
            panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                    InputEvent.BUTTON1_DOWN_MASK, 200, 150, 1, false, MouseEvent.BUTTON1));
        });
        Harness.expectLog(device, "PointerEvent buttons=1 x=400 y=300");
    }
}
