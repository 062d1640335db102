package alvodor;

import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;

/**
 * Forwards every window state change, such as maximize or iconify, to the frame.
 */
class FrameWindowStateListener implements WindowStateListener {
    FrameWindowStateListener(ClientFrame owner) {
        this.frame = owner;
    }

    public void windowStateChanged(WindowEvent evt) {
        ClientFrame.access$2000(frame, evt);
    }
    final ClientFrame frame;

}
