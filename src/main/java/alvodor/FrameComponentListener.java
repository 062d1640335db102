/*
 * Forwards two component events to the owning ClientFrame: a hide goes to ignoreComponentShow and
 * a resize to ignoreComponentMove, while shown and moved events keep ComponentAdapter's empty
 * defaults.
 */
package alvodor;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class FrameComponentListener extends ComponentAdapter {
    FrameComponentListener(ClientFrame owner) {
        this.frame = owner;
    }

    @Override
    public void componentHidden(ComponentEvent evt) {
        frame.ignoreComponentShow(evt);
    }

    @Override
    public void componentResized(ComponentEvent evt) {
        frame.ignoreComponentMove(evt);
    }
    final ClientFrame frame;

}
