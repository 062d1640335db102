package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button actions to the HotkeySetupDialog through its access$700 bridge.
 */
class OsdToolbarActionListener implements ActionListener {
  final HotkeySetupDialog toolbar;

  OsdToolbarActionListener(HotkeySetupDialog toolbar) {
    this.toolbar = toolbar;
  }

  public void actionPerformed(ActionEvent event) {
    HotkeySetupDialog.access$700(toolbar, event);
  }
}
