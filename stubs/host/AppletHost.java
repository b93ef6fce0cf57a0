// A small stand-in for an applet host (a browser's part), written for this project to try ThickLensApplet.
package host;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;

import users.ntnu.hwang.optics.ThickLens_1.ThickLensApplet;

/**
 * A window holding one applet: its code base is the folder or jar the classes come from, its
 * parameters are the arguments name=value. It calls init() and start(), and stop() and destroy()
 * when the window closes.
 */
@SuppressWarnings("removal")
public class AppletHost extends JFrame implements AppletStub {
  private final Map<String, String> parameters = new HashMap<>();
  private final URL codeBase;
  private boolean active;

  public AppletHost(Applet applet, String... arguments) throws MalformedURLException {
    super(applet.getClass().getSimpleName());
    for (String argument : arguments) {
      String[] pair = argument.split("=", 2);
      parameters.put(pair[0], pair.length > 1 ? pair[1] : "");
    }
    URL classes = applet.getClass().getProtectionDomain().getCodeSource().getLocation();
    codeBase = classes.getPath().endsWith(".jar") ? new URL("jar:" + classes + "!/") : classes;
    applet.setStub(this);
    add(applet);
    setSize(615, 375);
    applet.init();
    applet.start();
    active = true;
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        active = false;
        applet.stop();
        applet.destroy();
        dispose();
      }
    });
    setVisible(true);
  }

  public boolean isActive() { return active; }
  /**
   * A browser gives the page's own URL; here it is the code base.
   */
  public URL getDocumentBase() { return codeBase; }
  public URL getCodeBase() { return codeBase; }
  public String getParameter(String name) { return parameters.get(name); }
  /**
   * A browser supplies a context; this host gives null.
   */
  public AppletContext getAppletContext() { return null; }
  public void appletResize(int width, int height) { setSize(width, height); }

  public static void main(String[] args) throws MalformedURLException {
    new AppletHost(new ThickLensApplet(), args);
  }
}
