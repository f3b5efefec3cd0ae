/*
 * Plays Puzzle's 3x3 sliding board with clicks, reading the private mat array by reflection as a
 * nine-digit string in which 0 is the gap. A breadth-first search over these strings finds the
 * shortest click sequence back to 012345678, so the test can finish any shuffle. It then checks
 * that no showDocument line is printed before the last click and that the link follows once the
 * board is solved.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

public class PuzzleTest {
  AppletViewer viewer;

  @After
  public void close() {
    viewer.close();
  }

  /** The puzzle's state (private in Puzzle), read as a player reads the board: row by row. */
  static String board(Puzzle p) throws Exception {
    java.lang.reflect.Field f = Puzzle.class.getDeclaredField("mat");
    f.setAccessible(true);
    StringBuilder s = new StringBuilder();
    for (int[] row : (int[][]) f.get(p))
      for (int v : row) s.append((char) ('0' + v));
    return s.toString();
  }

  /** The cells to click, in order, that slide a 3x3 board back to 012345678 (breadth first). */
  static List<Integer> solve(String start) {
    Map<String, String> from = new HashMap<>();
    ArrayDeque<String> todo = new ArrayDeque<>(List.of(start));
    from.put(start, null);
    while (!todo.isEmpty()) {
      String s = todo.poll();
      if (s.equals("012345678")) break;
      int gap = s.indexOf('0');
      // Same neighbour rule as the board: up, down, then left and right unless the gap is at that
      // edge of its row.
      for (int cell : new int[] {gap - 3, gap + 3, gap % 3 > 0 ? gap - 1 : -1, gap % 3 < 2 ? gap + 1 : -1}) {
        if (cell < 0 || cell > 8) continue;
        char[] next = s.toCharArray();
        next[gap] = next[cell];
        next[cell] = '0';
        String n = new String(next);
        if (!from.containsKey(n)) {
          from.put(n, s);
          todo.add(n);
        }
      }
    }
    List<Integer> clicks = new ArrayList<>();
    // Walks back from the goal through from; each board's gap position is the cell clicked to
    // reach it, inserted at the front so the list runs from start. A board that is already solved
    // gives an empty list.
    for (String s = "012345678"; from.get(s) != null; s = from.get(s)) clicks.add(0, s.indexOf('0'));
    return clicks;
  }

  static void clickCell(Puzzle p, int cell, int button) throws Exception {
    // Cells are 66 pixels apart and +30 lands inside each; cell 4 is clicked at (96, 96).
    Pages.click(p, cell % 3 * 66 + 30, cell / 3 * 66 + 30, button);
  }

  @Test
  public void clicksSlideTilesTheRightButtonShufflesAndASolvedPuzzleFollowsTheLink() throws Exception {
    viewer = Pages.open("Puzzle.html");
    Puzzle p = (Puzzle) viewer.applet;
    String start = board(p);
    int gap = start.indexOf('0');
    int away = 0;
    while (Math.abs(away / 3 - gap / 3) + Math.abs(away % 3 - gap % 3) < 2) away++;
    clickCell(p, away, 1);
    assertEquals(start, board(p));
    // A cell in the same row beside the gap: to its left unless the gap is in the first column.
    int beside = gap % 3 > 0 ? gap - 1 : gap + 1;
    clickCell(p, beside, 1);
    assertTrue(board(p).charAt(beside) == '0' && board(p).charAt(gap) == start.charAt(beside));
    String before = board(p);
    // Button 3 on the centre cell shuffles the board, which must then differ from before.
    clickCell(p, 4, 3);
    assertNotEquals(before, board(p));
    for (int cell : solve(board(p))) {
      assertFalse(Pages.printed().contains("showDocument"));
      clickCell(p, cell, 1);
    }
    Pages.waitForPrinted("showDocument " + Pages.page("won.html") + " _self\n");
  }
}
