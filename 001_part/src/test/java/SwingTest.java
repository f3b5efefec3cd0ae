import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.EventQueue;
import java.awt.Frame;

import javax.swing.JFrame;

import org.junit.After;
import org.junit.Test;

/** The Swing applets on their pages, and the Swing programs started by their main. */
public class SwingTest {
  AppletViewer viewer;
  Frame window;

  @After
  public void close() {
    if (viewer != null) viewer.close();
    if (window != null) window.dispose();
  }

  @Test
  public void swingButtonReportsThePress() throws Exception {
    viewer = Pages.open("SwingButton.html");
    SwingButton b = (SwingButton) viewer.applet;
    EventQueue.invokeAndWait(b.button::doClick);
    assertEquals("Button pressed.", b.text.getText());
  }

  @Test
  public void swingSliderReportsItsValue() throws Exception {
    viewer = Pages.open("SwingSlider.html");
    SwingSlider s = (SwingSlider) viewer.applet;
    EventQueue.invokeAndWait(() -> s.slider.setValue(85));
    assertEquals("The slider is at: 85", s.text.getText());
  }

  static <T> T applet(Frame f, Class<T> type) {
    return type.cast(((JFrame) f).getContentPane().getComponent(0));
  }

  @Test
  public void listAddsFlavoursOnTopUntilTheButtonDisables() throws Exception {
    List.main(new String[0]);
    window = Pages.frame("List");
    List l = applet(window, List.class);
    assertEquals(4, l.lItems.size());
    for (int i = 0; i < 4; i++) EventQueue.invokeAndWait(l.b::doClick);
    assertEquals("Bakaliowe", l.lItems.get(0));
    assertEquals(8, l.lItems.size());
    EventQueue.invokeAndWait(l.b::doClick);
    assertFalse(l.b.isEnabled());
    assertEquals(8, l.lItems.size());
    EventQueue.invokeAndWait(() -> l.lst.setSelectedIndices(new int[] {0, 7}));
    assertEquals("Bakaliowe\nMiętowe\n", l.t.getText());
  }

  @Test
  public void tableEditRewritesTheGrid() throws Exception {
    Table.main(new String[0]);
    window = Pages.frame("Table");
    Table t = applet(window, Table.class);
    javax.swing.JTable table = (javax.swing.JTable)
        ((javax.swing.JScrollPane) t.getContentPane().getComponent(0)).getViewport().getView();
    EventQueue.invokeAndWait(() -> table.setValueAt("siedemset", 1, 2));
    assertEquals("jeden dwa trzy cztery \npięć sześć siedemset osiem \n"
        + "dziewięć dziesięć jedenaście dwanaście \n", t.txt.getText());
  }
}
