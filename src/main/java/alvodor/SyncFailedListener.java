package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Reports a failed sync, then hides and releases any open sync dialog.
 */
public class SyncFailedListener implements ActionListener {

  public VideoSettingsDialog settingsWindow;

  public SyncFailedListener(final VideoSettingsDialog settingsWindow) {
    this.settingsWindow = settingsWindow;
  }

  @Override
  public void actionPerformed(final ActionEvent e) {

    // The message is modal, so the sync dialog is hidden only after the user dismisses it.
    JOptionPane.showMessageDialog(settingsWindow, "Sync failed !", "Message", JOptionPane.INFORMATION_MESSAGE);

    // Clearing the reference makes a second firing skip this step.
    if (ClientFrame.syncDialog != null) {
      ClientFrame.syncDialog.setVisible(false);
      ClientFrame.syncDialog = null;
    }
  }
}
