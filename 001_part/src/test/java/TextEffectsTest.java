/*
 * Opens the text-effect applets from their pages, sometimes overriding parameters, and checks both
 * the colours parsed into their fields and what they paint, counted with Pages.shows. SNSizeFinder
 * is driven by posting ActionEvents, and its label is compared with a size worked out from the
 * same font metrics. For the two unregistered applets the tests check for a yellow notice and for
 * the absence of their own drawing colour. For flags they also check that a click asks for no
 * document.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Test;

/** The text effects: Parameter, SNSineText, SNSizeFinder, flags and hilitetitle. */
public class TextEffectsTest {
  AppletViewer viewer;

  @After
  public void close() {
    viewer.close();
  }

  /**
   * Maps one letter to each colour: g green, B blue, c cyan, G gray, m magenta, o orange, w white,
   * y yellow. Any other letter, such as r, gives red, so "rgB" becomes red, green, blue.
   */
  static Color[] colours(String letters) {
    Color[] c = new Color[letters.length()];
    for (int i = 0; i < c.length; i++)
      c[i] = switch (letters.charAt(i)) {
        case 'g' -> Color.green;
        case 'B' -> Color.blue;
        case 'c' -> Color.cyan;
        case 'G' -> Color.gray;
        case 'm' -> Color.magenta;
        case 'o' -> Color.orange;
        case 'w' -> Color.white;
        case 'y' -> Color.yellow;
        default -> Color.red;
      };
    return c;
  }

  @Test
  public void parameterDrawsItsDiagramWithEachLetterInItsColour() throws Exception {
    viewer = Pages.open("Parameter.html");
    Parameter p = (Parameter) viewer.applet;
    assertArrayEquals(colours("rgBcyGmowyrgBcyGmowyrgB"), p.textColor);
    for (Color c : new Color[] {Color.green, Color.blue, Color.cyan, Color.magenta, Color.orange, Color.lightGray})
      Pages.waitFor("some " + c, () -> Pages.shows(p, c) > 5);
  }

  @Test
  public void sineTextWavesEachLetterInItsColour() throws Exception {
    viewer = Pages.open("SNSineText.html");
    SNSineText s = (SNSineText) viewer.applet;
    assertArrayEquals(colours("rrrrrwyyyywgggwccccwmmmm"), s.textColor);
    assertEquals(Font.BOLD + Font.ITALIC, s.sty);
    for (Color c : new Color[] {Color.red, Color.yellow, Color.green, Color.cyan, Color.magenta})
      Pages.waitFor("some " + c, () -> Pages.shows(s, c) > 20);
    int frame = s.frameNumber;
    BufferedImage before = Pages.screen(s, new Rectangle(s.getSize()));
    // Waits until frameNumber is at least two past the first shot, then requires the 500×100 area
    // at the top left to differ. The screenshot must be at least that large for getRGB to succeed.
    Pages.waitFor("the next frames", () -> s.frameNumber > frame + 1);
    BufferedImage after = Pages.screen(s, new Rectangle(s.getSize()));
    assertNotEquals(java.util.Arrays.toString(before.getRGB(0, 0, 500, 100, null, 0, 500)),
        java.util.Arrays.toString(after.getRGB(0, 0, 500, 100, null, 0, 500)));
  }

  @Test
  public void sineTextWithoutItsColoursIsRedOnBlackAndALongerColourStringIsCut() throws Exception {
    // The name/value pairs after the page override its parameters, and the nulls cover the case
    // where both colours are missing. All 24 letters must then be red and the background black.
    viewer = Pages.open("SNSineText.html", "TextColor", null, "BackColor", null);
    SNSineText s = (SNSineText) viewer.applet;
    assertArrayEquals(colours("rrrrrrrrrrrrrrrrrrrrrrrr"), s.textColor);
    assertEquals(Color.black, s.bgColor);
    viewer.close();
    // The 29 letters given must be cut to the 24 colours the applet keeps.
    viewer = Pages.open("SNSineText.html", "TextColor", "ggggggggggggggggggggggggggggg");
    assertArrayEquals(colours("gggggggggggggggggggggggg"), ((SNSineText) viewer.applet).textColor);
  }

  @Test
  public void sizeFinderCalculatesTheBannerSizeAndKeepsTheLastGoodNumber() throws Exception {
    viewer = Pages.open("SNSizeFinder.html");
    SNSizeFinder f = (SNSizeFinder) viewer.applet;
    f.textField.setText("Hello");
    f.sizeField.setText("20");
    f.gapField.setText("4");
    f.offsetField.setText("10");
    f.ampField.setText("12");
    Pages.post(new ActionEvent(f.button, ActionEvent.ACTION_PERFORMED, "Calculate"));
    FontMetrics fm = f.getToolkit().getFontMetrics(new Font("TimesRoman", Font.BOLD, 20));
    // Worked out from the fields: 4 × the gap of 4, plus 2 × the offset of 10, plus the width of
    // "Hello". The height is ascent + descent, plus 2 × the amplitude of 12, plus 5.
    int width = 4 * 4 + 2 * 10 + fm.stringWidth("Hello");
    int height = fm.getAscent() + fm.getDescent() + 2 * 12 + 5;
    assertEquals("WIDTH =" + width + "   HEIGHT = " + height, f.textLabel.getText());
    // "twelve" is not a number, so the label must keep the previous result.
    f.ampField.setText("twelve");
    Pages.post(new ActionEvent(f.button, ActionEvent.ACTION_PERFORMED, "Calculate"));
    assertEquals("WIDTH =" + width + "   HEIGHT = " + height, f.textLabel.getText());
  }

  @Test
  public void flagsUnregisteredShowsItsNoticeAndNoFlag() throws Exception {
    viewer = Pages.open("flags.html");
    flags f = (flags) viewer.applet;
    Pages.waitFor("the notice", () -> Pages.shows(f, Color.yellow) > 50);
    // No pixel may have the colour the flag is drawn in, since the unregistered applet draws no
    // flag.
    assertEquals(0, Pages.shows(f, new Color(0xc02020)));
    Pages.click(f, 60, 60);
    // AppletViewer prints a showDocument line for every link it is asked to follow, so if none is
    // printed the click followed nothing.
    assertFalse(Pages.printed().contains("showDocument"));
  }

  @Test
  public void hilitetitleUnregisteredShowsItsNotice() throws Exception {
    viewer = Pages.open("hilitetitle.html");
    hilitetitle h = (hilitetitle) viewer.applet;
    Pages.waitFor("the notice", () -> Pages.shows(h, Color.yellow) > 50);
    assertEquals(0, Pages.shows(h, Color.red));
  }
}
