/*
 * Routes a MainDialog's window events back into it: windowClosing calls closeDialog, which hides
 * and disposes the dialog, and windowClosed calls hideDialog, which also clears showKeyboard.
 */
package app.keyboard;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

   class DialogWindowListener extends WindowAdapter
   {
   	DialogWindowListener(MainDialog keyboardDialog)
   	{
   		dialog = keyboardDialog;
   	}

      @Override
      public void windowClosed(WindowEvent event)
      {
         dialog.hideDialog(event);
      }

      @Override
      public void windowClosing(WindowEvent event)
      {
         dialog.closeDialog(event);
      }

      final MainDialog dialog;
}
