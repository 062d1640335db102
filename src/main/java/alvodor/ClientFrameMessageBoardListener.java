/*
 * Forwards each action event it receives to ClientFrame.showMessageBoard on the frame given at
 * construction, unchanged.
 */
package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClientFrameMessageBoardListener implements ActionListener {

    ClientFrameMessageBoardListener(ClientFrame adaptee) {
        this.adaptee = adaptee;
    }

    final ClientFrame adaptee;

    public void actionPerformed(ActionEvent e) {
        adaptee.showMessageBoard(e);
    }
}
