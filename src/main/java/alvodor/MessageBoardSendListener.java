/*
 * Passes each action event unchanged to the board's onSendAction; it holds only the board given at
 * construction.
 */
package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MessageBoardSendListener implements ActionListener {
   final MessageBoardFrame owner;
   
   MessageBoardSendListener( MessageBoardFrame owner ) {
      this.owner = owner;
   }
   
   public void actionPerformed( ActionEvent evt ) {
      owner.onSendAction( evt );
   }
   
}
