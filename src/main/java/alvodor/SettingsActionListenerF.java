package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards actions to VideoSettingsDialog.sendCommand1.
 */
class SettingsActionListenerF implements ActionListener {
  final VideoSettingsDialog settingsWindow;

  SettingsActionListenerF(VideoSettingsDialog aThis) {
    settingsWindow = aThis;
  }

  public void actionPerformed(ActionEvent event) {
    settingsWindow.sendCommand1(event);
  }
}
