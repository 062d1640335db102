/*
 * Relays each action event to ClientFrame.sendScrollLock, keeping only a reference to that frame.
 */
package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ScrollLockListener implements ActionListener {
   final ClientFrame frame;
   ScrollLockListener( ClientFrame frame ) {
      this.frame = frame;
   }
   public void actionPerformed( ActionEvent evt ) {
      frame.sendScrollLock( evt );
   }
}
