/*
 * Checks VirtualKeyboard's key legends and lit modifier keys for the German and English layouts
 * with codes 224 and 226 set. It also checks a mask of 2, with and without 225.
 */
package app.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;

import org.junit.Test;

import alvodor.Harness;

public class VirtualKeyboardRulesTest {
    /**
     * JUnit 4 makes a new test instance for each test method, so each test gets a fresh
     * MainDialog. It is built on the EDT and owned by a new Frame that is never made visible here.
     */
    private final VirtualKeyboard keyboard = Harness.edt(() -> new MainDialog(new Frame(), false).canvas);

    @Test
    public void altGrLayoutsShowTheThirdLegendAndLeaveLeftCtrlUnlit() {
        Harness.onEdt(() -> {
            keyboard.selectLayout(VirtualKeyboard.LAYOUT_GERMAN);
            keyboard.setModifierState(224, true);
            keyboard.setModifierState(226, true);
        });
        Placement q = SoftKeyboardTest.key(keyboard, 20);
        assertEquals("@", keyboard.getKeyLabel(q));
        assertEquals("", keyboard.getKeyLabel(SoftKeyboardTest.key(keyboard, 4)));
        // German with both codes set: key 20 shows the third legend '@', key 4 shows nothing, and
        // 224 is not lit although it was set.
        assertFalse(keyboard.isKeyActive(SoftKeyboardTest.key(keyboard, 224)));
        assertTrue(keyboard.isKeyActive(SoftKeyboardTest.key(keyboard, 226)));
        // Shift under AltGr blanks the key.
        keyboard.setModifierState(225, true);
        // Adding 225 on top turns key 20's legend into a single space.
        assertEquals(" ", keyboard.getKeyLabel(q));
    }

    @Test
    public void otherLayoutsKeepTheirLegendAndLightLeftCtrl() {
        Harness.onEdt(() -> {
            keyboard.selectLayout(VirtualKeyboard.LAYOUT_ENGLISH);
            keyboard.setModifierState(224, true);
            keyboard.setModifierState(226, true);
        });
        assertEquals("q", keyboard.getKeyLabel(SoftKeyboardTest.key(keyboard, 20)));
        assertTrue(keyboard.isKeyActive(SoftKeyboardTest.key(keyboard, 224)));
    }

    @Test
    public void capsLockShowsCapitalsAndLightsItsKeyWhileShiftUndoesIt() {
        Harness.onEdt(() -> keyboard.selectLayout(VirtualKeyboard.LAYOUT_ENGLISH));
        Placement a = SoftKeyboardTest.key(keyboard, 4);
        keyboard.modifierMask = 2;
        assertEquals("A", keyboard.getKeyLabel(a));
        assertTrue(keyboard.isKeyActive(SoftKeyboardTest.key(keyboard, 57)));
        keyboard.setModifierState(225, true);
        assertEquals("a", keyboard.getKeyLabel(a));
        // A mask of 2 shows capitals and lights key 57. Setting 225 adds 8, giving 10, and the
        // legend returns to lower case.
        assertEquals(2 | 8, keyboard.getModifierMask());
    }
}
