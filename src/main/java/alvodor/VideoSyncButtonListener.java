package alvodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Holds no state; every action event sends the device's auto-sync command (0).
 */
class VideoSyncButtonListener implements ActionListener {
   final ClientFrame frame;

   VideoSyncButtonListener( ClientFrame frame ) {
      this.frame = frame;
   }

   public void actionPerformed( ActionEvent evt ) {
      ClientFrame.connection.sendCommand( 0, 0 );
   }
}
