/*
 * Relays each action event to ClientFrame.sendPrintScreen, keeping only a reference to that frame.
 */
package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintScreenListener implements ActionListener {
   final ClientFrame frame;
   PrintScreenListener( ClientFrame frame ) {
      this.frame = frame;
   }
   public void actionPerformed( ActionEvent evt ) {
      frame.sendPrintScreen( evt );
   }
}
