/*
 * Drives Swing applets and Swing programs through their widgets and checks the text they write
 * back. Applets open from their pages in an AppletViewer. Programs are started with their main,
 * their window is fetched with Pages.frame, and the applet is taken from that window by applet.
 * Each test keeps what it opened in viewer or window, and close disposes of it after every test.
 * Clicks and value changes run through EventQueue.invokeAndWait, so the listeners they fire on the
 * event thread have finished before an assertion reads the result.
 */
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
    // JUnit makes a new instance for each test, so only the field that test set is non-null; the
    // other stays null and is skipped.
    if (viewer != null) viewer.close();
    if (window != null) window.dispose();
  }

  @Test
  public void swingButtonReportsThePress() throws Exception {
    viewer = Pages.open("SwingButton.html");
    SwingButton b = (SwingButton) viewer.applet;
    // invokeAndWait returns only after doClick and the action listeners it fires have run, so the
    // text is final when it is read.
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

  @Test
  public void eachToolbarButtonWritesItsOwnLine() throws Exception {
    viewer = Pages.open("SwingToolbar.html");
    SwingToolbar t = (SwingToolbar) viewer.applet;
    // The toolbar is expected to be the applet's first component. Button i must write its 1-based
    // number, for example index 0 gives "Button 1 pressed.".
    javax.swing.JToolBar bar = (javax.swing.JToolBar) t.getComponent(0);
    for (int i = 0; i < 3; i++) {
      javax.swing.JButton b = (javax.swing.JButton) bar.getComponentAtIndex(i);
      EventQueue.invokeAndWait(b::doClick);
      assertEquals("Button " + (i + 1) + " pressed.", t.text.getText());
    }
  }

  static <T> T applet(Frame f, Class<T> type) {
    // Throws ClassCastException if f is not a JFrame or if the first component of its content pane
    // is not of the given type.
    return type.cast(((JFrame) f).getContentPane().getComponent(0));
  }

  @Test
  public void listAddsFlavoursOnTopUntilTheButtonDisables() throws Exception {
    // main returns once the window is up, and the window is then fetched by the name passed to
    // Pages.frame.
    List.main(new String[0]);
    window = Pages.frame("List");
    List l = applet(window, List.class);
    assertEquals(4, l.lItems.size());
    // Four clicks add four flavours at index 0, taking the list from 4 to 8 items, and the last
    // one added must be "Bakaliowe".
    for (int i = 0; i < 4; i++) EventQueue.invokeAndWait(l.b::doClick);
    assertEquals("Bakaliowe", l.lItems.get(0));
    assertEquals(8, l.lItems.size());
    // A fifth click must disable the button and add nothing, so the size stays 8.
    EventQueue.invokeAndWait(l.b::doClick);
    assertFalse(l.b.isEnabled());
    assertEquals(8, l.lItems.size());
    // Selecting the first and last rows (0 and 7) must write each selected item on its own line,
    // in list order.
    EventQueue.invokeAndWait(() -> l.lst.setSelectedIndices(new int[] {0, 7}));
    assertEquals("Bakaliowe\nMiętowe\n", l.t.getText());
  }

  @Test
  public void treesAddsTheNextBranchFirstUnderTheSelectionUntilTheRowsRunOut() throws Exception {
    Trees.main(new String[0]);
    window = Pages.frame("Trees");
    Trees t = applet(window, Trees.class);
    // The button is the first component of the panel that is the content pane's second component.
    javax.swing.JButton press = (javax.swing.JButton)
        ((java.awt.Container) t.getContentPane().getComponent(1)).getComponent(0);
    EventQueue.invokeAndWait(press::doClick);
    EventQueue.invokeAndWait(press::doClick);
    // With nothing selected, the two presses put "Smak" and "Kolor" under root in that order, and
    // each branch arrives with its own children.
    assertEquals("Smak", t.root.getChildAt(0).toString());
    assertEquals("Kolor", t.root.getChildAt(1).toString());
    assertEquals("Niebieski", t.root.getChildAt(1).getChildAt(1).toString());
    javax.swing.tree.DefaultMutableTreeNode kolor = (javax.swing.tree.DefaultMutableTreeNode) t.root.getChildAt(1);
    // Selecting Kolor makes the next press add its branch at index 0 under Kolor instead of under
    // root.
    EventQueue.invokeAndWait(() -> t.tree.setSelectionPath(new javax.swing.tree.TreePath(kolor.getPath())));
    EventQueue.invokeAndWait(press::doClick);
    assertEquals("Długość", kolor.getChildAt(0).toString());
    for (int i = 0; i < 4; i++) EventQueue.invokeAndWait(press::doClick);
    assertEquals("Intensywność", kolor.getChildAt(0).toString());
    // Kolor is expected to end with its three children plus four added, although it got five
    // presses. The last press finds no branch left, and root keeps its two.
    assertEquals(3 + 4, kolor.getChildCount());
    assertEquals(2, t.root.getChildCount());
  }

  @Test
  public void tableEditRewritesTheGrid() throws Exception {
    Table.main(new String[0]);
    window = Pages.frame("Table");
    Table t = applet(window, Table.class);
    javax.swing.JTable table = (javax.swing.JTable)
        ((javax.swing.JScrollPane) t.getContentPane().getComponent(0)).getViewport().getView();
    // Row 1, column 2 are zero-based. The edit must rewrite txt with the whole grid: every cell
    // followed by a space, every row ending in a newline.
    EventQueue.invokeAndWait(() -> table.setValueAt("siedemset", 1, 2));
    assertEquals("jeden dwa trzy cztery \npięć sześć siedemset osiem \n"
        + "dziewięć dziesięć jedenaście dwanaście \n", t.txt.getText());
  }
}
