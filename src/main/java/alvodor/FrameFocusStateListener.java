package alvodor;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus gain and loss to the frame, each to its own handler.
 */
class FrameFocusStateListener extends FocusAdapter {
    FrameFocusStateListener(ClientFrame owner) {
        this.frame = owner;
    }

    @Override
    public void focusGained(FocusEvent evt) {
        ClientFrame.access$1800(frame, evt);
    }

    @Override
    public void focusLost(FocusEvent evt) {
        ClientFrame.access$1900(frame, evt);
    }
    final ClientFrame frame;

}
