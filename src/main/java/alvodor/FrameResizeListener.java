/*
 * Holds the owning ClientFrame and calls it once for every resize of the component this adapter is
 * added to; shown, hidden and moved events fall through to empty defaults.
 */
package alvodor;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Forwards only resize events to ClientFrame.ignoreComponentResize.
 */
class FrameResizeListener extends ComponentAdapter {
    FrameResizeListener(ClientFrame owner) {
        this.frame = owner;
    }

    @Override
    public void componentResized(ComponentEvent evt) {
        frame.ignoreComponentResize(evt);
    }
    final ClientFrame frame;

}
