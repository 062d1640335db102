/*
 * Forwards each action event it receives to ClientFrame.showKeyboardMenu on the frame given at
 * construction, unchanged.
 */
package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClientFrameKeyboardMenuListener implements ActionListener {

    ClientFrameKeyboardMenuListener(ClientFrame adaptee) {
        this.adaptee = adaptee;
    }

    final ClientFrame adaptee;

    public void actionPerformed(ActionEvent e) {
        adaptee.showKeyboardMenu(e);
    }
}
