/*
 * Adapter handing each action event unchanged to the dialog's move-up handler; its one field is
 * the dialog fixed at construction.
 */
package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards actions to VideoSettingsDialog.moveScreenUp.
 */
class VideoUpListener implements ActionListener {
  final VideoSettingsDialog settingsWindow;

  VideoUpListener(VideoSettingsDialog aThis) {
    settingsWindow = aThis;
  }

  public void actionPerformed(ActionEvent event) {
    settingsWindow.moveScreenUp(event);
  }
}
