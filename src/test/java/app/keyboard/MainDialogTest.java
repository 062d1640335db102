package app.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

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
        Harness.onEdt(() -> window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING)));
        Harness.until(() -> !window.isDisplayable(), "the keyboard to close");
    }
}
