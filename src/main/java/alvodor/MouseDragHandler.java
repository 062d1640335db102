/*
 * Forwards each mouse drag to ClientFrame.dragWindow; plain mouse movement keeps
 * MouseMotionAdapter's empty default.
 */
package alvodor;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class MouseDragHandler extends MouseMotionAdapter {
   final ClientFrame frame;
   
   MouseDragHandler( ClientFrame frame ) {
      this.frame = frame;
   }
   
   @Override
   public void mouseDragged( MouseEvent evt ) {
      frame.dragWindow( evt );
   }
}
