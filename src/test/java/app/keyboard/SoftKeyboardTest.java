/*
 * Opens the applet and works the soft keyboard through the toolbar's keyboard and dropdown icons.
 * It shows and hides the keyboard, steps through the layout menu, latches Shift, and saves and
 * reloads the keyboard's place and layout. Keys are pressed as mouse presses at a key's centre,
 * and their effect is read back from the device's key log.
 */
package app.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;

import org.junit.Test;

import alvodor.ClientFrame;
import alvodor.Harness;
import stubs.KvmDevice;

public class SoftKeyboardTest {
    @Test
    public void showHideLayoutsLatchedShiftAndKeptPlace() throws Exception {
        KvmDevice device = Harness.device();
        Harness.openApplet(device);
        ClientFrame frame = ClientFrame.instance;
        AbstractButton keyboard = iconButton(frame, "kb.PNG");

        Harness.onEdt(keyboard::doClick);
        Harness.until(() -> frame.softKeyboard.isShowing() && frame.softKeyboard.showKeyboard, "the soft keyboard shown");
        Harness.onEdt(keyboard::doClick);
        Harness.until(() -> !frame.softKeyboard.isShowing(), "the soft keyboard hidden");

        // The first eight menu items give layouts 1 and 3 to 9, in order; layout 2 is not among
        // them.
        Harness.onEdt(iconButton(frame, "dropdown.PNG")::doClick);
        VirtualKeyboard canvas = frame.softKeyboard.canvas;
        Harness.until(canvas.contextMenu::isShowing, "the layout menu");
        List<Integer> layouts = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            JMenuItem item = (JMenuItem) canvas.contextMenu.getComponent(i);
            Harness.onEdt(item::doClick);
            layouts.add(canvas.currentLayout);
        }
        assertEquals(Arrays.asList(1, 3, 4, 5, 6, 7, 8, 9), layouts);
        Harness.onEdt(() -> canvas.selectLayout(VirtualKeyboard.LAYOUT_SPANISH));
        assertEquals(new Locale("es", "ES"), canvas.getLocale());

        // A clicked Shift latches: the next key goes out between its press and release.
        Harness.onEdt(((JMenuItem) canvas.contextMenu.getComponent(0))::doClick);
        Harness.onEdt(keyboard::doClick);
        Harness.until(() -> frame.softKeyboard.isShowing(), "the English keyboard shown");
        Harness.settleFocus();
        int from = Harness.logSize(device);
        press(canvas, 225);
        press(canvas, 4);
        // In the device, code 225 counts as Shift. With Caps Lock off, key 4 is therefore typed as
        // 'A', not 'a'.
        Harness.expectKeys(device, from, "down 225", "down 4", "up 4", "up 225");
        // Focus leaving the soft keyboard sends nothing.
        int next = Harness.logSize(device);
        Harness.onEdt(() -> canvas.dispatchEvent(new FocusEvent(canvas, FocusEvent.FOCUS_LOST)));
        press(canvas, 4);
        Harness.expectKeys(device, next, "down 4", "up 4");
        // The exact comparison rules out any other key line since next, not only a wrong order of
        // these two.
        assertEquals(List.of("down 4", "up 4"), Harness.keys(device, next));

        // Location and layout are changed, then the keyboard is closed with saving and reloaded,
        // all in one EDT task. The waits below check that both were restored and that the keyboard
        // is visible again.
        Harness.onEdt(() -> {
            frame.softKeyboard.setLocation(123, 234);
            canvas.selectLayout(VirtualKeyboard.LAYOUT_GERMAN);
            frame.closeKeyboardAndSave();
            frame.reloadKeyboard();
        });
        Harness.until(() -> frame.softKeyboard.getLocation().equals(new Point(123, 234)), "the keyboard at its kept place");
        assertEquals(VirtualKeyboard.LAYOUT_GERMAN, frame.softKeyboard.canvas.currentLayout);
        assertTrue(frame.softKeyboard.isVisible());
    }

    /**
     * Matches on an icon description that ends in a slash and the file name, so only an ImageIcon
     * whose description carries a path qualifies.
     */
    private static AbstractButton iconButton(ClientFrame frame, String image) {
        return Harness.find(frame.toolPanel, AbstractButton.class,
                b -> b.getIcon() instanceof ImageIcon && ((ImageIcon) b.getIcon()).getDescription().endsWith("/" + image));
    }

    /** Presses the first key with this usage code. */
    static void press(VirtualKeyboard canvas, int code) {
        Placement key = key(canvas, code);
        Harness.mouse(canvas, MouseEvent.MOUSE_PRESSED, (int) key.bounds.getCenterX(), (int) key.bounds.getCenterY(),
                InputEvent.BUTTON1_DOWN_MASK, MouseEvent.BUTTON1);
    }

    /**
     * Keys are scanned in list order. A missing code throws AssertionError, which fails the
     * calling test.
     */
    static Placement key(VirtualKeyboard canvas, int code) {
        for (Object key : canvas.keys)
            if (((Placement) key).keyCode == code)
                return (Placement) key;
        throw new AssertionError("no key " + code);
    }
}
