/*
 * Relays focus gained and lost events from whatever it is registered on to the matching
 * VirtualKeyboard handlers, onFocusGained and onFocusLost.
 */
package app.keyboard;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

   class FocusHandler extends FocusAdapter
   {
   	FocusHandler(VirtualKeyboard parent)
   	{
   		host = parent;
   	}
   
      @Override
      public void focusGained(FocusEvent event)
      {
         host.onFocusGained(event);
      }
   
      @Override
      public void focusLost(FocusEvent event)
      {
         host.onFocusLost(event);
      }
   
      final VirtualKeyboard host;
   }
