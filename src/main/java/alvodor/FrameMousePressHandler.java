/*
 * Forwards each mouse press to ClientFrame.recordDragStart; all other mouse events keep
 * MouseAdapter's empty defaults.
 */
package alvodor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FrameMousePressHandler extends MouseAdapter {
   final ClientFrame frame;
   
   FrameMousePressHandler( ClientFrame frame ) {
      this.frame = frame;
   }
   
   @Override
   public void mousePressed( MouseEvent evt ) {
      frame.recordDragStart( evt );
   }
   
}
