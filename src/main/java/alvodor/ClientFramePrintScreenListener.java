/*
 * Forwards each action event it receives to ClientFrame.sendPrintScreen on the frame given at
 * construction, unchanged.
 */
package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClientFramePrintScreenListener implements ActionListener {

    ClientFramePrintScreenListener(ClientFrame adaptee) {
        this.adaptee = adaptee;
    }

    final ClientFrame adaptee;

    public void actionPerformed(ActionEvent e) {
        adaptee.sendPrintScreen(e);
    }
}
