/*
 * Animates a bitmap as a waving flag, double-buffered through an off-screen image. init reads the
 * parameters through prepareVariables, waits for the bitmap and grabs its pixels; start then
 * launches a thread. When checkreg found both registration parameters matching, run rebuilds the
 * pixel array with createFlag, wraps it in an image and paints it at a paced rate; otherwise it
 * draws a notice once into the buffer. When registered, mouse movement switches the fill colour
 * and a click opens the url parameter.
 */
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

/** Viewer for a waving flag image
  */

public class flags extends Applet implements Runnable {

  protected MediaTracker tracker;
  private Thread flags_thread;

  private int sleeptime;
  
  private Image bufferscreen;
  private Image bufferimage;
  private Image flag;

  private Dimension d;
  
  double PI = 3.1415926535;
  /**
   * alpha and beta are per-frame phases; alpha1 and beta1 are working copies that createFlag steps
   * once per column.
   */
  double alpha,beta, alpha1, beta1;

  private Color backgroundcolor;
  private Color backgroundcolor2;
  private Color currentcolor;

  AppletContext appletcontrol;

  private Graphics g,g2;
  /**
   * Set only by checkreg; it gates the animation, the mouse colour changes and the link.
   */
  private boolean registered;
  
  String url,target;

  private int[] imagepixels, pixels;
  private int imagewidth, imageheight;
  /**
   * True while run rebuilds the pixels, so paint does not copy a half-built bufferimage into the
   * buffer.
   */
  private boolean creating;
  
  /**
   * savedtime and enabledtime hold the frame budget and the frame start time that syncsleep
   * records.
   */
  private int savedtime;
  private long enabledtime; 
  
  private int shadingstrength;
  private int waveamplitude;

  public void init() {
    super.init();
    setLayout(null);
    registered = false;
    appletcontrol = getAppletContext();
    prepareVariables();
    // The size is known here because prepareVariables already waited on the tracker for the
    // bitmap.
    imagewidth = flag.getWidth(this);
    imageheight = flag.getHeight(this);
    imagepixels = new int[imagewidth*imageheight];   
    // pixels covers the whole applet, while imagepixels holds the bitmap row by row with a stride
    // of imagewidth.
    pixels = new int[d.width*d.height];    

    PixelGrabber pg = new PixelGrabber(flag,0,0,imagewidth,imageheight,imagepixels, 0, imagewidth);
    try
    {
       pg.grabPixels();
    }
    catch (InterruptedException e)
    {
    }
    g2 = bufferscreen.getGraphics();
    alpha = 0;
    // beta starts PI/3 ahead, so the sine and cosine terms in createFlag are out of step.
    beta = PI/3;
  }	

