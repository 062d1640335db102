/*
 * Forwards component-resized events to ClientFrame.ignoreComponentResize; moved, shown and hidden
 * events keep ComponentAdapter's empty handlers.
 */
package alvodor;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ClientFrameResizeAdapter extends ComponentAdapter {

    ClientFrameResizeAdapter(ClientFrame adaptee) {
        this.adaptee = adaptee;
    }

    final ClientFrame adaptee;

    @Override
    public void componentResized(ComponentEvent e) {
        adaptee.ignoreComponentResize(e);
    }
}
