/*
 * Adapter that ties a control's action events to the dialog's refresh-settings step; the dialog it
 * reports to is fixed when the listener is built.
 */
package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards actions to VideoSettingsDialog.applyRefreshSettings.
 */
class VideoCloseListener implements ActionListener {
  final VideoSettingsDialog settingsWindow;

  VideoCloseListener(VideoSettingsDialog aThis) {
    settingsWindow = aThis;
  }

  public void actionPerformed(ActionEvent event) {
    settingsWindow.applyRefreshSettings(event);
  }
}
