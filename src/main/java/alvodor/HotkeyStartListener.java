package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the Start button to HotkeySetupDialog.onStartAction, which begins capturing a key.
 */
class HotkeyStartListener implements ActionListener {
    HotkeyStartListener(HotkeySetupDialog panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent evt) {
        panel.onStartAction(evt);
    }
    final HotkeySetupDialog panel;

}
