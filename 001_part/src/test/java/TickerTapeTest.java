/*
 * Checks the TickerTape applet's off-screen image LED by LED against the glyph bits from
 * TickerFont, for text from the page and for text read from a file. It also checks that the tape
 * scrolls, that the pointer shows the link, and that a click follows it. Results are read from the
 * image, the applet's fields, and the lines AppletViewer prints.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Test;

public class TickerTapeTest {
  AppletViewer viewer;

  @After
  public void close() {
    viewer.close();
  }

  /** Whether the tape's LEDs spell out the text, as TickerFont draws it. */
  static boolean spells(TickerTape t, String text) {
    BufferedImage tape = (BufferedImage) t.offScreenImage;
    int pitch = t.ledSize + t.ledSpacing;
    // pitch is the distance between LED centres. xpos is the start of the last whole LED column
    // inside the display, for example width 400 with pitch 4 gives (100 − 1) × 4 = 396. The first
    // character is expected to begin there.
    int xpos = (t.theDisplayWidth / pitch - 1) * pitch;
    TickerFont font = new TickerFont();
    for (int i = 0; i < text.length(); i++)
      for (int j = 0; j < 6; j++)
        for (int k = 0; k < 11; k++) {
          // Each character is 6 columns of 11 bits, and bit k of column j tells whether row k is
          // lit. Each LED is sampled at its centre, and only an exact LEDColour counts as lit.
          boolean lit = (font.GetLine(text.charAt(i), j) >> k & 1) == 1;
          int rgb = tape.getRGB(xpos + (i * 6 + j) * pitch + t.ledSize / 2, k * pitch + t.ledSize / 2);
          if (lit != (rgb == t.LEDColour.getRGB())) return false;
        }
    return true;
  }

  @Test
  public void tapeScrollsThePageTextWithItsEntitiesAsCharacters() throws Exception {
    viewer = Pages.open("TickerTape.html");
    TickerTape t = (TickerTape) viewer.applet;
    assertEquals(Color.yellow, t.LEDColour);
    // Entities from the page must arrive as the characters they name, while the unknown "&bogus;"
    // must stay as written.
    assertTrue(spells(t, "Caf\u00e9 & cr\u00e8me br\u00fbl\u00e9e \u00a9 1996 \u00b15 &bogus; ***"));
    int start = t.theOffScreenPosition;
    Pages.waitFor("the tape to scroll", () -> t.theOffScreenPosition > start + 30);
  }

  @Test
  public void withoutTextTheTapeReadsTheFile() throws Exception {
    viewer = Pages.open("TickerTapeFile.html");
    TickerTape t = (TickerTape) viewer.applet;
    assertEquals(Color.red, t.LEDColour);
    assertTrue(spells(t, "Dzisiaj w menu: zupa, kotlet i kompot."));
  }

  @Test
  public void pointerShowsTheLinkAndAClickFollowsItUnlessDraggedOut() throws Exception {
    viewer = Pages.open("TickerTape.html");
    TickerTape t = (TickerTape) viewer.applet;
    String link = "web/menu.html";
    Pages.mouse(t, MouseEvent.MOUSE_ENTERED, 50, 20, 1);
    Pages.move(t, 60, 20);
    // The link shows up as the end of a printed status line once the pointer has moved over the
    // tape.
    Pages.waitForPrinted(link + "\n");
    Pages.mouse(t, MouseEvent.MOUSE_PRESSED, 60, 20, 1);
    Pages.mouse(t, MouseEvent.MOUSE_EXITED, 400, 20, 1);
    // The press starts inside the tape but the release comes after the pointer has left, so no
    // document may be asked for.
    Pages.mouse(t, MouseEvent.MOUSE_RELEASED, 400, 20, 1);
    assertFalse(Pages.printed().contains("showDocument"));
    Pages.mouse(t, MouseEvent.MOUSE_ENTERED, 50, 20, 1);
    Pages.mouse(t, MouseEvent.MOUSE_PRESSED, 60, 20, 1);
    Pages.mouse(t, MouseEvent.MOUSE_RELEASED, 60, 20, 1);
    // The link is resolved against the page's file URL, hence "file:". AppletViewer's one-argument
    // showDocument prints the target "_self".
    Pages.waitForPrinted("showDocument file:");
    assertTrue(Pages.printed().contains(link + " _self\n"));
  }
}
