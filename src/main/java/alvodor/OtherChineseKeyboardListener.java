package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Has the same target as ChineseKeyboardListener: both call selectChineseKeyboard.
 */
class OtherChineseKeyboardListener implements ActionListener {
   final ClientFrame frame;
   OtherChineseKeyboardListener( ClientFrame frame ) {
      this.frame = frame;
   }
   public void actionPerformed( ActionEvent evt ) {
      frame.selectChineseKeyboard( evt );
   }
}
