/*
 * Forwards each action event to the owning SerialNumberDialog's confirmSerial.
 */
package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HotkeyOwnerListener implements ActionListener {
    HotkeyOwnerListener(SerialNumberDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent evt) {
        owner.confirmSerial(evt);
    }
    final SerialNumberDialog owner;

}
