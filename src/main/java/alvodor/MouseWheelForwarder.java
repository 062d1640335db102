/*
 * Passes every mouse wheel event unchanged to RemoteScreenPanel.handleWheel; the listener keeps no
 * state of its own.
 */
package alvodor;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

class MouseWheelForwarder implements MouseWheelListener {
   final RemoteScreenPanel target;
   
   MouseWheelForwarder( RemoteScreenPanel panel ) {
      target = panel;
   }
   
   public void mouseWheelMoved( MouseWheelEvent evt ) {
      target.handleWheel( evt );
   }

}
