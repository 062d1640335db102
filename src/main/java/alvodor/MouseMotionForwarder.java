/*
 * Relays mouse drag and move events to the panel's handleMouseDrag and handleMouseMove, so the
 * panel decides how motion reaches the remote side.
 */
package alvodor;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class MouseMotionForwarder extends MouseMotionAdapter
{
    final RemoteScreenPanel target;
    MouseMotionForwarder(RemoteScreenPanel panel)
    {
        super();
        this.target=panel;
    }
    @Override
    public void mouseDragged(MouseEvent event)
    {
        target.handleMouseDrag(event);
    }
    @Override
    public void mouseMoved(MouseEvent event)
    {
        target.handleMouseMove(event);
    }
}
