/*
 * Forwards each action event, together with the owning SerialNumberDialog, to the static
 * SerialNumberDialog.access$200.
 */
package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HotkeyOwnerKeyListener implements ActionListener {
    HotkeyOwnerKeyListener(SerialNumberDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent evt) {
        SerialNumberDialog.access$200(owner, evt);
    }
    final SerialNumberDialog owner;

}
