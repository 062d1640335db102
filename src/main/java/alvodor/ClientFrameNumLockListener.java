/*
 * Forwards each action event it receives to ClientFrame.sendNumLock on the frame given at
 * construction, unchanged.
 */
package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClientFrameNumLockListener implements ActionListener {

    ClientFrameNumLockListener(ClientFrame adaptee) {
        this.adaptee = adaptee;
    }

    final ClientFrame adaptee;

    public void actionPerformed(ActionEvent e) {
        adaptee.sendNumLock(e);
    }
}
