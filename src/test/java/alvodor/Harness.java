/*
 * Test helpers that start a device with known accounts, launch the program through the applet
 * host, and then work its Swing windows. Every read or change of a component goes through onEdt or
 * edt, which run the task on the event dispatch thread and wait for it. until polls a condition
 * there every 20 ms for up to 15 seconds and fails the test on timeout. Clicks that open modal
 * dialogs go through later, and window or answerMessage then wait for the dialog. The device log
 * is always read under the device's lock.
 */
package alvodor;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import stubs.AppletHost;
import stubs.KvmDevice;

/** Starts the stand-in device and the program as it joins itself, and works its windows. */
public final class Harness {
    /**
     * No instances; every member is static.
     */
    private Harness() {
    }

    /** A device on a free loopback port with accounts alice:secret, bob:pw and connection id ABC123. */
    public static KvmDevice device() throws Exception {
        // Saved preferences for the program's package are cleared first, so no stored choice from
        // an earlier test carries over.
        Preferences.userNodeForPackage(PrefsStore.class).clear();
        KvmDevice device = new KvmDevice(0, 800, 600);
        device.addUser("alice", "secret");
        device.addUser("bob", "pw");
        device.setConnId("ABC123");
        device.start();
        return device;
    }

    /** Opens alice's session through the applet and the applet host, and waits for the picture. */
    public static Frame openApplet(KvmDevice device) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("host", "127.0.0.1");
        parameters.put("port", String.valueOf(device.getPort()));
        parameters.put("user", "alice");
        parameters.put("pass", "secret");
        Frame host = AppletHost.show(new ClientApplet(), parameters);
        // Waits until the frame exists, is showing and the connection has a framebuffer, all
        // checked on the event thread.
        until(() -> ClientFrame.instance != null && ClientFrame.instance.isShowing()
                && !ClientFrame.connection.isFramebufferMissing(), "the frame with its picture");
        settleFocus();
        return host;
    }

    /**
     * Waits until the keyboard focus has stayed put for half a second: focus leaving the screen
     * lets go of the held modifiers, which would cut into a sequence a test sends.
     */
    public static void settleFocus() {
        // If no component ever owns focus, owner stays null and equal to last, so the method
        // returns after about half a second.
        Object last = null;
        long stableSince = System.currentTimeMillis();
        // Gives up quietly after five seconds even if focus keeps moving; it does not fail the
        // test.
        long end = stableSince + 5000;
        while (System.currentTimeMillis() < end) {
            Object owner = edt(() -> java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner());
            if (owner != last) {
                last = owner;
                stableSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - stableSince > 500) {
                return;
            }
            pause(50);
        }
    }

    public static void until(BooleanSupplier condition, String what) {
        long end = System.currentTimeMillis() + 15000;
        // The condition runs on the event thread, so it may read Swing state directly; one that is
        // already true returns without sleeping.
        while (!edt(condition::getAsBoolean)) {
            if (System.currentTimeMillis() > end)
                fail("timed out waiting for " + what);
            pause(20);
        }
    }

    public static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interrupt becomes a test failure, since the checked exception cannot pass through
            // callers that declare none.
            throw new AssertionError(e);
        }
    }

    public static <T> T edt(Callable<T> task) {
        // Carries the result from the event thread back to the caller, which reads it after onEdt
        // has returned.
        AtomicReference<T> result = new AtomicReference<>();
        onEdt(() -> {
            try {
                result.set(task.call());
            } catch (Exception e) {
                // Checked exceptions become AssertionError; off the event thread, onEdt wraps that
                // again as the cause of its own AssertionError.
                throw new AssertionError(e);
            }
        });
        return result.get();
    }

    public static void onEdt(Runnable task) {
        try {
            // Runs directly when already on the event thread, because invokeAndWait throws an
            // Error if called from it.
            if (SwingUtilities.isEventDispatchThread())
                task.run();
            else
                SwingUtilities.invokeAndWait(task);
        } catch (Exception e) {
            // Covers InterruptedException and InvocationTargetException; the task's own failure is
            // the latter's cause.
            throw new AssertionError(e);
        }
    }

    /** For a click that opens a modal dialog: it runs later, and the test goes on. */
    public static void later(Runnable task) {
        // Returns at once; invokeAndWait would block here until the modal dialog closed.
        SwingUtilities.invokeLater(task);
    }

    public static Window window(String title) {
        AtomicReference<Window> found = new AtomicReference<>();
        // Scans all windows on each poll; if several showing windows share the title, the last one
        // in getWindows order wins.
        until(() -> {
            for (Window w : Window.getWindows())
                if (w.isShowing() && title.equals(w instanceof Frame ? ((Frame) w).getTitle() : w instanceof java.awt.Dialog ? ((java.awt.Dialog) w).getTitle() : null))
                    found.set(w);
            return found.get() != null;
        }, "window " + title);
        return found.get();
    }

    public static <T extends Component> T find(Container root, Class<T> type, Predicate<T> test) {
        // Takes the first match in findAll's breadth-first order, testing each candidate on the
        // event thread.
        for (T component : findAll(root, type))
            if (edt(() -> test.test(component)))
                return component;
        // No match fails at once rather than waiting; callers that need a window to appear wait
        // for it first.
        throw new AssertionError("no " + type.getSimpleName() + " in " + root);
    }

    /** The button with this text or tool tip. */
    public static AbstractButton button(Container root, String label) {
        // Matches text or tool tip exactly, so buttons with no text can be found by their tip.
        return find(root, AbstractButton.class, b -> label.equals(b.getText()) || label.equals(b.getToolTipText()));
    }

    public static void click(Container root, String label) {
        AbstractButton button = button(root, label);
        // doClick runs synchronously on the event thread, so a click that opens a modal dialog
        // must go through later instead.
        onEdt(button::doClick);
    }

    /** Waits for a message box, presses its OK and gives back its text. */
    public static String answerMessage() {
        AtomicReference<JOptionPane> pane = new AtomicReference<>();
        until(() -> {
            // A message box is recognised as a showing JDialog whose content pane's first child is
            // a JOptionPane.
            for (Window w : Window.getWindows())
                if (w.isShowing() && w instanceof JDialog && ((JDialog) w).getContentPane().getComponentCount() > 0
                        && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane)
                    pane.set((JOptionPane) ((JDialog) w).getContentPane().getComponent(0));
            return pane.get() != null;
        }, "a message box");
        // String.valueOf turns a null or non-string message into text without throwing.
        String message = String.valueOf(pane.get().getMessage());
        // Presses the pane's own OK, then waits for the pane to stop showing so the next step
        // finds the dialog gone.
        click(pane.get(), "OK");
        until(() -> !pane.get().isShowing(), "the message box to close");
        return message;
    }

    public static BufferedImage snapshot(JComponent component) {
        return edt(() -> {
            // Paints the component into an RGB image of its current size; a zero width or height
            // makes the image constructor throw.
            BufferedImage image = new BufferedImage(component.getWidth(), component.getHeight(), BufferedImage.TYPE_INT_RGB);
            component.paint(image.getGraphics());
            return image;
        });
    }

    public static void key(Component target, int id, int code, char ch, int modifiers) {
        // The event is dispatched straight to the target on the event thread, not posted to the
        // queue.
        onEdt(() -> target.dispatchEvent(new KeyEvent(target, id, System.currentTimeMillis(), modifiers, code, ch)));
    }

    /** Press, type and release one key, as AWT delivers them. */
    public static void type(Component target, int code, char ch, int modifiers) {
        key(target, KeyEvent.KEY_PRESSED, code, ch, modifiers);
        // KEY_TYPED is sent only for keys with a character, and carries VK_UNDEFINED as AWT does
        // for typed events.
        if (ch != KeyEvent.CHAR_UNDEFINED)
            key(target, KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, ch, modifiers);
        key(target, KeyEvent.KEY_RELEASED, code, ch, modifiers);
    }

    public static void mouse(Component target, int id, int x, int y, int modifiers, int button) {
        onEdt(() -> target.dispatchEvent(new MouseEvent(target, id, System.currentTimeMillis(), modifiers, x, y, 1, false, button)));
    }

    public static int logSize(KvmDevice device) {
        synchronized (device) {
            return device.log.size();
        }
    }

    /** The key events the device logged from line `from` on, as "down 4", "up 225". */
    public static List<String> keys(KvmDevice device, int from) {
        List<String> keys = new ArrayList<>();
        synchronized (device) {
            // A line with "KeyEvent down code=4" becomes "down 4"; the 9 skips the length of
            // "KeyEvent ".
            for (String line : device.log.subList(from, device.log.size()))
                if (line.contains("KeyEvent "))
                    keys.add(line.substring(line.indexOf("KeyEvent ") + 9).replace("code=", ""));
        }
        return keys;
    }

    /** Waits until the device's key log holds these events one after another. */
    public static void expectKeys(KvmDevice device, int from, String... expected) {
        // indexOfSubList needs the events adjacent and in order; any other key event between them
        // makes the wait time out.
        List<String> sequence = java.util.Arrays.asList(expected);
        until(() -> java.util.Collections.indexOfSubList(keys(device, from), sequence) >= 0,
                "keys " + sequence + " in " + keys(device, from));
    }

    public static <T extends Component> List<T> findAll(Container root, Class<T> type) {
        return edt(() -> {
            List<T> found = new ArrayList<>();
            // Breadth-first from the root, which is itself included when it has the wanted type.
            List<Component> todo = new ArrayList<>();
            todo.add(root);
            while (!todo.isEmpty()) {
                Component c = todo.remove(0);
                if (type.isInstance(c))
                    found.add(type.cast(c));
                if (c instanceof Container)
                    for (Component child : ((Container) c).getComponents())
                        todo.add(child);
            }
            return found;
        });
    }

    /** From now on System.exit is recorded here instead of ending the test run. */
    public static List<Integer> catchExits() {
        // Copy-on-write, so the test thread can read statuses added from the event thread.
        List<Integer> exits = new java.util.concurrent.CopyOnWriteArrayList<>();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exits.add(status);
                // Throwing stops the exit; the caller of System.exit receives this
                // SecurityException.
                throw new SecurityException("exit " + status);
            }
        });
        return exits;
    }

    public static void expectLog(KvmDevice device, String text) throws InterruptedException {
        // Waits up to ten seconds; a failure prints the whole log, read under the device's lock.
        if (!device.waitFor(text, 10000))
            synchronized (device) {
                fail("device log lacks: " + text + "\n" + String.join("\n", device.log));
            }
    }
}
