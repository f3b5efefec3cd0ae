/*
 * Works PicView through its mode and arrow buttons, its caption, its canvas and its list, all
 * found by walking the applet's component tree. Each test clears the static item PicView
 * remembers, opens a page, and before any check waits for getCaption, getCurrentImage and
 * getViewMode together, so that the picture has finished loading. The last test serves the first
 * picture from a local HTTP server that answers 404 to every request, then counts the requests and
 * checks that the viewer still works afterwards.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.List;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;

public class PicViewTest {
  AppletViewer viewer;
  PicView pv;
  PVButton mode, left, right;
  PVCaption caption;
  PVCanvas canvas;
  List list;

  @After
  public void close() {
    viewer.close();
  }

  /**
   * Adds every descendant, each parent before its children, in the order getComponents returns
   * them.
   */
  static void collect(Container c, java.util.List<Component> all) {
    for (Component child : c.getComponents()) {
      all.add(child);
      if (child instanceof Container) collect((Container) child, all);
    }
  }

  void open(String page) throws Exception {
    // a browser just started: PicView keeps the last shown item in a static across pages
    java.lang.reflect.Field last = PicView.class.getDeclaredField("defaultItem");
    last.setAccessible(true);
    // setInt with a null target writes the static field.
    last.setInt(null, -1);
    Pages.printed.reset();
    viewer = new AppletViewer(page);
    pv = (PicView) viewer.applet;
    java.util.List<Component> all = new ArrayList<>();
    collect(pv, all);
    java.util.List<PVButton> buttons = new ArrayList<>();
    for (Component c : all) {
      if (c instanceof PVButton) buttons.add((PVButton) c);
      if (c instanceof PVCaption) caption = (PVCaption) c;
      if (c instanceof PVCanvas) canvas = (PVCanvas) c;
      if (c instanceof List) list = (List) c;
    }
    // The first three PVButtons in that order are taken as mode, left and right; caption, canvas
    // and list each keep the last component of their kind found.
    mode = buttons.get(0);
    left = buttons.get(1);
    right = buttons.get(2);
  }

  void shows(String caption) throws Exception {
    // Requires the caption to match, an image to be present and view mode to be on; in list mode
    // getViewMode is false.
    Pages.waitFor(caption, () -> caption.equals(pv.getCaption()) && pv.getCurrentImage() != null && pv.getViewMode());
  }

  @Test
  public void firstPictureShowsAndTheArrowsStepThroughTheItems() throws Exception {
    open("001_part/web/PicView.html");
    shows("The lake");
    assertTrue(pv.getImageText().startsWith("A quiet lake"));
    // The screen pixel at (20, 20) shows that the picture is painted, not only loaded.
    Pages.waitFor("the lake picture", () -> Pages.pixel(canvas, 20, 20) == 0x3060a0);
    // On the first item left is disabled, and on the fourth right is; a further click on right
    // changes nothing, so one click on left lands on the third item.
    assertFalse(left.isEnabled());
    Pages.click(right, 5, 5);
    shows("The forest");
    Pages.click(right, 5, 5);
    shows("The hills");
    Pages.click(right, 5, 5);
    shows("The town");
    assertFalse(right.isEnabled());
    Pages.click(right, 5, 5);
    Pages.click(left, 5, 5);
    shows("The hills");
    assertEquals("The hills at noon.", pv.getImageText());
  }

  @Test
  public void modeButtonShowsTheListWhereSelectingPreviewsAndChoosingLoads() throws Exception {
    open("001_part/web/PicView.html");
    shows("The lake");
    // The mode button switches to list mode, shows the list and disables right.
    Pages.click(mode, 5, 5);
    assertFalse(pv.getViewMode());
    assertTrue(list.isShowing());
    assertFalse(right.isEnabled());
    // select alone raises no event, so the ItemEvent is posted by hand; a selection previews the
    // caption and text but stays in list mode.
    list.select(2);
    Pages.post(new ItemEvent(list, ItemEvent.ITEM_STATE_CHANGED, 2, ItemEvent.SELECTED));
    assertEquals("The hills at noon.", pv.getImageText());
    assertEquals("The hills", pv.getCaption());
    assertFalse(pv.getViewMode());
    // An ActionEvent from the list, as AWT sends on a double-click, loads the item, returns to
    // view mode and hides the list.
    Pages.post(new ActionEvent(list, ActionEvent.ACTION_PERFORMED, "The hills"));
    shows("The hills");
    assertFalse(list.isShowing());
    Pages.waitFor("the hills picture", () -> Pages.pixel(canvas, 20, 20) == 0xa08040);
  }

  @Test
  public void pointerMarksALinkAndAClickFollowsItInItsTarget() throws Exception {
    open("001_part/web/PicView.html");
    shows("The lake");
    // On the first item, moving over the caption leaves it unmarked.
    Pages.move(caption, 20, 5);
    assertEquals("The lake", pv.getCaption());
    Pages.click(canvas, 20, 20);
    Pages.click(right, 5, 5);
    shows("The forest");
    // the link is known a moment after the caption: move on until it is marked
    for (long end = System.currentTimeMillis() + 5000; !"The forest *".equals(pv.getCaption())
        && System.currentTimeMillis() < end; Thread.sleep(20))
      Pages.move(canvas, 20, 20);
    // A marked caption ends in " *" and the status line gives the link; leaving the canvas removes
    // the mark, and no link is followed until the caption itself is clicked.
    assertEquals("The forest *", pv.getCaption());
    Pages.waitForPrinted("status: forest.html\n");
    Pages.mouse(canvas, java.awt.event.MouseEvent.MOUSE_EXITED, 500, 20, 1);
    assertEquals("The forest", pv.getCaption());
    assertFalse(Pages.printed().contains("showDocument"));
    Pages.click(caption, 20, 5);
    Pages.waitForPrinted("showDocument " + Pages.page("forest.html") + " _blank\n");
  }

  @Test
  public void pictureThatFailsIsTriedOnceMoreAndTheViewerGoesOn() throws Exception {
    // asked counts the requests; each one gets a 404 with no body (length -1).
    AtomicInteger asked = new AtomicInteger();
    HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
    server.createContext("/", x -> {
      asked.incrementAndGet();
      x.sendResponseHeaders(404, -1);
      x.close();
    });
    server.start();
    try {
      File dir = Files.createTempDirectory("picview").toFile();
      // The lake picture is pointed at the server and the other images/ paths become file URLs,
      // because the copied page sits in a temp folder where relative paths would not resolve.
      String page = Files.readString(new File("001_part/web/PicView.html").toPath())
          .replace("images/lake.gif", "http://localhost:" + server.getAddress().getPort() + "/lake.gif")
          .replace("images/", Pages.page("images/"));
      Files.writeString(new File(dir, "PicView.html").toPath(), page);
      open(new File(dir, "PicView.html").getPath());
      // The wait sees the second request, and the half-second pause checks that no third one
      // follows; the caption stays null meanwhile.
      Pages.waitFor("two tries", () -> asked.get() == 2);
      Thread.sleep(500);
      assertEquals(2, asked.get());
      assertNull(pv.getCaption());
      // The viewer can still switch to the list and load the forest.
      Pages.click(mode, 5, 5);
      list.select(1);
      Pages.post(new ActionEvent(list, ActionEvent.ACTION_PERFORMED, "The forest"));
      shows("The forest");
    } finally {
      server.stop(0);
    }
  }
}
