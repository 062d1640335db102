/*
 * A stateless ActionListener tied to one ClientFrame at construction; each action event goes
 * unchanged to that frame's noopMenuAction handler.
 */
package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards an action event to ClientFrame.noopMenuAction.
 */
class FrameNoopMenuListener implements ActionListener {
    FrameNoopMenuListener(ClientFrame owner) {
        this.frame = owner;
    }

    public void actionPerformed(ActionEvent evt) {
        frame.noopMenuAction(evt);
    }
    final ClientFrame frame;

}
