package alvodor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * windowClosed fires after dispose, not when the user first asks to close the window.
 */
class DialogWindowClosedHandler extends WindowAdapter {
   final MessageBoardFrame owner;
   
   DialogWindowClosedHandler( MessageBoardFrame owner ) {
      this.owner = owner;
   }
   
   @Override
   public void windowClosed( WindowEvent evt ) {
      owner.onWindowClosing( evt );
   }
}
