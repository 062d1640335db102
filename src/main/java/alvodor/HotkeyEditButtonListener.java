package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards actions to the HotkeyPanel through its openEditor handler.
 */
class HotkeyEditButtonListener implements ActionListener {
  final HotkeyPanel optionsWindow;

  HotkeyEditButtonListener(HotkeyPanel aThis) {
    optionsWindow = aThis;
  }

  public void actionPerformed(ActionEvent event) {
    optionsWindow.openEditor(event);
  }
}
