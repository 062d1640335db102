/*
 * Forwards each action event it receives to ClientFrame.closeAll on the frame given at
 * construction, unchanged.
 */
package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClientFrameCloseAllListener implements ActionListener {

    ClientFrameCloseAllListener(ClientFrame adaptee) {
        this.adaptee = adaptee;
    }

    final ClientFrame adaptee;

    public void actionPerformed(ActionEvent e) {
        adaptee.closeAll(e);
    }
}
