/*
 * Relays key events to a VirtualKeyboard: presses and releases go to onKeyPressed and
 * onKeyReleased, and typed characters go to handleLocaleKeyTyped.
 */
package app.keyboard;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

   class KeyHandler extends KeyAdapter
   {
   	KeyHandler(VirtualKeyboard virtualkeyboard)
   	{
   		host = virtualkeyboard;
   	}
   
      @Override
      public void keyPressed(KeyEvent keyevent)
      {
         host.onKeyPressed(keyevent);
      }
   
      @Override
      public void keyReleased(KeyEvent keyevent)
      {
         host.onKeyReleased(keyevent);
      }
   
      @Override
      public void keyTyped(KeyEvent keyevent)
      {
         host.handleLocaleKeyTyped(keyevent);
      }
   
      final VirtualKeyboard host;
   }
