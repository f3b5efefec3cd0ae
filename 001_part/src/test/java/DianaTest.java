/*
 * Loads the diana applet from its page and menu file. It checks the parsed topics and subitems,
 * how the pointer opens topics and highlights subitems, and which page and target a click sends to
 * showDocument. A second page, placed in a temporary folder with a broken definition, checks the
 * failure path.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;

/** diana has no author parameter on its page: it paints "Parameter missing!", and runs behind that. */
public class DianaTest {
  AppletViewer viewer;

  @After
  public void close() {
    viewer.close();
  }

  /**
   * Shared start for the tests on the bundled page: waits for loading to end, then checks that it
   * succeeded.
   */
  diana open() throws Exception {
    viewer = Pages.open("diana.html");
    diana d = (diana) viewer.applet;
    Pages.waitFor("diana to load", () -> d.m_loadingDone);
    Pages.settle(); // the loader repaints once more as it ends
    assertTrue(d.m_loadingSuccess);
    assertFalse(d.m_authorParamSet);
    return d;
  }

  /**
   * Lists the status messages of a Vector of Items in order, so entries can be compared by their
   * status text.
   */
  static java.util.List<String> statuses(java.util.Vector items) {
    java.util.List<String> s = new ArrayList<>();
    for (Object item : items) s.add(((Item) item).status_msg);
    return s;
  }

  @Test
  public void menuFileLoadsTopicsWithTheirSubitemsInOrder() throws Exception {
    diana d = open();
    assertEquals(java.util.List.of("News", "Shop", "Contact"), statuses(d.menuList));
    Item news = (Item) d.menuList.get(0), shop = (Item) d.menuList.get(1);
    assertEquals(java.util.List.of("News of today", "The news archive"), statuses(news.subitems));
    assertEquals(java.util.List.of("Books", "Music", "Offers"), statuses(shop.subitems));
    assertEquals(0, ((Item) d.menuList.get(2)).subitems.size());
    // highlight holds only when a topic names a non-empty highlight image, which News does and
    // Shop does not.
    assertTrue(news.highlight);
    assertFalse(shop.highlight);
    assertEquals(40, news.submenuheight);
    assertEquals(24, shop.cur_y);
  }

  @Test
  public void blockOutOfOrderFailsTheLoadAndAClickGoesToTheErrorPage() throws Exception {
    // The page is copied next to a menu file whose main block comes out of order, so the
    // configuration load fails. A click then falls back to error_href, resolved against that
    // folder and opened in _top.
    File dir = Files.createTempDirectory("diana").toFile();
    Files.copy(new File("001_part/web/diana.html").toPath(), new File(dir, "diana.html").toPath());
    Files.writeString(new File(dir, "diana.ini").toPath(), "begin_definition\nbegin_defaults\n"
        + "error_href=sorry.html\nend_defaults\nbegin_main\nimage=a.gif\nend_main\nend_definition\n");
    // Earlier printed output is reset so that waitForPrinted matches lines from this load.
    Pages.printed.reset();
    viewer = new AppletViewer(new File(dir, "diana.html").getPath());
    diana d = (diana) viewer.applet;
    Pages.waitFor("the load to fail", () -> d.m_loadingDone);
    assertFalse(d.m_loadingConfigurationSuccess);
    Pages.click(d, 50, 10);
    Pages.waitForPrinted("showDocument " + new File(dir, "sorry.html").toURI().toURL() + " _top\n");
  }

  @Test
  public void pointerOpensOneTopicAtATimeAndHighlightsTheSubitemUnderIt() throws Exception {
    diana d = open();
    Item news = (Item) d.menuList.get(0), shop = (Item) d.menuList.get(1);
    // Moving over a topic opens it, and moving over another closes the first, so one topic is open
    // at a time and m_openTopic holds its index.
    Pages.move(d, 50, 10);
    assertTrue(news.open);
    assertEquals(40, news.curheight);
    Pages.waitForPrinted("status: News\n");
    Pages.move(d, 50, 70);
    assertFalse(news.open);
    assertTrue(shop.open);
    assertEquals(1, d.m_openTopic);
    assertEquals(24, shop.cur_y);
    // getCurY adds the open topic's own height and the heights of the subitems before Music to
    // Shop's cur_y of 24. That gives 68, so y 78 falls within Music.
    Pages.move(d, 50, 78);
    Item music = (Item) shop.subitems.get(1);
    assertEquals(music, d.m_item_hi);
    assertEquals(24 + 28 + 16, music.getCurY());
    Pages.waitForPrinted("status: Music\n");
    // shop2.gif (#b0c080, level 165) through AlphaColorFilter from 64,0,0 to 255,255,0
    Pages.waitFor("the highlight", () -> Pages.near(Pages.pixel(d, 60, 75), 0xbba500));
    Pages.move(d, 50, 110);
    assertFalse(shop.open);
  }

  @Test
  public void clickOpensTheTopicOrSubitemPageInItsTarget() throws Exception {
    diana d = open();
    String base = Pages.page("");
    // With nothing open, y 30 hits the Shop row. Each subitem click follows a move that has opened
    // its topic.
    Pages.click(d, 50, 30);
    Pages.waitForPrinted("showDocument " + base + "shop.html main\n");
    Pages.move(d, 50, 10);
    Pages.click(d, 50, 50);
    Pages.waitForPrinted("showDocument " + base + "news/archive.html _blank\n");
    Pages.move(d, 50, 70);
    Pages.click(d, 50, 60);
    Pages.waitForPrinted("showDocument " + base + "shop/books.html _self\n");
  }
}
