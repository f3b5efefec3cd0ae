// Stand-in for the web browser that hosts the applets: it reads one page's <applet> tag and its
// <param> tags, shows the applet in a Frame and gives it an AppletStub and an AppletContext.
// Links and status text, which a browser would follow or show, are printed as one line each.
//   java -cp target/classes AppletViewer 001_part/web/TickerTape.html

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppletViewer extends Frame implements AppletStub, AppletContext {
  static final Pattern TAG = Pattern.compile("<(applet|param)\\b([^>]*)>", Pattern.CASE_INSENSITIVE);
  static final Pattern ATTR = Pattern.compile("([\\w-]+)\\s*=\\s*(\"([^\"]*)\"|'([^']*)'|([^\\s>]+))");

  Applet applet;
  URL page, codeBase;
  String status;
  Map<String, String> params = new HashMap<>(), attributes = new HashMap<>();

  public AppletViewer(String file) throws Exception {
    page = new File(file).getAbsoluteFile().toURI().toURL();
    String html;
    try (InputStream in = page.openStream()) {
      html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
    Matcher tag = TAG.matcher(html);
    while (tag.find()) {
      Map<String, String> attrs = new HashMap<>();
      Matcher a = ATTR.matcher(tag.group(2));
      while (a.find())
        attrs.put(a.group(1).toLowerCase(), a.group(3) != null ? a.group(3) : a.group(4) != null ? a.group(4) : a.group(5));
      if (tag.group(1).equalsIgnoreCase("applet")) attributes = attrs;
      else if (attrs.containsKey("name")) params.put(attrs.get("name").toLowerCase(), attrs.get("value"));
    }
    String base = attributes.get("codebase");
    codeBase = base == null ? new URL(page, ".") : new URL(page, base.endsWith("/") ? base : base + "/");
    String code = attributes.get("code").replaceAll("\\.class$", "");
    applet = (Applet) Class.forName(code).getDeclaredConstructor().newInstance();
    applet.setStub(this);
    setTitle(code);
    setLayout(new BorderLayout());
    add(applet, BorderLayout.CENTER);
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        close();
        System.exit(0);
      }
    });
    addNotify();
    appletResize(Integer.parseInt(attributes.get("width")), Integer.parseInt(attributes.get("height")));
    applet.setVisible(false); // as browsers do: nothing paints before init is done
    setVisible(true);
    applet.init();
    applet.setVisible(true);
    validate();
    applet.start();
  }

  public static void main(String[] args) throws Exception {
    new AppletViewer(args[0]);
  }

  /** What closing the window does: stop, destroy, and the window goes. */
  public void close() {
    applet.stop();
    applet.destroy();
    dispose();
  }

  // AppletStub
  public boolean isActive() { return isDisplayable(); }
  public URL getDocumentBase() { return page; }
  public URL getCodeBase() { return codeBase; }
  public String getParameter(String name) {
    String key = name.toLowerCase();
    return params.containsKey(key) ? params.get(key) : attributes.get(key);
  }
  public AppletContext getAppletContext() { return this; }
  public void appletResize(int width, int height) {
    Insets in = getInsets();
    applet.setSize(width, height);
    setSize(width + in.left + in.right, height + in.top + in.bottom);
  }

  // AppletContext
  public AudioClip getAudioClip(URL url) { return Applet.newAudioClip(url); }
  public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
  /**
   * Always null in this stub, even for its own applet, whereas a browser's AppletContext returns
   * the applet on the page whose name attribute matches.
   */
  public Applet getApplet(String name) { return null; }
  public Enumeration<Applet> getApplets() { return Collections.enumeration(Collections.singleton(applet)); }
  public void showDocument(URL url) { showDocument(url, "_self"); }
  public void showDocument(URL url, String target) { System.out.println("showDocument " + url + " " + target); }
  public void showStatus(String text) {
    if (!text.equals(status)) System.out.println("status: " + text);
    status = text;
  }
  /**
   * The stream is dropped, and getStream always returns null; the AppletContext contract keeps a
   * stream under its key for later getStream calls.
   */
  public void setStream(String key, InputStream stream) {}
  public InputStream getStream(String key) { return null; }
  public Iterator<String> getStreamKeys() { return Collections.emptyIterator(); }
}
