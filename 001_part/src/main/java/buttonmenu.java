import java.applet.Applet;
import java.applet.AppletContext;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Applet that shows a row or column of image buttons with hover tooltips and opens a URL on click;
 * it draws only when registered.
 */
public class buttonmenu extends Applet {

//-----------------------------------------------------------------------
//private declarations


	private Image 	 bufferscreen,backgroundimage;								// screenbuffer
	private Image    [] upbuttons;														// button image up 
	private Image    [] downbuttons; 													// button image down 
	private Graphics g3,g2;																// screenbuffer/screen graphic references
	private int      i,j,k,fontsize,rows,spacex,spacey,xx,yy,imageheight,imagewidth;// general use variables
	private boolean  drawtip;																// should we draw tip
	private int maxitems = 5;																		// maximum buttons
	private boolean  usesbackgroundimage;												// background image used?
	private boolean  registered,horizontal=true;											// registered and horizontal
	private Color	  tipforegroundcolor,tipbackgroundcolor,backgroundcolor;		// various colors to draw with
	private String   target;                  											// target window to browse to
	private Font     font; 																// font 
	String           [] items,tips,urls; 											// general array
 	AppletContext    appletcontrol; 														// reference to caller
	protected		  MediaTracker tracker;													// tracks the status of the images loading
	private			  Dimension d;
	private 			  int sel;
	
	private boolean canbepainted=false;


//-----------------------------------------------------------------------
// standard startup

