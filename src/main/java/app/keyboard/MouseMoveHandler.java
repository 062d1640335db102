/*
 * Forwards mouse movement made with no button held to VirtualKeyboard.onMouseMoved, while drag
 * events keep the adapter's empty default.
 */
package app.keyboard;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

   class MouseMoveHandler extends MouseMotionAdapter
   {
   	MouseMoveHandler(VirtualKeyboard virtualkeyboard)
   	{
   		host = virtualkeyboard;
   	}
   
      @Override
      public void mouseMoved(MouseEvent mouseevent)
      {
         host.onMouseMoved(mouseevent);
      }
   
      final VirtualKeyboard host;
   }
