/*
 * Starts BeanBox's main and takes from its window the Juggler and the panel of event sources. It
 * triggers each source in turn and checks whether the Juggler's picture keeps changing. Sources 0
 * to 3 are buttons that get clicked, and sources 4 to 7 are text fields whose edit gets committed.
 * Each test gets a new window from open and loses it in close, so every test starts with the
 * Juggler standing still.
 */
import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import sunw.demo.juggler.Juggler;

/** The hookups as the BeanBox stand-in joins them to a Juggler and their sources. */
public class BeanBoxTest {
  Frame window;
  Juggler juggler;
  Container sources;

  @Before
  public void open() throws Exception {
    BeanBox.main(new String[0]);
    window = Pages.frame("BeanBox");
    Container content = ((JFrame) window).getContentPane();
    juggler = (Juggler) content.getComponent(0);
    sources = (Container) content.getComponent(1);
  }

  @After
  public void close() {
    window.dispose();
  }

  int[] picture() {
    BufferedImage shot = Pages.screen(juggler, new Rectangle(juggler.getSize()));
    return shot.getRGB(0, 0, shot.getWidth(), shot.getHeight(), null, 0, shot.getWidth());
  }

  /** Whether the balls fly: the picture changes within a few frames. */
  boolean juggles() throws Exception {
    // The first pause lets a change of state take effect before the first shot. Two identical
    // shots 350 ms apart count as standing still.
    Thread.sleep(250);
    int[] before = picture();
    Thread.sleep(350);
    return !Arrays.equals(before, picture());
  }

  void press(int source) throws Exception {
    Component c = sources.getComponent(source);
    if (c instanceof JButton) {
      EventQueue.invokeAndWait(((JButton) c)::doClick);
    } else {
      JFormattedTextField f = (JFormattedTextField) c;
      EventQueue.invokeAndWait(() -> {
        // The text must differ from the current value, because a bound property whose old and new
        // values are equal fires no change.
        f.setText(f.getText() + "!");
        try {
          f.commitEdit(); // what Enter does
        } catch (java.text.ParseException e) {
          // The lambda cannot throw a checked exception. invokeAndWait wraps this one in an
          // InvocationTargetException, which fails the test.
          throw new IllegalStateException(e);
        }
      });
    }
  }

  @Test
  public void actionHookupsStartAndStopTheJuggling() throws Exception {
    // The Juggler must stand still until a start hookup is triggered.
    assertEquals(false, juggles());
    press(0); // ___Hookup_16b68f46d8
    assertEquals(true, juggles());
    press(1); // ___Hookup_16b68f437a
    assertEquals(false, juggles());
    press(2); // ___Hookup_16b6900109
    assertEquals(true, juggles());
    press(3); // ___Hookup_16b68ffcea
    assertEquals(false, juggles());
  }

  @Test
  public void propertyChangeHookupsStartAndStopTheJuggling() throws Exception {
    press(4); // ___Hookup_16b68f8885
    assertEquals(true, juggles());
    press(5); // ___Hookup_16b68f51ae
    assertEquals(false, juggles());
    press(6); // ___Hookup_16b6900c41
    assertEquals(true, juggles());
    press(7); // ___Hookup_16b6900609
    assertEquals(false, juggles());
  }
}
