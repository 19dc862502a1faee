// Stand-in for the web page's applet host (no browser plug-in or applet viewer runs here):
// runs LSDApplet_1 in a Frame. Parameters come from name=value arguments; code and
// document base from -Dapplet.base (default a loopback URL). showDocument prints.
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

@SuppressWarnings("removal")
public class AppletHost implements AppletStub, AppletContext {
    private final Map<String, String> parameters = new HashMap<>();
    private final URL base;
    private Applet applet;

    AppletHost(URL base) {
        this.base = base;
    }

    public static void main(String[] args) throws Exception {
        AppletHost host = new AppletHost(new URL(System.getProperty("applet.base", "http://localhost:8080/")));
        for (String arg : args) {
            int equals = arg.indexOf('=');
            if (equals >= 0) host.parameters.put(arg.substring(0, equals), arg.substring(equals + 1));
        }
        host.applet = new LSDApplet_1();
        host.applet.setStub(host);
        Frame frame = new Frame("LSDApplet_1");
        frame.add(host.applet, BorderLayout.CENTER);
        frame.setSize(520, 420);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent event) {
                host.applet.stop();
                frame.dispose();
                System.exit(0);
            }
        });
        host.applet.init();
        frame.setVisible(true);
        host.applet.start();
    }

    /**
     * Always true here, whereas an applet viewer reports false before start and after stop.
     */
    public boolean isActive() { return true; }
    public URL getDocumentBase() { return base; }
    public URL getCodeBase() { return base; }
    public String getParameter(String name) { return parameters.get(name); }
    public AppletContext getAppletContext() { return this; }
    public void appletResize(int width, int height) { }

    public AudioClip getAudioClip(URL url) { return Applet.newAudioClip(url); }
    public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
    /**
     * Always null, even for a named applet, which a browser's context would return.
     */
    public Applet getApplet(String name) { return null; }
    public Enumeration<Applet> getApplets() { return Collections.enumeration(Collections.singletonList(applet)); }
    public void showDocument(URL url) { showDocument(url, "_self"); }
    public void showDocument(URL url, String target) { System.out.println("showDocument " + url + " target=" + target); }
    public void showStatus(String status) { System.out.println("status: " + status); }
    /**
     * Streams are dropped, so getStream gives null and getStreamKeys nothing, where a real context
     * keeps them by key.
     */
    public void setStream(String key, InputStream stream) { }
    public InputStream getStream(String key) { return null; }
    public Iterator<String> getStreamKeys() { return Collections.emptyIterator(); }
}
