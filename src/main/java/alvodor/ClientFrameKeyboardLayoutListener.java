package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes a keyboard layout selection action to ClientFrame.selectKeyboardLayout1.
 */
class ClientFrameKeyboardLayoutListener implements ActionListener {

    ClientFrameKeyboardLayoutListener(ClientFrame adaptee) {
        this.adaptee = adaptee;
    }

    final ClientFrame adaptee;

    public void actionPerformed(ActionEvent e) {
        adaptee.selectKeyboardLayout1(e);
    }
}
