package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the Set button to HotkeySetupDialog.applyHotkey, which stores the captured key.
 */
class HotkeySetListener implements ActionListener {
    HotkeySetListener(HotkeySetupDialog panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent evt) {
        panel.applyHotkey(evt);
    }
    final HotkeySetupDialog panel;

}
