/*
 * Plays one round of Darts. After the intro, a click at 150, 255 starts the round with howmany 0,
 * and six press-drag-release throws follow. A click at 20, 20 after the scores must throw nothing.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;

import org.junit.After;
import org.junit.Test;

public class DartsTest {
  AppletViewer viewer;

  @After
  public void close() {
    viewer.close();
  }

  @Test
  public void aRoundThrowsSixDartsNearTheShakingAimAndEndsWithTheScore() throws Exception {
    viewer = Pages.open("Darts.html");
    Darts d = (Darts) viewer.applet;
    Pages.waitFor("the intro to end", () -> d.j > 100);
    Pages.click(d, 150, 255);
    assertEquals(0, d.howmany);
    for (int dart = 0; dart < 6; dart++) {
      Pages.mouse(d, MouseEvent.MOUSE_PRESSED, 150, 100, 1);
      Pages.mouse(d, MouseEvent.MOUSE_DRAGGED, 160, 105, 1);
      Thread.sleep(100);
      Pages.mouse(d, MouseEvent.MOUSE_RELEASED, 160, 105, 1);
      // The hand shakes up to 8 pixels from the aim, so each dart lands within 8 of the release
      // point 160, 105.
      assertTrue(Math.abs(d.relx[dart] - 160) <= 8 && Math.abs(d.rely[dart] - 105) <= 8);
    }
    assertEquals(-1, d.howmany);
    Pages.waitFor("the six scores", () -> d.display[5] > 0);
    Pages.click(d, 20, 20);
    assertEquals("[]", Pages.thrown.toString());
  }
}
