package alvodor;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Forwards only resize events to a private ClientFrame handler.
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
