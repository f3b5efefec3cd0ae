/*
 * Builds a form where the user types banner text and picks a font name, size and style, plus
 * offset, gap and amplitude, and then shows the pixel width and height that text needs. init
 * places every control with one shared GridBagConstraints, which is changed between components.
 * handleEvent sends a button action to calculate. calculate reads the fields, adds up style flags
 * through getFontstyle and measures the text with the toolkit's FontMetrics. The numeric settings
 * are instance fields, so a blank or unparsable field keeps the last good value.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.List;
import java.awt.TextField;

public class SNSizeFinder extends Applet {
  String str, textString, textColString, bgColorString;
  Color bgColor = Color.black;
  FontMetrics font;
  Dimension d;
  TextField textField, sizeField, offsetField, gapField, ampField;
  Choice nameChoice, styleChoice;
  List styleList;
  /**
   * These defaults are what calculate uses until a field holds a valid integer; each successful
   * parse overwrites them for later clicks.
   */
  int gap = 5, strWidth, strHeight, amplitude = 20, fSize = 8, offset = 15;
  char[] textChar;
  Button button;
  Label textLabel;

  public void init() {
    GridBagLayout gblayout = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();
    setLayout(gblayout);

    Label appletLabel = new Label("APPLET SIZE FINDER");
    // REMAINDER ends the row, so the title sits alone on the first row.
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.anchor = GridBagConstraints.CENTER;
    gblayout.setConstraints(appletLabel, gbc);
    add(appletLabel);
    // fill stays HORIZONTAL for every later component because the same gbc is reused.
    gbc.fill = GridBagConstraints.HORIZONTAL;

    Label bannerLabel = new Label("Text for Banner: ");
    gbc.gridwidth = 1; gbc.anchor = GridBagConstraints.WEST;
    gblayout.setConstraints(bannerLabel, gbc);
    add(bannerLabel);

    textField = new TextField();
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.anchor = GridBagConstraints.EAST;
    gblayout.setConstraints(textField, gbc);
    add(textField);

    gbc.gridwidth = 1;
    Label fontLabel = new Label("Font Name");
    gbc.anchor = GridBagConstraints.WEST;
    gblayout.setConstraints(fontLabel, gbc);
    add(fontLabel);

    Label sizeLabel = new Label("Font Size");
    gbc.anchor = GridBagConstraints.CENTER;
    gblayout.setConstraints(sizeLabel, gbc);
    add(sizeLabel);

    Label styleLabel = new Label("Font Style");
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gblayout.setConstraints(styleLabel, gbc);
    add(styleLabel);

    gbc.gridwidth = 1;
    nameChoice = new Choice();
    nameChoice.addItem("TimesRoman");
    nameChoice.addItem("SansSerif");
    nameChoice.addItem("Helvetica");
    nameChoice.select("TimesRoman");
    gbc.anchor = GridBagConstraints.WEST;
    gblayout.setConstraints(nameChoice, gbc);
    add(nameChoice);

    sizeField = new TextField(3);
    gbc.anchor = GridBagConstraints.CENTER;
    gblayout.setConstraints(sizeField, gbc);
    add(sizeField);

    // Three visible rows with multiple selection, so several styles can be chosen and combined.
    styleList = new List(3, true);
    gbc.anchor = GridBagConstraints.EAST;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gblayout.setConstraints(styleList, gbc);
    add(styleList);
    styleList.addItem("Italic");
    styleList.addItem("Bold");
    styleList.addItem("Plain");
    // Items were added as Italic, Bold, Plain, so index 1 preselects Bold.
    styleList.select(1);

    gbc.gridwidth = 1;
    Label offsetLabel = new Label("Offset");
    gbc.anchor = GridBagConstraints.WEST;
    gblayout.setConstraints(offsetLabel, gbc);
    add(offsetLabel);

    Label gapLabel = new Label("Gap");
    gbc.anchor = GridBagConstraints.CENTER;
    gblayout.setConstraints(gapLabel, gbc);
    add(gapLabel);

    Label ampLabel = new Label("Amplitude");
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.anchor = GridBagConstraints.EAST;
    gblayout.setConstraints(ampLabel, gbc);
    add(ampLabel);

    offsetField = new TextField(3);
    gbc.anchor = GridBagConstraints.WEST;
    gbc.gridwidth = 1;
    gblayout.setConstraints(offsetField, gbc);
    add(offsetField);

    gapField = new TextField(3);
    gbc.anchor = GridBagConstraints.CENTER;
    gblayout.setConstraints(gapField, gbc);
    add(gapField);

    ampField = new TextField(3);
    gbc.anchor = GridBagConstraints.EAST;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gblayout.setConstraints(ampField, gbc);
    add(ampField);

    // The spaces give the label a preferred width that leaves room for the numbers written later.
    textLabel = new Label("WIDTH =       HEIGHT =       ");
    gbc.gridwidth = GridBagConstraints.REMAINDER; gbc.anchor = GridBagConstraints.CENTER;
    gblayout.setConstraints(textLabel, gbc);
    add(textLabel);
    button = new Button("Calculate");
    gblayout.setConstraints(button, gbc);
    add(button);

    validate();

  } // init()

  /**
   * Returns false even after calling calculate, so the event still goes on to default handling.
   */
  public boolean handleEvent(Event event) {
    switch(event.id) {
      case Event.ACTION_EVENT:
        if (event.target instanceof Button)
          calculate();
        return false;
      default: return false;
    }
  }

  public void calculate() {
    String tmpTextString, tmpFontSizeString, tmpAmpString, tmpGapString, tmpOffsetString;
    int fontStyle = 0;

    tmpTextString = textField.getText();
    tmpTextString = tmpTextString.trim();
    tmpFontSizeString = sizeField.getText();
    tmpFontSizeString = tmpFontSizeString.trim();
    tmpAmpString = ampField.getText();
    tmpAmpString = tmpAmpString.trim();
    tmpGapString = gapField.getText();
    tmpGapString = tmpGapString.trim();
    tmpOffsetString = offsetField.getText();
    tmpOffsetString = tmpOffsetString.trim();

    if(tmpTextString != null) {
      textChar = new char[tmpTextString.length()];
      for (int x=0; x<tmpTextString.length(); x++) {
        textChar[x] = tmpTextString.charAt(x);
      }
    }

    // A blank field keeps the previous value, and a non-number is swallowed the same way.
    if(tmpFontSizeString.compareTo("") != 0) {
      try {
        fSize = Integer.parseInt(tmpFontSizeString);
      }
      catch(NumberFormatException nfe) {}
    }

    if(tmpAmpString.compareTo("") != 0) {
      try {
        amplitude = Integer.parseInt(tmpAmpString);
      }
      catch(NumberFormatException nfe) {}
    }

    if(tmpGapString.compareTo("") != 0) {
      try {
        gap = Integer.parseInt(tmpGapString);
      }
      catch(NumberFormatException nfe) {}
    }

    if(tmpOffsetString.compareTo("") != 0) {
      try {
        offset = Integer.parseInt(tmpOffsetString);
      }
      catch(NumberFormatException nfe) {}
    }

    String styleStrings[];
    fontStyle = 0;
    styleStrings = styleList.getSelectedItems();
    for(int y=0; y<styleStrings.length; y++) {
      // Style constants are bit values (PLAIN 0, BOLD 1, ITALIC 2), so Bold plus Italic gives 3,
      // both styles; Plain adds nothing.
      fontStyle += getFontstyle(styleStrings[y]);
    }

    Font f = new Font(nameChoice.getSelectedItem(), fontStyle, fSize);
    FontMetrics fontMetrics = getToolkit().getFontMetrics(f);

    // Gaps fall only between characters, plus offset on both sides: for "ab" with gap 5 and offset
    // 15 this is 1*5 + 30 = 35 before adding the character widths.
    strWidth = ((textChar.length-1)*gap + (2*offset));
    for(int x=0; x<textChar.length; x++) {
      strWidth += fontMetrics.charWidth(textChar[x]);
    }

    // Ascent 10, descent 3 and amplitude 20 give 10 + 3 + 40 + 5 = 58, with room for the amplitude
    // above and below.
    strHeight = fontMetrics.getAscent() + fontMetrics.getDescent() + (2*amplitude) + 5;
    this.str = new String(textChar);

    textLabel.setText("WIDTH =" + strWidth + "   HEIGHT = " + strHeight);

  } // calculate()

  /**
   * Maps a list item to its Font constant; any other string gives PLAIN.
   */
  public int getFontstyle(String styleString) {
    if(styleString.compareTo("Bold") == 0)
      return(Font.BOLD);

    if(styleString.compareTo("Italic") == 0)
      return(Font.ITALIC);

    if(styleString.compareTo("Plain") == 0)
      return(Font.PLAIN);

    return(Font.PLAIN);

  }

} // class SNSizeFinder()
