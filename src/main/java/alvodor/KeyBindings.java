/*
 * Holds the hotkey table: one packed key code for each named action, read from and written to a
 * Preferences node. A packed code keeps the key in its low 16 bits and adds 0x2000000 for Ctrl,
 * 0x4000000 for Alt and 0x8000000 for Shift. getKeyText turns a code into text, findAction matches
 * an incoming key to an action index, and performAction runs that action on the shared
 * ClientFrame.instance and ClientFrame.connection. One shared instance sits in the static field.
 */
package alvodor;

import java.awt.event.KeyEvent;
import java.io.IOException;
import java.util.prefs.Preferences;

public class KeyBindings {
   /**
    * Index i pairs actionNames[i] with keyCodes[i], case i of performAction and one preference key
    * in load and save, so reordering one means reordering all of them.
    */
   public String[] actionNames = {
         "Toggle screen mode", "Adjust video", "Toggle OSD",
         "Toggle pointer display", "Adjust mouse", "Substitute ALT key",
         "Exit remote view", "Toggle Scale mode" };

   public int[] keyCodes = new int[8];
   
   public static KeyBindings instance = new KeyBindings();

   public void load( Preferences pbase ) {
      // 0x4000046 is the Alt flag plus 0x46 (VK_F), so the first action defaults to Alt+F; only
      // the ALT substitute defaults to a bare key, F12.
      keyCodes[0] = pbase.getInt( "full", 0x4000046 );
      keyCodes[1] = pbase.getInt( "video", 0x4000056 );
      keyCodes[2] = pbase.getInt( "osd", 0x400004f );
      keyCodes[3] = pbase.getInt( "cursor", 0x4000050 );
      keyCodes[4] = pbase.getInt( "mouse", 0x400004d );
      keyCodes[5] = pbase.getInt( "alt", KeyEvent.VK_F12 );
      keyCodes[6] = pbase.getInt( "exit", 0x4000045 );
      keyCodes[7] = pbase.getInt( "scale", 0x4000053 );
   }

   public void save( Preferences pbase ) {
      pbase.putInt( "full", keyCodes[0] );
      pbase.putInt( "video", keyCodes[1] );
      pbase.putInt( "osd", keyCodes[2] );
      pbase.putInt( "cursor", keyCodes[3] );
      pbase.putInt( "mouse", keyCodes[4] );
      pbase.putInt( "alt", keyCodes[5] );
      pbase.putInt( "exit", keyCodes[6] );
      pbase.putInt( "scale", keyCodes[7] );
   }

   String getActionName( int index ) {
      return actionNames[index];
   }

   public int getActionCount() {
      return actionNames.length;
   }

   String getKeyText( int index ) {
      String key = new String();
      int keyActionCode = keyCodes[index];
      
      //if there is a control code, append "Ctrl"
      if( ( keyActionCode & 0x2000000 ) == 0x2000000 ) {
         key += "Ctrl+";
      }

      //append alt and shift as necessary
      if( ( keyActionCode & 0x4000000 ) == 0x4000000 ) {
         key += "Alt+";
      }

      if( ( keyActionCode & 0x8000000 ) == 0x8000000 ) {
         key += "Shift+";
      }

      // The modifier flags lie above bit 16, so this mask leaves only the key code for
      // KeyEvent.getKeyText.
      key += KeyEvent.getKeyText( keyActionCode & 0xffff );
      
      return key;
   }

   void setKey( int action, int keycode ) {
      // The code is stored as given, so the caller must already pack key and modifier bits the way
      // getKeyText reads them.
      keyCodes[action] = keycode;
   }

   /**
    * 128, 512 and 64 equal InputEvent's CTRL_DOWN_MASK, ALT_DOWN_MASK and SHIFT_DOWN_MASK, and
    * each held modifier is folded into lower as its packed flag. For example, Alt held with key
    * 0x46 gives 0x4000046, which matches the default for index 0. The lowest matching index wins,
    * and -1 means no binding.
    */
   public int findAction( int metaState, int lower ) {
      int pureCode = lower;
      
      if( ( metaState & 128 ) == 128 ) {
         //ctrl held
         lower |= 0x2000000;
      }

      if( ( metaState & 512 ) == 512 ) {
         //alt held
         lower |= 0x4000000;
      }

      if( ( metaState & 64 ) == 64 ) {
         //shift held
         lower |= 0x8000000;
      }

      for( int i = 0; i < getActionCount(); i++ ) {
         if( i != 5 ) {
            if( keyCodes[i] == lower )
               return i;
         }
         else {
            //the ALT substitute key is matched without modifiers
            if( keyCodes[i] == pureCode )
               return i;
         }
      }

      return -1;
   }

   /**
    * which is read only by case 5, where true sends an Alt press and false an Alt release; cases 0
    * to 4, 6 and 7 ignore it and reset the idle timer first.
    */
   public void performAction( int action, boolean which ) {
      switch( action ) {
      case 0: {
         ClientFrame.connection.resetIdleTimer();
         if( ClientFrame.instance.fullScreen ) {
            ClientFrame.instance.setFullScreen( false );
         }
         else {
            ClientFrame.instance.setFullScreen( true );
         }

         break;
      }

      case 1: {
         ClientFrame.connection.resetIdleTimer();

         //show video settings dialog
         VideoSettingsDialog vdialog = new VideoSettingsDialog( ClientFrame.instance );
            
         vdialog.setVisible( true );
            
         break;
      }

      case 2: {
         ClientFrame.connection.resetIdleTimer();

         if( ClientFrame.instance.toolbarVisible ) { //if the toolbar is visible
            ClientFrame.instance.setToolbarVisible( false );
         }
         else {
            ClientFrame.instance.setToolbarVisible( true );
         }
         
         break;
      }
      case 3: {
         ClientFrame.connection.resetIdleTimer();

         if( ClientFrame.instance.cursorShown ) { //if the cursor is shown
            ClientFrame.instance.setCursorVisible( false );
         }
         else {
            ClientFrame.instance.setCursorVisible( true );
         }
   
         break;
      }
      case 4: {
         ClientFrame.connection.resetIdleTimer();
         ClientFrame.connection.syncMouse();
   
         break;
      }
      case 5:{
         try {
            // The event has no modifiers, no character and the left key location, so the remote
            // side gets a plain left Alt key.
            KeyEvent pressedEvent = new KeyEvent(
                  ClientFrame.instance, which ? 
                        KeyEvent.KEY_PRESSED : KeyEvent.KEY_RELEASED,
                  0, 0x0, KeyEvent.VK_ALT, ( char )0, KeyEvent.KEY_LOCATION_LEFT );
            
            ClientFrame.connection.sendKey( pressedEvent, "en" );
         }
         catch( IOException e ) {}

         break;
      }
                  
      case 6: {
         ClientFrame.connection.resetIdleTimer();
         ClientFrame.instance.closeKeyboardAndSave();
   
         break;
      }
      case 7: {
         ClientFrame.connection.resetIdleTimer();
         if( ClientFrame.instance.stretchItem.isSelected() ) {
            ClientFrame.instance.stretchItem.setSelected( false );
         }
         else {
            ClientFrame.instance.stretchItem.setSelected( true );
         }
         
         ClientFrame.instance.applyStretchMode();
                  
         break;
      }
      default: {
         break;
      }
      }
   }
}
