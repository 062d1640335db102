/*
 * Sends key events to the HotkeySetupDialog: presses go to keyFieldKeyPressed and releases go to
 * onKeyReleased; typed characters keep KeyAdapter's empty default.
 */
package alvodor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class HotkeyKeyListener extends KeyAdapter {
    HotkeyKeyListener(HotkeySetupDialog panel) {
        this.panel = panel;
    }

    @Override
    public void keyPressed(KeyEvent evt) {
        panel.keyFieldKeyPressed(evt);
    }

    @Override
    public void keyReleased(KeyEvent evt) {
        panel.onKeyReleased(evt);
    }
    final HotkeySetupDialog panel;

}
