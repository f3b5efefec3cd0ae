/*
 * Plays LightOn by clicking squares of its board. It checks which squares are lit, the drawn
 * colours, the right-button clear, and the link followed once every square is on.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.After;
import org.junit.Test;

public class LightOnTest {
  AppletViewer viewer;

  @After
  public void close() {
    viewer.close();
  }

  /**
   * Row i and column j map to the centre of a square: the grid starts at 1, and each square is
   * cote pixels wide plus a 1-pixel line.
   */
  static void clickSquare(LightOn l, int i, int j) throws Exception {
    Pages.click(l, 1 + j * (l.cote + 1) + l.cote / 2, 1 + i * (l.cote + 1) + l.cote / 2);
  }

  static int lit(LightOn l) {
    int n = 0;
    for (boolean[] row : l.mat)
      for (boolean on : row) if (on) n++;
    return n;
  }

  @Test
  public void clicksToggleCrossesTheRightButtonClearsAndAFullBoardFollowsTheLink() throws Exception {
    viewer = Pages.open("LightOn.html");
    LightOn l = (LightOn) viewer.applet;
    // A click toggles the square and its neighbours. Square (2, 2) lights a cross of 5, and the
    // corner (0, 0) then adds itself and its two neighbours for 8.
    clickSquare(l, 2, 2);
    assertEquals(5, lit(l));
    assertEquals(true, l.mat[1][2] && l.mat[3][2] && l.mat[2][1] && l.mat[2][3]);
    clickSquare(l, 0, 0);
    assertEquals(8, lit(l));
    Pages.waitFor("a lit square", () -> Pages.pixel(l, 1 + 2 * 39 + 19, 1 + 2 * 39 + 19) == 0xffff00);
    // Button 3, the right button, turns every square off.
    Pages.click(l, 100, 100, 3);
    assertEquals(0, lit(l));
    int[][] allOn = {{0, 3}, {0, 4}, {1, 0}, {1, 1}, {1, 3}, {1, 4}, {2, 0}, {2, 1}, {2, 2}, {3, 1},
        {3, 2}, {3, 3}, {4, 0}, {4, 2}, {4, 3}};
    for (int[] square : allOn) {
      // The link must not be followed before the last of these clicks fills the board.
      assertFalse(Pages.printed().contains("showDocument"));
      clickSquare(l, square[0], square[1]);
    }
    assertEquals(25, lit(l));
    Pages.waitForPrinted("showDocument " + Pages.page("won.html") + " _self\n");
  }

  @Test
  public void withoutColourParametersTheDefaultsTellOnFromOff() throws Exception {
    viewer = Pages.open("LightOn.html", "background_color", null, "off_color", null, "on_color", null);
    LightOn l = (LightOn) viewer.applet;
    clickSquare(l, 2, 2);
    Pages.waitFor("a yellow square", () -> Pages.pixel(l, 1 + 2 * 39 + 19, 1 + 2 * 39 + 19) == 0xffff00);
    // With no colour parameters, a lit square is yellow and an unlit one, at 19, 19 in the corner
    // square, is white.
    assertEquals(0xffffff, Pages.pixel(l, 19, 19));
  }
}
