package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Holds no state; every action event goes to onChatToggle on the frame.
 */
class ChatToggleListener implements ActionListener {
   final MessageBoardFrame owner;

   ChatToggleListener( MessageBoardFrame owner ) {
      this.owner = owner;
   }

   public void actionPerformed( ActionEvent evt ) {
      owner.onChatToggle( evt );
   }
}
