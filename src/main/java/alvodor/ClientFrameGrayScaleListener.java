/*
 * Forwards each action event it receives to ClientFrame.toggleGrayScale on the frame given at
 * construction, unchanged.
 */
package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClientFrameGrayScaleListener implements ActionListener {

    ClientFrameGrayScaleListener(ClientFrame adaptee) {
        this.adaptee = adaptee;
    }

    final ClientFrame adaptee;

    public void actionPerformed(ActionEvent e) {
        adaptee.toggleGrayScale(e);
    }
}
