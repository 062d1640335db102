package alvodor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Forwards activation, closing, deactivation, deiconify and iconify events to separate frame
 * handlers. Opened and closed events keep the empty adapter defaults.
 */
class FrameWindowListener extends WindowAdapter {
    FrameWindowListener(ClientFrame owner) {
        this.frame = owner;
    }

    @Override
    public void windowActivated(WindowEvent evt) {
        ClientFrame.access$1100(frame, evt);
    }

    @Override
    public void windowClosing(WindowEvent evt) {
        ClientFrame.access$1200(frame, evt);
    }

    @Override
    public void windowDeactivated(WindowEvent evt) {
        ClientFrame.access$1300(frame, evt);
    }

    @Override
    public void windowDeiconified(WindowEvent evt) {
        ClientFrame.access$1400(frame, evt);
    }

    @Override
    public void windowIconified(WindowEvent evt) {
        ClientFrame.access$1500(frame, evt);
    }
    final ClientFrame frame;

}
