/*
 * Relays each action event to LoginDialog.acceptLogin, which records the credentials and hides the
 * dialog.
 */
package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LoginOkListener implements ActionListener {
   final LoginDialog dialog;

   LoginOkListener(LoginDialog dialog) {
      this.dialog = dialog;
   }

   public void actionPerformed(ActionEvent evt) {
      dialog.acceptLogin(evt);
   }

}
