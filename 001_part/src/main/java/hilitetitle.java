/*
 * Sweeps one or two bright squares back and forth over a title, which is either an image named by
 * the text parameter or that text drawn in a chosen font. prepareVariables reads the parameters
 * and renders the title into an applet-sized image; init grabs its pixels and precomputes a square
 * brightness table as tall as the applet. When registered, run copies the clean pixels each frame,
 * brightens a square at offset k (and its mirror) with enhance, and paints the result; otherwise
 * it draws a notice into the buffer.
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
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;

/** Applet to produce a disco effect on title image
*
* HTML-Syntax:
*
*   <!->
*     <applet code="hilitetitle.class" width="512" height="32">
*    							parameters		example:
*     <param name=width value=512>				width of applet
*     <param name=height value=32>				height of applet	
*	  <param name="sleeptime" value="5">			0=fast >20 = slow
*     <param name="step" value="2">					pixels to move each time
*     <param name="fontsize" value="24">			size of font-letters
*     <param name="font" value="Helvetica">			
*     <param name="bold" value="Y">					Y/N
*     <param name="italic" value="Y">				Y/N
*     <param name="background" value="0x000000">	background-color
*     <param name="foreground" value="0xff0000">	foreground-color
*     <param name="two" value="Y>					Y/N
*     <param name="text" value="text or image.gif or image.jpg">
*     <param name="threshold" value=20>
*    </applet>
*   </!->
*/

public class hilitetitle extends Applet implements Runnable {

	private Graphics g, g2;		// for image, graphics
	protected MediaTracker tracker;
	private Thread program_thread; // runnable
	private int i, j, k;

	/**
	 * prepareVariables sets titlewidth and titleheight to the applet size after drawing the title;
	 * multi is the sweep direction, +1 or -1.
	 */
	private int titlewidth, titleheight, multi;
	private int sleeptime = 10;
	private int red, green, blue, col; 
	private int threshold = 25;

	// Double buffering
	private Image bufferscreen;
	private Image buffer2;
	private Image bufferimage;
	private Image title;

	private Dimension d;
	private boolean twolights = true;

	// the stepmovement of the text (higher = more jumpy animation effect)
	private int stepmovement = 3;

	double PI = 3.1415926535;
	double alpha,beta, alpha1, beta1;

	int[][] sinus;
	private Color c1;

	private boolean registered;
	/**
	 * True while run builds a frame, so paint skips drawing it.
	 */
	private boolean working;
	private int[] titlepixels;
	private int[] pixels;
	private int syncsleepcounter;
	private long enabledtime; 
	private Color background;
	private Color foreground;
	/**
	 * The background RGB without alpha, which enhance uses to tell title pixels from background.
	 */
	private int backgroundcolorint;
	private int fontsize;
	private Font font;

	private int savedtime;
	
	public void init() {
		super.init();
		setLayout(null);
		resize(270,60);
		registered = false;
		i = 0;
		j = 0;
		prepareVariables();
		// Sized to the applet, which matches the title image in both branches of prepareVariables.
		titlepixels = new int[titlewidth*titleheight];
		g2 = bufferscreen.getGraphics();
		g = getGraphics();
		alpha = 0;
		beta = 0;
		g2.setColor(Color.black);
		g2.fillRect(0,0,d.width, d.height);

		PixelGrabber pg = new PixelGrabber(title,0,0,titlewidth,titleheight,titlepixels,0,titlewidth);
		try {
			pg.grabPixels();
		}
		catch (InterruptedException ie) {
		}

		sinus = new int[titleheight+1][titleheight+1];
 		pixels = new int[titlewidth*titleheight];
 		alpha=PI/titleheight;
 		for (i = 0; i < titleheight; i++) {
 			for (j = 0; j < titleheight; j++) {
 				// Each entry is 150*sin(PI*j/h)+150*sin(PI*i/h)-175 clamped at 0, a bump that
 				// peaks at the centre of the square and is zero towards its edges: with h 32 the
 				// cell (16,16) gives 150+150-175=125, and the corner gives 0.
 				sinus[i][j]=(int)((Math.sin(alpha*j))*150+(Math.sin(alpha*i))*150)-175;
		        if (sinus[i][j]<=0) { sinus[i][j]=0; }
		    } 					
 		} 		

	 	// The square starts at its rightmost position, and a multi of -1 moves it left first.
	 	k = titlewidth-titleheight-1;
	    multi = -1;
	}

