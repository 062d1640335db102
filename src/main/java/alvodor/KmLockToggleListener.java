/*
 * Relays each action event to MessageBoardFrame.onKmLockToggle on the owner it was built with,
 * keeping no other state.
 */
package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class KmLockToggleListener implements ActionListener {
   final MessageBoardFrame owner;
   
   KmLockToggleListener( MessageBoardFrame owner ) {
      this.owner = owner;
   }
   
   public void actionPerformed( ActionEvent evt ) {
      owner.onKmLockToggle( evt );
   }
}
