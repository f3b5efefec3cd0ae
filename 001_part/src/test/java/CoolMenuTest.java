/*
 * Runs CoolMenu in an AppletViewer and steers the pointer through Pages. It checks row brightness,
 * the status line and the showDocument output.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class CoolMenuTest {
  AppletViewer viewer;

  @After
  public void close() {
    viewer.close();
  }

  @Test
  public void rowsFadeTheOneUnderThePointerLightsAndAClickFollowsItsLink() throws Exception {
    viewer = Pages.open("CoolMenu.html");
    CoolMenu m = (CoolMenu) viewer.applet;
    // Waits until fading has brought row 3 down to 40 before the pointer moves at all.
    Pages.waitFor("the rows to fade", () -> m.menu[3].Brightnes == 40);
    // With the pointer at y 30, row 1 lights to at least 254 and shows its status, while row 0
    // stays at 40.
    Pages.move(m, 50, 30);
    Pages.waitForPrinted("status: Aktualnosci\n");
    assertTrue(m.menu[1].Brightnes >= 254);
    assertEquals(40, m.menu[0].Brightnes);
    Pages.move(m, 50, 40);
    Pages.waitFor("the lit row to fade", () -> m.menu[1].Brightnes == 40);
    Pages.click(m, 50, 40);
    Pages.waitForPrinted("showDocument http://www.example.com/gallery.html _self\n");
  }

  @Test
  public void belowTheLastOfItsRowsNothingIsLitOrFollowed() throws Exception {
    viewer = Pages.open("CoolMenu.html");
    CoolMenu m = (CoolMenu) viewer.applet;
    // Pressing, releasing and moving below the last row, including a mouseMove with a null event,
    // must throw nothing and leave the thread m.thr alive.
    Pages.mouse(m, java.awt.event.MouseEvent.MOUSE_PRESSED, 50, 60, 1);
    Pages.mouse(m, java.awt.event.MouseEvent.MOUSE_RELEASED, 50, 70, 1);
    m.mouseMove(null, 50, 70);
    Thread.sleep(200);
    assertEquals("[]", Pages.thrown.toString());
    assertTrue(m.thr.isAlive());
  }
}
