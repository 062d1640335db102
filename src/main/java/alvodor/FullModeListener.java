/*
 * Relays each action event to ClientFrame.onFullModeToggled, keeping only a reference to that
 * frame.
 */
package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FullModeListener implements ActionListener {
   final ClientFrame frame;
   FullModeListener( ClientFrame frame ) {
      this.frame = frame;
   }
   public void actionPerformed( ActionEvent evt ) {
      frame.onFullModeToggled( evt );
   }
}
