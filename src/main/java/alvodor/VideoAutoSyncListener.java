/*
 * Adapter between a Swing control and the settings dialog: it keeps the dialog given at
 * construction and hands each event over untouched.
 */
package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards actions to VideoSettingsDialog.onAutoSyncClicked.
 */
class VideoAutoSyncListener implements ActionListener {
  final VideoSettingsDialog settingsWindow;

  VideoAutoSyncListener(VideoSettingsDialog aThis) {
    settingsWindow = aThis;
  }

  public void actionPerformed(ActionEvent event) {
    settingsWindow.onAutoSyncClicked(event);
  }
}
