/*
 * Holds only the frame given at construction; every action event goes unchanged to its
 * showMessageBoard.
 */
package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClientFrameChatListener implements ActionListener {
    ClientFrameChatListener(ClientFrame owner) {
        this.frame = owner;
    }

    public void actionPerformed(ActionEvent evt) {
        frame.showMessageBoard(evt);
    }
    final ClientFrame frame;

}
