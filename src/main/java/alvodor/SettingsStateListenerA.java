package alvodor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards state changes to the VideoSettingsDialog through its access$000 bridge.
 */
class SettingsStateListenerA implements ChangeListener {
  final VideoSettingsDialog settingsWindow;

  SettingsStateListenerA(VideoSettingsDialog aThis) {
    settingsWindow = aThis;
  }

  public void stateChanged(ChangeEvent event) {
    VideoSettingsDialog.access$000(settingsWindow, event);
  }
}
