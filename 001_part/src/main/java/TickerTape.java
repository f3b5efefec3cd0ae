/*
 * Scrolls a line of text across the applet as a dot-matrix LED sign and, when an href parameter
 * gives a target, opens that page on a click. init reads the applet parameters and gets the text
 * from the text parameter or a file. It turns HTML entities into characters and paints the whole
 * tape once into an off-screen image: a display width of unlit dots, then the glyphs at six
 * columns by eleven rows each, then another display width of unlit dots. A thread started by start
 * calls repaint every speed milliseconds, and update copies the image into the framed window at an
 * offset that moves on each frame. The mouse handlers share mouseOut and notUpdatedYet to show the
 * link in the status line and to follow it only on a release inside the applet.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public class TickerTape extends Applet implements Runnable
   {
   /**
    * Milliseconds the animation thread sleeps between repaints; init replaces this with 100 unless
    * a speed parameter is given.
    */
   long        speed = 250;
   /**
    * Non-null only between start and stop, so a second start while the thread runs creates no new
    * thread.
    */
   Thread      tickTock;
   Graphics    offScreenGraphics;
   Dimension   offScreenSize;
   Image       offScreenImage;
   Color       frameColour, backGround, LEDColour,LEDOffColour; 
   /**
    * Scroll position in pixels, starting at theDisplayWidth; update draws the image at
    * theDisplayWidth minus this value and then advances it.
    */
   int         theOffScreenPosition;
   /**
    * Inner width in pixels: the applet width less both frame sides and one more pixel.
    */
   int         theDisplayWidth;
   int         theXOffset;
   /**
    * Vertical offset that centres the eleven dot rows within the applet height.
    */
   int         theYOffset;
   int         frameThickness;
   /**
    * Side of one dot in pixels; ledSize plus ledSpacing is the pitch used for every dot column and
    * row.
    */
   int         ledSize;
   /**
    * Dot pitches moved per frame.
    */
   int         scrollFactor;
   int         ledSpacing;
   /**
    * 0 draws square dots, 1 draws round dots; init clamps larger values to 1.
    */
   int         ledType;
   URL         theURLToGoTo;
   /**
    * True while the pointer is outside the applet; mouseUp follows the link only when this is
    * false.
    */
   boolean     mouseOut        = true;
   /**
    * Lets mouseMove and mouseDrag write the status line once per entry; mouseExit sets it back to
    * true.
    */
   boolean     notUpdatedYet   = true;

   public String getAppletInfo() 
      {
      return "TickerTape 1.0b5 Apr.21.96 by Alex Sample, Anytown, alex@mail.example";
      }

   public void init() 
      {
      int      width, height;
      int      columns;
      int      xpos;
      TickerFont font = new TickerFont();
      ISO8859  iso = new ISO8859();
      String   textToDisplay;
      String   newString;
      String   frameThickS, LEDSizeS, scrollFactorS, LEDSpacingS, LEDtypeS;
      String   hrefToGoTo;
      String   widthS, heightS;


      // get our parameters, if we have none then use defaults.

      newString = getParameter("speed");
      // A missing parameter gives 100 ms, not the field's initial 250.
      if (newString == null) speed = 100;
      else speed = Integer.valueOf(newString).longValue();
      SetSpeed(speed);

      newString = getParameter("framecolour");
      // Each colour accepts both the -colour and -color spellings, and the -colour form is tried
      // first.
      if (newString == null) newString = getParameter("framecolor");
      if (newString == null) frameColour = Color.green;
      else frameColour = GetColourFromString(newString);
    
      newString = getParameter("backcolour");
      if (newString == null) newString = getParameter("backcolor");
      if (newString == null) backGround = Color.black;
      else backGround = GetColourFromString(newString);
   
      newString = getParameter("LEDcolour");
      if (newString == null) newString = getParameter("LEDcolor");
      if (newString == null) LEDColour = Color.green;
      else LEDColour = GetColourFromString(newString);
   
      newString = getParameter("ledoffcolour");
      if (newString == null) newString = getParameter("ledoffcolor");
      // Must come after backGround is set: by default unlit dots take the background colour and
      // cannot be seen.
      if (newString == null) LEDOffColour = backGround;
      else LEDOffColour = GetColourFromString(newString);


      frameThickS = getParameter("FrameThick");
      if (frameThickS == null) frameThickness = 1;
      else frameThickness = Integer.valueOf(frameThickS).intValue();

      LEDSizeS = getParameter("LEDSize");
      if (LEDSizeS == null) ledSize = 2;
      else ledSize = Integer.valueOf(LEDSizeS).intValue();

      scrollFactorS = getParameter("scrollfactor");
      if (scrollFactorS == null) scrollFactor = 2;
      else scrollFactor = Integer.valueOf(scrollFactorS).intValue();

      LEDSpacingS = getParameter("ledspacing");
      if (LEDSpacingS == null) ledSpacing = 1;
      else ledSpacing = Integer.valueOf(LEDSpacingS).intValue();

      LEDtypeS = getParameter("ledtype");
      if (LEDtypeS == null) ledType = 0; // square is default
      else ledType = Integer.valueOf(LEDtypeS).intValue();
      // Values above 1 become round, and a one-pixel dot is always drawn square whatever ledtype
      // says.
      if (ledType > 1) ledType = 1;
      if (ledSize == 1) ledType = 0;

      hrefToGoTo = getParameter("href");  // this url will be navigated to
      if (hrefToGoTo != null)
         {
         try
            {
            // A relative href is resolved against the document base; if that also fails, the link
            // stays null and the mouse handlers neither show nor follow it.
            theURLToGoTo = MakeAbsoluteURL(hrefToGoTo);
            }
         catch (MalformedURLException e)
            {
            theURLToGoTo = null;
            }
         }
      
      widthS = getParameter("width");
      // Both sizes feed resize below and all the layout sums; the defaults are 80 by 39 pixels.
      if (widthS == null) width = 80; else width = Integer.valueOf(widthS).intValue();

      heightS = getParameter("height");
      if (heightS == null) height = 39; else height = Integer.valueOf(heightS).intValue();

      // get whatever we have to display to the ticker tape
      
      try
         {
         textToDisplay = GetTextToDisplay();
         }
      catch (MalformedURLException e)
         {
         // A bad file URL shows dashes, while a failed read shows the exception's message as the
         // tape text.
         textToDisplay = "-----";
         }
      catch (IOException e)
         {
         textToDisplay = e.getMessage();
         }

      resize(width,height);
      
      // With width 80 and a frame of 1 the display is 80 - 2 - 1 = 77 pixels wide and starts at x
      // = 2; with height 39 and pitch 2 + 1 = 3 the rows take 33 pixels, so theYOffset is (39 -
      // 33) / 2 = 3.
      theDisplayWidth = width - (frameThickness * 2) - 1;
      theXOffset = frameThickness + 1;
      theYOffset = (height - ((ledSize + ledSpacing) * 11)) /2;
      
      int i = 0;
      int len = textToDisplay.length();
      StringBuffer currString = new StringBuffer(); 
      int semicolonIndex, codeVal;
      // Turns HTML entities such as "&amp;" into single characters. An entity runs from '&' to the
      // next ';'.
      while (i < len)
         {
         if (textToDisplay.charAt(i) != '&')
            {
            currString.append(textToDisplay.charAt(i));
            }
         else
            {
            // The lookup gets the whole entity including '&' and ';'. A result of 0 counts as no
            // match, so the '&' is kept and scanning goes on after it. On a match i jumps to the
            // ';' and the i++ below steps past it, so "&amp;x" gives two characters.
            if ((semicolonIndex = textToDisplay.indexOf(';', i + 1)) != -1)
               {
               codeVal = iso.HTMLtoISO(textToDisplay.substring(i, semicolonIndex + 1));
               if (codeVal == 0)
                  {
                  codeVal = '&';
                  }
               else
                  {
                  i = semicolonIndex;
                  }
               }
            else
               {
               // With no ';' anywhere later, the '&' is kept as is.
               codeVal = '&';
               }
            currString.append((char)codeVal);
            }
         i++;
         }
      
      String s = currString.toString();
      len = s.length();
      // Six columns per character plus two display widths of padding columns: 10 characters with a
      // 77-pixel display and pitch 3 give 60 + 154 / 3 = 111 columns, an image 333 by 33 pixels.
      columns = (s.length() * 6) + ((2 * theDisplayWidth) / (ledSize + ledSpacing));
      offScreenSize = new Dimension((columns) * (ledSize + ledSpacing), 11 * (ledSize + ledSpacing));
      offScreenImage = createImage(offScreenSize.width, offScreenSize.height);
      offScreenGraphics = offScreenImage.getGraphics();
      // At this start position update draws the image flush with the left edge, so the window
      // first shows only unlit dots.
      theOffScreenPosition = theDisplayWidth;
      
      // Fills the whole image first, so the gaps between dots show the background colour.
      DrawOffScreenBackground();

      /*  place unlit dots on the left */
      /* place this many unlit dots */

      columns = theDisplayWidth / (ledSize + ledSpacing);
      // Left padding: one display width of unlit columns, 77 / 3 = 25 in the example above.
      offScreenGraphics.setColor(LEDOffColour);
      for (int column = 0; column < columns; column++)
         for (int row = 0; row < 11; row++)
            if (ledType == 0)
               offScreenGraphics.fillRect(column * (ledSize + ledSpacing), row * (ledSize + ledSpacing), ledSize, ledSize);
            else   
               offScreenGraphics.fillOval(column * (ledSize + ledSpacing), row * (ledSize + ledSpacing), ledSize, ledSize);
   
      /* the text starts at the last unlit column */
      xpos = (columns - 1) * (ledSize + ledSpacing);
      
      /* draw the text to display */
      for (int charIndex = 0; charIndex < len; charIndex++)
         for (int glyphColumn = 0; glyphColumn < 6; glyphColumn++)
            {
            // Each glyph column comes back as an 11-bit value: bit k sets row k, counting down
            // from the top. Unset bits are drawn in LEDOffColour, and character n, column c lands
            // at xpos plus 6n + c pitches.
            int bits = font.GetLine(s.charAt(charIndex),  glyphColumn);
            for (int k = 0; k<11; k++)
               {
               if ( ((bits >> k) & 1) == 1) 
                  offScreenGraphics.setColor(LEDColour);
               else
                  offScreenGraphics.setColor(LEDOffColour);
               if (ledType == 0)
                  offScreenGraphics.fillRect (xpos + ( ( (charIndex * 6) + glyphColumn) * (ledSize + ledSpacing) ),
                                 k * (ledSize + ledSpacing), ledSize, ledSize);
               else
                  offScreenGraphics.fillOval (xpos + ( ( (charIndex * 6) + glyphColumn) * (ledSize + ledSpacing) ),
                                 k * (ledSize + ledSpacing), ledSize, ledSize);
               }
            }

      /*  place unlit dots on the right */
      /* place this many more unlit dots */
      xpos = xpos + (len * 6 * (ledSize + ledSpacing));
      // Right padding of another display width, placed after the last glyph column, so the text
      // can scroll fully out before the position wraps.
      columns = theDisplayWidth / (ledSize + ledSpacing);
      offScreenGraphics.setColor(LEDOffColour);
      for (int column = 0; column < columns; column++)
        for (int row = 0; row < 11; row++)
           if (ledType == 0)
              offScreenGraphics.fillRect(column * (ledSize + ledSpacing) + xpos, row * (ledSize + ledSpacing), ledSize, ledSize);
           else
              offScreenGraphics.fillOval(column * (ledSize + ledSpacing) + xpos, row * (ledSize + ledSpacing), ledSize, ledSize);
      }


   /**
    * Tries the string as an absolute URL and only on failure resolves it against the document
    * base; a failure of that second form is thrown to init.
    */
   private URL MakeAbsoluteURL(String uriToApply) throws MalformedURLException 
      {
      URL getFromURL;
      try 
         {
         getFromURL = new URL( uriToApply);
         } 
      catch (MalformedURLException f) 
         {
         getFromURL = new URL(getDocumentBase(), uriToApply);
         }
      return getFromURL;
      }


   /**
    * Covers the whole image, including the spacing between dots.
    */
   private void DrawOffScreenBackground()
      {
      offScreenGraphics.setColor(backGround);
      offScreenGraphics.fillRect(0, 0, offScreenSize.width, offScreenSize.height);
      }

   /**
    * The text parameter wins even when it is empty. Otherwise the file parameter is read relative
    * to the document base, with its lines joined without separators because readLine drops line
    * ends.
    */
   private String GetTextToDisplay() throws MalformedURLException, IOException
      {
      String textToDisplay;
      URL    getText;
      StringBuffer stringBuffer = new StringBuffer("");

      // get the text to display from text or file

      String textParam  = getParameter("text");
      textToDisplay     = (textParam != null ? textParam : "");

      if (textParam == null)
         {
         String fileParam = getParameter("file");
         if (fileParam != null)
            {
            getText = new URL(getDocumentBase(), fileParam);   
            DataInputStream datafil = new DataInputStream(getText.openStream());
            try
               {
               String line;
               // readLine returns null at end of stream, which ends the loop; an empty file gives
               // no text.
               while((line = datafil.readLine()) != null)
                  {
                  stringBuffer.append(line);
                  }
               }
            catch (EOFException e) { }
            // A read that fails partway goes on to init, which shows its message, not the part
            // read.
            finally { datafil.close(); }
            textToDisplay = stringBuffer.toString();
            }
         else
            {
            textToDisplay = "....";  // neither text nor file parameter was given
            }
         }

      return (textToDisplay);
      }


   /**
    * The frame colour covers the whole applet and the background covers the inner area, leaving a
    * frameThickness border that is one pixel wider at the right and bottom. update then draws the
    * current frame of the tape and moves it on.
    */
   public void paint(Graphics g)
      {
      // first draw the frame and the display background,
      // then let update draw the tape.

      Color originalColour = g.getColor();
      
      g.setColor(frameColour);
      g.fillRect(0, 0, bounds().width, bounds().height);

      g.setColor(backGround);
      g.fillRect(frameThickness, frameThickness, theDisplayWidth, bounds().height - (frameThickness * 2) - 1);
      update(g);
      g.setColor(originalColour);
      } 


   /**
    * Overrides the default update, so the area is not cleared before drawing. Each call, whether
    * from the thread's repaint or from paint, advances the scroll.
    */
   public final synchronized void update(Graphics g) 
      {
      int  tempXPos = theOffScreenPosition;
   
      /* clip rect needs the width and x being drawn at */
      g.clipRect(theXOffset,theYOffset,theDisplayWidth - 2,offScreenSize.height);
      // Both branches give theDisplayWidth minus the position: at position 83 with a 77-pixel
      // display the image is drawn 6 pixels left of theXOffset.
      if (tempXPos > theDisplayWidth)
         {
         tempXPos = tempXPos - theDisplayWidth;
         tempXPos = -tempXPos;
         }
      else
         {
         tempXPos = theDisplayWidth - tempXPos;
         }

      g.drawImage( offScreenImage, tempXPos + theXOffset, theYOffset, this);
      // With scrollFactor 2 and pitch 3 the tape moves 6 pixels per frame; past the image width it
      // restarts at theDisplayWidth, showing the leading unlit dots again.
      theOffScreenPosition = theOffScreenPosition + ((ledSize + ledSpacing) * scrollFactor);
      if (theOffScreenPosition > offScreenSize.width)
         theOffScreenPosition = theDisplayWidth;
      }


   /**
    * Matches only the thirteen names listed, ignoring case; any other string gives black.
    */
   public Color GetColourFromString(String theColourString)
      {
      Color theColour = Color.black;
    
      if (theColourString.equalsIgnoreCase("BLACK")) theColour = Color.black;
      else if (theColourString.equalsIgnoreCase("BLUE"))theColour = Color.blue;
      else if (theColourString.equalsIgnoreCase("CYAN"))theColour = Color.cyan;
      else if (theColourString.equalsIgnoreCase("DARKGRAY")) theColour = Color.darkGray;
      else if (theColourString.equalsIgnoreCase("GRAY")) theColour = Color.gray;
      else if (theColourString.equalsIgnoreCase("GREEN"))theColour = Color.green;
      else if (theColourString.equalsIgnoreCase("LIGHTGRAY"))theColour = Color.lightGray;
      else if (theColourString.equalsIgnoreCase("MAGENTA"))theColour = Color.magenta;
      else if (theColourString.equalsIgnoreCase("ORANGE"))theColour = Color.orange;
      else if (theColourString.equalsIgnoreCase("PINK"))theColour = Color.pink;
      else if (theColourString.equalsIgnoreCase("RED"))theColour = Color.red;
      else if (theColourString.equalsIgnoreCase("WHITE"))theColour = Color.white;
      else if (theColourString.equalsIgnoreCase("YELLOW"))theColour = Color.yellow;

      return(theColour);
      }

   public boolean mouseMove(Event evt, int x, int y)
      {
      // Writes the link to the status line only on the first move after the pointer enters.
      if (theURLToGoTo != null)
         {
         if (notUpdatedYet)
            {
            notUpdatedYet = false;
            showStatus(theURLToGoTo.toExternalForm());
            }
         }
      return true;
      }
   public boolean mouseDrag(Event evt, int x, int y)
      {
      if (theURLToGoTo != null)
         {
         if (notUpdatedYet)
            {
            notUpdatedYet = false;
            showStatus(theURLToGoTo.toExternalForm());
            }
         }
      return true;
      }

   /**
    * Always writes the link and marks the pointer as inside, which mouseUp needs before it
    * navigates.
    */
   public boolean mouseEnter(Event evt, int x, int y)
      {
      if (theURLToGoTo != null)
         {
         showStatus(theURLToGoTo.toExternalForm());
         }
      mouseOut = false;
      return true;
      }

   public boolean mouseDown(Event evt, int x, int y)
      {   
      if (theURLToGoTo != null)
         {
         showStatus(theURLToGoTo.toExternalForm());
         }
      return true;
      }

   /**
    * Navigates only when the pointer has not left since it last entered, so pressing inside and
    * releasing outside opens nothing.
    */
   public boolean mouseUp(Event evt, int x, int y)
      {   
      if (theURLToGoTo != null)
         {
         if (mouseOut != true)
            {
            getAppletContext().showDocument(theURLToGoTo);
            }
         }
      return true;
      }

   /**
    * Clears the status line and resets both flags, so the next entry and move write the link
    * again.
    */
   public boolean mouseExit(Event evt, int x, int y)
      {   
      notUpdatedYet = true;
      mouseOut = true;
      showStatus("");
      return true;
      }

   public void SetSpeed(long s) 
      {  speed = s; }

   public long GetSpeed() 
      {  return speed; }

   public void start() 
      {
      if (tickTock == null) 
         {
         tickTock = new Thread(this);
         tickTock.start();
         }
      }

   /**
    * Dropping the reference lets a later start create a fresh thread.
    */
   public void stop() 
      {
      if (tickTock != null) 
         {
         tickTock.stop();
         tickTock = null;
         }
      }

   public void run() 
      {
      // Loops until the thread is stopped; an interrupt only cuts one sleep short, and each
      // repaint leads to update, which draws and then moves the tape.
      while (true) 
         {
         try 
            {
            Thread.currentThread().sleep(speed);
            } 
         catch (InterruptedException e) { }
         super.repaint();
         }
      } 
   }
