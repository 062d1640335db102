package alvodor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards state changes to the VideoSettingsDialog through its onQualityChanged handler.
 */
class VideoQualityListener implements ChangeListener {
  final VideoSettingsDialog settingsWindow;

  VideoQualityListener(VideoSettingsDialog aThis) {
    settingsWindow = aThis;
  }

  public void stateChanged(ChangeEvent event) {
    settingsWindow.onQualityChanged(event);
  }
}
