package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards actions to the VideoSettingsDialog through its onRefreshToggled handler.
 */
class VideoRefreshToggleListener implements ActionListener {
  final VideoSettingsDialog settingsWindow;

  VideoRefreshToggleListener(VideoSettingsDialog aThis) {
    settingsWindow = aThis;
  }

  public void actionPerformed(ActionEvent event) {
    settingsWindow.onRefreshToggled(event);
  }
}
