package app.keyboard;

import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.WindowEvent;

/**
 * This class describes the Dialog window, which contains the VirtualKeyboard
 */
public class MainDialog extends Dialog
{
   /**
    * Constructs a new Dialog
    */
   public MainDialog(Frame parent, boolean colored)
   {
      // The second argument is the AWT modal flag, so showing the dialog blocks until it is
      // hidden.
      super(parent, colored);
      initDialog();

      // add the keyboard canvas
      canvas = new VirtualKeyboard(this);
      add(canvas);
      canvas.setSize(410,160);      
      setLocation(550,550);
   }

   /**
    * This method is called from within the constructor to
    * initialize the dialog
    */
   private void initDialog()
   {
      setResizable(false);

      addWindowListener(new DialogWindowListener(this));

      pack();
   }

   /**
    * Runs after the window is closed; it clears showKeyboard.
    */
   void hideDialog(WindowEvent windowevent)
   {
      setVisible(false);
      showKeyboard = false;
   }

   /**
    * Runs on a close request. dispose then raises windowClosed, which calls hideDialog.
    */
   final void closeDialog(WindowEvent windowevent)
   {
      setVisible(false);
      dispose();
   }

   public static void main(String args[])
   {
      EventQueue.invokeLater(new DialogLauncher());
   }

   public VirtualKeyboard canvas;
   public boolean showKeyboard;

}
