package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards an action event to a private ClientFrame handler.
 */
class FrameSecondaryListener implements ActionListener {
    FrameSecondaryListener(ClientFrame owner) {
        this.frame = owner;
    }

    public void actionPerformed(ActionEvent evt) {
        ClientFrame.access$2500(frame, evt);
    }
    final ClientFrame frame;

}
