/*
 * Serves four fixed labels to a Swing list, in the order of the menuItems array.
 */
package alvodor;

import javax.swing.AbstractListModel;

class HotkeyListModel extends AbstractListModel {
  String menuItems[] = {"Full Mode", "Stretch Mode", "Mouse Sync", "Option"};
  final HotkeyPanel optionsWindow;

  HotkeyListModel(HotkeyPanel aThis) {
    optionsWindow = aThis;
  }

  public int getSize() {
    return menuItems.length;
  }

  /**
   * An index outside 0 to 3 throws ArrayIndexOutOfBoundsException, since the array is read
   * directly.
   */
  public Object getElementAt(int index) {
    return menuItems[index];
  }
}
