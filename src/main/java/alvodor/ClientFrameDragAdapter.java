/*
 * Forwards each mouse-drag event to ClientFrame.dragWindow; plain mouse moves keep
 * MouseMotionAdapter's empty handler.
 */
package alvodor;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class ClientFrameDragAdapter extends MouseMotionAdapter {

    ClientFrameDragAdapter(ClientFrame adaptee) {
        this.adaptee = adaptee;
    }

    final ClientFrame adaptee;

    @Override
    public void mouseDragged(MouseEvent e) {
        adaptee.dragWindow(e);
    }
}
