/*
 * Checks that the clock canvas shows the current time and that its red second hand points at the
 * shown second and moves after a tick.
 */
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class TrivialAppletTest {
  AppletViewer viewer;

  @After
  public void close() {
    viewer.close();
  }

  static boolean secondHandAt(GuiCanvas clock, int second) {
    // Second s lies s·π/30 clockwise from twelve and is sampled 50 pixels from the centre (100,
    // 100). For example, 15 gives (150, 100).
    double angle = second * Math.PI / 30;
    int rgb = Pages.pixel(clock, 100 + (int) (50 * Math.sin(angle)), 100 - (int) (50 * Math.cos(angle)));
    return Pages.near(rgb, 0xd02020);
  }

  @Test
  public void clockShowsTheTimeAndItsHandsMove() throws Exception {
    viewer = Pages.open("TrivialApplet.html");
    GuiCanvas clock = TrivialApplet.clockCanvas;
    PrintClock now = new PrintClock();
    Pages.waitFor("the current time", () -> clock.time.getSecond() == new PrintClock().getSecond());
    assertTrue(Math.abs(clock.time.getMinute() * 60 + clock.time.getSecond()
        - now.getMinute() * 60 - now.getSecond()) <= 2 || now.getMinute() == 59);
    int first = clock.time.getSecond();
    Pages.waitFor("the second hand at " + first, () -> secondHandAt(clock, clock.time.getSecond()));
    Pages.waitFor("a tick", () -> clock.time.getSecond() != first);
    Pages.waitFor("the second hand moved", () -> clock.time.getSecond() != first && secondHandAt(clock, clock.time.getSecond()));
  }
}
