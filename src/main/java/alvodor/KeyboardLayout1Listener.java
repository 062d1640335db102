package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Holds no state; every action event goes to selectKeyboardLayout1 on the frame.
 */
class KeyboardLayout1Listener implements ActionListener {
   final ClientFrame frame;
   KeyboardLayout1Listener( ClientFrame frame ) {
      this.frame = frame;
   }
   public void actionPerformed( ActionEvent evt ) {
      frame.selectKeyboardLayout1( evt );
   }
}
