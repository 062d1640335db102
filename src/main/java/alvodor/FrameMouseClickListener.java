/*
 * Passes each mouse click to the owning ClientFrame's ignoreMouseDrag; press, release, enter and
 * exit keep MouseAdapter's empty defaults.
 */
package alvodor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FrameMouseClickListener extends MouseAdapter {
    FrameMouseClickListener(ClientFrame owner) {
        this.frame = owner;
    }

    @Override
    public void mouseClicked(MouseEvent evt) {
        frame.ignoreMouseDrag(evt);
    }
    final ClientFrame frame;

}
