/*
 * Opens each small form applet in turn, fills its fields or picks its options, and fires the
 * events a user would. It then checks the resulting text or pixels. press and choose post those
 * events onto the AWT queue through Pages.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JMenuItem;

import org.junit.After;
import org.junit.Test;

/** The small form applets: adder, adder2, employee, aplecik, zaliczenie and imagesizer. */
public class FormsTest {
  AppletViewer viewer;

  @After
  public void close() {
    // A test whose page fails to open leaves viewer null, so close runs only on a viewer that was
    // opened.
    if (viewer != null) viewer.close();
  }

  /**
   * Posts an action event that carries the button's label as its command, as a real press would.
   */
  static void press(Button b) throws Exception {
    Pages.post(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel()));
  }

  /**
   * Checkbox.setState fires no item event by itself, so the SELECTED event is posted by hand
   * afterwards.
   */
  static void choose(Checkbox c) throws Exception {
    c.setState(true);
    Pages.post(new ItemEvent(c, ItemEvent.ITEM_STATE_CHANGED, c, ItemEvent.SELECTED));
  }

  @Test
  public void adderSumsAndKeepsTheAnswerOnBadText() throws Exception {
    viewer = Pages.open("adder.html");
    adder a = (adder) viewer.applet;
    a.text1.setText("12");
    a.text2.setText("30");
    press(a.button1);
    assertEquals("42", a.answertext.getText());
    // Non-numeric input leaves the previous sum in place rather than clearing it.
    a.text2.setText("abc");
    press(a.button1);
    assertEquals("42", a.answertext.getText());
  }

  @Test
  public void adder2SumsAndKeepsTheAnswerOnBadText() throws Exception {
    viewer = Pages.open("adder2.html");
    adder2 a = (adder2) viewer.applet;
    a.text1.setText("-5");
    a.text2.setText("8");
    press(a.button1);
    assertEquals("3", a.answertext.getText());
    // An empty field is also bad input, so the answer stays 3.
    a.text1.setText("");
    press(a.button1);
    assertEquals("3", a.answertext.getText());
  }

  @Test
  public void employeeShowsTheIdOfEachPerson() throws Exception {
    viewer = Pages.open("employee.html");
    employee e = (employee) viewer.applet;
    Button[] buttons = {e.button1, e.button2, e.button3, e.button4};
    String[] ids = {"ID: 838939", "ID 8533834", "ID 3583893", "ID 4893439"};
    for (int i = 0; i < 4; i++) {
      press(buttons[i]);
      assertEquals(ids[i], e.text1.getText());
    }
  }

  @Test
  public void aplecikMenuItemsSetTheLabel() throws Exception {
    viewer = Pages.open("aplecik.html");
    // The menus live in a separate frame, found by its title rather than in the applet.
    Frame f = Pages.frame("Okno Adama");
    aplecik.okno o = (aplecik.okno) f;
    JMenuItem[] items = {o.m1, o.m2, o.m3, o.m1_2, o.m2_2, o.m3_2, o.m1_3, o.m2_3, o.m3_3};
    String[] texts = {"opcja 1", "opcja 2", "opcja 3", "opcja M1-2", "opcja M2-2", "opcja M3-2",
        "opcja M1-3", "opcja M2-3", "opcja M3-3"};
    for (int i = 0; i < items.length; i++) {
      JMenuItem item = items[i];
      // doClick runs on the event thread and invokeAndWait returns only after it, so the label is
      // already set when it is checked.
      java.awt.EventQueue.invokeAndWait(item::doClick);
      assertEquals(texts[i], o.l.getText());
    }
    ((JFrame) f).dispose();
  }

  @Test
  public void zaliczenieDrawsTheChosenShape() throws Exception {
    viewer = Pages.open("zaliczenie.html");
    zaliczenie z = (zaliczenie) viewer.applet;
    choose(z.niebieski);
    choose(z.kolo);
    choose(z.wypelnienie_on);
    press(z.przycisk);
    assertEquals("Rysuje >> NIebieskie Kolo Wypelnione", z.pusta2.getText());
    // Blue, circle and filled together give a disc drawn in 0x0000fa at 145, 145, while 300, 145
    // keeps the background 0xfde4bf.
    Pages.waitFor("a blue disc", () -> Pages.pixel(z, 145, 145) == 0x0000fa);
    assertEquals(0xfde4bf, Pages.pixel(z, 300, 145));
  }

  @Test
  public void imagesizerDrawsTheFigureIntoTheDraggedRectangle() throws Exception {
    viewer = Pages.open("imagesizer.html");
    imagesizer s = (imagesizer) viewer.applet;
    // The drag runs up and to the left, so the rectangle spans x 50 to 200 and y 40 to 150. The
    // point 120, 100 lies inside it and 250, 100 lies outside.
    Pages.mouse(s, MouseEvent.MOUSE_PRESSED, 200, 150, 1);
    Pages.mouse(s, MouseEvent.MOUSE_RELEASED, 50, 40, 1);
    Pages.waitFor("the figure", () -> Pages.near(Pages.pixel(s, 120, 100), 0x4a7ab5));
    assertFalse(Pages.near(Pages.pixel(s, 250, 100), 0x4a7ab5));
  }
}
