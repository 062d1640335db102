/*
 * On a window-closing event, passes the dialog and the event to the static
 * SerialNumberDialog.access$000; other window events do nothing.
 */
package alvodor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SerialNumberDialogWindowAdapter extends WindowAdapter {

    SerialNumberDialogWindowAdapter(SerialNumberDialog adaptee) {
        this.adaptee = adaptee;
    }

    final SerialNumberDialog adaptee;

    @Override
    public void windowClosing(WindowEvent e) {
        SerialNumberDialog.access$000(adaptee, e);
    }
}
