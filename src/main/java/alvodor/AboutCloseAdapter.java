package alvodor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Routes window closing to the AboutDialog through its onWindowClosing handler.
 */
class AboutCloseAdapter extends WindowAdapter {
  final AboutDialog window;

  AboutCloseAdapter(AboutDialog window) {
    this.window = window;
  }

  public void windowClosing(WindowEvent event) {
    window.onWindowClosing(event);
  }
}
