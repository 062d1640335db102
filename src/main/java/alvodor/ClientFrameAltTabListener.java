/*
 * Forwards each action event it receives to ClientFrame.sendAltTab on the frame given at
 * construction.
 */
package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClientFrameAltTabListener implements ActionListener {

    ClientFrameAltTabListener(ClientFrame adaptee) {
        this.adaptee = adaptee;
    }

    final ClientFrame adaptee;

    public void actionPerformed(ActionEvent e) {
        adaptee.sendAltTab(e);
    }
}
