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
        frame.noopMenuAction(evt);
    }
    final ClientFrame frame;

}
