/*
 * Keeps the frame passed at construction in a final field and calls it once for every action event
 * received, handing the event through unchanged.
 */
package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the help menu action to ClientFrame.showVideoSettings.
 */
class ClientFrameHelpListener implements ActionListener {

    ClientFrameHelpListener(ClientFrame adaptee) {
        this.adaptee = adaptee;
    }

    final ClientFrame adaptee;

    public void actionPerformed(ActionEvent e) {
        adaptee.showVideoSettings(e);
    }
}
