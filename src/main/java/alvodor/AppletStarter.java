package alvodor;

/** Runnable that creates the applet's frame. */
class AppletStarter implements Runnable {
    /** Creates a new instance of AppletStarter */
    AppletStarter(ClientApplet applet) {
        this.applet = applet;
    }

    /**
     * Creates the applet's frame on whichever thread runs this.
     */
    public void run() {
        applet.createFrame();
    }
    final private ClientApplet applet;
}
