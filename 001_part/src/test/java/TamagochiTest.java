/*
 * Clicks the Tamagochi's buttons at fixed pixel positions and checks its gauges and flags after
 * each one. It then forces hunger close to the limit and waits for the pet to die. Steps that
 * depend on the applet's timing use Pages.waitFor instead of fixed sleeps.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class TamagochiTest {
  AppletViewer viewer;

  @After
  public void close() {
    viewer.close();
  }

  /** Whether the yellow message stands where off() writes it. */
  static boolean yellowText(Tamagochi t) {
    // A single yellow pixel in the 150×24 area at (80, 70) counts as the message being shown.
    return Pages.shows(t, new java.awt.Rectangle(80, 70, 150, 24), java.awt.Color.yellow) > 0;
  }

  @Test
  public void careButtonsChangeTheGaugesAndHungerPast99KillsHim() throws Exception {
    viewer = Pages.open("Tamagochi.html");
    Tamagochi t = (Tamagochi) viewer.applet;
    Pages.click(t, 352, 196); // feed
    assertEquals(70, t.hunger);
    assertEquals(52, t.mood);
    assertEquals(62, t.health);
    assertTrue(t.supper && t.wait);
    Pages.click(t, 462, 196); // stroke, too soon after feeding: no effect
    assertEquals(52, t.mood);
    Pages.waitFor("the pause after feeding", () -> !t.wait);
    int x = t.tamagochi.x, y = t.tamagochi.y;
    Pages.click(t, 407, 196); // play
    assertTrue(t.playrunner);
    assertTrue(t.mood >= 57);
    Pages.waitFor("the pet to move", () -> Math.abs(t.tamagochi.x - x) + Math.abs(t.tamagochi.y - y) > 20);
    // With 98 the applet's own rise in hunger must pass 99; after that all three gauges must be 0.
    t.hunger = 98;
    Pages.waitFor("hunger past 99", () -> t.death);
    assertEquals(0, t.hunger + t.mood + t.health);
    Pages.waitFor("You killed him!", () -> yellowText(t));
  }
}
