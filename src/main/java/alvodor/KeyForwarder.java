/*
 * Forwards every key press, release and typed character to RemoteScreenPanel's handleKeyPress,
 * handleKeyRelease and translateKeyChar, one call per event.
 */
package alvodor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyForwarder extends KeyAdapter {
   final RemoteScreenPanel target;
   
   KeyForwarder( RemoteScreenPanel panel ) {
      target = panel;
   }
   
   @Override
   public void keyPressed( KeyEvent evt ) {
      target.handleKeyPress( evt );
   }

   @Override
   public void keyReleased( KeyEvent evt ) {
        target.handleKeyRelease(evt);
    }

    @Override
    public void keyTyped(KeyEvent evt) {
        target.translateKeyChar( evt );
    }

   
}
