package alvodor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * mouseClicked maps to MOUSE_CLICKED
 * mouseClicked is a type of sophisticated event. It is a combination of
 * a MOUSE_PRESSED and MOUSE_RELEASED event plus some other things. When
 * pressing a mouse button and releasing the mouse button (in this order) java
 * always fires 3 events: MOUSE_PRESSED, MOUSE_RELEASED and MOUSE_CLICKED.
 * mouseClicked is not fired, when something other occurs after the MOUSE_PRESSED but
 * before the MOUSE_RELEASED. E.g. mouseMoved before the MOUSE_RELEASED
 * causes loosing the MOUSE_CLICKED.
 *
 */
class ClientFrameClickAdapter extends MouseAdapter {

    ClientFrameClickAdapter(ClientFrame adaptee) {
        this.adaptee = adaptee;
    }

    final ClientFrame adaptee;

    /**
     * Only complete clicks are forwarded. A press followed by movement before release never
     * reaches onViewportMouse, as described above.
     */
    @Override
    public void mouseClicked(MouseEvent e) {
        adaptee.onViewportMouse(e);
    }
}
