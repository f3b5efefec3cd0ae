/*
 * Drives each link-menu applet from its page in the viewer, posting pointer events through Pages
 * and checking the applet's public fields together with the status and showDocument lines the
 * viewer prints. A followed link is recognised by its printed line, with URL and target. After an
 * action that must not lead anywhere, a test checks that no showDocument line was printed. Some
 * tests reopen a page with params replaced, to check how colours and absolute links given by
 * another page are read.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import org.junit.After;
import org.junit.Test;

/** The link menus: ABCNavUltimateEval, barLinker, button, buttonmenu, hotbutton, joyheadline, Scroller2. */
public class LinkMenusTest {
  /**
   * Set by each test as it opens its page; JUnit makes a new instance for every test, so close
   * shuts only the viewer of the test that just ran.
   */
  AppletViewer viewer;

  /**
   * Runs after every test, whether it passed or failed, so no applet window carries over into the
   * next test.
   */
  @After
  public void close() {
    viewer.close();
  }

  @Test
  public void abcNavWithoutItsCopyrightParameterStaysBehindItsCheck() throws Exception {
    viewer = Pages.open("ABCNavUltimateEval.html");
    ABCNavUltimateEval nav = (ABCNavUltimateEval) viewer.applet;
    Pages.waitFor("the start to end", () -> nav.ready);
    assertEquals("", nav.copyrightValue);
    assertNull(nav.mainImage);
    assertEquals(0, nav.itemCount);
    Pages.click(nav, 100, 20);
    // A plain pause, because when nothing may be printed there is no line to wait for; 200 ms
    // gives a showDocument line time to appear if the click led anywhere.
    Thread.sleep(200);
    assertFalse(Pages.printed().contains("showDocument"));
  }

  @Test
  public void barLinkerLightsTheButtonUnderThePointerAndFollowsAPressReleasedOnIt() throws Exception {
    viewer = Pages.open("barLinker.html");
    barLinker b = (barLinker) viewer.applet;
    // buttons holds one rectangle per button; a button's centre is x + width / 2 and y + height /
    // 2 of its rectangle.
    Rectangle news = b.buttons[1], mail = b.buttons[2];
    Pages.move(b, news.x + news.width / 2, news.y + news.height / 2);
    // Hovering the centre of buttons[1] stores that index in overButton and clears unHighlight;
    // the status line the move prints is then waited for.
    assertEquals(1, b.overButton);
    assertFalse(b.unHighlight);
    Pages.waitForPrinted("status: What is new\n");
    // Press on news but release on mail: a release over a different button must not follow either
    // link, as the check after it confirms.
    Pages.mouse(b, MouseEvent.MOUSE_PRESSED, news.x + 5, news.y + news.height / 2, 1);
    Pages.mouse(b, MouseEvent.MOUSE_RELEASED, mail.x + 5, mail.y + mail.height / 2, 1);
    assertFalse(Pages.printed().contains("showDocument"));
    // A full press, release and click on news follows its link with target _blank and records
    // index 1 in selected.
    Pages.click(b, news.x + 5, news.y + news.height / 2);
    Pages.waitForPrinted("showDocument http://www.example.com/news.html _blank\n");
    assertEquals(1, b.selected);
  }

  @Test
  public void barLinkerTakesSpacedColoursAndKeepsASecureLinkAsGiven() throws Exception {
    // buttonColor is given with spaces after the commas and link2 as an https address; the parsed
    // Color must equal the three numbers, and the mail link is printed unchanged with target
    // _self.
    viewer = Pages.open("barLinker.html", "buttonColor", "120, 160, 255", "link2", "https://www.example.com/mail.html");
    barLinker b = (barLinker) viewer.applet;
    assertEquals(new java.awt.Color(120, 160, 255), b.buttonColor);
    Rectangle mail = b.buttons[2];
    Pages.click(b, mail.x + 5, mail.y + mail.height / 2);
    Pages.waitForPrinted("showDocument https://www.example.com/mail.html _self\n");
  }

  @Test
  public void buttonChangesOnHoverAndPressAndFollowsItsLinkOnRelease() throws Exception {
    viewer = Pages.open("button.html");
    button b = (button) viewer.applet;
    // x = 50 is the point used across; y is the middle of the second button, button_y[1] plus half
    // of the shared height button_h.
    int x = 50, y = b.button_y[1] + b.button_h / 2;
    Pages.move(b, x, y);
    // Over the second button mouse_in becomes 2, one more than the index of that button's row.
    assertEquals(2, b.mouse_in);
    Pages.mouse(b, MouseEvent.MOUSE_PRESSED, x, y, 1);
    // Pressing sets position_be[0] to 1 and position_be[1] to 0; releasing sets position_be[1]
    // back to 1 and leads to the link.
    assertEquals(0, b.position_be[1]);
    assertEquals(1, b.position_be[0]);
    Pages.mouse(b, MouseEvent.MOUSE_RELEASED, x, y, 1);
    assertEquals(1, b.position_be[1]);
    // A relative link resolves against the page's folder, so the expected URL comes from
    // Pages.page rather than a literal.
    Pages.waitForPrinted("showDocument " + Pages.page("news.html") + " _blank\n");
  }

  @Test
  public void buttonmenuWithoutMaxitemsStartsWithItsDefaultOfFive() throws Exception {
    // A null value drops maxitems from the page altogether, so the length of urls comes from the
    // applet's own default, 5.
    viewer = Pages.open("buttonmenu.html", "maxitems", null);
    assertEquals(5, ((buttonmenu) viewer.applet).urls.length);
  }

