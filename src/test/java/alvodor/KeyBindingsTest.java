/*
 * Checks KeyBindings on its own: matching a pressed combination to an action index, naming a
 * binding as text, and saving and loading through a Preferences node. As the setKey calls show, a
 * binding is an int with modifier flags in the high bits above the Java key code.
 */
package alvodor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.prefs.Preferences;

import org.junit.Test;

public class KeyBindingsTest {
    private static final int ALT = InputEvent.ALT_DOWN_MASK;
    private static final int CTRL = InputEvent.CTRL_DOWN_MASK;

    /**
     * Clears a dedicated test node before loading, so load finds nothing stored and the bindings
     * come out as the defaults.
     */
    private static KeyBindings defaults() throws Exception {
        Preferences node = Preferences.userRoot().node("alvodor-test-bindings");
        node.clear();
        KeyBindings bindings = new KeyBindings();
        bindings.load(node);
        return bindings;
    }

    @Test
    public void findActionMatchesTheModifiersExactly() throws Exception {
        KeyBindings bindings = defaults();
        assertEquals(0, bindings.findAction(ALT, KeyEvent.VK_F));
        assertEquals(-1, bindings.findAction(0, KeyEvent.VK_F));
        // An extra Ctrl is enough to miss, because the modifiers must be equal and not merely
        // include Alt.
        assertEquals(-1, bindings.findAction(ALT | CTRL, KeyEvent.VK_F));
        assertEquals(7, bindings.findAction(ALT, KeyEvent.VK_S));
        // The Alt substitute is matched without its modifiers.
        assertEquals(5, bindings.findAction(0, KeyEvent.VK_F12));
        assertEquals(5, bindings.findAction(CTRL, KeyEvent.VK_F12));
        // With two actions on one combination, the lower index wins.
        bindings.setKey(3, 0x4000000 | KeyEvent.VK_F);
        assertEquals(0, bindings.findAction(ALT, KeyEvent.VK_F));
    }

    @Test
    public void keyTextNamesModifiersInCtrlAltShiftOrder() throws Exception {
        KeyBindings bindings = defaults();
        assertEquals("Alt+F", bindings.getKeyText(0));
        assertEquals("F12", bindings.getKeyText(5));
        // 0x8000000, 0x4000000 and 0x2000000 together set all three modifier flags, and the text
        // lists them as Ctrl, Alt, Shift.
        bindings.setKey(1, 0x8000000 | 0x4000000 | 0x2000000 | KeyEvent.VK_V);
        assertEquals("Ctrl+Alt+Shift+V", bindings.getKeyText(1));
    }

    @Test
    public void savedBindingsLoadBack() throws Exception {
        KeyBindings bindings = defaults();
        bindings.setKey(6, 0x2000000 | KeyEvent.VK_Q);
        Preferences node = Preferences.userRoot().node("alvodor-test-bindings");
        // Saves into the node that defaults cleared, then loads a fresh instance from it. The
        // whole keyCodes array must come back equal.
        bindings.save(node);
        KeyBindings loaded = new KeyBindings();
        loaded.load(node);
        assertArrayEquals(bindings.keyCodes, loaded.keyCodes);
    }
}
