/*
 * Forwards each action event it receives to ClientFrame.toggleSoftKeyboard on the frame given at
 * construction, unchanged.
 */
package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClientFrameSoftKeyboardListener implements ActionListener {

    ClientFrameSoftKeyboardListener(ClientFrame adaptee) {
        this.adaptee = adaptee;
    }

    final ClientFrame adaptee;

    public void actionPerformed(ActionEvent e) {
        adaptee.toggleSoftKeyboard(e);
    }
}
