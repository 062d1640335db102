package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards an action event to one private HotkeySetupDialog handler.
 */
class HotkeyActionListenerB implements ActionListener {
    HotkeyActionListenerB(HotkeySetupDialog panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent evt) {
        panel.onStopAction(evt);
    }
    final HotkeySetupDialog panel;

}
