package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the Cancel button to the ConnectDialog through its access$200 bridge.
 */
class ConnectCancelListener implements ActionListener {
  final ConnectDialog dialog;

  ConnectCancelListener(ConnectDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent event) {
    ConnectDialog.access$200(dialog, event);
  }
}
