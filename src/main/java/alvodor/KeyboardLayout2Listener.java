package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Holds no state; every action event goes to selectKeyboardLayout2 on the frame.
 */
class KeyboardLayout2Listener implements ActionListener {
   final ClientFrame frame;
   KeyboardLayout2Listener( ClientFrame frame ) {
      this.frame = frame;
   }
   public void actionPerformed( ActionEvent evt ) {
      frame.selectKeyboardLayout2( evt );
   }
}
