/*
 * Timer action that moves the status bar's scrolling text 3 pixels left on each tick and repaints;
 * at the bar's 100 ms timer period that is 30 pixels per second.
 */
package alvodor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ScrollAction extends AbstractAction {
    ScrollAction(StatusBar statusBar) {
        this.statusBar = statusBar;
    }

    public void actionPerformed(ActionEvent evt) {
        // scrollOffset is package-private in StatusBar so this action can change it directly;
        // StatusBar.paintComponent decides when scrolling stops.
        statusBar.scrollOffset -= 3;
        statusBar.repaint();
    }
    final StatusBar statusBar;

}
