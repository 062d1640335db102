package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes an action event to the frame's help box display.
 */
class ClientFrameVListener implements ActionListener {
    ClientFrameVListener(ClientFrame owner) {
        this.frame = owner;
    }

    public void actionPerformed(ActionEvent evt) {
        frame.showHelpBox(evt);
    }
    final ClientFrame frame;

}
