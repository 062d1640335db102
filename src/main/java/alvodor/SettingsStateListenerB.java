package alvodor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards state changes to the VideoSettingsDialog through its onToleranceChanged handler.
 */
class SettingsStateListenerB implements ChangeListener {
  final VideoSettingsDialog settingsWindow;

  SettingsStateListenerB(VideoSettingsDialog aThis) {
    settingsWindow = aThis;
  }

  public void stateChanged(ChangeEvent event) {
    settingsWindow.onToleranceChanged(event);
  }
}
