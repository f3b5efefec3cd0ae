/*
 * Plays Tennis with posted mouse events: moving the pointer places the racket and a click serves.
 * Both tests keep the racket 5 pixels below the ball's y, moving it every 10 ms. The first test
 * then pulls the racket away to force a miss and samples the ball's colour. The second test
 * presets the counter i to 9995 before playing.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Test;

public class TennisTest {
  AppletViewer viewer;

  @After
  public void close() {
    viewer.close();
  }

  @Test
  public void racketFollowsThePointerReturnsTheBallCountsTheRallyAndAMissBlinks() throws Exception {
    viewer = Pages.open("Tennis.html");
    Tennis t = (Tennis) viewer.applet;
    Pages.move(t, 300, 100);
    assertEquals(85, t.ball.ry);
    Pages.click(t, 300, 100);
    assertTrue(t.ball.running);
    // follow the ball with the racket until the rally counts 2
    for (long end = System.currentTimeMillis() + 10000; t.count < 2; Thread.sleep(10)) {
      // The loop has no bound of its own, so this assertion fails the test if the rally has not
      // reached 2 within 10 seconds.
      assertTrue("the rally to count 2", System.currentTimeMillis() < end);
      Pages.move(t, 300, (int) t.ball.y + 5);
      assertTrue(t.ball.running);
    }
    // Sends the racket to the side away from the ball: to 180 if the ball is above y 100,
    // otherwise to 10.
    Pages.move(t, 300, t.ball.y < 100 ? 180 : 10);
    Pages.waitFor("a miss", () -> !t.ball.running);
    assertEquals(1, t.ball.score);
    Set<Color> blink = new HashSet<>();
    // Forty samples 15 ms apart cover about 600 ms and must hold exactly yellow and black, no more
    // and no fewer.
    for (int i = 0; i < 40; i++, Thread.sleep(15)) blink.add(t.ball.ballcolor);
    assertEquals(Set.of(Color.yellow, Color.black), blink);
  }

  @Test
  public void aLongRallyKeepsItsCount() throws Exception {
    viewer = Pages.open("Tennis.html");
    Tennis t = (Tennis) viewer.applet;
    Pages.click(t, 300, 100);
    t.i = 9995;
    for (long end = System.currentTimeMillis() + 300; System.currentTimeMillis() < end; Thread.sleep(10))
      Pages.move(t, 300, (int) t.ball.y + 5);
    assertTrue(t.ball.running);
    assertEquals(99, t.count);
  }
}
