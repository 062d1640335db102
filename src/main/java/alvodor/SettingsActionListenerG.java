package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards actions to the VideoSettingsDialog through its access$800 bridge.
 */
class SettingsActionListenerG implements ActionListener {
  final VideoSettingsDialog settingsWindow;

  SettingsActionListenerG(VideoSettingsDialog aThis) {
    settingsWindow = aThis;
  }

  public void actionPerformed(ActionEvent event) {
    VideoSettingsDialog.access$800(settingsWindow, event);
  }
}
