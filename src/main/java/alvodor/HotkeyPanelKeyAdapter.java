package alvodor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards typed keys to the HotkeyPanel through its handleKey handler.
 */
class HotkeyPanelKeyAdapter extends KeyAdapter {
  final HotkeyPanel optionsWindow;

  HotkeyPanelKeyAdapter(HotkeyPanel aThis) {
    optionsWindow = aThis;
  }

  public void keyTyped(KeyEvent event) {
    optionsWindow.handleKey(event);
  }
}