	public void checkreg() {
		String dem,reg;
		dem = getParameter("demicron");
		reg = getParameter("reg");
		if ((dem.compareTo("www.vendor.example")==0) && (reg.compareTo("REGISTRATION_CODE")==0)) {
			registered = true;
		}
		else {
			registered = false;
		}
	}

	public int stylecheck() {
		int style = Font.PLAIN;
		String smallparam;

		// Only the first letter counts, in any case, so "Yes" and "y" both switch the style on.
		smallparam = getParameter("italic").toLowerCase();

		// Bold is added to italic, so both together give Font.ITALIC + Font.BOLD.
		if (smallparam.charAt(0)=='y') style = Font.ITALIC;	

		smallparam = getParameter("bold").toLowerCase();

		if (smallparam.charAt(0)=='y') style+=Font.BOLD;	
		return style;
	}	

	public void prepareVariables() {
		checkreg();
		String mainstring;

		fontsize = getIntegerParameter("fontsize",10);
		font = new Font(getParameter("font"),stylecheck(),fontsize);
		sleeptime = getIntegerParameter("sleeptime",10);
		resize(getIntegerParameter("width",10),getIntegerParameter("height",10));  
		d = size();
		stepmovement = getIntegerParameter("step",10);
		background= new Color(getIntegerParameter("background",16));
		backgroundcolorint = getIntegerParameter("background",16) & 0x00ffffff;
		foreground= new Color(getIntegerParameter("foreground",16));
		threshold = getIntegerParameter("threshold",10);
		bufferscreen =  createImage(d.width, d.height);
		buffer2 =  createImage(d.width, d.height);

		tracker = new MediaTracker(this);

		mainstring = getParameter("text");
                // A text containing .JPG or .GIF anywhere, in any case, is loaded as an image;
                // anything else is drawn as text.
                if ( (mainstring.toUpperCase().indexOf(".JPG")>-1) || (mainstring.toUpperCase().indexOf(".GIF")>-1) ) {
			title = getImage(getDocumentBase(),mainstring);
			tracker.addImage(title, 0);  

			try {
				tracker.waitForID(0);
			}
			catch (InterruptedException ie) {

			}
			titlewidth = title.getWidth(this);
			titleheight = title.getHeight(this);

			Graphics g = buffer2.getGraphics();
			g.setColor(background);
			g.fillRect(0,0,d.width, d.height);
			g.drawImage(title,d.width/2-titlewidth/2,d.height/2-titleheight/2,this);

			// The image is centred on the background in buffer2, and title then points to buffer2,
			// so both branches leave an applet-sized title.
			title = buffer2;
		}
	      	else {
			title = createImage(d.width,d.height);
			Graphics g = title.getGraphics();
			g.setColor(background);
			g.fillRect(0,0,d.width, d.height);

			g.setFont(font);
			g.setColor(foreground);
			FontMetrics fm = g.getFontMetrics(font);
			// The baseline lands at height/2 + fontsize/4: with height 32 and size 24 it is
			// 16-12+18=22, which centres the glyphs vertically.
			g.drawString(mainstring,d.width/2-fm.stringWidth(mainstring)/2,d.height/2-fontsize/2+(3*fontsize/4));
                  }

		if (getParameter("two").toLowerCase().charAt(0)=='y') twolights = true;
		else twolights = false;
		// From here on the title is treated as the full applet area.
		titlewidth = d.width;
		titleheight = d.height;
		i = 0;
		j = 0;
		k = 0;
	}


	public int getIntegerParameter (String param, int base) {
		int result;
		String value = getParameter(param);
		// Colours may carry the 0x prefix that the header shows.
		if (base==16 && value!=null && value.toLowerCase().startsWith("0x")) value = value.substring(2);
		try {result = Integer.parseInt(value,base);} catch (NumberFormatException ex) {
		result = 0;}
		return result;
   	}

	public boolean handleEvent(Event evt) {
		return  super.handleEvent(evt);
	}	

	public void start() {
		if (program_thread == null) {
			program_thread = new Thread(this);
			program_thread.start();
		}
	}

