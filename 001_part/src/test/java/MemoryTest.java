/*
 * Plays Memory's six-card board by reading screen pixels: the colour at a card's centre tells
 * whether the card is face down and, if not, which picture it shows. The first test pairs cards
 * from colours remembered after mismatches and expects the link only after the last pair is found.
 * The second checks that stop followed by start leaves exactly one thread running Memory.run.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

public class MemoryTest {
  /**
   * The colour a card's centre shows while it is face down.
   */
  static final int FACE_DOWN = 0x000080;
  AppletViewer viewer;
  Memory m;

  @After
  public void close() {
    viewer.close();
  }

  // the page's cards: 3 columns of 50x50 in 220x150, spaced 17 across and 16 down
  static int x(int card) {
    // Column card % 3, 67 pixels per column; card 4 gives 17 + 67 + 25 = 109.
    return 17 + card % 3 * 67 + 25;
  }

  static int y(int card) {
    // Row card / 3, 66 pixels per row; card 4 gives 16 + 66 + 25 = 107.
    return 16 + card / 3 * 66 + 25;
  }

  int colour(int card) {
    return Pages.pixel(m, x(card), y(card));
  }

  /**
   * Turns the card and tells its picture by its colour. The press is not waited for: after a
   * mismatch, Memory shows the two cards for a second inside its paint before turning them back.
   */
  int turn(int card) throws Exception {
    java.awt.Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new java.awt.event.MouseEvent(m,
        java.awt.event.MouseEvent.MOUSE_PRESSED, 0, java.awt.event.InputEvent.BUTTON1_DOWN_MASK, x(card), y(card), 1, false, 1));
    Pages.waitFor("card " + card + " face up", () -> colour(card) != FACE_DOWN);
    return colour(card);
  }

  @Test
  public void pairsStayUpMismatchesTurnBackAndTheLastPairFollowsTheLink() throws Exception {
    viewer = Pages.open("Memory.html");
    m = (Memory) viewer.applet;
    Pages.waitFor("the cards", () -> colour(5) == FACE_DOWN);
    Map<Integer, Integer> seen = new HashMap<>();
    boolean[] done = new boolean[6];
    int mismatches = 0;
    for (int a = 0; a < 6; a++) {
      if (done[a]) continue;
      int ca = turn(a);
      int b = -1;
      // Looks for a card of the same colour seen earlier and not yet matched; if there is none,
      // the next card that is neither matched nor seen is turned instead.
      for (Map.Entry<Integer, Integer> e : seen.entrySet())
        if (e.getValue() == ca && e.getKey() != a && !done[e.getKey()]) b = e.getKey();
      if (b < 0) {
        b = a + 1;
        while (done[b] || seen.containsKey(b)) b++;
      }
      assertFalse(Pages.printed().contains("showDocument"));
      int cb = turn(b);
      if (ca == cb) {
        done[a] = done[b] = true;
        // A matched pair must still be showing 1.2 s later, which is longer than the second a
        // mismatch stays up.
        Thread.sleep(1200);
        assertEquals(ca, colour(a));
        assertEquals(cb, colour(b));
      } else {
        mismatches++;
        seen.put(a, ca);
        seen.put(b, cb);
        final int first = a, second = b;
        // Both cards of a mismatch must show FACE_DOWN again before the next card is turned.
        Pages.waitFor("the cards turned back", () -> colour(first) == FACE_DOWN && colour(second) == FACE_DOWN);
      }
    }
    Pages.waitForPrinted("showDocument " + Pages.page("won.html") + " _self\n");
  }

  @Test
  public void aStopEndsTheLoopThatTheNextStartReplaces() throws Exception {
    viewer = Pages.open("Memory.html");
    m = (Memory) viewer.applet;
    Pages.waitFor("the cards", () -> colour(5) == FACE_DOWN);
    m.stop();
    m.start();
    // Counts live threads whose stack contains Memory.run; a count of one means stop ended the old
    // loop and start began a single new one.
    Pages.waitFor("one loop", () -> Thread.getAllStackTraces().values().stream()
        .filter(s -> java.util.Arrays.toString(s).contains("Memory.run")).count() == 1);
  }
}
