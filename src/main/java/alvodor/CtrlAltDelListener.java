package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Holds no state; every action event sends Ctrl+Alt+Del through the connection.
 */
class CtrlAltDelListener implements ActionListener {
   final ClientFrame frame;

   CtrlAltDelListener( ClientFrame frame ) {
      this.frame = frame;
   }

   public void actionPerformed( ActionEvent evt ) {
      ClientFrame.connection.sendCtrlAltDel();
   }
}