	public void stop() {
		if (program_thread!= null && program_thread.isAlive() ) {
			program_thread.stop();
		} 
		program_thread = null;
	}

	public synchronized void paint(Graphics g) {
		if (!working) {
			if (bufferimage != null) 
				g2.drawImage(bufferimage,0,0,this);
			// Double-Buffered.
			g.drawImage(bufferscreen, 0,0,this);
		}
	}
	
	public void syncsleep(int sleeptime) {
		if (sleeptime > -1) {
			enabledtime = System.currentTimeMillis();
			savedtime = sleeptime;
		}
		else {  
			try {

				Thread.sleep(Math.max(savedtime - (System.currentTimeMillis() - enabledtime),4));
			}
			catch (InterruptedException e) {
			}
		}
	}  

	public synchronized void update(Graphics g) {
		paint(g);
	}
   
   	/**
   	 * Brightens the titleheight-square square whose left column is at offset, adding the sinus
   	 * bump to each channel and capping at 255. It changes a pixel only if at least one channel
   	 * lies threshold or more away from the background: with a black background and threshold 20,
   	 * red 30 is brightened but (10,10,10) is not. The loop counters are the fields i and j.
   	 */
   	public void enhance(int offset) {
        int ibg,jbg,kbg;
		ibg = (backgroundcolorint & 0x00ff0000)>>16;
		jbg = (backgroundcolorint & 0x0000ff00)>>8;
		kbg = (backgroundcolorint & 0x000000ff);
   		for (i = 0; i < titleheight; i++) {
	    	int col = 0;
		    for (j = 0; j < titleheight; j++) {
				red = ((pixels[(j+(i*titlewidth))+offset]& 0x00ff0000)>>16);
				green = ((pixels[(j+(i*titlewidth))+offset]& 0x0000ff00)>>8);
				blue = ((pixels[(j+(i*titlewidth))+offset]& 0x000000ff));
				// only brighten pixels that differ from the background color
				if (red<=ibg-threshold || red>=ibg+threshold 
				|| green<=jbg-threshold || green>=jbg+threshold
				|| blue<=kbg-threshold || blue>=kbg+threshold) {

	                red = red + sinus[i][j]; 
					green = green + sinus[i][j];
					blue = blue + sinus[i][j];
	        	    if (red>255) red = 255;
	        	    if (green>255) green = 255;
	        	    if (blue>255) blue = 255;
	
                    // Repacks the channels with alpha forced to 0xff.
                    pixels[(j+(i*titlewidth))+offset] = (red*(1<<16)+green*(1<<8)+blue+255*(1<<24));
        		}
    	    }
		}
   	}


public void run() {
	if (registered) {

	while (true) {

			syncsleep(sleeptime);
			working = true;
	
			// k moves stepmovement pixels per frame and turns near either end, keeping the square
			// inside each row: at width 512, height 32 and step 2 it turns left once past 477 and
			// right once below 3.
			k+=multi*stepmovement;
			if (k<(stepmovement+1)) 
				multi = 1;
			if (k>(titlewidth-titleheight-stepmovement-1)) 
	                multi = -1;
	                
			// Restores the clean title every frame, so highlights do not build up.
			System.arraycopy(titlepixels,0,pixels,0,titleheight*titlewidth);

			enhance(k);
			// The mirrored offset moves opposite to k, so the two squares pass each other.
			if (twolights) enhance(titlewidth-k-titleheight);
	    
			bufferimage = createImage(new MemoryImageSource(titlewidth,titleheight,pixels,0,titlewidth));

            working = false;
			update(g);	

 			syncsleep(-1);

			// Frees the frame's image data before the next frame replaces it.
			bufferimage.flush();
		}
	}  
	else {
		// The notice goes into the buffer that paint() shows, so a repaint does not wipe it.
		g2.setColor(Color.black);
		g2.fillRect(0,0,d.width, d.height);
		Font font  = new Font("TimesRoman",Font.PLAIN,12);
		g2.setFont(font);
		g2.setColor(Color.yellow);
		g2.drawString("Registration parameters must ",0,12);
		g2.drawString("be specified. Contact Vendor:",0,24);
		g2.drawString("http://www.vendor.example",0,36);
		repaint();
	}
  }
}
