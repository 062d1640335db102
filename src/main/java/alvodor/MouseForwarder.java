/*
 * Forwards mouse presses and releases to RemoteScreenPanel's handleMousePress and
 * handleMouseRelease; clicks, entry, exit and motion keep MouseAdapter's empty defaults.
 */
package alvodor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseForwarder extends MouseAdapter {
   final RemoteScreenPanel target;
   
   MouseForwarder( RemoteScreenPanel panel ) {
      target = panel;
   }
   
   @Override
   public void mousePressed( MouseEvent evt ) {
      target.handleMousePress( evt );
   }

   @Override
   public void mouseReleased( MouseEvent evt ) {
      target.handleMouseRelease( evt );
   }
}
