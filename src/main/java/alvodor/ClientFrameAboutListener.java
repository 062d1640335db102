/*
 * Forwards each action event it receives to ClientFrame.showAbout on the frame given at
 * construction.
 */
package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClientFrameAboutListener implements ActionListener {

    ClientFrameAboutListener(ClientFrame adaptee) {
        this.adaptee = adaptee;
    }

    final ClientFrame adaptee;

    public void actionPerformed(ActionEvent e) {
        adaptee.showAbout(e);
    }
}
