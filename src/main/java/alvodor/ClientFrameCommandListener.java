/*
 * Hands each action event it receives to the owning ClientFrame's reloadSoftKeyboard, so one frame
 * can be wired as an action listener without implementing ActionListener itself.
 */
package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClientFrameCommandListener implements ActionListener {
    ClientFrameCommandListener(ClientFrame owner) {
        this.frame = owner;
    }

    public void actionPerformed(ActionEvent evt) {
        frame.reloadSoftKeyboard(evt);
    }
    final ClientFrame frame;

}
