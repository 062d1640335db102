package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Has the same target as KeyboardLayout1Listener: both call selectKeyboardLayout1.
 */
class OtherKeyboardLayout1Listener implements ActionListener {
   final ClientFrame frame;
   OtherKeyboardLayout1Listener( ClientFrame frame ) {
      this.frame = frame;
   }
   public void actionPerformed( ActionEvent evt ) {
      frame.selectKeyboardLayout1( evt );
   }
}
