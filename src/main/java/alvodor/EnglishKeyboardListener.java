package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Holds no state; every action event goes to selectEnglishKeyboard on the frame.
 */
class EnglishKeyboardListener implements ActionListener {
   final ClientFrame frame;
   EnglishKeyboardListener( ClientFrame frame ) {
      this.frame = frame;
   }
   public void actionPerformed( ActionEvent evt ) {
      frame.selectEnglishKeyboard( evt );
   }
}
