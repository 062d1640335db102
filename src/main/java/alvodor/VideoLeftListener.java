/*
 * Adapter that hands each action event, unchanged, to the dialog's move-left handler; its one
 * field is the dialog reference set at construction.
 */
package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards actions to VideoSettingsDialog.moveScreenLeft.
 */
class VideoLeftListener implements ActionListener {
  final VideoSettingsDialog settingsWindow;

  VideoLeftListener(VideoSettingsDialog aThis) {
    settingsWindow = aThis;
  }

  public void actionPerformed(ActionEvent event) {
    settingsWindow.moveScreenLeft(event);
  }
}
