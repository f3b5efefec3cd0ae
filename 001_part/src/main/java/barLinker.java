import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.net.MalformedURLException;
import java.net.URL;

public class barLinker extends Applet {
    AudioClip upAudio, downAudio;

    // Button variables
    Dimension areaSize = size();
    int numButtons, txtWidth;
    /**
     * Every per-button array holds numButtons+1 entries; index numButtons is a placeholder that
     * stands for "no button selected".
     */
    Rectangle[] buttons; int moveOn, currentButton, downButton, selected;
    public int overButton;
    String bText; String[] buttonText;
    int ButtonFontSize; Font buttonFont; FontMetrics buttonFontMetrics;
    int textBufferH, textBufferV, buttonBuffer, buttonWidth, buttonHeight;
    boolean unHighlight, mDown, textBold; String txtBold;
    boolean selectShow, horizontal; String horiz, sel;

    // Linking variables
    boolean firstOff = true;  int shaddowOffset = 10;
    String baseURL, targetF, link; String[] links;
    String messg; String[] statusMsg;
    String trg; String[] targets;

    // Offscreen double buffering
    Image bbuf; Graphics bbufG;

    // Allow for user configuration of colour scheme 
    Color bgCol; String bgColS;
    Color downColor; String bColS;
    Color buttonColor; String dColS;
    Color overColor; String oColS;
    float[] hsbValues; int red, green, blue; float shade; 
    Color bandColor; Point offset;

    /**
     * Put the selection back to the "selected" parameter, or to the placeholder index when it is
     * absent, so a restarted applet shows its initial state.
     */
    public void stop () {
        // Reset the selection to the initially selected button
        if(sel == null) {   selected = numButtons;  overButton = numButtons;
        } else { selected = Integer.valueOf(sel);  overButton = Integer.valueOf(sel);
        }
    }

    /**
     * Hit-test every button rectangle against the pointer. The placeholder entry is never tested
     * because the loop stops below numButtons.
     */
    public synchronized boolean mouseMove(java.awt.Event evt, int x, int y) {
      // This routine checks for the user moving over one of the buttons
      for (int i=0; i < numButtons; i++) {
        // The first button containing the point wins. Its status message is shown and the handler
        // returns at once.
        if (buttons[i].inside(x, y)) {
          overButton = i; showStatus(statusMsg[i]); unHighlight = false;
          repaint(); return true;
        }
        // A miss on any button checked before the hit clears the highlight and status. A later hit
        // in the same pass turns the highlight back on.
        if (!buttons[i].inside(x, y)) { unHighlight = true; showStatus(" "); repaint(); }
      }
      return false;
    }

    /**
     * Draws the drop shadow as nested rounded rectangles, each shifted by shaddowOffset and one
     * pixel smaller per side than the last. The rings darken from bgCol towards black.
     */
    public void paintShaddow(Graphics g, int i) {
	    // Create temporary rectangle to aid the creation of drop shadows
        Rectangle tmpRec = new Rectangle(buttons[i].x, buttons[i].y, buttonWidth, buttonHeight);
        Color tempColor = bgCol; 
        // With shaddowOffset 10, step is 0.1, so each ring loses 0.1 of HSB brightness.
        Float range = new Float(1.00); float step = range/shaddowOffset;
        Float black = new Float(0.00);
        // Each pass shrinks the rectangle by 2 in both width and height, so the loop ends once the
        // smaller side reaches zero. A 32-pixel-high button gives 16 rings.
        while (!tmpRec.isEmpty()) {
          bbufG.setColor(tempColor);
          bbufG.fillRoundRect(
              tmpRec.x + shaddowOffset, tmpRec.y + shaddowOffset,
              tmpRec.width, tmpRec.height, tmpRec.height, tmpRec.height);
          red = tempColor.getRed();
          green = tempColor.getGreen();
          blue = tempColor.getBlue();
          hsbValues = Color.RGBtoHSB(red, green, blue, null);
          Float brightness = new Float(hsbValues[2]); 
          shade = brightness - step;
          // Once brightness comes within one step of zero it is clamped to exactly 0, which keeps
          // it from going negative.
          if ( shade <= (black + step) ) shade = black;
          tempColor = Color.getHSBColor(hsbValues[0], hsbValues[1], shade);
          tmpRec.grow(-1,-1);
        }
    }

