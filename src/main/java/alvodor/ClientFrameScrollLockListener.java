/*
 * Forwards each action event it receives to ClientFrame.sendScrollLock on the frame given at
 * construction, unchanged.
 */
package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClientFrameScrollLockListener implements ActionListener {

    ClientFrameScrollLockListener(ClientFrame adaptee) {
        this.adaptee = adaptee;
    }

    final ClientFrame adaptee;

    public void actionPerformed(ActionEvent e) {
        adaptee.sendScrollLock(e);
    }
}
