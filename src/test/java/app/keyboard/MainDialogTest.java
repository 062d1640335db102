/*
 * Runs MainDialog.main on its own and checks that the English keyboard it shows fits all its keys
 * in the visible area. It then closes the keyboard with a window-closing event.
 */
package app.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.WindowEvent;

import org.junit.Test;

import alvodor.Harness;

public class MainDialogTest {
    @Test
    public void mainShowsTheSoftKeyboardOnItsOwn() {
        MainDialog.main(new String[0]);
        Window window = Harness.window("English Keyboard");
        VirtualKeyboard canvas = ((MainDialog) window).canvas;
        assertEquals(VirtualKeyboard.LAYOUT_ENGLISH, canvas.currentLayout);
        assertFalse(canvas.keys.isEmpty());
        // the part of the keyboard the window shows has room for every key
        Rectangle shown = Harness.edt(canvas::getVisibleRect);
        // The union starts as an empty rectangle at (0,0), which Rectangle.add still takes in. The
        // keys' bounds are therefore compared together with the origin.
        Rectangle keys = new Rectangle();
        for (Object key : canvas.keys)
            keys.add(((Placement) key).bounds);
        assertTrue("keys " + keys + " shown " + shown, shown.contains(keys));
        Harness.onEdt(() -> window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING)));
        // A window that is not displayable has been disposed, not just hidden.
        Harness.until(() -> !window.isDisplayable(), "the keyboard to close");
    }
}
