/*
 * Forwards each action event to ClientFrame.toggleGrayScale, the same target as
 * ClientFrameGrayScaleListener, so both trigger identical behavior.
 */
package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClientFrameGrayScaleToggleListener implements ActionListener {

    ClientFrameGrayScaleToggleListener(ClientFrame adaptee) {
        this.adaptee = adaptee;
    }

    final ClientFrame adaptee;

    public void actionPerformed(ActionEvent e) {
        adaptee.toggleGrayScale(e);
    }
}
