package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes an action event to the frame's Video Settings dialog.
 */
class ClientFrameVideoListener implements ActionListener {
    ClientFrameVideoListener(ClientFrame owner) {
        this.frame = owner;
    }

    public void actionPerformed(ActionEvent evt) {
        frame.showVideoSettings(evt);
    }
    final ClientFrame frame;

}
