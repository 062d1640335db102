/*
 * Relays each action event to ClientFrame.sendCtrlEsc, keeping only a reference to that frame.
 */
package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CtrlEscListener implements ActionListener {
   final ClientFrame frame;
   CtrlEscListener( ClientFrame frame ) {
      this.frame = frame;
   }
   public void actionPerformed( ActionEvent evt ) {
      frame.sendCtrlEsc( evt );
   }
}
