/*
 * Routes window events from the frame to ClientFrame: closing goes to cleanupOnClose, activation
 * and deiconify go to ignoreWindowEvent, and deactivation and iconify go to ignoreWindowState; the
 * remaining window events use WindowAdapter's empty defaults.
 */
package alvodor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class FrameWindowListener extends WindowAdapter {
    FrameWindowListener(ClientFrame owner) {
        this.frame = owner;
    }

    @Override
    public void windowActivated(WindowEvent evt) {
        frame.ignoreWindowEvent(evt);
    }

    @Override
    public void windowClosing(WindowEvent evt) {
        frame.cleanupOnClose(evt);
    }

    @Override
    public void windowDeactivated(WindowEvent evt) {
        frame.ignoreWindowState(evt);
    }

    @Override
    public void windowDeiconified(WindowEvent evt) {
        frame.ignoreWindowEvent(evt);
    }

    @Override
    public void windowIconified(WindowEvent evt) {
        frame.ignoreWindowState(evt);
    }
    final ClientFrame frame;

}
