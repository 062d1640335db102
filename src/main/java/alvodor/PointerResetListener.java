/*
 * Relays each action event to ClientFrame.sendPointerReset, keeping only a reference to that
 * frame.
 */
package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PointerResetListener implements ActionListener {
   final ClientFrame frame;
   PointerResetListener( ClientFrame frame ) {
      this.frame = frame;
   }
   public void actionPerformed( ActionEvent evt ) {
      frame.sendPointerReset( evt );
   }
}
