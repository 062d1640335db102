/*
 * Types through the client's remote screen panel and checks the USB HID usage codes that the stub
 * device logs. Shift goes out as its own key, 225, around the key it shifts. Each key goes down
 * and up once: h is 11, i is 12 and the 1 key is 30.
 */
package alvodor;

import static org.junit.Assert.assertEquals;

import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.List;

import org.junit.Test;

import stubs.KvmDevice;

public class KeyboardInputTest {
    @Test
    public void keysTypedInTheRemoteScreenReachTheDeviceAsUsageCodes() throws Exception {
        KvmDevice device = Harness.device();
        Harness.openApplet(device);
        RemoteScreenPanel panel = ClientFrame.instance.screenPanel;
        int from = Harness.logSize(device);

        Harness.key(panel, KeyEvent.KEY_PRESSED, KeyEvent.VK_SHIFT, KeyEvent.CHAR_UNDEFINED, InputEvent.SHIFT_DOWN_MASK);
        Harness.type(panel, KeyEvent.VK_H, 'H', InputEvent.SHIFT_DOWN_MASK);
        Harness.key(panel, KeyEvent.KEY_RELEASED, KeyEvent.VK_SHIFT, KeyEvent.CHAR_UNDEFINED, 0);
        Harness.type(panel, KeyEvent.VK_I, 'i', 0);
        // A second Shift press reaches the device too, once the first was released.
        Harness.key(panel, KeyEvent.KEY_PRESSED, KeyEvent.VK_SHIFT, KeyEvent.CHAR_UNDEFINED, InputEvent.SHIFT_DOWN_MASK);
        Harness.type(panel, KeyEvent.VK_1, '!', InputEvent.SHIFT_DOWN_MASK);
        Harness.key(panel, KeyEvent.KEY_RELEASED, KeyEvent.VK_SHIFT, KeyEvent.CHAR_UNDEFINED, 0);

        Harness.expectKeys(device, from, "down 225", "down 11", "up 11", "up 225", "down 12", "up 12",
                "down 225", "down 30", "up 30", "up 225");
        assertEquals("Hi1", device.typedText());

        // Focus leaving the screen sends nothing to the device.
        int next = Harness.logSize(device);
        // The focus loss is dispatched directly on the EDT. The exact list check afterwards shows
        // that nothing, such as a release of held keys, was sent before the next typed i.
        Harness.onEdt(() -> panel.dispatchEvent(new FocusEvent(panel, FocusEvent.FOCUS_LOST)));
        Harness.type(panel, KeyEvent.VK_I, 'i', 0);
        Harness.expectKeys(device, next, "down 12", "up 12");
        assertEquals(List.of("down 12", "up 12"), Harness.keys(device, next));
    }
}
