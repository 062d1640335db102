package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Has the same target as KeyboardLayout2Listener: both call selectKeyboardLayout2.
 */
class OtherKeyboardLayout2Listener implements ActionListener {
   final ClientFrame frame;
   OtherKeyboardLayout2Listener( ClientFrame frame ) {
      this.frame = frame;
   }
   public void actionPerformed( ActionEvent evt ) {
      frame.selectKeyboardLayout2( evt );
   }
}
