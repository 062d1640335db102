/*
 * Passes windowClosed events, which come after the window is disposed, to the board's
 * onWindowClosed; closing requests keep WindowAdapter's empty default.
 */
package alvodor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class MessageBoardCloseHandler extends WindowAdapter {
   final MessageBoardFrame owner;
   
   MessageBoardCloseHandler( MessageBoardFrame owner ) {
      this.owner = owner;
   }
   
   @Override
   public void windowClosed( WindowEvent evt ) {
      owner.onWindowClosed( evt );
   }
}
