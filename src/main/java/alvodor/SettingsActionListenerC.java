package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards actions to VideoSettingsDialog.sendCommand2.
 */
class SettingsActionListenerC implements ActionListener {
  final VideoSettingsDialog settingsWindow;

  SettingsActionListenerC(VideoSettingsDialog aThis) {
    settingsWindow = aThis;
  }

  public void actionPerformed(ActionEvent event) {
    settingsWindow.sendCommand2(event);
  }
}
