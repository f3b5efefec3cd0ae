/*
 * Draws a row or column of buttons, each an image plus a label, with shaded bevel borders. Each
 * button opens a link when the mouse is released over it. init reads the applet parameters, loads
 * the images and computes every button, image and label position. The mouse handlers only set
 * position_be, mouse_in and down, then request a repaint. update draws into a persistent
 * off-screen image through paintFrame, which fully redraws only buttons whose position_be differs
 * from position_is, then copies the image to the screen.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.net.MalformedURLException;
import java.net.URL;

public class button extends Applet implements Runnable {
	/**
	 * Applet size read once in init; it drives the layout and the background fill in update.
	 */
	int w,h,start;
	Image offImage;
	Graphics offGraphics;
	Dimension offDimension;
// general settings
	Color color = new Color(0, 0, 0);
	/**
	 * direction 0 stacks the buttons vertically; any other value places them side by side.
	 */
	int num_buttons=1,direction;
	int button_x[],button_y[];
	int button_w,button_h;
// border
	int degree=20, with=1;
// button labels
	String label[],link[],frame[];
// border colors
	Color b_clr_light[],b_clr_dark[];
// label font styles
	int f_size=12,f_style, font_x[],font_y[],f_offset=1;
	Color f_color,f_color2;
	Font font1;
// mouse
	int selected,last,mouse_in;
	/**
	 * position_be is the state the mouse handlers ask for and position_is the state last drawn; 1
	 * and 0 pick the two bevel looks. style 1 changes the bevel on hover, while style 0 only
	 * recolors the label. mouse_in is the 1-based index of the hovered button, or 0 for none.
	 */
	int style,position, position_is[],position_be[],down;
