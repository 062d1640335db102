package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button actions to the HotkeySetupDialog through its access$800 bridge.
 */
class OsdToolbarActionListenerTwo implements ActionListener {
  final HotkeySetupDialog toolbar;

  OsdToolbarActionListenerTwo(HotkeySetupDialog toolbar) {
    this.toolbar = toolbar;
  }

  public void actionPerformed(ActionEvent event) {
    HotkeySetupDialog.access$800(toolbar, event);
  }
}
