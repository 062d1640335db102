/*
 * Forwards each action event it receives to ClientFrame.sendCapsLock on the frame given at
 * construction, unchanged.
 */
package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClientFrameCapsLockListener implements ActionListener {

    ClientFrameCapsLockListener(ClientFrame adaptee) {
        this.adaptee = adaptee;
    }

    final ClientFrame adaptee;

    public void actionPerformed(ActionEvent e) {
        adaptee.sendCapsLock(e);
    }
}