    /**
     * Only records which button was pressed. Its pressed look and sound come from update() while
     * mDown is true.
     */
    public synchronized boolean mouseDown(java.awt.Event evt, int x, int y) {
      // This routine checks for the user pressing down on one of the buttons
      for (int i=0; i < numButtons; i++) {
        if (buttons[i].inside(x, y)) { mDown = true; downButton = i; overButton = i; repaint(); return true; }
      }
      return false;
    }

    public synchronized boolean mouseUp(java.awt.Event evt, int x, int y) {
      // This routine checks for the user releasing one of the buttons
      mDown = false;
      for (int i=0; i < numButtons; i++) {
          if (buttons[i].inside(x, y)) {
              // A link is followed only when the release lands on the same button that was
              // pressed.
              if (i==downButton) {  /* Need to go to link if exists */
                if (selectShow) {
                  // In select-highlight mode the click sound is skipped when the already-selected
                  // button is clicked again.
                  if (i != selected) upAudio.play();
                } else if (!selectShow) { upAudio.play(); }
                selected = i;
                // See if the user has entered a valid link
                String URLlink = links[selected];
                if (URLlink != null) displayLink(URLlink, selected);
                }               // Highlight button anyway
                downButton = i; overButton = i; repaint(); return true;
          }
      }
      return false;
    }

    /**
     * Links starting with "http:", "https:", "ftp:" or "mailto:" are used as they are. Any other
     * link has baseURL put in front of it.
     */
    public void displayLink(String Link, int i) {
            URL newURL = null;
            try {
              if (Link.startsWith("http:") || Link.startsWith("https:") || Link.startsWith("ftp:") || Link.startsWith("mailto:")) newURL = new URL(Link);
              else newURL = new URL(baseURL + Link);
            } catch (MalformedURLException excep) {
              showStatus("Bad URL - cannot open HTML page: " + baseURL + Link);
              return;
            }
            getAppletContext().showDocument(newURL, targets[i]);
    }

    public void destroy () { bbufG.dispose(); bbuf.flush(); }

    /**
     * Paints a capsule in stacked bands from dark to light, starting from bandColor. The caller
     * must set bandColor before each call because this method overwrites it.
     */
    public void paintButton(Graphics g, int i, int shift) {
      Rectangle tmpButtonRec = new Rectangle(buttons[i].x, buttons[i].y, buttonWidth, buttonHeight);
      red = bandColor.getRed();
      green = bandColor.getGreen();
      blue = bandColor.getBlue();
      hsbValues = Color.RGBtoHSB(red, green, blue, null);
      float addTo = 0.2f; float checker = 0.99f;
      Float range = new Float(1.00f - addTo);
      // Integer division: a buttonHeight of 32 gives a scale of 16, so increase = 0.8/16 = 0.05.
      Integer scale = new Integer(buttonHeight / 2);
      float increase = range / scale.floatValue();
      int tmpButtonHeight = buttonHeight; 
	    int xAdd = 1; int offSet = 0; int j = 0;
      while (!tmpButtonRec.isEmpty())
	    { // draw whole shape offset in "xAdd"
        // addTo grows by increase on every pass, so the shade rises from 0.25 by 0.05 per band
        // until it reaches the 0.99 cap.
        shade = increase + addTo;
        if ( shade >= checker ) shade = checker;
        bandColor = Color.getHSBColor(hsbValues[0], hsbValues[1], shade);
        bbufG.setColor(bandColor);
        // offSet follows j while j lies between 1 and buttonHeight/2-6, then stays fixed. The
        // lower bands shift down while they narrow, which gives the angled ends.
        for (int k = 6; k < (buttonHeight/2); k++)
        {  // offset to give angular ends to capsule shape
           if (j == ((buttonHeight/2)-k)) offSet = j;
        }
        bbufG.fillRoundRect(
        buttons[i].x+xAdd+shift, tmpButtonRec.y+offSet+shift,
        buttonWidth-2*xAdd, tmpButtonRec.height, buttonHeight, buttonHeight+2*xAdd);
		    // The height drops by 2 and the width by 2*xAdd's growth on each pass, so there are
		    // about buttonHeight/2 bands.
		    tmpButtonRec.grow(0,-1);
        addTo = addTo + increase; tmpButtonHeight -= 1; xAdd += 1; j += 1;
      }
      // Set the font, set the colour, draw the text shadow,
      // offset by 1 pixel right of the main text
      bbufG.setFont(buttonFont);
      // The text is centred horizontally. Vertically it sits at the top plus
      // (buttonHeight-fontSize)/2 plus the ascent. With height 32 and size 12 that is the top plus
      // 10 plus the ascent.
      bbufG.setColor(Color.black);
      bbufG.drawString(buttonText[i],
      buttons[i].x + ((buttonWidth - buttonFontMetrics.stringWidth(buttonText[i]))/2) + shift+1,
      buttons[i].y + ((buttonHeight - ButtonFontSize)/2) + buttonFontMetrics.getAscent() + shift + 1 - 1);
      // Now draw actual text, 1 pixel left of its shadow
      bbufG.setColor(Color.white);
      bbufG.drawString(buttonText[i],
      buttons[i].x + ((buttonWidth - buttonFontMetrics.stringWidth(buttonText[i]))/2) + shift,
      buttons[i].y + ((buttonHeight - ButtonFontSize)/2) + buttonFontMetrics.getAscent() + shift - 1);
    }

