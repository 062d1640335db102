/*
 * Timer callback that stops the session's refresh timer, so each start gives one run. Then, while
 * ClientFrame.connection is connected, it requests a non-incremental framebuffer update of the
 * whole fbWidth by fbHeight area; an IOException is only printed.
 */
package alvodor;

import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.AbstractAction;

class RefreshTimerAction extends AbstractAction {
  final RfbClient session;

  RefreshTimerAction(RfbClient session) {
    this.session = session;
  }

  public void actionPerformed(ActionEvent event) {
    if (session.refreshTimer != null) {
      session.refreshTimer.stop();
    }

    final ClientFrame frame = ClientFrame.instance;
    final RfbClient connection = ClientFrame.connection;
    if (connection.connected) {
      System.out.println("Timer invoked");
      try {
        connection.requestFramebufferUpdate(0, 0, connection.fbWidth, connection.fbHeight, false);
      } catch (IOException ex) {
        ex.printStackTrace();
      }
    }
  }
}
