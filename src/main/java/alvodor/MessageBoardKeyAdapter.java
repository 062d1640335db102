/*
 * Sends each key press in the board to ignoreKeyEvent; typed and released keys keep KeyAdapter's
 * empty defaults.
 */
package alvodor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class MessageBoardKeyAdapter extends KeyAdapter {
   final MessageBoardFrame owner;
   
   MessageBoardKeyAdapter( MessageBoardFrame owner ) {
      this.owner = owner;
   }
   
   @Override
   public void keyPressed( KeyEvent evt ) {
      owner.ignoreKeyEvent( evt );
   }
   
}
