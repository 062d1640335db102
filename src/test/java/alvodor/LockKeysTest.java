/*
 * Clicks each lock button on the toolbar and checks that its usage code reaches the stub device as
 * a press and a release. It then waits for the lit icon, which appears once the device's LED state
 * comes back. The soft keyboard's lock keys follow the same LED state.
 */
package alvodor;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;

import org.junit.Test;

import stubs.KvmDevice;

public class LockKeysTest {
    @Test
    public void lockButtonsReachTheDeviceAndItsLedsLightTheIcons() throws Exception {
        KvmDevice device = Harness.device();
        Harness.openApplet(device);
        int from = Harness.logSize(device);
        // Each row gives the button text, the usage code (83 Num Lock, 57 Caps Lock, 71 Scroll
        // Lock) and the icon file shown while the lock is lit.
        String[][] locks = { { "Num Lock", "83", "num_on.PNG" }, { "Caps Lock", "57", "caps_on.PNG" }, { "Scroll Lock", "71", "scr_on.PNG" } };
        for (String[] lock : locks) {
            AbstractButton button = Harness.button(ClientFrame.instance.toolPanel, lock[0]);
            Harness.click(ClientFrame.instance.toolPanel, lock[0]);
            Harness.expectKeys(device, from, "down " + lock[1], "up " + lock[1]);
            Harness.until(() -> icon(button).endsWith("/" + lock[2]), lock[0] + " lit");
        }
        // The soft keyboard lights its lock keys from the same LEDs.
        Harness.until(() -> (ClientFrame.instance.softKeyboard.canvas.getModifierMask() & 7) == 7, "the soft keyboard's lock keys");
        AbstractButton num = Harness.button(ClientFrame.instance.toolPanel, "Num Lock");
        Harness.click(ClientFrame.instance.toolPanel, "Num Lock");
        // With all three locks lit the LEDs read 7. Turning Num Lock off leaves 6, so Num Lock is
        // the bit of value 1.
        Harness.until(() -> icon(num).endsWith("/num.PNG") && device.getLeds() == 6, "Num Lock off again");
    }

    private static String icon(AbstractButton button) {
        return ((ImageIcon) button.getIcon()).getDescription();
    }
}
