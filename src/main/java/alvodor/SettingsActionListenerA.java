package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards actions to the VideoSettingsDialog through its access$500 bridge.
 */
class SettingsActionListenerA implements ActionListener {
  final VideoSettingsDialog settingsWindow;

  SettingsActionListenerA(VideoSettingsDialog aThis) {
    settingsWindow = aThis;
  }

  public void actionPerformed(ActionEvent event) {
    VideoSettingsDialog.access$500(settingsWindow, event);
  }
}
