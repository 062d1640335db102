package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button actions to the HotkeySetupDialog through its closeButtonPerformed handler.
 */
class HotkeyCloseListener implements ActionListener {
  final HotkeySetupDialog toolbar;

  HotkeyCloseListener(HotkeySetupDialog toolbar) {
    this.toolbar = toolbar;
  }

  public void actionPerformed(ActionEvent event) {
    toolbar.closeButtonPerformed(event);
  }
}
