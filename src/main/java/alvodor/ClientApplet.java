/*
 * Runs the client as a browser applet. init loads product information. start reads the host, port,
 * user and pass parameters and marks the shared ClientFrame state as a direct, non-standalone
 * connection. It then connects and logs in through the static ClientFrame.connection, and builds
 * the frame on the event dispatch thread only when both succeed. stop disconnects and shuts down
 * any frame that was built.
 */
package alvodor;

import java.applet.Applet;
import java.awt.Graphics;

import javax.swing.SwingUtilities;

public class ClientApplet extends Applet {

    @Override
    public void init() {
        ProductInfo.loadProductInfo();
    }

    @Override
    public void start() {
        String server = getParameter("host"); //$NON-NLS-1$
        String portStr = getParameter("port"); //$NON-NLS-1$
        String userName = getParameter("user"); //$NON-NLS-1$
        String password = getParameter("pass"); //$NON-NLS-1$

        // check the login
        ClientFrame.directConnect = true;
        ClientFrame.standalone = false;
        // If the port parameter is missing or not a number, Integer.parseInt throws
        // NumberFormatException and start ends without connecting.
        if (ClientFrame.connection.connect(server, Integer.parseInt(portStr))) {
            if (ClientFrame.connection.login(userName, password)) {
                // build the frame on the event dispatch thread
                try {
                    // invokeAndWait blocks until the frame is built; a failure raised while
                    // building it is caught below and drops the connection.
                    SwingUtilities.invokeAndWait(new AppletStarter(this));
                } catch (Exception e) {
                    e.printStackTrace();
                    ClientFrame.connection.disconnect();
                }
            } else if (ClientFrame.connection != null)
                ClientFrame.connection.disconnect();
        }
    }

    @Override
    public void stop() {
        if (ClientFrame.connection != null)
            ClientFrame.connection.disconnect();

        // No frame exists when the connect or the login failed.
        if (ClientFrame.instance != null) {
            ClientFrame.instance.shutdown();
            ClientFrame.instance.dispose();
            ClientFrame.instance = null;
        }
    }

    @Override
    public void destroy() {
    }

    @Override
    public void paint(Graphics g) {
    }

    public void createFrame() {
        // Storing the frame in ClientFrame.instance lets stop find it, shut it down and clear it
        // later.
        ClientFrame.instance = new ClientFrame();
        ClientFrame.instance.setVisible(true);
        ClientFrame.instance.onRefresh();
        ClientFrame.instance.attachViewer();
    }
}
