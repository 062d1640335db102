/*
 * Forwards container componentAdded events to the owning VirtualKeyboard's onComponentAdded, while
 * the other container events keep the adapter's empty defaults.
 */
package app.keyboard;

import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;

   class ContainerHandler extends ContainerAdapter
   {
   	ContainerHandler(VirtualKeyboard parent)
   	{
   		host = parent;
   	}

      @Override
      public void componentAdded(ContainerEvent event)
      {
         host.onComponentAdded(event);
      }

      final VirtualKeyboard host;
   }
