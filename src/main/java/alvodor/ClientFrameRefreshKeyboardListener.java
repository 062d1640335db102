/*
 * Keeps the frame passed at construction in a final field and calls that method once for every
 * action event received, passing the event through unchanged.
 */
package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the refresh keyboard action to ClientFrame.reloadSoftKeyboard.
 */
class ClientFrameRefreshKeyboardListener implements ActionListener {

    ClientFrameRefreshKeyboardListener(ClientFrame adaptee) {
        this.adaptee = adaptee;
    }

    final ClientFrame adaptee;

    public void actionPerformed(ActionEvent e) {
        adaptee.reloadSoftKeyboard(e);
    }
}
