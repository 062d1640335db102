/*
 * Relays each action event to StorageDialog.handleAction on the dialog it was built with.
 */
package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StorageButtonListener implements ActionListener {
   final StorageDialog dialog;
   
   StorageButtonListener( StorageDialog dialog ) {
      this.dialog = dialog;
   }
   
   public void actionPerformed( ActionEvent evt ) {
      dialog.handleAction( evt );
   }

}
