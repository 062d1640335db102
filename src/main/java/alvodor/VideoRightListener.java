/*
 * Adapter that hands each action event, unchanged, to the dialog's move-right handler; it keeps
 * only the dialog reference set at construction.
 */
package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards actions to VideoSettingsDialog.moveScreenRight.
 */
class VideoRightListener implements ActionListener {
  final VideoSettingsDialog settingsWindow;

  VideoRightListener(VideoSettingsDialog aThis) {
    settingsWindow = aThis;
  }

  public void actionPerformed(ActionEvent event) {
    settingsWindow.moveScreenRight(event);
  }
}
