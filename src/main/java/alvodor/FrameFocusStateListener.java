/*
 * Forwards focus changes to the owning ClientFrame: gaining focus calls refocus and losing it
 * calls releaseKeys, the same loss handling used by FrameFocusListener.
 */
package alvodor;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FrameFocusStateListener extends FocusAdapter {
    FrameFocusStateListener(ClientFrame owner) {
        this.frame = owner;
    }

    @Override
    public void focusGained(FocusEvent evt) {
        frame.refocus(evt);
    }

    @Override
    public void focusLost(FocusEvent evt) {
        frame.releaseKeys(evt);
    }
    final ClientFrame frame;

}
