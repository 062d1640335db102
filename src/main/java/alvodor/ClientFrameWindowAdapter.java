/*
 * Routes five window events to the frame given at construction. Closing calls markClosing, a state
 * change calls handleWindowStateChange, and activation calls ignoreWindowEvent. Deactivation and
 * iconifying both call ignoreWindowState. Every other window event keeps WindowAdapter's empty
 * handler.
 */
package alvodor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ClientFrameWindowAdapter extends WindowAdapter {

    ClientFrameWindowAdapter(ClientFrame adaptee) {
        this.adaptee = adaptee;
    }

    final ClientFrame adaptee;

    @Override
    public void windowActivated(WindowEvent e) {
        adaptee.ignoreWindowEvent(e);
    }

    @Override
    public void windowClosing(WindowEvent e) {
        adaptee.markClosing(e);
    }

    @Override
    public void windowDeactivated(WindowEvent e) {
        adaptee.ignoreWindowState(e);
    }

    @Override
    public void windowStateChanged(WindowEvent e) {
        adaptee.handleWindowStateChange(e);
    }

    @Override
    public void windowIconified(WindowEvent e) {
        adaptee.ignoreWindowState(e);
    }
}
