package alvodor;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Forwards hide and resize events to separate frame handlers. Shown and moved events are ignored.
 */
class FrameComponentListener extends ComponentAdapter {
    FrameComponentListener(ClientFrame owner) {
        this.frame = owner;
    }

    @Override
    public void componentHidden(ComponentEvent evt) {
        ClientFrame.access$1600(frame, evt);
    }

    @Override
    public void componentResized(ComponentEvent evt) {
        ClientFrame.access$1700(frame, evt);
    }
    final ClientFrame frame;

}