  public boolean mouseMove(Event e, int x,int y) {
    if (registered) currentcolor = backgroundcolor2;
    return true;
  }	
  public boolean mouseExit(Event e, int x, int y) {
    if (registered) currentcolor = backgroundcolor;
    return true;
  }
  public boolean mouseDown(Event e, int x, int y) {
    URL u;
    if (registered) {
      try {
        u = new URL(url);
      }
      catch (MalformedURLException ex) {
        System.out.println("Invalid URL");
        return true;
      }
      // A missing or empty target opens the link in the current window.
      if (target!=null && target.compareTo("")!=0) 
        appletcontrol.showDocument(u,target);	
      else 
        appletcontrol.showDocument(u);
    }
    return true;
  }	
  public boolean handleEvent(Event evt) {
    return  super.handleEvent(evt);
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

  public void prepareVariables() {
    checkreg();
    String image;
    // Sizes are read as decimal; a missing or unparsable value becomes 0 through
    // getIntegerParameter.
    resize(getIntegerParameter("width",10), getIntegerParameter("height",10));
    sleeptime = getIntegerParameter("sleeptime",10);
    d = size();
    image = getParameter("bitmap");
    url = getParameter("url");
    target = getParameter("target");
    bufferscreen =  createImage(d.width, d.height);
    tracker = new MediaTracker(this);

    flag = getImage(getDocumentBase(),image);

    tracker.addImage(flag,0);        
    showStatus("Loading flag image");
    try {
      tracker.waitForID(0);
    }
    catch (InterruptedException e) {
    }
    showStatus("Flag image loading complete");
    // Colours are parsed as plain hex, so the value ff0000 becomes 16711680, which is red.
    backgroundcolor = new Color (getIntegerParameter("background",16));
    backgroundcolor2 = new Color (getIntegerParameter("background2",16));
    currentcolor = backgroundcolor;

    shadingstrength = getIntegerParameter("shadingstrength",10);
	waveamplitude = getIntegerParameter("waveamplitude",10);
	// Turns the parameter into a divisor, so a larger waveamplitude means a bigger wave: 15
	// becomes 5, and 20 or more is raised to 1, which keeps the divisions in createFlag from
	// dividing by zero.
	waveamplitude = 20-waveamplitude;
	waveamplitude = Math.max(waveamplitude,1);
    
  }  

  /**
   * A missing parameter makes getParameter return null, and parseInt throws NumberFormatException
   * for null as for bad text, so both cases give 0.
   */
  public int getIntegerParameter (String param, int base) {
    int result;
    String value = getParameter(param);
    try {result = Integer.parseInt(value,base);} catch (NumberFormatException ex) {
      result = 0;}
    return result;
  }
   
  public void start() {

    if (flags_thread == null) {
      flags_thread = new Thread(this);
      flags_thread.start();
    }
  }

  public void stop() {
    if (flags_thread!= null && flags_thread.isAlive() ) {
      flags_thread.stop();
    } 
    // Clearing the field lets the next start create a new thread.
    flags_thread = null;
  }

  public void  paint(Graphics g) {		
    if (registered) {
      // Double-Buffered.  
      if (!creating && bufferimage != null) 
        g2.drawImage(bufferimage,0,0,this);
    }
    // Unregistered, the buffer holds the registration notice that run() drew.
    g.drawImage(bufferscreen, 0,0,this);
  }

  public void update(Graphics g) {
    paint(g);
  }

  public void createFlag() {

    int linepos, height,height2,fillcolor1, currentpos;
    int red,blue,green;

    // Keeps the RGB of currentcolor and forces alpha to 0xff.
    fillcolor1 = (currentcolor.getRGB() & 0x00ffffff)|(255<<24);	    
	
	// create background

	for (currentpos = 0; currentpos < (d.width)*(d.height); currentpos++) {
	  pixels[currentpos] = fillcolor1;
	}

    // The phases advance 0.5 rad per frame and drop back to 0 once past 2*PI.
    alpha+=0.5;
	beta+=0.5;
	if (alpha>2*PI) alpha = 0;
    if (beta>2*PI) beta = 0;
	
    alpha1 = alpha;
	beta1 = beta;

    // Walks the columns from the right edge down to 1, stepping each column's phases 0.1 further
    // so the wave travels across the flag.
    for (linepos = imagewidth-1; linepos > 0; linepos--) {

       alpha1+=0.1;
	   beta1+=0.1;
       if (alpha1>2*PI) alpha1 = 0;
       if (beta1>2*PI) beta1 = 0;
	   	   
       // The amplitude grows with linepos/waveamplitude under integer division, so columns near
       // the left barely move; for example linepos 100 with divisor 5 gives 20*(sin+cos), up to 28
       // pixels. height2 uses phases shifted by 1 and sets the shading.
       height=(int)((linepos/waveamplitude)*Math.sin(alpha1)+(linepos/waveamplitude)*Math.cos(beta1));
       height2=(int)((linepos/waveamplitude)*Math.sin(alpha1-1)+	(linepos/waveamplitude)*Math.cos(beta1-1));   
	   
	   for (currentpos = 0; currentpos < imageheight; currentpos++) {
	     // Pixels that would fall above the applet's top edge, below its bottom edge or past its
	     // right edge are not written.
	     if (currentpos+(linepos/waveamplitude)+height>=0 && currentpos+(linepos/waveamplitude)+height<d.height && linepos<d.width) {
	       // Each channel is darkened by height2*shadingstrength and then clamped to 0..255, so a
	       // negative height2 brightens the pixel instead.
	       red=((imagepixels[linepos+(currentpos*imagewidth)]& 0x00ff0000)>>16) - height2*shadingstrength;
	 	   blue=((imagepixels[linepos+(currentpos*imagewidth)]& 0x0000ff00)>>8) - height2*shadingstrength;
	 	   green=(imagepixels[linepos+(currentpos*imagewidth)]& 0x000000ff) - height2*shadingstrength;
	 	   red = Math.min(Math.max(red,0),255);
	 	   blue = Math.min(Math.max(blue,0),255);
	 	   green = Math.min(Math.max(green,0),255);
	 	   // Repacks the clamped channels in their original byte order, with alpha forced to 0xff.
	 	   pixels[linepos+(currentpos+(linepos/waveamplitude)+height)*d.width]  = (red*(1<<16)+blue*(1<<8)+green+255*(1<<24));
	     }
       }
	} 
  }  
  
  /**
   * Called with a non-negative time before a frame to record the budget and start time, then with
   * -1 after it to sleep for the rest of the budget, at least 4 ms: with a budget of 10, 3 ms
   * spent sleeps 7 and 12 ms spent sleeps 4.
   */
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
  
  public void run() {

    if (registered) {
      Graphics g = getGraphics();
      
      while(true) {
        syncsleep(sleeptime);
        creating = true;
        createFlag();
	    // MemoryImageSource uses the default ARGB colour model here, so the forced 0xff alpha
	    // keeps every pixel opaque.
	    bufferimage = createImage(new MemoryImageSource(d.width,d.height,pixels,0,d.width));
        creating = false;
        update(g);
 		syncsleep(-1);
		System.gc();
      }
    }
    else {
      // The notice is drawn once into bufferscreen and shown through repaint, and the thread then
      // ends.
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
