package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards actions to VideoSettingsDialog.sendCommand3.
 */
class SettingsActionListenerD implements ActionListener {
  final VideoSettingsDialog settingsWindow;

  SettingsActionListenerD(VideoSettingsDialog aThis) {
    settingsWindow = aThis;
  }

  public void actionPerformed(ActionEvent event) {
    settingsWindow.sendCommand3(event);
  }
}
