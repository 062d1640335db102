/*
 * Forwards only mouse presses to VirtualKeyboard.onMousePressed, while clicks, releases, enters
 * and exits keep MouseAdapter's empty defaults.
 */
package app.keyboard;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

   class MousePressHandler extends MouseAdapter
   {
   	MousePressHandler(VirtualKeyboard virtualkeyboard)
   	{
   		host = virtualkeyboard;
   	}
   
      @Override
      public void mousePressed(MouseEvent mouseevent)
      {
         host.onMousePressed(mouseevent);
      }
   
      final VirtualKeyboard host;
   }