    public void init() {
        // Load the button sounds
        upAudio = getAudioClip(getDocumentBase(), "buttonup.au");
        downAudio = getAudioClip(getDocumentBase(), "buttondown.au");
        // Read in all parameters from HTML page
        targetF = getParameter("target");
        if (targetF == null) targetF = "_self";
        // Get user-defined base URL
        baseURL = getParameter("baseURL");
        // Get background and button colors
        bgColS = getParameter("bgColor");
        if (bgColS == null) bgColS = "255,255,255";
        bgCol = extractColor(bgColS);
        bColS = getParameter("buttonColor");
        if (bColS == null) bColS = "194,255,0";
        buttonColor = extractColor(bColS);
        // Button selected color, then the color used when the mouse is over a button
        dColS = getParameter("buttonSelColor");
        if (dColS == null) dColS = "255,0,0";
        downColor = extractColor(dColS);
        oColS = getParameter("buttonHiColor");
        if (oColS == null) oColS = "233,255,0";
        overColor = extractColor(oColS);
        horiz = getParameter("horizontal");
        // Horizontal layout unless a value other than "yes" is given
        if ((horiz != null) && (!horiz.equals("yes"))) horizontal = false;
        else horizontal = true;
        // Default button size if nothing specified
        String bFont = getParameter("buttonTxtHeight");
        // Any value that is not a number makes Integer.valueOf throw here, and init stops.
        if (bFont == null) ButtonFontSize = 12; else ButtonFontSize = Integer.valueOf(bFont);
        // Should the text be in bold or not?
        String b = "no"; String bb = "NO";
        txtBold = getParameter("textBold");
        if (txtBold == null) {
            textBold = false;
        } else { if ((txtBold.equals(b)) | (txtBold.equals(bb))) {
            textBold = false; } 
			else { textBold = true; }
        }
        // Should selected button remain highlighted?
        String sela = "no"; String selb = "NO";
        String highL = getParameter("selectHigh");
        if ((highL == null) || (highL.equals(sela)) || (highL.equals(selb)))
        { selectShow = false; } else { selectShow = true; }
        // Create new font using user-defined details
        if (textBold) { buttonFont = new Font("Helvetica", Font.BOLD, ButtonFontSize); }
        else if (!textBold) {
            buttonFont = new Font("Helvetica", Font.PLAIN, ButtonFontSize);
        }
        buttonFontMetrics = getFontMetrics(buttonFont);
        // How many buttons do we have?
        numButtons = Integer.valueOf(getParameter("numButtons"));
        // Now we can initalise button arrays
        buttons = new Rectangle[numButtons+1];
        buttonText = new String[numButtons+1];
        links = new String[numButtons+1];
            statusMsg = new String[numButtons+1];
        targets = new String[numButtons+1];
        // Read space parameters
        String bBuffer = getParameter("buttonBuffer");
        if (bBuffer == null) buttonBuffer = 12;
        else buttonBuffer = Integer.valueOf(bBuffer);
        String tBuffer = getParameter("textBufferV");
        if (tBuffer == null) textBufferV = 10;
        else textBufferV = Integer.valueOf(tBuffer);
        String tBufferH = getParameter("textBufferH");
        if (tBufferH == null) textBufferH = 14;
        else textBufferH = Integer.valueOf(tBufferH);
        // Read in text and link details for all buttons
        int currentLength = 0;
        // txtWidth keeps the widest label, so every button shares one width.
        for (int i=0; i < numButtons; i++) {
            // Text Display  
            String currentRow1 = "buttonTxt" + (Integer.toString(i));
            bText = getParameter(currentRow1);  buttonText[i] = bText;
            currentLength = buttonFontMetrics.stringWidth(buttonText[i]);
            if (currentLength > txtWidth) { txtWidth = currentLength; }
            // Link Details
            String currentLink = "link" + (Integer.toString(i));
            link = getParameter(currentLink);  links[i] = link;
            // Status message, default to blank
            String currentStatusM = "statusMsg" + (Integer.toString(i));
            messg = getParameter(currentStatusM);
            if (messg == null) messg = " "; statusMsg[i] = messg;
            // Target Window
            String t = "target" + (Integer.toString(i));
            trg = getParameter(t);
            if (trg == null) trg = targetF;
            targets[i] = trg;
        }
        // With the defaults, buttonHeight = 12 + 2*10 = 32. buttonWidth is the widest text plus
        // 28.
        buttonWidth = txtWidth + (textBufferH*2);
        buttonHeight = ButtonFontSize + (textBufferV*2);
        // Initialise all the button positions
        if (horizontal) {
            for (int i=0; i < numButtons; i++) {
            // Horizontal buttons start at x=10 and are centred vertically. Each one advances by
            // buttonWidth+buttonBuffer-10. A width of 100 and a buffer of 12 give x = 10, 112,
            // 214.
            buttons[i] = new Rectangle(10+moveOn,(size().height-buttonHeight)/2,buttonWidth,buttonHeight);
            moveOn = moveOn + buttonWidth + buttonBuffer - 10;
            }
        } else if (!horizontal) {
            for (int i=0; i < numButtons; i++) {
                // Vertical buttons are at x=10 and y = buttonBuffer +
                // k*(buttonHeight+buttonBuffer). The defaults give y = 12, 56, 100.
                buttons[i] = new Rectangle(10,buttonBuffer+moveOn,buttonWidth,buttonHeight);
                moveOn = moveOn + buttonHeight + buttonBuffer;
            }
        }
        // Off-screen placeholder entry used when no button is selected
        buttonText[numButtons] = "";
        links[numButtons] =  "";
        // The placeholder has an empty rectangle far off screen, so it never receives a pointer
        // hit. Painting it as "selected" draws nothing visible.
        buttons[numButtons] = new Rectangle(-800,-800,0,0);
        // Has user specified the initial highlighted button
        sel = getParameter("selected");
        if (sel == null) {
        selected = numButtons; overButton = numButtons;
        } else { selected = Integer.valueOf(sel);  overButton = Integer.valueOf(sel); }
	}  /* End of init() */

