package alvodor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards state changes to the VideoSettingsDialog through its onToleranceChanged handler.
 */
class VideoToleranceListener implements ChangeListener {
  final VideoSettingsDialog settingsWindow;

  VideoToleranceListener(VideoSettingsDialog aThis) {
    settingsWindow = aThis;
  }

  public void stateChanged(ChangeEvent event) {
    settingsWindow.onToleranceChanged(event);
  }
}
