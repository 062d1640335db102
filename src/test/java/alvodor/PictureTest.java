/*
 * Checks the decoded remote picture as the screen panel paints it: colour bars at fixed places, a
 * box that changes once the device draws typed text, and the gray-scale toolbar mode.
 */
package alvodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;

import org.junit.Test;

import stubs.KvmDevice;

public class PictureTest {
    @Test
    public void thePictureIsDecodedRepaintedOnChangeAndShownInGrayScale() throws Exception {
        KvmDevice device = Harness.device();
        Harness.openApplet(device);
        RemoteScreenPanel panel = ClientFrame.instance.screenPanel;
        Harness.until(() -> panel.getWidth() >= 800 && panel.getHeight() >= 600, "the panel at full size");

        BufferedImage picture = Harness.snapshot(panel);
        assertEquals(0xFFFFFF, picture.getRGB(50, 100) & 0xFFFFFF);
        assertEquals(0xFFFF00, picture.getRGB(150, 100) & 0xFFFFFF);
        assertEquals(0x0000FF, picture.getRGB(650, 100) & 0xFFFFFF);
        assertTrue(dark(picture));

        // Typing on the device draws text under the colour bars; the client repaints it.
        ClientFrame.connection.sendKeySym(27, true);
        ClientFrame.connection.sendKeySym(27, false);
        // Usage 27 is x (a is 4, so x is 4 + 23). The box is polled until some pixel in it is no
        // longer black.
        Harness.until(() -> !dark(Harness.snapshot(panel)), "the typed x on the picture");

        Harness.click(ClientFrame.instance.toolPanel, "Gray Scale");
        // Gray scale paints every channel with the luma. Yellow, decoded from luma 226, becomes
        // 0xE2E2E2, while white stays white.
        Harness.until(() -> (Harness.snapshot(panel).getRGB(150, 100) & 0xFFFFFF) == 0xE2E2E2, "the yellow bar as its luma");
        assertEquals(0xFFFFFF, Harness.snapshot(panel).getRGB(50, 100) & 0xFFFFFF);
    }

    /** True while the place where the device draws typed text is all black. */
    private static boolean dark(BufferedImage picture) {
        // The box spans x 10 to 29 and y 305 to 324, below the bars.
        for (int x = 10; x < 30; x++)
            for (int y = 305; y < 325; y++)
                if ((picture.getRGB(x, y) & 0xFFFFFF) != 0)
                    return false;
        return true;
    }
}
