/*
 * Relays each action event to ClientFrame.closeAll, keeping only a reference to that frame.
 */
package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseAllListener implements ActionListener {
   final ClientFrame frame;
   CloseAllListener( ClientFrame frame ) {
      this.frame = frame;
   }
   public void actionPerformed( ActionEvent evt ) {
      frame.closeAll( evt );
   }
}
