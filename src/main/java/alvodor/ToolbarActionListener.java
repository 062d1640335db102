package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards actions to OptionsDialog.onOk.
 */
class ToolbarActionListener implements ActionListener {
  final OptionsDialog panel;

  ToolbarActionListener(OptionsDialog aThis) {
    panel = aThis;
  }

  public void actionPerformed(ActionEvent event) {
    panel.onOk(event);
  }
}
