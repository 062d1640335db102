/*
 * Relays each action event to ClientFrame.noopAction, keeping only a reference to that frame.
 */
package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NoopActionListener implements ActionListener {
   final ClientFrame frame;
   NoopActionListener( ClientFrame frame ) {
      this.frame = frame;
   }
   public void actionPerformed( ActionEvent evt ) {
      frame.noopAction( evt );
   }
}
