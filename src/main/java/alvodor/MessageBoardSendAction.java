/*
 * An Action that calls the board's sendMessage; the event is dropped, unlike
 * MessageBoardSendListener, which passes it on.
 */
package alvodor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class MessageBoardSendAction extends AbstractAction {
   final MessageBoardFrame owner;
   
   MessageBoardSendAction( MessageBoardFrame owner ) {
      this.owner = owner;
   }
   
   public void actionPerformed( ActionEvent evt ) {
      owner.sendMessage();
   }

}
