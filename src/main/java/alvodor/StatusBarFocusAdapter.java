/*
 * Forwards focus gains and losses of the component it is added to, as StatusBar.onFocusGained and
 * onFocusLost on the status bar given at construction.
 */
package alvodor;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class StatusBarFocusAdapter extends FocusAdapter {

    StatusBarFocusAdapter(StatusBar statusBar) {
        adaptee = statusBar;
    }

    final StatusBar adaptee;

    @Override
    public void focusGained(FocusEvent evt) {
        adaptee.onFocusGained(evt);
    }

    @Override
    public void focusLost(FocusEvent evt) {
        adaptee.onFocusLost(evt);
    }
}
