package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards actions to the VideoSettingsDialog through its sendCommand4 handler.
 */
class SettingsActionListenerA implements ActionListener {
  final VideoSettingsDialog settingsWindow;

  SettingsActionListenerA(VideoSettingsDialog aThis) {
    settingsWindow = aThis;
  }

  public void actionPerformed(ActionEvent event) {
    settingsWindow.sendCommand4(event);
  }
}
