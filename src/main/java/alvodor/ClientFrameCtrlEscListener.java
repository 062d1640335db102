/*
 * Forwards each action event it receives to ClientFrame.sendCtrlEsc on the frame given at
 * construction, unchanged.
 */
package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClientFrameCtrlEscListener implements ActionListener {

    ClientFrameCtrlEscListener(ClientFrame adaptee) {
        this.adaptee = adaptee;
    }

    final ClientFrame adaptee;

    public void actionPerformed(ActionEvent e) {
        adaptee.sendCtrlEsc(e);
    }
}
