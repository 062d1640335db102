package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards an action event to one private HotkeySetupDialog handler.
 */
class HotkeyActionListenerA implements ActionListener {
    HotkeyActionListenerA(HotkeySetupDialog panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent evt) {
        panel.onSetAction(evt);
    }
    final HotkeySetupDialog panel;

}
