/*
 * Passes Connect button clicks to ConnectDialog.onConnect; the dialog registers it as that
 * button's listener in initComponents.
 */
package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConnectButtonListener implements ActionListener {
  final ConnectDialog dialog;

  ConnectButtonListener(ConnectDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent event) {
    dialog.onConnect(event);
  }
}
