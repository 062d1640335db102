/*
 * Passes every window state change, such as a switch between normal, iconified and maximized, to
 * the owning ClientFrame's handleWindowStateChange.
 */
package alvodor;

import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;

class FrameWindowStateListener implements WindowStateListener {
    FrameWindowStateListener(ClientFrame owner) {
        this.frame = owner;
    }

    public void windowStateChanged(WindowEvent evt) {
        frame.handleWindowStateChange(evt);
    }
    final ClientFrame frame;

}
