/*
 * Deals karty cards one press at a time and counts, from pixels, how many slots show a card. It
 * checks that the count stops at five.
 */
import static org.junit.Assert.assertEquals;

import java.awt.event.ActionEvent;

import org.junit.After;
import org.junit.Test;

public class KartyTest {
  static final int TABLE = 0x004000;
  AppletViewer viewer;

  @After
  public void close() {
    viewer.close();
  }

  static int cardsShown(karty k) {
    int n = 0;
    // Samples x 90, 200, 310, 420 and 530 on row 145, one point per slot. Any colour other than
    // TABLE counts as a card.
    for (int x = 90; x < 600; x += 110)
      if (Pages.pixel(k, x, 145) != TABLE) n++;
    return n;
  }

  @Test
  public void eachPressShowsOneMoreCardUpToFive() throws Exception {
    viewer = Pages.open("karty.html");
    karty k = (karty) viewer.applet;
    Pages.waitFor("the first card", () -> cardsShown(k) == 1);
    for (int cards = 2; cards <= 6; cards++) {
      Pages.post(new ActionEvent(k.rozdaj, ActionEvent.ACTION_PERFORMED, "pobierz karte"));
      int expected = Math.min(cards, 5);
      Pages.waitFor(expected + " cards", () -> cardsShown(k) == expected);
    }
    // The last wait passes as soon as five cards show, so this pause gives a sixth card time to
    // appear before the final count.
    Thread.sleep(300);
    assertEquals(5, cardsShown(k));
  }
}
