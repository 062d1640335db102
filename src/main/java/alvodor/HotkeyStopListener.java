package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the Stop button to HotkeySetupDialog.onStopAction, which ends the capture.
 */
class HotkeyStopListener implements ActionListener {
    HotkeyStopListener(HotkeySetupDialog panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent evt) {
        panel.onStopAction(evt);
    }
    final HotkeySetupDialog panel;

}
