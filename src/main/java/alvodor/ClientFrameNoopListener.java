/*
 * Forwards each action event it receives to ClientFrame.noopAction on the frame given at
 * construction.
 */
package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClientFrameNoopListener implements ActionListener {

    ClientFrameNoopListener(ClientFrame adaptee) {
        this.adaptee = adaptee;
    }

    final ClientFrame adaptee;

    public void actionPerformed(ActionEvent e) {
        adaptee.noopAction(e);
    }
}
