package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards actions to the VideoSettingsDialog through its onRefreshToggled handler.
 */
class SettingsActionListenerG implements ActionListener {
  final VideoSettingsDialog settingsWindow;

  SettingsActionListenerG(VideoSettingsDialog aThis) {
    settingsWindow = aThis;
  }

  public void actionPerformed(ActionEvent event) {
    settingsWindow.onRefreshToggled(event);
  }
}
