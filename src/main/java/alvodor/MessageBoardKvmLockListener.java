/*
 * Forwards each action event it receives to MessageBoardFrame.onKvmLockToggle on the frame given
 * at construction, unchanged.
 */
package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MessageBoardKvmLockListener implements ActionListener {

    MessageBoardKvmLockListener(MessageBoardFrame adaptee) {
        this.adaptee = adaptee;
    }

    final MessageBoardFrame adaptee;

    public void actionPerformed(ActionEvent e) {
        adaptee.onKvmLockToggle(e);
    }
}
