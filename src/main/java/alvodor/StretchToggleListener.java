/*
 * Relays each action event to ClientFrame.onStretchToggled, keeping only a reference to that
 * frame.
 */
package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StretchToggleListener implements ActionListener {
   final ClientFrame frame;
   StretchToggleListener( ClientFrame frame ) {
      this.frame = frame;
   }
   public void actionPerformed( ActionEvent evt ) {
      frame.onStretchToggled( evt );
   }
}