 public void init() {
	super.init();
	setLayout(null);
	
	sel=0;
	
	prepareVariables();

	showStatus("Loading button images");
	
	// Waits for every button and background image, so the sizes read below are known; button 0
	// sets the size used for all the buttons.
	try {tracker.waitForAll();} catch (InterruptedException e) { }

	showStatus("Finished loading images");

	imagewidth=upbuttons[0].getWidth(this);
	imageheight=upbuttons[0].getHeight(this);

	if (usesbackgroundimage) {
		// The background is stretched once to the applet size, so paint can draw it at the origin
		// with no scaling.
		backgroundimage=resizeImage(backgroundimage,d.width,d.height);
	}
	
 }

//-----------------------------------------------------------------------
// event-handler

public boolean handleEvent(Event event) {
	return super.handleEvent(event);
}


//-----------------------------------------------------------------------
// checks the demicron and reg parameters

public void checkreg() {
	String vendor=getParameter("demicron");
	String regcode=getParameter("reg");

	if (vendor.compareTo("www.vendor.example")==0 && regcode.compareTo("REGISTRATION_CODE")==0) {
		registered=true;
	} else registered=false;
		
}

//-----------------------------------------------------------------------
//prepares most of the variables, checks most of the parameters
	
public void prepareVariables() {
	String str;
	checkreg();

	fontsize=getIntegerParameter("fontsize",10);

	font=new Font(getParameter("font"),Font.PLAIN,fontsize);	

	// Width and height are parsed as base-10 integers; a missing or bad value gives 0.
	resize(getIntegerParameter("width",10),getIntegerParameter("Height",10));

	target=getParameter("target");

	d=size();

	bufferscreen=createImage(d.width,d.height);

	appletcontrol=getAppletContext();


	tracker=new MediaTracker(this);

//	getParameters and translates them to colorvalues
	
	tipforegroundcolor	= new Color(getIntegerParameter("tipforeground",16));
	tipbackgroundcolor   = new Color(getIntegerParameter("tipbackground",16));
	backgroundcolor      = new Color(getIntegerParameter("background",16));

	if (getParameter("maxitems")!=null) maxitems =getIntegerParameter("maxitems",10);

	str=getParameter("horizontal");
	// Any value starting with y or Y means horizontal; the parameter is required, because a
	// missing value throws here.
	if (str.toLowerCase().charAt(0)=='y') horizontal=true; else horizontal=false;


//	parse urls, up and down images (some of them could be null)
	

	urls   =new String[maxitems];
	upbuttons = new Image[maxitems];
	downbuttons = new Image[maxitems];
	tips =new String[maxitems];
	
	for (i=0;i<maxitems;i++) {
		str=String.valueOf(i);
		urls[i]=getParameter("url"+str);
		upbuttons[i]=getImage(getDocumentBase(),getParameter("upbitmap"+str));
		downbuttons[i]=getImage(getDocumentBase(),getParameter("downbitmap"+str));
		tips[i]=getParameter("tip"+str);
		if (tips[i]==null) tips[i]="";

		// IDs 2i and 2i+1 hold the up and down images of button i; the background takes
		// 2*maxitems, so no two IDs collide.
		tracker.addImage(upbuttons[i],i*2);
		tracker.addImage(downbuttons[i],i*2+1);

	}



// check if we have a background-image specified

	str=getParameter("backgroundimage");

	if (str!=null && (str.toUpperCase().indexOf(".JPG")>-1 || str.toUpperCase().indexOf(".GIF")>-1)) {
		backgroundimage=getImage(getDocumentBase(),str);

		tracker.addImage(backgroundimage,maxitems*2);
		usesbackgroundimage=true;
	}

	

	g2=getGraphics();
	g3=bufferscreen.getGraphics();
	
	i=0;j=0;k=0;

	// Each button gets an equal cell along the layout axis; d.width 300 and 5 items give spacex
	// 60, and 0 items would divide by zero.
	spacey=d.height/maxitems;
	spacex=d.width/maxitems;
}



//--------------------------------------------------------------------
// resize image help-function
	
public Image resizeImage(Image o_img, int initWidth, int initHeight) {
    int iw = o_img.getWidth(this), ih = o_img.getHeight(this);
    int[] pix1 = new int[iw * ih];
    // Grab the pixels from the image
    PixelGrabber pg = new PixelGrabber(o_img, 0, 0, iw, ih, pix1, 0, iw);
    try { pg.grabPixels(); } catch (InterruptedException e) { }
    int[] pix2 = new int[initWidth * initHeight];
    for (int x = 0; x < initWidth; x++) {
        for (int y = 0; y < initHeight; y++) {
            // Nearest-neighbour scaling: each target pixel takes the source pixel at a
            // proportional position, so a 2x stretch repeats every pixel.
            int col = pix1[x * iw / initWidth + ((y * ih / initHeight) * iw)];
            pix2[x + (y * initWidth)] = col;
        }
    }
	 return createImage(new MemoryImageSource(initWidth, initHeight, pix2, 0, initWidth));
}

//--------------------------------------------------------------------
// convertstring to integer help function
	
public int getIntegerParameter(String parametername,int radix) {
	String value;

	value=getParameter(parametername);

	try {
		return(Integer.parseInt(value,radix));
	} catch (NumberFormatException e) {}

	// Returns 0 for a missing or unparsable value, so callers cannot tell that apart from a real
	// 0.
	return(0);
}

//--------------------------------------------------------------------
// mouse-move event handler

public synchronized boolean mouseMove(Event event, int x, int y) {

	if (registered) {
		drawtip=(horizontal ? x/spacex : y/spacey)<maxitems;	

		xx=x;
		yy=y;
		repaint(50);
	}

	return true;
}


//--------------------------------------------------------------------
// mouse-exit event handler	
	
public synchronized boolean mouseExit(Event event, int x, int y) {

	if (registered) {
	   drawtip=false;
		repaint(50);
	}

	return true;
}

			
//--------------------------------------------------------------------
// mouse-click event handler, where we boot the user to his webpage
	
public synchronized boolean mouseDown(Event event, int x, int y) {

	URL url;

	if (registered) {
      if (horizontal) {
	      // The clicked cell index comes straight from the pixel position divided by the cell
	      // size; a click past the last full cell opens nothing.
	      sel=x/spacex;
		} else {
  	      sel=y/spacey;
		}
		if (sel>=maxitems) return true;
		
		repaint(50);

		try {
			url = new URL(urls[sel]);		
		} catch (MalformedURLException e) {
			showStatus("URL is malformed, specify full host with http://");
			return true;
		}

		// A missing or empty target opens the URL in the current window.
		if (target!=null && target.compareTo("")!=0)	appletcontrol.showDocument(url, target);
		else appletcontrol.showDocument(url);
	}

	return true;
}

//--------------------------------------------------------------------
// paint-method, finds if we are standing over a button etc...

public synchronized void paint(Graphics g){

	int B1,B2;

	if (registered) {
		g3.setColor(backgroundcolor);

// if an background-image is specified, draw the image, otherwise make the whole screen-buffer
// the color we named in the parameter
		
		if (usesbackgroundimage) {
			g3.drawImage(backgroundimage,0,0,this);
		} else g3.fillRect(0,0,d.width,d.height);

		
// draw up------------------------------------------------------------------------------------

		if (horizontal) {
			B1=(spacex/2)-(imagewidth/2);
			B2=(d.height/2)-(imageheight/2);

			for (i=0;i<maxitems;i++) {
				// The selected button is drawn pressed; every image is centred in its cell using
				// the size of button 0.
				if (sel==i) g3.drawImage(downbuttons[i],B1+(i*(spacex)),B2,this); else g3.drawImage(upbuttons[i],B1+(i*(spacex)),B2,this);
			}
			if (drawtip) {
				// The tooltip shows only while the pointer is inside the image's vertical band,
				// and it is drawn 10 pixels below the pointer and centred on it.
				if (tips[xx/spacex].compareTo("")!=0 && B2<yy && yy<B2+imageheight) {
					B1=(g3.getFontMetrics(font).stringWidth(tips[xx/spacex]+" ")/2);
					g3.setFont(font);
					g3.setColor(tipbackgroundcolor);
					g3.fillRect(xx-B1,(yy)+10,B1*2,fontsize+3);
					g3.setColor(tipforegroundcolor);	
					g3.drawRect(xx-B1,(yy)+10,B1*2,fontsize+3);
					g3.drawString(tips[xx/spacex],xx-B1+2,(yy)+10+fontsize+1);
				}
			}

			// Drawing goes to the buffer first and is then copied to the screen graphics taken in
			// init, not to the g that was passed in.
			g2.drawImage(bufferscreen,0,0,this);
		} else {
			B1=(d.width/2)-(imagewidth/2);
			B2=(spacey/2)-(imageheight/2);

			for (i=0;i<maxitems;i++) {
				if (sel==i) g3.drawImage(downbuttons[i],B1,B2+(i*(spacey)),this); else g3.drawImage(upbuttons[i],B1,B2+(i*(spacey)),this);
			}
			if (drawtip) {
				if (tips[yy/spacey].compareTo("")!=0 && B2+(spacey*(yy/spacey))<yy && yy<B2+(spacey*(yy/spacey))+imageheight) {
					B1=(g3.getFontMetrics(font).stringWidth(tips[yy/spacey]+" ")/2);
					g3.setFont(font);
					g3.setColor(tipbackgroundcolor);
					g3.fillRect(xx-B1,(yy)+10,B1*2,fontsize+3);
					g3.setColor(tipforegroundcolor);	
					g3.drawRect(xx-B1,(yy)+10,B1*2,fontsize+3);
					g3.drawString(tips[yy/spacey],xx-B1+2,(yy)+10+fontsize+1);
				}
			}

			g2.drawImage(bufferscreen,0,0,this);
		}
		
	} else {
		g2.setColor(Color.black);
		g2.fillRect(0,0,d.width,d.height);

		Font f=new Font("TimesRoman",Font.PLAIN,12);
		g2.setFont(f);
		g2.setColor(Color.yellow);
		g2.drawString("Registration parameters must ",0,12);
		g2.drawString("be specified. Contact the vendor:",0,24);
		g2.drawString("http://www.vendor.example",0,36);	

	}
}

/**
 * Skips the default background clear before painting, so the buffer copy does not flicker.
 */
public synchronized void update(Graphics g) {
	paint(g);
}	
	
}
