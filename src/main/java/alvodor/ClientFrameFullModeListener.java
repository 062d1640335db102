/*
 * Forwards each action event it receives to ClientFrame.onFullModeToggled on the frame given at
 * construction, unchanged.
 */
package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClientFrameFullModeListener implements ActionListener {

    ClientFrameFullModeListener(ClientFrame adaptee) {
        this.adaptee = adaptee;
    }

    final ClientFrame adaptee;

    public void actionPerformed(ActionEvent e) {
        adaptee.onFullModeToggled(e);
    }
}
