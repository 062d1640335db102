/*
 * Passes each window state change, such as maximising or iconifying, to
 * ClientFrame.handleWindowStateChange.
 */
package alvodor;

import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;

class WindowStateHandler implements WindowStateListener {
   final ClientFrame frame;
   
   WindowStateHandler( ClientFrame frame ) {
      this.frame = frame;
   }
   
   public void windowStateChanged( WindowEvent evt ) {
      frame.handleWindowStateChange( evt );
   }
}