    public void paint(Graphics g) {
          update(g);
    }

    public void update(Graphics g) {
      int w = size().width;
      int h = size().height;

      // Check if we need to resize the offscreen buffer
      if ((bbuf == null) ||
          (w > bbuf.getWidth(null)) || (h > bbuf.getHeight(null))) {
            // The offscreen buffer is recreated only when the applet grows. A smaller size reuses
            // the larger image.
            if (bbufG != null) { bbufG.dispose(); bbuf.flush(); }
            bbuf = createImage(w, h);
            bbufG = bbuf.getGraphics();
      }
      // clear the offscreen gc. Note limited over-clear for awkward redraws
      bbufG.setColor(bgCol); 
      // The fill deliberately spills past the edges so no leftover pixels remain along the border.
      bbufG.fillRect(-2, -2, size().width+10, size().height+10);
      // Create shaddows
      for (int i=0; i < numButtons; i++) {
            // All shadows are drawn first, so no shadow can cover a neighbouring button.
            paintShaddow(g, i);
      }
      // Time to handle the potential rigmarole of whether over and/or selected
      for (int i=0; i < numButtons; i++) {
        // Different buttons are highlighted depending on the
        // Selected Show mode and what the user is over
        if (selectShow) {
          // In select mode the selected button never takes the hover colour.
          if ( (i==overButton) && (!unHighlight) && (i!=selected) ) {
              bandColor = overColor;
              if (mDown) {
                  // Shift the pressed button towards its shadow while painting,
                  // then move it back
                  offset = new Point(shaddowOffset-5, shaddowOffset-5);
                  // The pressed button is moved 5 pixels towards its shadow and then moved back.
                  // The rectangles are also used for hit testing, so they must end where they
                  // started.
                  buttons[downButton].translate(offset.x, offset.y);
                  paintButton(g, downButton, 0);
                  offset = new Point(-shaddowOffset+5, -shaddowOffset+5);
                  buttons[downButton].translate(offset.x, offset.y);
                  downAudio.play();
              } else { paintButton(g, overButton, 0); }
          } else {
                // The selected button is repainted in downColor after every button. Whatever
                // overlaps it, it always ends up on top in the selected colour.
                bandColor = buttonColor; paintButton(g, i, 0);
                bandColor = downColor;   paintButton(g, selected, 0);
          }
        } else if (!selectShow) {
            if ( (i==overButton) && (!unHighlight) ) {
                bandColor = overColor;
                if (mDown) {
                    offset = new Point(shaddowOffset-5, shaddowOffset-5);
                    buttons[downButton].translate(offset.x, offset.y);
                    paintButton(g, downButton, 0);
                    offset = new Point(-shaddowOffset+5, -shaddowOffset+5);
                    buttons[downButton].translate(offset.x, offset.y);
                    downAudio.play();
                } else { paintButton(g, overButton, 0); }
            } else {
                  bandColor = buttonColor; paintButton(g, i, 0);
            }
        }
      }
      g.drawImage(bbuf, 0, 0, this);
    }

