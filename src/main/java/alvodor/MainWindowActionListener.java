package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button actions to the AboutDialog through its access$100 bridge.
 */
class MainWindowActionListener implements ActionListener {
  final AboutDialog window;

  MainWindowActionListener(AboutDialog window) {
    this.window = window;
  }

  public void actionPerformed(ActionEvent event) {
    AboutDialog.access$100(window, event);
  }
}
