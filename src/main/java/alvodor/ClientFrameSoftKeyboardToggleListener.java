/*
 * Forwards each action event to ClientFrame.toggleSoftKeyboard, the same target as
 * ClientFrameSoftKeyboardListener, so both trigger identical behavior.
 */
package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClientFrameSoftKeyboardToggleListener implements ActionListener {

    ClientFrameSoftKeyboardToggleListener(ClientFrame adaptee) {
        this.adaptee = adaptee;
    }

    final ClientFrame adaptee;

    public void actionPerformed(ActionEvent e) {
        adaptee.toggleSoftKeyboard(e);
    }
}
