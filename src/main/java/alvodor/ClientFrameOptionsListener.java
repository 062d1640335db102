/*
 * Forwards each action event it receives to ClientFrame.showOptions on the frame given at
 * construction, unchanged.
 */
package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClientFrameOptionsListener implements ActionListener {

    ClientFrameOptionsListener(ClientFrame adaptee) {
        this.adaptee = adaptee;
    }

    final ClientFrame adaptee;

    public void actionPerformed(ActionEvent e) {
        adaptee.showOptions(e);
    }
}
