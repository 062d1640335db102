package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button actions to the HotkeySetupDialog through its okButtonPerformed handler.
 */
class OsdToolbarActionListenerTwo implements ActionListener {
  final HotkeySetupDialog toolbar;

  OsdToolbarActionListenerTwo(HotkeySetupDialog toolbar) {
    this.toolbar = toolbar;
  }

  public void actionPerformed(ActionEvent event) {
    toolbar.okButtonPerformed(event);
  }
}
