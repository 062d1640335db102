/*
 * Passes each key press from the component it listens to on to HotkeySetupDialog.captureKeyPress;
 * releases and typed keys are ignored.
 */
package alvodor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EditKeyAdapter extends KeyAdapter {
   final HotkeySetupDialog owner;
   
   EditKeyAdapter( HotkeySetupDialog owner ) {
      this.owner = owner;
   }
   
   @Override
   public void keyPressed( KeyEvent evt ) {
     owner.captureKeyPress( evt );
   }
}
