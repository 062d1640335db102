package alvodor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards typed keys to the HotkeyPanel through its handleKey handler.
 */
class OptionsKeyAdapter extends KeyAdapter {
  final HotkeyPanel optionsWindow;

  OptionsKeyAdapter(HotkeyPanel aThis) {
    optionsWindow = aThis;
  }

  public void keyTyped(KeyEvent event) {
    optionsWindow.handleKey(event);
  }
}
