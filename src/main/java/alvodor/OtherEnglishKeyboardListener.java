package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Has the same target as EnglishKeyboardListener: both call selectEnglishKeyboard.
 */
class OtherEnglishKeyboardListener implements ActionListener {
   final ClientFrame frame;
   OtherEnglishKeyboardListener( ClientFrame frame ) {
      this.frame = frame;
   }
   public void actionPerformed( ActionEvent evt ) {
      frame.selectEnglishKeyboard( evt );
   }
}
