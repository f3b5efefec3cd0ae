import static org.junit.Assert.fail;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;

/**
 * Starts applets from their pages in the viewer and works them as a user does, through the event
 * queue; keeps what the programs print (the viewer's showDocument and status lines among it).
 */
class Pages {
  static final ByteArrayOutputStream printed = new ByteArrayOutputStream();
  /** What the applets' threads and the event queue threw since the page opened. */
  static final java.util.List<Throwable> thrown = new java.util.concurrent.CopyOnWriteArrayList<>();
  static {
    // Everything printed to System.out goes into one buffer, autoflushed so a line can be waited
    // for as soon as it is written.
    System.setOut(new PrintStream(printed, true));
    // Exceptions from any thread are kept for the tests and still printed.
    Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
      thrown.add(e);
      e.printStackTrace();
    });
  }

  static AppletViewer open(String page) throws Exception {
    // Both buffers are cleared, so a test sees only what its own page prints and throws.
    printed.reset();
    thrown.clear();
    AppletViewer viewer = new AppletViewer("001_part/web/" + page);
    settle();
    return viewer;
  }

  /** Opens the page with some params given other values (a null value leaves one out), as another page would. */
  static AppletViewer open(String page, String... params) throws Exception {
    String html = new String(java.nio.file.Files.readAllBytes(new java.io.File("001_part/web/" + page).toPath()), "UTF-8");
    for (int i = 0; i < params.length; i += 2) {
      // Any param of that name is removed, in any case; params come in name and value pairs, so
      // their count must be even.
      html = html.replaceAll("(?i)<param name=\"" + params[i] + "\"[^>]*>", "");
      if (params[i + 1] != null)
        html = html.replaceAll("(?i)</applet>", "<param name=\"" + params[i] + "\" value=\"" + params[i + 1] + "\"></applet>");
    }
    // The copy sits beside the page, so relative image and link paths resolve as they do for the
    // page itself.
    java.io.File other = java.io.File.createTempFile("other", ".html", new java.io.File("001_part/web"));
    try {
      java.nio.file.Files.write(other.toPath(), html.getBytes("UTF-8"));
      return open(other.getName());
    } finally {
      other.delete();
    }
  }

  /** Lets a new window's first paints pass, so that they do not come after what a test does. */
  static void settle() throws Exception {
    Thread.sleep(300);
    // The empty task runs only after the events queued before it, so the first paints are done.
    EventQueue.invokeAndWait(() -> {});
  }

  /** The URL of a file beside the pages, as a link followed from a page names it. */
  static String page(String name) throws Exception {
    return new java.io.File("001_part/web/" + name).toURI().toURL().toString();
  }

  static String printed() {
    return printed.toString();
  }

  static void waitFor(String what, BooleanSupplier done) throws Exception {
    // This polls every 20 ms for up to 10 s; the failure message lists everything printed.
    for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(20))
      if (System.currentTimeMillis() > end) fail("timed out waiting for " + what + "; printed:\n" + printed());
  }

  static void waitForPrinted(String line) throws Exception {
    waitFor(line, () -> printed().contains(line));
  }

  /** Posts the event as the system would and waits until it has been handled. */
  static void post(AWTEvent e) throws Exception {
    Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(e);
    // The queue is first in, first out, so the empty task returns only after the posted event has
    // been handled.
    EventQueue.invokeAndWait(() -> {});
  }

  static void mouse(Component c, int id, int x, int y, int button) throws Exception {
    // A right press also carries META_DOWN_MASK, as AWT reports it; only presses and drags carry
    // button modifiers, and moves carry NOBUTTON.
    int down = button == 3 ? InputEvent.BUTTON3_DOWN_MASK | InputEvent.META_DOWN_MASK : InputEvent.BUTTON1_DOWN_MASK;
    boolean held = id == MouseEvent.MOUSE_PRESSED || id == MouseEvent.MOUSE_DRAGGED;
    post(new MouseEvent(c, id, System.currentTimeMillis(), held ? down : 0, x, y, 1, false,
        id == MouseEvent.MOUSE_MOVED ? MouseEvent.NOBUTTON : button));
  }

  static void move(Component c, int x, int y) throws Exception {
    mouse(c, MouseEvent.MOUSE_MOVED, x, y, 1);
  }

  static void click(Component c, int x, int y) throws Exception {
    click(c, x, y, 1);
  }

  static void click(Component c, int x, int y, int button) throws Exception {
    mouse(c, MouseEvent.MOUSE_PRESSED, x, y, button);
    mouse(c, MouseEvent.MOUSE_RELEASED, x, y, button);
    mouse(c, MouseEvent.MOUSE_CLICKED, x, y, button);
  }

  /** The colour on screen at (x, y) of the component, as 0xRRGGBB. */
  static int pixel(Component c, int x, int y) {
    // The alpha byte is masked off.
    return screen(c, new Rectangle(x, y, 1, 1)).getRGB(0, 0) & 0xffffff;
  }

  /** What the screen shows of the component, or of an area of it. */
  static java.awt.image.BufferedImage screen(Component c, Rectangle area) {
    Point p = c.getLocationOnScreen();
    area.translate(p.x, p.y);
    try {
      // Robot reads the real screen, so the component must be showing and not covered.
      return new Robot().createScreenCapture(area);
    } catch (java.awt.AWTException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Whether the colour is within a few steps of the one wanted in each part (JPEG shifts them). */
  static boolean near(int rgb, int want) {
    // Each of the three channels may differ by up to 6.
    for (int shift = 0; shift < 24; shift += 8)
      if (Math.abs((rgb >> shift & 255) - (want >> shift & 255)) > 6) return false;
    return true;
  }

  /** How many pixels of the colour the component shows on screen. */
  static int shows(Component c, java.awt.Color colour) {
    return shows(c, new Rectangle(c.getSize()), colour);
  }

  static int shows(Component c, Rectangle area, java.awt.Color colour) {
    java.awt.image.BufferedImage shot = screen(c, area);
    int n = 0;
    for (int x = 0; x < shot.getWidth(); x++)
      for (int y = 0; y < shot.getHeight(); y++)
        if ((shot.getRGB(x, y) & 0xffffff) == (colour.getRGB() & 0xffffff)) n++;
    return n;
  }

  static Frame frame(String title) throws Exception {
    waitFor("window " + title, () -> find(title) != null);
    return find(title);
  }

  private static Frame find(String title) {
    // Only frames that are showing count.
    for (Frame f : Frame.getFrames())
      if (f.isShowing() && title.equals(f.getTitle())) return f;
    return null;
  }
}
