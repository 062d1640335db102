/*
 * Forwards mouse presses to ClientFrame.recordDragStart; releases, clicks and other mouse events
 * keep MouseAdapter's empty handlers.
 */
package alvodor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ClientFramePressAdapter extends MouseAdapter {

    ClientFramePressAdapter(ClientFrame adaptee) {
        this.adaptee = adaptee;
    }

    final ClientFrame adaptee;

    @Override
    public void mousePressed(MouseEvent e) {
        adaptee.recordDragStart(e);
    }
}
