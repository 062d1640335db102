/*
 * Hides the login dialog on each action by calling hideDialog, leaving accepted and the settings
 * untouched.
 */
package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LoginCancelListener implements ActionListener {
   final LoginDialog dialog;
    
   LoginCancelListener( LoginDialog dialog ) {
      this.dialog = dialog;
   }
   
   public void actionPerformed( ActionEvent evt ) {
      dialog.hideDialog( evt );
   }
}
