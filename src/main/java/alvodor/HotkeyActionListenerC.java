package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards an action event to one private HotkeySetupDialog handler.
 */
class HotkeyActionListenerC implements ActionListener {
    HotkeyActionListenerC(HotkeySetupDialog panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent evt) {
        panel.applyHotkey(evt);
    }
    final HotkeySetupDialog panel;

}
