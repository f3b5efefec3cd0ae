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
    Pages.waitFor("the rows to fade", () -> m.menu[3].Brightnes == 40);
    Pages.move(m, 50, 30);
    Pages.waitForPrinted("status: Aktualnosci\n");
    assertTrue(m.menu[1].Brightnes >= 254);
    assertEquals(40, m.menu[0].Brightnes);
    Pages.move(m, 50, 40);
    Pages.waitFor("the lit row to fade", () -> m.menu[1].Brightnes == 40);
    Pages.click(m, 50, 40);
    Pages.waitForPrinted("showDocument http://www.example.com/gallery.html _self\n");
  }
}