// label images
	int image_w[],image_h[],image_x[],image_y[];
	Image sourceimage[];

	/**
	 * Requesting a repaint makes update run paintFrame again on restart.
	 */
	public void start() { // applet restart
		repaint();
    	}

	public void paintFrame(Graphics g) {
		int dwn;
		g.setFont(font1);
		for (int a = 0; a < num_buttons; a++) {
			// When the state is unchanged, the button stays as already drawn in the off-screen
			// image. Style 0 only redraws the label, in f_color2 under the mouse and f_color
			// otherwise.
			if (position_be[a]==position_is[a]) {
				if (style == 0) {
					if ((a+1)==mouse_in) {
						g.setColor(color);
						g.setColor(f_color2);
						g.drawString(label[a], font_x[a], font_y[a]);
					} else {
						g.setColor(color);
						g.setColor(f_color);
						g.drawString(label[a], font_x[a], font_y[a]);
					}
				}
			} else {
				dwn = 0;
				// Recording the drawn state here makes later frames skip this button until a
				// handler changes position_be again.
				position_is[a] = position_be[a];
				if (position_be[a] == 1) dwn = 1;
				g.setColor(color);
				g.fillRect(button_x[a], button_y[a], button_w, button_h);
				// State 1 draws the image and label at their computed spots, the label in f_color.
				// State 0 shifts both one pixel right and down and uses f_color2.
				if (dwn==1) {
					g.drawImage(sourceimage[a], image_x[a], image_y[a], color, this);
					g.setColor(f_color);
					g.drawString(label[a], font_x[a], font_y[a]);
				} else {
					g.drawImage(sourceimage[a], image_x[a]+1, image_y[a]+1, color, this);
					g.setColor(f_color2);
					g.drawString(label[a], font_x[a]+1, font_y[a]+1);
				}
				// Each pass draws one ring from the outside in. With with=2, b=0 uses shade index
				// 2 (furthest from the base color) and b=1 uses index 1. Top and left get one
				// shade array and bottom and right the other, swapped between the two states.
				for (int b = 0; b < with; b++) {
					if (dwn==0)
						g.setColor(b_clr_dark[with-b]);
					else
						g.setColor(b_clr_light[with-b]);
					g.drawLine(button_x[a] + b, button_y[a] + b, button_x[a] + button_w - b, button_y[a] + b);
					g.drawLine(button_x[a] + b, button_y[a] + b, button_x[a] + b, button_y[a] + button_h - b);
						
					if (dwn == 1)
						g.setColor(b_clr_dark[with-b]);
					else
						g.setColor(b_clr_light[with-b]);
					g.drawLine(button_x[a] + b, button_y[a] + button_h - b, button_x[a] + button_w - b, button_y[a] + button_h - b);
					g.drawLine(button_x[a] +  button_w - b, button_y[a] + button_h - b, button_x[a] + button_w - b, button_y[a] + b);
				}
			}
		}
    	}

	void loadimage(Image img, int btn) {
		// Blocks until the image has loaded, so init reads its real width and height instead of
		// -1. An interrupt is ignored.
		MediaTracker mt = new MediaTracker(this);
			mt.addImage(img, 0);
		try {
			   mt.waitForID(0);
		} catch (InterruptedException e) {}
	}

	public boolean mouseExit(Event e, int x, int y) {
		// Leaving the applet puts every button back in state 1 and clears the press and the hover.
		for (int b=0;b<num_buttons;b++) position_be[b]=1;
		down=0;
		mouse_in=0;
		repaint();
		return true;
	}

	public boolean mouseMove(Event e, int x, int y) {
		for (int a = 0; a < num_buttons; a++) {
			// Half-open hit test: for button_x 0 and button_w 99, x from 0 to 98 hits. The first
			// match wins. If no button matches, mouse_in keeps its old value.
			if ((x >= button_x[a]) && (x < (button_x[a] + button_w)) && (y >= button_y[a]) && (y < (button_y[a] + button_h))) {
				mouse_in=a+1;
				// Only in style 1, and only when no press is in progress, does hovering set this
				// button to 0 and the others to 1.
				if (((style == 1) & (down == 0))) {
					for (int b=0;b<num_buttons;b++) {position_be[b]=1;}
					position_be[a] = 0;
				}
				break;
			}
		}
		repaint();
		return true;
	}

	public boolean mouseDown(Event e, int x, int y) {
		for (int a = 0; a < num_buttons; a++) {
			if ((x >= button_x[a]) && (x < (button_x[a] + button_w)) && (y >= button_y[a]) && (y < (button_y[a] + button_h))) {
				// A press sets down and puts only the pressed button in state 0.
				down = 1;
				for (int b=0;b<num_buttons;b++) {position_be[b]=1;}
				position_be[a] = 0;
				break;
			}
		}
		repaint();
		return true;
	}

	public boolean mouseUp(Event e, int x, int y) {
		for (int a = 0; a < num_buttons; a++) {
			if ((x >= button_x[a]) && (x < (button_x[a] + button_w)) && (y >= button_y[a]) && (y < (button_y[a] + button_h))) {
				down = 0;
				// Style 0 returns all buttons to state 1 on release. Style 1 leaves the hovered
				// one in 0.
				if (style == 0) for (int b=0;b < num_buttons;b++) position_be[b] = 1;
				if (!(link[a].equalsIgnoreCase(""))) {
				URL base_url;
				URL link_to;
				try {
					base_url = getDocumentBase();
					// A relative link such as "page.html" resolves against the page's URL and
					// opens in frame[a], which defaults to "_top". A malformed link is skipped
					// silently.
					link_to = new URL(base_url, link[a]);
					getAppletContext().showDocument(link_to, frame[a]);
				} catch (MalformedURLException e2) {}
			}
			   break;
			}
		}
		repaint();
		return true;
	}

	public void run() {
	}

	public void init() {
          	String temp_color;
             	w = size().width;
             	h = size().height;
             	temp_color = getParameter("color");
          	String prefex = getDocumentBase().toString();
	    	// All configuration runs only when the document base string starts with "file".
	    	// Otherwise the fields keep their declared defaults.
	    	if (prefex.startsWith("file")) {
			try {
				// Each integer read sits in its own try, so a missing or unparsable parameter
				// keeps the default.
				num_buttons = Integer.parseInt(getParameter("buttons"));
			} catch (Exception e) {}
			try {
				direction = Integer.parseInt(getParameter("direction"));
			} catch (Exception e) {}
			try {
				with = Integer.parseInt(getParameter("border width"));
			} catch (Exception e) {}
			try {
				position = Integer.parseInt(getParameter("position"));
			} catch (Exception e) {}
			try {
				degree = Integer.parseInt(getParameter("degree"));
			} catch (Exception e) {}
			try {
				f_offset = Integer.parseInt(getParameter("f_offset"));
			} catch (Exception e) {}
			try {
				style = Integer.parseInt(getParameter("style"));
			} catch (Exception e) {}
			if (temp_color == null) temp_color = "000000";
			// Colors are hex RRGGBB: "FF8000" gives red 255, green 128, blue 0.
			color = new Color(Integer.parseInt(temp_color, 16));
			try {
				f_size = Integer.parseInt(getParameter("f_size"));
			} catch (Exception e) {}
			try {
				f_style = Integer.parseInt(getParameter("f_style"));
			} catch (Exception e) {}

			String my_font = getParameter("font");
			if (my_font == null) my_font = "Helvetica";
          		temp_color = getParameter("f_color");
          		if (temp_color == null) temp_color = "FFFFFF";
          		f_color = new Color(Integer.parseInt(temp_color, 16));
          		temp_color = getParameter("f_color2");
          		if (temp_color == null) temp_color = "FFFFFF";
          		f_color2 = new Color(Integer.parseInt(temp_color, 16));

          		image_w = new int[num_buttons];
          		image_h = new int[num_buttons];
          		image_x = new int[num_buttons];
          		image_y = new int[num_buttons];
          		position_is = new int[num_buttons];
          		position_be = new int[num_buttons];
          		sourceimage = new Image[num_buttons];
          		link = new String[num_buttons];
          		label = new String[num_buttons];
          		frame = new String[num_buttons];

          		for (int a = 0; a < num_buttons; a++) {
             			// Starting with position_be 1 and position_is 0 makes the first paintFrame
             			// draw every button in full.
             			position_be[a] = 1;
				position_is[a] = 0;
				image_w[a]=0;
				image_h[a]=0;
				image_x[a]=0;
				image_y[a]=0;
				// Per-button parameters are named with a space and a 0-based index, such as "label
				// 0". Image names resolve against the code base.
				label[a] = getParameter("label " + Integer.toString(a));
				if (label[a] == null) label[a] = "";
				link[a] = getParameter("link " + Integer.toString(a));
				if (link[a] == null) link[a] = "";          
				String imagename = getParameter("image " + Integer.toString(a));
				if (imagename == null) imagename= "";
				frame[a] = getParameter("frame " + Integer.toString(a));
				if (frame[a] == null) frame[a] = "_top";
				if (frame[a].equalsIgnoreCase("")) frame[a] = "_top";
				sourceimage[a] = getImage(getCodeBase(), imagename);
				loadimage(sourceimage[a], a);
				image_w[a]=sourceimage[a].getWidth(this);
				image_h[a]=sourceimage[a].getHeight(this);
			}

			button_x = new int[num_buttons];
			button_y = new int[num_buttons];

			// Example: w=100, h=90, 3 buttons gives button_w 99 and button_h 30, at y 0, 30 and
			// 60.
			if (direction == 0) {
             			button_w = w - 1;
				button_h = h / num_buttons;
				for (int a = 0; a < num_buttons; a++) {
					button_x[a] = 0;
					button_y[a] = button_h * a;
				}
			} else {
				button_h = h - 1;
				button_w = w / num_buttons;
				for (int a = 0; a < num_buttons; a++) {
					button_y[a] = 0;
					button_x[a] = button_w * a;
				}
			}

			int r=color.getRed();
			int g=color.getGreen();
			int b=color.getBlue();
	   		// Index 0 holds the base color. For base (128,128,128), degree 20 and with=2, dark is
	   		// 108 then 88 and light is 148 then 168, clamped to 0..255.
	   		b_clr_dark = new Color[with+1];
          		b_clr_dark[0] = color;
	   		b_clr_light = new Color[with+1];
          		b_clr_light[0] = color;
          		for (int a = 1; a < with+1; a++) {
				b_clr_dark[a] = new Color(Math.max(0,(r-(a*degree))),Math.max(0,(g-(a*degree))),Math.max(0,(b-(a*degree))));
            			b_clr_light[a] = new Color(Math.min(255,(r+(a*degree))),Math.min(255,(g+(a*degree))),Math.min(255,(b+(a*degree))));
          		}

			// font style for the labels; the button style field is left untouched
			int style=Font.PLAIN;
			if (f_style == 1) {
				style = Font.BOLD;
			}  else if (f_style == 2) {
				style = Font.ITALIC;
			}
			font_x = new int[num_buttons];
			font_y = new int[num_buttons];
			font1 = new Font(my_font, style, f_size);
			setFont(font1);
			FontMetrics fm = getFontMetrics(font1);
			for (int a = 0; a < num_buttons; a++) {
				switch (position) {
				// Case 0 centers both: with button_w 99 and a label 40 wide, font_x is
				// button_x+29. Cases 1 and 2 put the image against the left or right border, past
				// f_offset, with the label beside it. Other values leave x at 0.
				case 0: image_x[a] = button_x[a] + ((button_w - image_w[a]) / 2);
                    			image_y[a] = button_y[a] + ((button_h - image_h[a]) / 2);
                    			font_x[a] = button_x[a] + ((button_w - fm.stringWidth(label[a])) / 2);
                   			break;
				case 1:	image_x[a] = button_x[a] + with + f_offset;
                    			image_y[a] = button_y[a] + ((button_h - image_h[a]) / 2);
                    			font_x[a] = image_w[a] + button_x[a] + with + (2 * f_offset);
                    			break;
				case 2:	image_x[a] = (button_x[a] + button_w) - with - image_w[a] - f_offset;
                    			image_y[a] = button_y[a] + ((button_h - image_h[a]) / 2);
                    			font_x[a] = (button_x[a]+button_w)-with+1 - fm.stringWidth(label[a]) - image_w[a] - 2*f_offset;
                    			break;
				}
				// Vertical label baseline: button_h 30 and font height 15 give button_y+15+5.
				font_y[a] = button_y[a] + ((button_h/2) + ((fm.getHeight()/3)));
			}
                }
    	}



	public void update(Graphics g) {
		Dimension dim = size();
		// make sure we have OffScreen objects
		if ((offGraphics == null) || (dim.width != offDimension.width)|| (dim.height != offDimension.height)) {

			offDimension = dim;
			offImage = createImage(dim.width, dim.height);
			offGraphics = offImage.getGraphics();

			// initialize its background
			offGraphics.setColor(color);
			offGraphics.fillRect(0, 0, w, h);
		}
		// draw on offscreen surface
		paintFrame(offGraphics);
		// intercepts updates and paints our OffScreen image
		g.drawImage(offImage, 0, 0, null);
	}

	public void paint(Graphics g){
		// Only copies the buffer, so nothing appears until update has run once.
		if (offImage != null) {
	    		g.drawImage(offImage, 0, 0, null);
		}
	}
}
