/*
 * Keeps the frame passed at construction in a final field and calls that method once for every
 * action event received, handing the event through unchanged.
 */
package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes a keyboard layout selection action to ClientFrame.selectEnglishKeyboard.
 */
class ClientFrameKeyboardLayoutListener implements ActionListener {

    ClientFrameKeyboardLayoutListener(ClientFrame adaptee) {
        this.adaptee = adaptee;
    }

    final ClientFrame adaptee;

    public void actionPerformed(ActionEvent e) {
        adaptee.selectEnglishKeyboard(e);
    }
}
