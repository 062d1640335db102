/*
 * Relays each action event to ClientFrame.sendCapsLock, keeping only a reference to that frame.
 */
package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CapsLockListener implements ActionListener {
   final ClientFrame frame;
   CapsLockListener( ClientFrame frame ) {
      this.frame = frame;
   }
   public void actionPerformed( ActionEvent evt ) {
      frame.sendCapsLock( evt );
   }
}
