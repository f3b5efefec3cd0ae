import java.applet.Applet;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;

public class Parameter extends Applet {

	/*
	 Parameter Applet

	 This applet displays a message in the center of the screen in the
	 shape of a sine wave. A diagram drawn over it explains the layout
	 parameters (gap, amplitude and offset). The color of each character
	 is taken from the TextColor parameter in the HTML source code.

	 */

	Thread textThread;

	// Double buffering code

	Image offImage;
	Dimension offDimension;
	Graphics offGraphics;
	// display coordinates

	int x;
	int y;


	// message text and font information
	String textString = "WELCOME TO SN HOME PAGE";
	String textStr;
	String textColString;

	FontMetrics font;
	int offset =58;             // offset in pixels
	int gap = 12;           // a little gap between characters
	int strWidth;               // calculated string width
	int strHeight;              // calculated string height
	int amplitude = 27;         // amplitude in pixel

	char textChar[];

	Color textColor[];               // store colors for text


	public void init() {

		textColString = getParameter("TextColor");
		if (textColString == null)
			textColString = "";

		// The rest of init and update assume textChar is filled; an empty message would make
		// textChar[0] below fail.
		if (textString != null)
			textChar = new char[textString.length()];

		else {
			return;
		}

		// pad missing colors with red
		if (textColString.length() < textString.length()) {
			int padLength = textString.length() - textColString.length();
			char padAry[] = new char[padLength];

			for (int i = 0; i < padLength; i++)
				padAry[i] = 'r';

			String padString = new String(padAry);
			textColString = textColString.concat(padString);
		}

		textColor = new Color[textString.length()];
		getStringColor(textColString);

		for (int i = 0; i < textString.length(); i++)
			textChar[i] = textString.charAt(i);
	}

	/*
	 override the applet's paint method to "paint" the display
	 directly on the applet window.
	 */
	public void paint(Graphics g) {
		update(g);
	}

	/*
	 draw the message and the parameter diagram off screen, then copy it
	 to the applet window
	 */

