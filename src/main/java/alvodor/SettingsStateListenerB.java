package alvodor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards state changes to the VideoSettingsDialog through its access$700 bridge.
 */
class SettingsStateListenerB implements ChangeListener {
  final VideoSettingsDialog settingsWindow;

  SettingsStateListenerB(VideoSettingsDialog aThis) {
    settingsWindow = aThis;
  }

  public void stateChanged(ChangeEvent event) {
    VideoSettingsDialog.access$700(settingsWindow, event);
  }
}
