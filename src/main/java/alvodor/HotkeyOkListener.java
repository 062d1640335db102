package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button actions to the HotkeySetupDialog through its okButtonPerformed handler.
 */
class HotkeyOkListener implements ActionListener {
  final HotkeySetupDialog toolbar;

  HotkeyOkListener(HotkeySetupDialog toolbar) {
    this.toolbar = toolbar;
  }

  public void actionPerformed(ActionEvent event) {
    toolbar.okButtonPerformed(event);
  }
}
