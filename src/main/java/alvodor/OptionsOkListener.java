/*
 * An ActionListener holding one OptionsDialog given at construction; each action event goes
 * unchanged to that dialog's onOk.
 */
package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards actions to OptionsDialog.onOk.
 */
class OptionsOkListener implements ActionListener {
  final OptionsDialog panel;

  OptionsOkListener(OptionsDialog aThis) {
    panel = aThis;
  }

  public void actionPerformed(ActionEvent event) {
    panel.onOk(event);
  }
}
