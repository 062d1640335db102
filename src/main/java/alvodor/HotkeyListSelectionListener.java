package alvodor;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class HotkeyListSelectionListener implements ListSelectionListener {
    HotkeyListSelectionListener(HotkeySetupDialog panel) {
        this.panel = panel;
    }

    public void valueChanged(ListSelectionEvent evt) {
        // Skips interim events while the selection is still changing.
        if (evt.getValueIsAdjusting()) {
            // Ignore extra messages.
            return;
        }

        ListSelectionModel lsm =
                (ListSelectionModel) evt.getSource();
        if (!lsm.isSelectionEmpty()) {
            // Find the action and possible key associated with this.
            panel.selectedRow = (lsm.getMinSelectionIndex());
            // Column 1 holds the current key text. It is shown in the visible key field in place
            // of the hidden one.
            String keystroke = (String) panel.hotkeyTable.getModel().getValueAt(panel.selectedRow, 1);
            // Show the field to allow the user to enter some text.
            panel.hiddenKeyField.setVisible(false);
            panel.keyField.setVisible(true);
            panel.keyField.setText(keystroke);
        }
    }
    final HotkeySetupDialog panel;

}