	public void update(Graphics g) {

		Dimension d = size();                   // retrieve applet size

		// create off screen graphics in memory if it doesn't exist
		// or if the dimension size changes

		if ((offGraphics == null) || (d.width != offDimension.width)
				|| (d.height != offDimension.height)) {

			offDimension = d;

			offImage = createImage(d.width, d.height);

			offGraphics = offImage.getGraphics();

			offGraphics.setFont(new Font("TimesRoman", Font.BOLD, 16));

			offGraphics.getFont();

			// retrieve the font metrics

			font = offGraphics.getFontMetrics();

			// calculate width and height of the string
			strWidth = 2 * offset + (textChar.length - 1) * gap;

			for (int i = 0; i < textChar.length; i++) {
				strWidth += font.charWidth(textChar[i]);
				// Height does not depend on i, so the loop only sets it once per rebuild; it
				// allows room for the full wave plus 5 pixels.
				strHeight = font.getAscent() + font.getDescent() + 2 * amplitude + 5;
			}

			textStr = new String(textChar);

		}

		Font currentFont = offGraphics.getFont();

		// set background color to black and fill screen
		offGraphics.setColor(Color.black);
		offGraphics.fillRect(0, 0, d.width, d.height);


		// display characters, each one in its own color

		offGraphics.setColor(Color.red);

		x = offset;                             // set x

		for (int i = 0; i < textChar.length; i++) {

			// r spans 0..2π across the text: strWidth minus both offsets is the sum of char widths
			// plus (n-1) gaps, so the first char sits at phase 0 and one full wave covers the
			// message. With one char of width 10, r stays 0.
			double r = (x - offset) * 2 * Math.PI / (strWidth - 2 * offset);

			// formula for a sine wave y=sin(x)
			y = (d.height + this.font.getAscent()
					- this.font.getDescent()) / 2 - (int) (Math.sin(r) * amplitude);

			offGraphics.setColor(textColor[i]); // set string color for each char
			offGraphics.drawString(textStr.substring(i, i + 1), x, y);
			x = x + this.font.charWidth(textChar[i]) + gap; // increment x by c.wid + gap
		}

		// The gap marker starts right after the first character, which always sits at x = offset.
		int lineX1 = (offset + this.font.charWidth(textChar[0])); // set x1,x2,y1,y2
		int lineX2 = lineX1 + gap;

		// Phase 0 gives the baseline of the first character, which the gap and offset markers
		// share; it also resets y.
		int lineY1 = y = (d.height + font.getAscent()
				- font.getDescent()) / 2 - (int) (Math.sin(0) * amplitude);
		int lineY2 = lineY1;

		// draw a line across the middle

		offGraphics.setColor(Color.lightGray);
		// Middle line is the wave's zero reference, drawn from offset to the mirrored right
		// margin.
		offGraphics.drawLine(offset, d.height / 2, d.width - offset, d.height / 2);


		// mark the gap after the first character

		offGraphics.setColor(Color.red);
		offGraphics.drawLine(lineX1, lineY1, lineX2, lineY2);
		offGraphics.fillOval(lineX1 - 1, lineY1 - 1, 3, 3);
		offGraphics.fillOval(lineX2, lineY2 - 1, 3, 3);

		offGraphics.drawLine(lineX1 - 1, lineY1 - 3, lineX1 - 1, lineY1 + 3);
		offGraphics.drawLine(lineX2 + 2, lineY2 - 3, lineX2 + 2, lineY2 + 3);

		// axis for the amplitude

		offGraphics.drawLine(offset - 2, d.height / 2, offset - 2,
				8 + this.font.getAscent() / 2);
		offGraphics.fillOval(offset - 3, (d.height) / 2 - 3, 3, 3);
		offGraphics.fillOval(offset - 3, 8 + this.font.getAscent() / 2, 3, 3);

		offGraphics.drawLine(offset - 6,
				7 + this.font.getAscent() / 2, offset + 3,
				7 + font.getAscent() / 2);
		offGraphics.drawLine(offset - 6, d.height / 2, offset + 3, d.height / 2);

		// axis for the offset

		offGraphics.drawLine(0 + 1, lineY1, offset, lineY1);
		offGraphics.fillOval(0, lineY1 - 1, 3, 3);
		offGraphics.fillOval(offset - 1, lineY2 - 1, 3, 3);
		offGraphics.drawLine(0, lineY1 - 3, 0, lineY1 + 3);
		offGraphics.drawLine(offset + 1, lineY2 - 3, offset + 1, lineY2 + 3);

		// text labels for the gap, amplitude and offset

		offGraphics.setColor(Color.yellow);

		offGraphics.setFont(new Font("TimesRoman", Font.BOLD, 12));
		offGraphics.drawString("GapSize", lineX1 - 10, lineY1 + 15);
		offGraphics.drawString("Amplitude", 1, d.height / 4 + 8 + 3);
		offGraphics.drawString("Offset", 14, lineY1 + 15);

		// Restores the 16pt font so the next update measures and draws text with the same metrics
		// it cached.
		offGraphics.setFont(currentFont);

		// display the off screen image held in memory
		g.drawImage(offImage, 0, 0, this);
	}


	/* stop method to release the off screen image held in memory */
	public void stop() {
		// Dropping the buffer makes the next update rebuild it, since offGraphics is null.
		textThread = null;
		offImage = null;
		offGraphics = null;
	}

	public void getStringColor(String s) {

		// Stops at the shorter of the color string and the text, so extra color letters are
		// ignored.
		for (int i = 0; i < s.length() && i < textColor.length; i++) {
			textColor[i] = getTextColor(s.charAt(i));
		}
	}

	public Color getTextColor(char c) {

		switch (c) {

			case 'r':
				return Color.red;
			case 'g':
				return Color.green;
			case 'B':
				return Color.blue;
			case 'c':
				return Color.cyan;
			case 'd':
				return Color.darkGray;
			case 'G':
				return Color.gray;
			case 'm':
				return Color.magenta;
			case 'o':
				return Color.orange;
			case 'w':
				return Color.white;
			case 'y':
				return Color.yellow;
			case 'b':
				return Color.black;
		}

		// Unknown letters fall back to red, the same as padding; note 'B' is blue while 'b' is
		// black and 'G' is gray while 'g' is green.
		return Color.red;
	}
}
