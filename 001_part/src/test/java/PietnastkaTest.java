/*
 * Plays Pietnastka's 4x4 board by clicking cell centres computed from the board's origin and cell
 * size, and reads tiles through get_id, where 0 marks the gap. Screen checks look for black pixels
 * in a strip at y 8 to 22 to confirm a message has been drawn.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Component;

import org.junit.After;
import org.junit.Test;

public class PietnastkaTest {
  AppletViewer viewer;
  Pietnastka p;

  @After
  public void close() {
    viewer.close();
  }

  void clickCell(int pos) throws Exception {
    Plansza b = p.gierka;
    // Cell pos sits at column pos % 4 and row pos / 4; pos 6 is column 2, row 1, clicked at wspx +
    // 2 * width + width / 2.
    Pages.click(p, b.wspx + pos % 4 * b.width + b.width / 2, b.wspy + pos / 4 * b.height + b.height / 2);
  }

  int gap() {
    int pos = 0;
    while (p.gierka.get_id(pos) != 0) pos++;
    return pos;
  }

  /** A neighbour of the gap whose tile is (or is not) in its place. */
  int neighbour(boolean inPlace) {
    int g = gap();
    // Checks above, below, then left and right; left and right are ruled out at the row edges so
    // the gap cannot wrap to another row, and -1 is returned when no neighbour fits.
    for (int n : new int[] {g - 4, g + 4, g % 4 > 0 ? g - 1 : -1, g % 4 < 3 ? g + 1 : -1})
      if (n >= 0 && n < 16 && (p.gierka.get_id(n) == n) == inPlace) return n;
    return -1;
  }

  /** Whether the screen has text in the strip where the messages are written. */
  static boolean ink(Component c, int x0, int x1) {
    return Pages.shows(c, new java.awt.Rectangle(x0, 8, x1 - x0, 14), java.awt.Color.black) > 0;
  }

  @Test
  public void slidingTilesBackSolvesTheBoardAndAClickStartsANewGame() throws Exception {
    viewer = Pages.open("Pietnastka.html");
    p = (Pietnastka) viewer.applet;
    // Clicking an out-of-place neighbour swaps it with the gap and must leave przekret false.
    int before = gap(), tile = neighbour(false), id = p.gierka.get_id(tile);
    clickCell(tile);
    assertEquals(0, p.gierka.get_id(tile));
    assertEquals(id, p.gierka.get_id(before));
    assertFalse(p.licznik.przekret());
    // The second such click must set czekaj and draw BRAWO; afterwards czy_ulozona is already
    // false, and a click on an in-place tile only clears czekaj, leaving the gap where it was.
    clickCell(neighbour(false));
    Pages.waitFor("the win", () -> p.czekaj);
    Pages.waitFor("BRAWO on screen", () -> ink(p, 100, 150));
    assertFalse(p.gierka.czy_ulozona());
    int shuffled = gap();
    clickCell(neighbour(true));
    assertFalse(p.czekaj);
    assertEquals(shuffled, gap());
  }

  @Test
  public void tooManyMovesEndTheGame() throws Exception {
    viewer = Pages.open("Pietnastka.html");
    p = (Pietnastka) viewer.applet;
    int a = gap(), b = neighbour(true);
    // Clicking b and the first gap cell a in turn moves one tile back and forth; eleven such moves
    // must set czekaj.
    for (int move = 0; move < 11; move++) clickCell(move % 2 == 0 ? b : a);
    Pages.waitFor("game over", () -> p.czekaj);
    Pages.waitFor("the game-over line on screen", () -> ink(p, 13, 45));
  }
}
