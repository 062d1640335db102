/*
 * Relays each action event to ClientFrame.sendNumLock, keeping only a reference to that frame.
 */
package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NumLockListener implements ActionListener {
   final ClientFrame frame;
   NumLockListener( ClientFrame frame ) {
      this.frame = frame;
   }
   public void actionPerformed( ActionEvent evt ) {
      frame.sendNumLock( evt );
   }
}
