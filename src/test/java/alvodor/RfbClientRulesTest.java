/*
 * Checks two pure conversions in RfbClient: a Java KeyEvent into a USB HID usage code, and a YCbCr
 * sample into packed RGB, with and without gray scale.
 */
package alvodor;

import static org.junit.Assert.assertEquals;

import java.awt.Label;
import java.awt.event.KeyEvent;

import org.junit.Test;

public class RfbClientRulesTest {
    private static int code(int id, int keyCode, char ch, int location) {
        // A KeyEvent needs a source component, so a bare AWT Label serves. Time and modifiers stay
        // 0, and only the event id, key code, character and location vary between cases.
        return RfbClient.usageCode(new KeyEvent(new Label(), id, 0, 0, keyCode, ch, location));
    }

    @Test
    public void keyEventsBecomeUsageCodes() {
        int pressed = KeyEvent.KEY_PRESSED;
        assertEquals(4, code(pressed, KeyEvent.VK_A, 'a', KeyEvent.KEY_LOCATION_STANDARD));
        assertEquals(39, code(pressed, KeyEvent.VK_0, '0', KeyEvent.KEY_LOCATION_STANDARD));
        assertEquals(69, code(pressed, KeyEvent.VK_F12, KeyEvent.CHAR_UNDEFINED, KeyEvent.KEY_LOCATION_STANDARD));
        assertEquals(76, code(pressed, KeyEvent.VK_DELETE, KeyEvent.CHAR_UNDEFINED, KeyEvent.KEY_LOCATION_STANDARD));
        // The key location separates left and right modifiers: left Shift is 225, right Shift is
        // 229 and right Ctrl is 228.
        assertEquals(225, code(pressed, KeyEvent.VK_SHIFT, KeyEvent.CHAR_UNDEFINED, KeyEvent.KEY_LOCATION_LEFT));
        assertEquals(229, code(pressed, KeyEvent.VK_SHIFT, KeyEvent.CHAR_UNDEFINED, KeyEvent.KEY_LOCATION_RIGHT));
        assertEquals(228, code(pressed, KeyEvent.VK_CONTROL, KeyEvent.CHAR_UNDEFINED, KeyEvent.KEY_LOCATION_RIGHT));
        assertEquals(40, code(pressed, KeyEvent.VK_ENTER, '\n', KeyEvent.KEY_LOCATION_STANDARD));
        // Enter maps to 40 on the main block and to 88 on the keypad, chosen by location alone.
        assertEquals(88, code(pressed, KeyEvent.VK_ENTER, '\n', KeyEvent.KEY_LOCATION_NUMPAD));
        assertEquals(97, code(pressed, KeyEvent.VK_NUMPAD9, '9', KeyEvent.KEY_LOCATION_NUMPAD));
        // A typed character with key code 0 goes through the key that types it.
        assertEquals(29, code(KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, 'z', KeyEvent.KEY_LOCATION_UNKNOWN));
        assertEquals(54, code(KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, ',', KeyEvent.KEY_LOCATION_UNKNOWN));
        // Keys with no usage code give -1 and are not sent.
        assertEquals(-1, code(pressed, KeyEvent.VK_KANA, KeyEvent.CHAR_UNDEFINED, KeyEvent.KEY_LOCATION_STANDARD));
        assertEquals(-1, code(KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, '\u00e4', KeyEvent.KEY_LOCATION_UNKNOWN));
    }

    @Test
    public void yCbCrBecomesRgbAndGrayScaleKeepsTheLuma() {
        RfbClient client = new RfbClient();
        // The arguments are Y, Cb and Cr. This sample with luma 226 comes out pure yellow, and
        // neutral chroma of 128 gives a gray with Y in each channel.
        assertEquals(0xFFFF00, client.toRgb(226, 16, 146));
        assertEquals(0x808080, client.toRgb(128, 128, 128));
        // Only the red channel is compared, and it saturates at 0xFF.
        assertEquals(0xFF0000, client.toRgb(76, 85, 255) & 0xFF0000);
        client.renderer.grayScale = true;
        assertEquals(0xE2E2E2, client.toRgb(226, 16, 146));
    }
}
