package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button actions to the AboutDialog through its onOk handler.
 */
class AboutOkListener implements ActionListener {
  final AboutDialog window;

  AboutOkListener(AboutDialog window) {
    this.window = window;
  }

  public void actionPerformed(ActionEvent event) {
    window.onOk(event);
  }
}
