/*
 * Presents the shared KeyBindings.instance as a two-column table of action names and hotkey text.
 * Each row index is an action index passed straight to KeyBindings, so the table always reflects
 * its current contents; only setValueAt writes back, and it then notifies listeners.
 */
package alvodor;

import javax.swing.table.AbstractTableModel;

class HotkeyTableModel extends AbstractTableModel {
    HotkeyTableModel(HotkeySetupDialog panel) {
        this.panel = panel;
    }

    @Override
    public String getColumnName(int col) {
        // Only column 0 is "Action"; every other index, including out-of-range ones, is named
        // "Hotkey".
        if (col == 0) {
            return "Action";
        } else {
            return "Hotkey";
        }
    }

    public int getRowCount() {
        // One row per action in KeyBindings; with no actions the table is empty.
        return KeyBindings.instance.getActionCount();
    }

    public int getColumnCount() {
        return 2;
    }

    public Object getValueAt(int row, int col) {
        if (col == 0) {
            return KeyBindings.instance.getActionName(row);
        } else {
            // Any column other than 0 yields the key text for that row's action.
            return KeyBindings.instance.getKeyText(row);
        }
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        // No cell is editable in place, so a JTable will not start an editor; key changes arrive
        // only through setValueAt.
        return false;
    }

    @Override
    public void setValueAt(Object value, int row, int col) {

        // The value must be an Integer key code, or the cast throws ClassCastException; the column
        // is ignored and the key for the row's action is always set.
        KeyBindings.instance.setKey(row, ((Integer) value).intValue());

        // Repaints just this cell in any listening table once the binding has changed.
        fireTableCellUpdated(row, col);
    }
    final HotkeySetupDialog panel;

}
