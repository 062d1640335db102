/*
 * Routes focus changes to the ClientFrame: a gained focus goes to ignoreFocusGained, and a lost
 * focus goes to releaseKeys.
 */
package alvodor;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FrameFocusAdapter extends FocusAdapter {
   final ClientFrame frame;
   FrameFocusAdapter( ClientFrame frame ) {
      this.frame = frame;
   }
   
   @Override
   public void focusGained( FocusEvent evt ) {
      frame.ignoreFocusGained( evt );
   }

   @Override
   public void focusLost( FocusEvent evt ) {
      frame.releaseKeys( evt );
   }
   
}
