/*
 * Forwards each action event it receives to MessageBoardFrame.onKmLockToggle on the frame given at
 * construction, unchanged.
 */
package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MessageBoardKmLockListener implements ActionListener {

    MessageBoardKmLockListener(MessageBoardFrame adaptee) {
        this.adaptee = adaptee;
    }

    final MessageBoardFrame adaptee;

    public void actionPerformed(ActionEvent e) {
        adaptee.onKmLockToggle(e);
    }
}
