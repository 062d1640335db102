package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards actions to the VideoSettingsDialog through its moveScreenDown handler.
 */
class VideoDownListener implements ActionListener {
  final VideoSettingsDialog settingsWindow;

  VideoDownListener(VideoSettingsDialog aThis) {
    settingsWindow = aThis;
  }

  public void actionPerformed(ActionEvent event) {
    settingsWindow.moveScreenDown(event);
  }
}
