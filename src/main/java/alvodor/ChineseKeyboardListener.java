package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Holds no state; every action event goes to selectChineseKeyboard on the frame.
 */
class ChineseKeyboardListener implements ActionListener {
   final ClientFrame frame;
   ChineseKeyboardListener( ClientFrame frame ) {
      this.frame = frame;
   }
   public void actionPerformed( ActionEvent evt ) {
      frame.selectChineseKeyboard( evt );
   }
}
