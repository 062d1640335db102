/*
 * Sends key events from the hotkey edit field to the HotkeySetupDialog: presses go to
 * refocusKeyField and typed characters go to onKeyTyped; releases keep KeyAdapter's empty default.
 */
package alvodor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class HotkeyEditKeyListener extends KeyAdapter {
    HotkeyEditKeyListener(HotkeySetupDialog panel) {
        this.panel = panel;
    }

    @Override
    public void keyPressed(KeyEvent evt) {
        panel.refocusKeyField(evt);
    }

    @Override
    public void keyTyped(KeyEvent evt) {
        panel.onKeyTyped(evt);
    }
    final HotkeySetupDialog panel;

}
