/*
 * A Runnable that builds a modal MainDialog on a new owner Frame, sizes it to 413 by 150 and shows
 * it.
 */
package app.keyboard;

import java.awt.Frame;

   final class DialogLauncher
      implements Runnable
   {
   	DialogLauncher()
   	{
   	}

   
         public void run()
         {
            MainDialog dialog = new MainDialog(new Frame(), true);
            dialog.setSize(413, 150);
            dialog.setVisible(true);
      	}
   }
