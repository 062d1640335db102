/*
 * Relays each action event to ClientFrame.sendAltTab, keeping only a reference to that frame.
 */
package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AltTabListener implements ActionListener {
   final ClientFrame frame;
   AltTabListener( ClientFrame frame ) {
      this.frame = frame;
   }
   public void actionPerformed( ActionEvent evt ) {
      frame.sendAltTab( evt );
   }
}
