/*
 * Sends the dialog's window-closing event to closeDialog(WindowEvent), which hides the dialog
 * without changing pending.
 */
package alvodor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ConnectDialogCloseAdapter extends WindowAdapter {
  final ConnectDialog dialog;

  ConnectDialogCloseAdapter(ConnectDialog dialog) {
    this.dialog = dialog;
  }

  public void windowClosing(WindowEvent event) {
    dialog.closeDialog(event);
  }
}