  @Test
  public void buttonmenuUnregisteredShowsItsRegistrationNotice() throws Exception {
    viewer = Pages.open("buttonmenu.html");
    buttonmenu m = (buttonmenu) viewer.applet;
    // Scans the first 150 pixels of row 9 for the colour 0xffff00; the check returns false until
    // one matches, and waitFor polls again.
    Pages.waitFor("the notice", () -> {
      for (int x = 0; x < 150; x++)
        if (Pages.pixel(m, x, 9) == 0xffff00) return true;
      return false;
    });
    // While the notice is shown, a click inside the menu must not print a showDocument line within
    // 200 ms.
    Pages.click(m, 40, 30);
    Thread.sleep(200);
    assertFalse(Pages.printed().contains("showDocument"));
  }

  @Test
  public void hotbuttonLightsUnderThePointerWithTheTrialNoticeAndFollowsItsLink() throws Exception {
    viewer = Pages.open("hotbutton.html");
    hotbutton h = (hotbutton) viewer.applet;
    // Entering at (70, 25) sets active and prints the trial notice as the latest status line;
    // endsWith allows earlier output before it.
    Pages.mouse(h, MouseEvent.MOUSE_ENTERED, 70, 25, 1);
    assertTrue(h.active);
    assertTrue(Pages.printed().endsWith("status: Trial Version of HotButton applet\n"));
    // The press sets pressed, and the release at the same point follows the link in _blank.
    Pages.mouse(h, MouseEvent.MOUSE_PRESSED, 70, 25, 1);
    assertTrue(h.pressed);
    Pages.mouse(h, MouseEvent.MOUSE_RELEASED, 70, 25, 1);
    Pages.waitForPrinted("showDocument " + Pages.page("news.html") + " _blank\n");
  }

  @Test
  public void joyheadlineScrollsHighlightsTheHeadlineUnderThePointerAndFollowsItsLink() throws Exception {
    viewer = Pages.open("joyheadline.html");
    joyheadline j = (joyheadline) viewer.applet;
    // Headlines scroll, so the test waits for the image and for the first headline's top, overY[0]
    // shifted by the scroll offset Ypos, to be above 60; the pointer then goes 10 pixels into it
    // and halfway down its height overH[0].
    Pages.waitFor("the first headline in view", () -> j.image != null && j.overY[0] + j.Ypos < 60);
    int x = j.overX[0] + 10, y = j.overY[0] + j.Ypos + j.overH[0] / 2;
    Pages.move(j, x, y);
    // mouseIn holds the index of the headline under the pointer, 0 for the first.
    assertEquals(0, j.mouseIn);
    Pages.waitForPrinted("status: Look at the new pictures\n");
    Pages.mouse(j, MouseEvent.MOUSE_PRESSED, x, y, 1);
    Pages.mouse(j, MouseEvent.MOUSE_RELEASED, x, y, 1);
    Pages.waitForPrinted("showDocument " + Pages.page("gallery.html") + " _self\n");
  }

  @Test
  public void joyheadlineKeepsEachHeadlineAScriptChanged() throws Exception {
    viewer = Pages.open("joyheadline.html");
    joyheadline j = (joyheadline) viewer.applet;
    // changeMessage(text, n) replaces the first string of headline n; each of the two calls must
    // keep its own text, so the second must not overwrite the entry set by the first.
    j.changeMessage("Closed today", 1);
    j.changeMessage("Goodbye", 2);
    assertEquals("Closed today", j.headStrings[1][0]);
    assertEquals("Goodbye", j.headStrings[2][0]);
  }

  @Test
  public void scroller2SlidesThePicturesInTurnAndAClickFollowsTheCurrentOnesLink() throws Exception {
    viewer = Pages.open("Scroller2.html");
    Scroller2 s = (Scroller2) viewer.applet;
    // initialized, a loaded first picture and currentIndex 0 together mark the first slide as
    // current.
    Pages.waitFor("the first picture", () -> s.initialized && s.pictures[0] != null && s.currentIndex == 0);
    // A press while picture 0 is current follows its relative link in _blank; the slides then move
    // on by themselves to index 1, whose absolute link opens in _self, and on to index 2, so a
    // click does not halt the turn.
    Pages.mouse(s, MouseEvent.MOUSE_ENTERED, 100, 50, 1);
    Pages.mouse(s, MouseEvent.MOUSE_PRESSED, 100, 50, 1);
    Pages.waitForPrinted("showDocument " + Pages.page("first.html") + " _blank\n");
    Pages.waitFor("the second picture", () -> s.currentIndex == 1);
    Pages.mouse(s, MouseEvent.MOUSE_PRESSED, 100, 50, 1);
    Pages.waitForPrinted("showDocument http://www.example.com/two.html _self\n");
    Pages.waitFor("the third picture", () -> s.currentIndex == 2);
  }

  @Test
  public void scroller2GoesOnWithoutItsBackgroundImageAndKeepsASecureLinkAsGiven() throws Exception {
    // background names a file that does not exist; the slides must still reach picture 1 and load
    // its link, and an https url_2 is printed exactly as given.
    viewer = Pages.open("Scroller2.html", "background", "nosuch.gif", "url_2", "https://www.example.com/two.html");
    Scroller2 s = (Scroller2) viewer.applet;
    Pages.waitFor("the second picture and its link", () -> s.currentIndex == 1 && s.pictureUrls[1] != null);
    Pages.mouse(s, MouseEvent.MOUSE_ENTERED, 100, 50, 1);
    Pages.mouse(s, MouseEvent.MOUSE_PRESSED, 100, 50, 1);
    Pages.waitForPrinted("showDocument https://www.example.com/two.html _self\n");
  }
}
