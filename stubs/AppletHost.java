package stubs;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import alvodor.ClientApplet;

/**
 * STAND-IN for a browser's Java plug-in, a host these machines lack. It gives an applet its page
 * parameters through an AppletStub, shows it in a window, calls init() and start(), and stop()
 * and destroy() when that window closes.
 *
 * Run: java -cp target/classes stubs/AppletHost.java host=127.0.0.1 port=5900 user=alice pass=secret
 */
public class AppletHost implements AppletStub {
    private final Map<String, String> parameters;

    public AppletHost(Map<String, String> parameters) {
        this.parameters = parameters;
    }

    public static void main(String[] args) {
        Map<String, String> parameters = new HashMap<>();
        for (String arg : args)
            parameters.put(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
        show(new ClientApplet(), parameters);
    }

    /** Shows the applet in a window and starts it on the calling thread, as a plug-in does. */
    public static Frame show(Applet applet, Map<String, String> parameters) {
        Frame window = new Frame("Applet host");
        applet.setStub(new AppletHost(parameters));
        window.add(applet);
        window.setSize(300, 100);
        window.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                applet.stop();
                applet.destroy();
                window.dispose();
            }
        });
        window.setVisible(true);
        applet.init();
        applet.start();
        return window;
    }

    public boolean isActive() {
        return true;
    }

    public URL getDocumentBase() {
        return null;
    }

    public URL getCodeBase() {
        return null;
    }

    public String getParameter(String name) {
        return parameters.get(name);
    }

    public AppletContext getAppletContext() {
        return null;
    }

    public void appletResize(int width, int height) {
    }
}
