package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the Cancel button to the ConnectDialog through its closeDialog handler.
 */
class ConnectCancelListener implements ActionListener {
  final ConnectDialog dialog;

  ConnectCancelListener(ConnectDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent event) {
    dialog.closeDialog(event);
  }
}
