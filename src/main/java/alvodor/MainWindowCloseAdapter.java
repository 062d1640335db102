package alvodor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Routes window closing to the AboutDialog through its access$000 bridge.
 */
class MainWindowCloseAdapter extends WindowAdapter {
  final AboutDialog window;

  MainWindowCloseAdapter(AboutDialog window) {
    this.window = window;
  }

  public void windowClosing(WindowEvent event) {
    AboutDialog.access$000(window, event);
  }
}
