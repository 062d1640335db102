package alvodor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key press and release to separate dialog handlers; typed keys are ignored.
 */
class HotkeyKeyListener extends KeyAdapter {
    HotkeyKeyListener(HotkeySetupDialog panel) {
        this.panel = panel;
    }

    @Override
    public void keyPressed(KeyEvent evt) {
        HotkeySetupDialog.access$900(panel, evt);
    }

    @Override
    public void keyReleased(KeyEvent evt) {
        HotkeySetupDialog.access$1000(panel, evt);
    }
    final HotkeySetupDialog panel;

}
