/*
 * Forwards each action event it receives to ClientFrame.onStretchToggled on the frame given at
 * construction, unchanged.
 */
package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClientFrameStretchListener implements ActionListener {

    ClientFrameStretchListener(ClientFrame adaptee) {
        this.adaptee = adaptee;
    }

    final ClientFrame adaptee;

    public void actionPerformed(ActionEvent e) {
        adaptee.onStretchToggled(e);
    }
}