    /**
     * When the pointer leaves the applet, the status line, the press and the highlight are all
     * cleared.
     */
    public boolean handleEvent(java.awt.Event e) {
      if (e.id == java.awt.Event.MOUSE_EXIT) {
        showStatus(" ");
        mDown = false;
        unHighlight = true;
        repaint();
        return true;
      }
      return super.handleEvent(e);
    } 

    public Color extractColor(String rgbValue) {
        if (rgbValue == null)
        {
        System.out.println("No background color specified.\r\n" +
        "Setting background to white.");
        return Color.white;
        }
        // Test to see if there are exactly two ','s in the string
        int CommaCount = 0;
        for (int count = 0; count < rgbValue.length(); count++)
        {
            if (rgbValue.charAt(count) == ',') CommaCount++;
        }
        if (CommaCount != 2)
        {
        System.out.println("RGB string error in <PARAM> tag");
        System.out.println("Please use rr,gg,bb format");
        System.out.println("Setting background to white");
        return Color.white;
        }
        // Test passed, decompose string into words
        CommaCount = 0;
        String redValue = null, blueValue = null, greenValue = null;
        for (int count = 0; count < rgbValue.length(); count++)
        {
            if (rgbValue.charAt(count) == ',')
            {
                if (++CommaCount == 1) redValue = rgbValue.substring(0, count);
                if (CommaCount == 2)
                {
                    // This rescans for the first comma so that green is the text between the first
                    // and second commas. Setting both counters to the length ends both loops.
                    for (int count2 = 0; count2 < rgbValue.length(); count2++) {
                        if (rgbValue.charAt(count2) == ',')
                        {
                            greenValue =
                            rgbValue.substring(count2+1, count);
                            blueValue =
                            rgbValue.substring(count+1, rgbValue.length());
                            // Set both counters to end the for loops
                            count2 = rgbValue.length();
                            count = rgbValue.length();
                }
            }
        }
        }
        }
        // Convert strings to integers
        int red = Integer.parseInt (redValue.trim());
        int green = Integer.parseInt (greenValue.trim());
        int blue = Integer.parseInt (blueValue.trim());
        if (red < 0 || red > 255 || green < 0 || green > 255 || blue < 0 || blue > 255)
        {
        System.out.println("Red, Green or Blue value declared outside 0..255");
        System.out.println("Setting background to white");
        return Color.white;
        }
        else
        {return new Color (red, green, blue);}
    }  /* End of extractColor() */
        
}  /* End of barLinker */
