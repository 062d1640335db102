package alvodor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards typed keys to the HotkeyPanel through its access$000 bridge.
 */
class OptionsKeyAdapter extends KeyAdapter {
  final HotkeyPanel optionsWindow;

  OptionsKeyAdapter(HotkeyPanel aThis) {
    optionsWindow = aThis;
  }

  public void keyTyped(KeyEvent event) {
    HotkeyPanel.access$000(optionsWindow, event);
  }
}
