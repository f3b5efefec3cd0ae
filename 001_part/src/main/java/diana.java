/*
 * Reads a menu description from a text file beside the applet's code, loads the topic and subitem
 * images it names, and draws a vertical menu whose topics slide open to show their subitems. init
 * reads page parameters and colors. start launches a thread whose run loads the configuration and
 * then the images, setting loading flags that paint reads to show progress or errors. After
 * loading, mouseMove and js_mouseOver open, close or swap topics through step-wise animations that
 * recompute every item's cur_y and curheight and repaint, while mouseDown sends the browser to the
 * clicked item's URL or, after a failed load, to the error page.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.FilteredImageSource;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Stack;
import java.util.Vector;

public class diana extends Applet implements Runnable 
{ 
    //- the loading state -------------------------------------------------------
    boolean       m_loadingImages             = false;  
    /**
     * m_loadingImagesSuccess and m_loadingConfigurationSuccess hold the results of loadImages and
     * loadConfiguration; the matching Done flags tell paint that a result is available to report.
     */
    boolean       m_loadingImagesSuccess      = false;  
    boolean       m_loadingImagesDone         = false;  
    boolean       m_loadingConfiguration      = false;  
    boolean       m_loadingConfigurationSuccess = false;
    boolean       m_loadingConfigurationDone  = false;
    
    /**
     * run sets m_loadingDone on every path, successful or not. m_loadingSuccess is set only when
     * both the configuration and the images loaded, and every mouse handler checks it before
     * touching the menu.
     */
    boolean       m_loadingDone               = false;
    boolean       m_loadingSuccess            = false;  

    /**
     * Taken from the applet size at the end of init; paint uses them to fill the area below the
     * last menu item.
     */
    int           m_height;
    int           m_width;
    Color         m_bg                        = Color.black;
    Color         m_fg                        = Color.white;
    /**
     * Colors for the two columns of that fill, split at x = m_bgleft_x; when their parameters are
     * absent, init sets both to m_bg.
     */
    Color         m_bgleft                    = Color.black;
    Color         m_bgright                   = Color.black;
    /**
     * Stays 0 unless the bgleft_x parameter is given, in which case the left column has no width
     * and only m_bgright shows.
     */
    int           m_bgleft_x;
    
    /**
     * Passed to AlphaColorFilter when loadImages builds the highlighted subitem images.
     */
    Color         m_alpha_fg                  = Color.white;
    Color         m_alpha_bg                  = Color.black;
    /**
     * Shifts the highlighted subitem image right and down inside the subitem's clip rectangle when
     * mouseMove draws it.
     */
    int           m_alpha_offset;
    
    /**
     * Set from the target key of the defaults block; every begin_main and begin_sub starts its
     * target from this value.
     */
    String        m_deftarget                 = "";
    String        m_defstatus                 = "Applet 'diana' (c) by acme (www.acme-soft.example)";
    /**
     * Resolved against the page directory in init; an error_href key in the defaults block can
     * replace the resulting URL.
     */
    String        m_error_href                = "java-error.html";
    
    /**
     * Opened in the top frame by mouseDown when loading has failed; a null value makes such clicks
     * do nothing.
     */
    URL           m_error_url;
    
    /**
     * Left edge and first baseline of the status text in paint; paint works on a local copy of
     * m_msgy, so every repaint starts at the same top.
     */
    int           m_msgx                      = 5;
    int           m_msgy                      = 20;
    
    // the directory of the current HTML-page
    String            m_docdir;                   
    /**
     * Prefix put before every image name from the configuration; the result is resolved against
     * the code base in loadImages.
     */
    String            m_imagedir = "images/";
    
    // the menu topics ----------------------------------------------------------
    Vector            menuList = new Vector();
                   
    URL               m_theURL;                   // points to the configurationfile
    /**
     * constructURL takes the protocol and host from this URL for paths that start with a slash.
     */
    URL               m_docURL;
    
    //- the configurationfile which has to be loaded from the HTTP-server
    private final String    m_configFile      = "diana.ini";
    
    //- vars and constants for the animation/display ----------------------------
    int               m_openTopic       = -1;
    /**
     * Index of the topic the pointer last entered, or -1; mouseMove skips the animation while the
     * pointer stays on that topic.
     */
    int               m_mouseover_topic = -1;
    /**
     * Subitem currently drawn with its highlighted image, or null; mouseMove redraws it normally
     * before highlighting another one.
     */
    Item              m_item_hi;
    /**
     * Topic under the pointer; paint draws its img_hi instead of img, but only if that item has
     * its highlight flag set.
     */
    Item              m_topic_hi;

    //- constants, vars and parameter-handling ----------------------------------
    boolean           m_authorParamSet   = false;
    /**
     * Names of the applet parameters that init reads through getParameter.
     */
    final String      PARAM_author       = "author";
    final String      PARAM_delay        = "delay";
    final String      PARAM_steps        = "steps";
    final String      PARAM_bgcolor      = "bgcolor";
    final String      PARAM_bgright      = "bgright";
    final String      PARAM_bgleft       = "bgleft";
    final String      PARAM_bgleft_x     = "bgleft_x";
    final String      PARAM_debug        = "debug";
    final String      PARAM_alpha_fg     = "alpha_fg";
    final String      PARAM_alpha_bg     = "alpha_bg";
    final String      PARAM_alpha_offset = "alpha_offset";
    
    // the parameter 'author' in the HTML-page must match this value
    String            m_author           = "Max Example * max@acme-soft.example * www.acme-soft.example";
    
    /**
     * Number of frames for each open or close animation; mouseMove may rescale it while m_delay is
     * not -1.
     */
    int               m_steps            = 30;
    /**
     * Target duration in milliseconds for one animation; -1 switches off the rescaling of m_steps.
     */
    int               m_delay            = 500;
    boolean           m_debug            = false;

    /**
     * The loader thread; start creates one only while this is null, and stop clears it.
     */
    private Thread    m_diana;
    
    /**
     * Returns fixed descriptive text for the applet viewer.
     */
    public String getAppletInfo() {
        return "Name: diana\r\n" +
               "Author: Max Example * max@acme-soft.example * " +
               "http://www.acme-soft.example\r\n";
    }

    //- method: init() ----------------------------------------------------------
    // See the Java API for more information on this.
    //---------------------------------------------------------------------------
    public void init() {
        // the URL of the applet's code base
        String theURLString = getCodeBase().toString();
        // append the configurationfile to this string
        theURLString        = theURLString + m_configFile;
        
        // The configuration URL is the code base with the file name appended; if it cannot be
        // built, only a debug message is drawn.
        try {
            m_theURL = new URL(theURLString);
        } catch (MalformedURLException e) {
            debug("init():" + e.getMessage());
        }
        
        m_docURL  = getDocumentBase();
        m_docdir  = m_docURL.toString();
        
        // Cutting just after the last slash leaves the page's directory, so a document ending in
        // /a/page.html gives a directory ending in /a/.
        int slash = m_docdir.lastIndexOf('/');
        
        m_docdir = substring(m_docdir, 0, slash + 1);
        
        // Built only after m_docdir is set, because constructURL resolves relative names against
        // it.
        m_error_url = constructURL(m_error_href);
        
        String aut = getParameter(PARAM_author);
        
        // The author parameter must match m_author exactly; otherwise paint only draws a notice
        // and asks for the parameter in the status bar.
        if (aut != null && aut.equals(m_author)) {
            m_authorParamSet = true;
        } else {   
            m_authorParamSet  = false;
        }   
        
        String delay = getParameter(PARAM_delay);
        if (delay != null) {
            // The sign is dropped; a value that is not a number throws NumberFormatException out
            // of init.
            m_delay = Math.abs(Integer.parseInt(delay));
        }
        
        String steps = getParameter(PARAM_steps);
        if (steps != null) {
            m_steps = Math.abs(Integer.parseInt(steps));
            // Because steps is read after delay, giving steps always wins: the frame count is
            // fixed and rescaling is turned off by m_delay = -1.
            m_delay = -1;
        }
        
        String dbug  = getParameter(PARAM_debug);
        if (dbug != null) {
            // Debug output is on only for the exact value 1; any other number turns it off.
            m_debug = (Integer.parseInt(dbug) == 1);
        }

        String bgcol = getParameter(PARAM_bgcolor);
        if (bgcol != null) {
            m_bg = parseColor(bgcol, m_bg);

            int  r   = m_bg.getRed();
            int  g   = m_bg.getGreen();
            int  b   = m_bg.getBlue();

            // The foreground is the complement of the background, for example bgcolor 0,0,128
            // gives 255,255,127; debug draws its text in this color.
            m_fg     = new Color(255-r, 255-g, 255-b);
        }
        
        String bgcolleft = getParameter(PARAM_bgleft);
        if (bgcolleft != null) {
            m_bgleft = parseColor(bgcolleft, m_bgleft);
        } else {
            // Falls back to m_bg after bgcolor has been applied, so an unset column matches the
            // page color.
            m_bgleft = m_bg;
        }
        
        String bgcolright = getParameter(PARAM_bgright);
        if (bgcolright != null) {
            m_bgright = parseColor(bgcolright, m_bgright);
        } else {
            m_bgright = m_bg;
        }
        
        String bgleftx = getParameter(PARAM_bgleft_x);
        if (bgleftx != null) {
            m_bgleft_x = Integer.parseInt(bgleftx);
        }
        
        String alphafg = getParameter(PARAM_alpha_fg);
        if (alphafg != null) {
            m_alpha_fg = parseColor(alphafg, m_alpha_fg);
        }
        
        String alphabg = getParameter(PARAM_alpha_bg);
        if (alphabg != null) {
            m_alpha_bg = parseColor(alphabg, m_alpha_bg);
        }
        
        String alpho = getParameter(PARAM_alpha_offset);
        if (alpho != null) {
            m_alpha_offset = Integer.parseInt(alpho);
        }
        
        // Runs after all colors are known, so the applet background uses the parsed bgcolor.
        setBackground(m_bg);
        
        // The size is read once here; paint's bottom fill uses these values even if the applet is
        // resized later.
        m_height      = size().height;
        m_width       = size().width;
    } // end of the method: init()
 
    //- method: paint() ---------------------------------------------------------
    // See the Java API for more information on this.
    //---------------------------------------------------------------------------
    public void paint(Graphics g) {
      // The local shadows the field, so the increments below do not pile up across repaints.
      int m_msgy = this.m_msgy;
        if (!m_authorParamSet) {
            g.drawString("Parameter missing!", m_msgx, m_msgy);

            showStatus("Please insert <param name=author value=\"" +
                        m_author + "\"> into your HTML-code!");
            return;
        }
        
        // While loading, messages are stacked top-down: 15 px between the lines of one message and
        // 20 px after each message.
        if (!m_loadingDone) {
            if (m_loadingConfiguration) {
               g.drawString("Loading", m_msgx, m_msgy); m_msgy += 15;
               g.drawString("menu-configuration.", m_msgx, m_msgy); m_msgy += 20;
            }
            
            if (m_loadingConfigurationDone && !m_loadingConfigurationSuccess)  {
               g.drawString("Error while", m_msgx, m_msgy); m_msgy += 15;
               g.drawString("loading configuration!", m_msgx, m_msgy); m_msgy += 20;
            }
            
            if (m_loadingImages) {
               g.drawString("Loading images", m_msgx, m_msgy); m_msgy += 20;
            }
            
            if (m_loadingImagesDone) {
                if (!m_loadingImagesSuccess) {
                   g.drawString("Error while", m_msgx, m_msgy); m_msgy += 15;
                   g.drawString("loading images!", m_msgx, m_msgy); m_msgy += 20;
                } else {
                   g.drawString("loading done!", m_msgx, m_msgy); m_msgy += 20;
                }
            }
                
            g.drawString("Please wait ...", m_msgx, m_msgy); m_msgy += 20;
            
        
        } else if (!m_loadingSuccess) {
            // After a failed load the reason is chosen in order: configuration first, then images,
            // otherwise the menu itself.
            if (!m_loadingConfigurationSuccess) {
               g.drawString("Error while", m_msgx, m_msgy); m_msgy += 15;
               g.drawString("loading configuration!", m_msgx, m_msgy); m_msgy += 20;
            } else if (!m_loadingImagesSuccess) {
               g.drawString("Error while", m_msgx, m_msgy); m_msgy += 15;
               g.drawString("loading images!", m_msgx, m_msgy); m_msgy += 20;
            } else {
               g.drawString("Error while", m_msgx, m_msgy); m_msgy += 15;
               g.drawString("loading menu!", m_msgx, m_msgy); m_msgy += 20;
            }
            g.drawString("click on applet", m_msgx, m_msgy); m_msgy += 15;
            g.drawString("to jump to", m_msgx, m_msgy); m_msgy += 15;
            g.drawString("non-java page", m_msgx, m_msgy); 
        } else {
            Item                 item = null;
            
        	  // Items are drawn in list order at their animated positions on the item's background
        	  // color.
        	  for (int count=0; count < menuList.size(); count++) { 
                item = (Item)menuList.elementAt(count);
            
                if (item.highlight && item == m_topic_hi) {
             	      g.drawImage(item.topic.img_hi, item.cur_x, item.cur_y, item.bgcolor, null);
                } else { 
            	      g.drawImage(item.topic.img, item.cur_x, item.cur_y, item.bgcolor, null);
                }
                
                if (item.open) {
            	      // The clip is the strip revealed so far (curheight) below the topic, so only
            	      // the top part of a submenu shows while it opens or closes.
            	      g.clipRect(item.cur_x, item.cur_y + item.topic.height, item.topic.width, item.curheight);
                
            	      int x = item.cur_x;
            	      // Subitems are stacked from the top of the strip, each starting where the
            	      // previous one's height ends; those below the clip are cut off.
            	      int y = item.cur_y + item.topic.height;
            	      
                    Item subitem;
                      
                    for (int j=0; j < item.subitems.size(); j++) { 
                        subitem = (Item)item.subitems.elementAt(j);
                        g.drawImage(subitem.img, x, y, item.bgcolor, null);
                        y += subitem.height;
                    }
                }
                
                // A fresh Graphics drops the clip set for an open item, so later items and the
                // background fill are not cut off by it; the one taken for the previous item goes.
                if (count > 0) g.dispose();
                g = getGraphics();
            }
            
            int y1 = 0;
            
            if (item != null) {
                // The last item is the lowest, so y1 is the bottom of the menu; for example, with
                // the last topic at cur_y 40, height 20 and curheight 30, y1 is 90.
                y1 = item.cur_y + item.topic.height + item.curheight;
            }
            
            // Filling everything below the menu in two columns also clears pixels left behind by
            // items that moved up while a topic closed.
            g.setColor(m_bgleft);
            g.fillRect(0, y1, m_bgleft_x, m_height - y1);

            g.setColor(m_bgright);
            g.fillRect(m_bgleft_x, y1, m_width - m_bgleft_x, m_height - y1);
            // Disposes the Graphics taken in the loop; with an empty menu g is still the one
            // passed in and is left alone.
            if (item != null) g.dispose();
        } // end else loading_success
    } // end of the method: paint()

    //- method: start() ---------------------------------------------------------
    // See the Java API for more information on this.
    //---------------------------------------------------------------------------
    public void start() 
    {
        // Only one loader thread exists at a time; a new one is made only after stop has cleared
        // the reference.
        if (m_diana == null)
        {
            m_diana = new Thread(this);
            m_diana.start();
        }
    } // end of the method: start()
    
    //- method: stop() ----------------------------------------------------------
    // See the Java API for more information on this.
    //---------------------------------------------------------------------------
    public void stop() 
    {
        if (m_diana != null)
        {
            // Ends the thread and clears the reference so a later start can launch a new one.
            m_diana.stop();
            m_diana = null;
        }
        
        // In debug mode, stopping the applet also calls destroy.
        if (m_debug) {
        	destroy();
        }
    } // end of the method: stop()

    //- method: run() -----------------------------------------------------------
    // See the Java API for more information on this.
    //---------------------------------------------------------------------------
    public void run()
    {
        // Called on the loader thread created by start.
        showStatus("diana running");
        
        // The whole load is skipped once m_loadingDone is set, so a thread started again by start
        // only repaints; each flag change is followed by repaint so paint can show the current
        // stage.
        if (!m_loadingDone) {
            repaint();
            m_loadingConfiguration = true;
            repaint();
            m_loadingConfigurationSuccess = loadConfiguration();
            repaint();
            m_loadingConfiguration = false;
            repaint();
            m_loadingConfigurationDone = true;
            repaint();
            
            // After a configuration failure the images are not tried and m_loadingSuccess stays
            // false, so a click opens the error URL.
            if (!m_loadingConfigurationSuccess) {
                m_loadingDone  = true;
                repaint();
                // stop the thread: a click on the applet
                // leads to the non-java page
                stop();
            } else {
               repaint();
               m_loadingImages = true;
               repaint();
               m_loadingImagesSuccess = loadImages();
               repaint();
               m_loadingImages = false;
               repaint();
               m_loadingImagesDone  = true;
               repaint();
               
               // A failed image load leaves m_loadingSuccess false; paint then shows the image
               // error and mouseDown leads to the error page.
               if (!m_loadingImagesSuccess) {
                   m_loadingDone = true;
                   repaint();
                   stop(); // a click on the applet leads to the non-java page
               } else {
                   m_loadingSuccess = true;
               }
            }
        }
        // Reached on every path, switching paint from progress messages to either the error text
        // or the menu.
        m_loadingDone = true;
        repaint();
    } // end of the method: run()

    //- method: loadConfiguration() ---------------------------------------------
    // Reads the configurationfile and builds the menu from it.
    //---------------------------------------------------------------------------
    boolean loadConfiguration() {
    	  int                 temp;
    	  String              token;
    	
    	  // The file is read into stack1 and then flipped into stack2, so popping stack2 returns
    	  // the lines in file order.
    	  Stack stack1 = new Stack();
    	  Stack stack2 = new Stack();

    	  InputStream         ins            = null;
    	  DataInputStream     inf            = null;
      
        try {
	          // Each line is read with readLine and trimmed of tabs, blanks, CR and LF at both
	          // ends before parsing.
	          ins = m_theURL.openStream();
	          inf = new DataInputStream(new BufferedInputStream(ins));
	  
	          while ( (token = inf.readLine()) != null ) {
        	      stack1.push(trim(token));
            }   
    	  } catch (IOException e) {
    		    // Any read error ends the load with false before any line is parsed; the finally
    		    // block closes the stream either way.
    		    debug("loadConfiguration(): " + e.getMessage());
    		    return false;
    	  } finally {
    		    try { if (ins != null) ins.close(); } catch (IOException e) {}
    	  }   
    
    
        // the lines are on the stack in reverse order: reverse them,
        // so the first line of the file is popped first
    	  while (!stack1.empty()) {
    		    stack2.push((String)stack1.pop());
    	  }   

    	  // The topic being built; key lines only collect values, which are turned into items at
    	  // end_main and end_sub.
    	  Item           md           = null; // menudata
	      String         image        = "";
	      String         image_hi     = "";
	      String         href         = "";
	      String         target       = "";
	      String         status_msg   = "";
	      String         error_href   = "";
    	    
    	  // These flags form the parser state; each begin or end keyword checks them and returns
    	  // false on any other order, so defaults and menu blocks sit inside a definition, and
    	  // main and sub blocks sit inside a menu without nesting in each other.
    	  boolean        definition   = false;
    	  boolean        defaults     = false;
    	  boolean        menu         = false;
    	  boolean        main         = false;
    	  boolean        sub          = false; 
      
        dataloop:
        while (!stack2.empty()) {
            token = (String)stack2.pop();
        
            // Keywords are matched with startsWith, so any line that begins with a keyword counts
            // as that keyword.
            if (token.startsWith("#")) {
                // skip this comment-line
                continue dataloop;
            } else if (token.startsWith("begin_definition")) {
            	  // first: the header must be ok -> let's go on
                definition = true;
                // begin_definition is accepted in any state without a check.
                continue dataloop;
            } else if (token.startsWith("begin_defaults")) {
                if (!definition ||  defaults ||  menu ||  main ||  sub) {
                	  // wrong syntax!
                    return false;
                }
                defaults=true;
                continue dataloop;
                
            } else if (token.startsWith("end_defaults")) {
                if (!definition || !defaults ||  menu ||  main ||  sub) {
                    // wrong syntax!
                   return false;
                }
                
                // end_defaults makes the collected target the default for later blocks; error_href
                // replaces the error URL only when it is not empty.
                m_deftarget = target;
                if (!error_href.equals("")) m_error_url = constructURL(error_href);
                defaults    = false;
                continue dataloop;
            } else if (token.startsWith("begin_menu")) {
                if (!definition ||  defaults ||  menu ||  main ||  sub) {
                    // wrong syntax!
                    return false;
                }  
      
                menu = true;
                continue dataloop;
            } else if (token.startsWith("begin_main")) {
                if (!definition ||  defaults ||  !menu  ||  main ||   sub) {
                    // wrong syntax!
                    return false;
                }  
                main = true; 
                // Resetting at the start of a block keeps keys from the previous block from
                // carrying over; target starts at the default.
                image = ""; image_hi = ""; href = ""; target = m_deftarget; status_msg = "";
                continue dataloop;
            } else if (token.startsWith("begin_sub")) {
                if (!definition ||  defaults ||   !menu ||   main ||   sub) {
                    // wrong syntax!
                    return false;
                }  
                sub = true; 
                image = ""; image_hi = ""; href = ""; target = m_deftarget; status_msg = "";
                continue dataloop;
            } else if (token.startsWith("end_main")) {
                if (!definition ||  defaults ||  !menu ||   !main ||   sub) {
                    // wrong syntax!
                    return false;
                }  
                main = false;
            	  // The topic item gets the page background as its bgcolor; an empty href gives a
            	  // null URL, so clicks on it do nothing in gotoLocation.
            	  md = new Item(image, image_hi, constructURL(href), target, status_msg, m_bg);

        	      continue dataloop;
            } else if (token.startsWith("end_sub")) {
                if (!definition ||  defaults ||   !menu ||  main ||   !sub) {
                    // wrong syntax!
                    return false;
                }  
                
                sub = false;
            	  // Adds the subitem to the topic created by the most recent end_main.
            	  md.add(image, constructURL(href), target, status_msg);

                continue dataloop;
            } else if (token.startsWith("end_menu")) {
                if (!definition ||  defaults ||   !menu ||   main ||   sub) {
                    // wrong syntax!
                    return false;
                }  
        		    menu = false;
            	  // end_menu stores the built topic in menuList and clears md for the next menu
            	  // block.
            	  menuList.addElement(md);
        	      md = null;
                continue dataloop;
            } else if (token.startsWith("end_definition")) {
                if  (!definition ||  defaults ||   menu ||  main ||   sub) {
                	  // wrong syntax!
                    return false;
                }  
                definition = false;
                // Parsing stops at end_definition; any lines after it are ignored.
                break dataloop;
            } else if  (  definition  &&  (main ||  sub ||  defaults)) {
                // a 'key=value' line inside a block
        	      temp = token.indexOf('=');
        	  
                // key=value lines count only inside defaults, main or sub blocks; the line is
                // split at the first '=', so "href=a?b=c" gives key href and value "a?b=c", and
                // unknown keys are ignored.
                if (temp != -1) {
                	  String parameter = substring(token, 0, temp);
                	  String value     = substring(token, temp + 1, token.length());
                	  
                	  if (parameter.equals("image")) {
                    	  image = value;
                	  } else if (parameter.equals("image_hi")) {
                        image_hi = value;
                    } else if (parameter.equals("href")) {
                        href = value;
                    } else if (parameter.equals("target")) {
                        target = value;
                    } else if (parameter.equals("status")) {
                        status_msg = value;
                    } else if (parameter.equals("error_href")) {
                        error_href = value;
                    }
                }
            }
        }
  
        // Running out of lines also returns true, with any blocks still open left as they are.
        return true;
    } // end of the method: loadConfiguration()

    //- method: loadImages() ---------------------------------------------------
    // Loads all menu images, creates the highlighted subitem images and
    // computes the initial layout.
    //---------------------------------------------------------------------------
    boolean loadImages() {
    	// Each image gets its own tracker id, so waitForAll can block until all are done and
    	// failures can be reported per id.
    	MediaTracker media_tracker   = new MediaTracker(this);
    	int          ID              = 0;
    	
    	// the image names by tracker id
    	String       images[]        = new String[200];
    	
    	for (int count = 0; count < menuList.size(); count++) { 
    	    Item item = (Item)menuList.elementAt(count);
    	  
    	    String image = m_imagedir + item.topic.image;
    	    item.topic.img = getImage(getCodeBase(), image);
        	media_tracker.addImage(item.topic.img, ID);
        	images[ID] = image;
        	ID++;
        
            // A highlighted topic image is loaded only for topics whose highlight flag is set.
            if (item.highlight) {
        	      image = m_imagedir + item.topic.image_hi;
        	      item.topic.img_hi = getImage(getCodeBase(), image);
        	      media_tracker.addImage(item.topic.img_hi, ID);
        	      images[ID] = image;
        	      ID++;
            }
        
            for(int j=0; j < item.subitems.size(); j++) { 
            	  Item subitem = (Item)item.subitems.elementAt(j);
            	  image = m_imagedir + subitem.image;
            	  subitem.img = getImage(getCodeBase(), image);
            	  media_tracker.addImage(subitem.img, ID);
            	  images[ID] = image;
            	  ID++;
            }
        }   

        boolean         success = true;
  
    	  try {
              // Blocks the loader thread until every image has finished or failed; one failed
              // image fails the whole load.
              media_tracker.waitForAll();
              success = !media_tracker.isErrorAny();
          } catch (InterruptedException e) {
              showStatus("loadImages(): " + e.getMessage());
    	        return false;
    	  }   

    	  if (!success) {
            // Every id that failed is shown in the status bar in turn, and each message replaces
            // the previous one.
            for (int i = 0; i < ID; i++) {
                if (media_tracker.isErrorID(i)) {
                showStatus("error loading image(" + i + "): '" + images[i] + "'");
               }
            }
            return false;
        }   
    
        Graphics g = getGraphics();
        // Clipping to an empty rectangle lets the filtered images below be drawn once while
        // nothing appears on screen.
        g.clipRect(0, 0, 0, 0); 
          
        AlphaColorFilter acf = new AlphaColorFilter(m_alpha_fg, m_alpha_bg); 
      
        for (int count=0; count < menuList.size(); count++) { 
            Item  item    = (Item)menuList.elementAt(count);
            Item  subitem;
            Image img;
    
        	  for (int j=0; j < item.subitems.size(); j++) { 
        		    subitem      = (Item)item.subitems.elementAt(j);
                img          = subitem.img;
                // The highlighted subitem image is the normal image passed through
                // AlphaColorFilter with the alpha colors.
                subitem.img_hi   = createImage(new FilteredImageSource(img.getSource(), acf));
                g.drawImage(subitem.img_hi, 0, 0, null);
            }   
        }   

        // Initial layout: every topic is closed and stacked at x 0, with cur_y the running sum of
        // the heights above it, so heights 20 and 25 give cur_y 0 and 20.
        int y = 0;
  
    	  for (int count=0; count < menuList.size(); count++) { 
      	  Item item = (Item)menuList.elementAt(count);
            
            // Sizes are read after waitForAll, so the images have loaded and report their real
            // width and height.
            item.topic.width  = item.topic.img.getWidth(null);
        	  item.topic.height = item.topic.img.getHeight(null);
        	  item.cur_x        = 0;
        	  item.cur_y        = y;
        	
        	  item.curheight    = 0;
        	  item.open         = false;	
        	      
        	  y += item.topic.height;
        	      
            Item subitem;
            int Y = 0;
      
            for (int j=0; j < item.subitems.size(); j++) { 
                subitem = (Item)item.subitems.elementAt(j);
                subitem.width  = subitem.img.getWidth(null);
                subitem.height = subitem.img.getHeight(null);
                Y += subitem.height;
            }   
        
        	  // submenuheight is the sum of the subitem heights, the strip height an open topic
        	  // reaches in its last animation frame.
        	  item.submenuheight = Y;
        }   
        
        return true;
    } // end of the method: loadImages()

    //- method: js_mouseOver() --------------------------------------------------
    // This method is called from the HTML-page via JavaScript; a negative id
    // closes the open topic
    //---------------------------------------------------------------------------
    public synchronized void js_mouseOver(int topicid) {
        // Calls from the page are ignored until loading has succeeded.
        if (!m_loadingSuccess) {
            return;
        }
        
        // A negative id closes the open topic with an animation and clears both topic indices; it
        // does nothing when no topic is open.
        if (topicid < 0) {
      		  if (m_openTopic == -1) {
          	    return;
      		  }
      	
      	    closeTopic(m_openTopic);
      	    m_openTopic = -1;
      	    m_mouseover_topic = -1;
        } else {
            // A non-negative id is used as a topic index; the pointer is simulated at the centre
            // of that topic, so elementAt throws if the index is past the end of the list.
            Item item = (Item)menuList.elementAt(topicid);
            mouseMove(null, item.cur_x + item.topic.width/2, item.cur_y + item.topic.height/2);
        }
    } // end of the method js_mouseOver()

    //- method: mouseMove() ----------------------------------------------------
    // See the Java API for more information on this.
    //---------------------------------------------------------------------------
    public synchronized boolean mouseMove(Event e, int x, int y) {
        if (!m_loadingSuccess) {
            return true;
        }
    
        // The component is disabled while the event is handled and enabled again before every
        // return.
        disable();
        
        Item      item    = null;
        Item      subitem = null;
        Graphics  g       = getGraphics();
        int       topicid =   -1;
        int       subid   =   -1;
        int       cur_y;
        int       height;
        int       a, b;
        
        // Topics are scanned top-down until one is hit; both edges of a topic's band count, so a
        // pixel on a shared boundary belongs to the upper item.
        for (a=0; a < menuList.size() && topicid == -1; a++) {
            item  = (Item)menuList.elementAt(a);
            cur_y = item.cur_y;
            height = item.topic.height;
            
            // Outside a topic's band, only the subitems of an open topic are tested, starting just
            // below that topic.
            if (y < cur_y || y > cur_y + height) {
                if (item.open) {
                  int y1 = item.cur_y + item.topic.height;
                  
                  for (b=0; b < item.subitems.size() && subid == -1; b++) {
                      subitem = (Item)item.subitems.elementAt(b);
                      
                      if (y >= y1 && y <= y1+subitem.height) {
                          // The pointer is still on the highlighted subitem, so nothing needs
                          // redrawing.
                          if (subitem == m_item_hi) {
                              enable();
                              g.dispose();
                              return true;
                          }   
                          subid   = b;
                          topicid = a;
                      }
                      
                      y1 += subitem.height;
                  }
                }    
            } else {
                topicid = a;
                m_topic_hi = item;
                
                // Still on the same topic: only the status text is refreshed and no animation
                // runs.
                if (topicid == m_mouseover_topic) {
                    showStatus(item.topic.status_msg);
                    enable();
                    g.dispose();
                    return true;
                }
                
                m_mouseover_topic = topicid;
                break;
            }    
        }    
        
        long md, d, s, ss;
    
        // On a subitem hit, the previous highlight is drawn back with its normal image, then the
        // new subitem is highlighted if it has a URL; subitems without a URL still become
        // m_item_hi.
        if (subid != -1) {
            if (m_item_hi != null) {
                 g.drawImage(m_item_hi.img, m_item_hi.getCurX(), m_item_hi.getCurY(), null);
            }
            
            m_item_hi  = (Item)((Item)menuList.elementAt(topicid)).subitems.elementAt(subid);
            
            if (m_item_hi.url != null) {
                g.clipRect(m_item_hi.getCurX(), m_item_hi.getCurY(), m_item_hi.width, m_item_hi.height);
                g.drawImage(m_item_hi.img_hi, m_item_hi.getCurX()+m_alpha_offset, m_item_hi.getCurY()+m_alpha_offset, null);
                showStatus(m_item_hi.status_msg);
            }     
        } else if (topicid != -1) {
            m_item_hi = null;
            
            // Start time of the animation, measured so that m_steps can be adapted below.
            long moves     = System.currentTimeMillis(); 
            boolean allow_adaption = true;
            
            // With nothing open, a topic with subitems opens; one without subitems is just
            // repainted to show its highlight and is left out of the timing.
            if (m_openTopic == -1) {
                if (item.subitems.size() != 0) { 
                    openTopic(topicid); m_openTopic = topicid;
                } else {
                    paint(g);
                    allow_adaption = false;
                }    
            } else if (item.subitems.size() == 0) {
                closeTopic(m_openTopic);              m_openTopic = -1;
            } else {
                animateOpenClose(topicid, m_openTopic); m_openTopic = topicid;
            }
        
            showStatus(item.topic.status_msg);
            
            // adapt the number of animation steps to the measured duration
            if (m_delay != -1) {
                // Only the time of the animation itself is measured; the frames run without
                // pauses, so drawing speed sets how long they take.
                d = System.currentTimeMillis();
            
            
                if (d-moves != m_delay && allow_adaption) {
                    md = d-moves;
                    // This adapts m_steps to the measured duration, moving halfway to the ideal
                    // count. Example: delay 500, measured 1000, steps 30 gives ratio 0.5, ss 15, s
                    // -15, and m_steps += -7 (integer division), so m_steps becomes 23.
                    float    ratio = (float)m_delay/(float)md;
                    ss  = (int)(m_steps * ratio);
                    s   = ss - m_steps;
                    m_steps += s/2;
                    // Keeps at least one frame, so the animations always reach their end position.
                    m_steps = Math.max(m_steps, 1);
                    debug("d:" + md + ", s:" + m_steps);
                }    
            }    
        } else {
            // Pointer over neither a topic nor an open subitem: both highlights are cleared and
            // the default status text is shown, without a redraw.
            m_item_hi = null;
            m_topic_hi = null;
            showStatus(m_defstatus);
        }
        
        enable();
        g.dispose();
        return true;
    } // end of the method: mouseMove()

    //- method: mouseDown() -----------------------------------------------------
    // See the Java API for more information on this.
    //---------------------------------------------------------------------------
    public boolean mouseDown(Event e, int x, int y) {
        // Clicks before loading has finished are ignored; after a failed load they open the error
        // URL in the top frame, if there is one.
        if (!m_loadingSuccess) {
            if (!m_loadingDone) {
                return true;
            }   
        
            if (m_error_url == null) {
                return true;
            }   
        
            AppletContext c = getAppletContext();
            c.showDocument(m_error_url, "_top");
            return true;
        }   
    
        Item      item    = null;
        Item      subitem = null;
        int       topicid   =  -1;
        int       subid     =  -1;
        int       cur_y, height;
        int       a, j;
  
    	  // Same hit test as mouseMove; a click on a topic uses item.topic, so its own URL and
    	  // target are used.
    	  for (a=0; a < menuList.size() && topicid == -1; a++) {
    		    item  = (Item)menuList.elementAt(a);
    		    cur_y = item.cur_y;
    		    height = item.topic.height;
    
            if (y >= cur_y && y <= cur_y + height) {
                topicid = a; subitem = item.topic;
            } else if (item.open) {
    		        int Y = item.cur_y + item.topic.height;
        		
                // Subitems are tested only for open topics, stepping Y down by each subitem's
                // height.
                for (j=0; j < item.subitems.size() && subid == -1; j++) {
                    subitem = (Item)item.subitems.elementAt(j);
                    
                    if (y >= Y && y <= Y+subitem.height) {
                        topicid = a; subid = j;
                    }    
        		        
                    Y += subitem.height;
                }    
            }    
      	} // end for (a=0; a < menuList.size() && topicid == -1; a++) 
     
        // ------------------------------------------------------------------
        if (topicid != -1) {
            // Without a hit, topicid stays -1 and no page is opened.
            gotoLocation(subitem);
        }   
        
        return true;
    } // end of the method: mouseDown()

    //- method: animateOpenClose() ----------------------------------------------
    // Opens one topic while closing another one, step by step.
    //---------------------------------------------------------------------------
    synchronized void animateOpenClose(int open, int close) {
        // Frames run for i = 1 to m_steps: the opening topic grows by i/m_steps of its submenu
        // height and the closing one shrinks by the same amount, so with height 100 and 4 steps
        // they go 25, 50, 75, 100 and 75, 50, 25, 0.
        int        y, i, j;
        Item       citem;
    
        Item t1 = (Item)menuList.elementAt(open);
        // The opening topic is marked open before the first frame so paint draws its strip; the
        // closing one stays marked open until after the last frame.
        t1.open = true;
        
        Item t2 = (Item)menuList.elementAt(close);
        
        for (i=1; i <= m_steps; i++) {
            y = 0;
            
            // All items are restacked in every frame so that topics below the changing strips move
            // with them.
            for (j=0; j < menuList.size(); j++) {
                if (j == open) {
                    citem = (Item)menuList.elementAt(j);
                    citem.cur_y = y;
                    citem.curheight = (int)(citem.submenuheight*((float)i/(float)m_steps));
                    y += citem.topic.height + citem.curheight;
                } else if (j == close) {
                    citem = (Item)menuList.elementAt(j);
                    citem.cur_y = y;
                    citem.curheight = (int)(citem.submenuheight*(1-(float)i/(float)m_steps));
                    y += citem.topic.height + citem.curheight;
                } else {
                    citem = (Item)menuList.elementAt(j);
                    citem.cur_y = y;
                    y += citem.topic.height;
                }   
            } // end for (j=0; j < menuList.size(); j++)
        
            // Each frame is painted at once on a new Graphics, with no pause in between.
            paint(getGraphics());
        } // end for (i=1; i <= m_steps; i++)
      
        t2.open = false;
    }

    //- method: openTopic() -----------------------------------------------------
    // Opens a topic step by step.
    //---------------------------------------------------------------------------
    synchronized void openTopic(int open) {
        // Same frame loop as animateOpenClose, growing only this topic's strip from 1/m_steps up
        // to its full submenu height.
        int       itemnr;
        int       y, i, j;
        Item      citem;
        
        itemnr      = open;
        Item t1    = (Item)menuList.elementAt(itemnr); t1.open = true;
        
        for (i=1; i <= m_steps; i++) {
            y = 0;
            
            for (j=0; j < menuList.size(); j++) {
                if (j == itemnr) {
                    citem = (Item)menuList.elementAt(j);
                    citem.cur_y = y;
                    citem.curheight = (int)(citem.submenuheight*((float)i/(float)m_steps));
                    y += citem.topic.height + citem.curheight;
                } else {
                    citem = (Item)menuList.elementAt(j);
                    citem.cur_y = y;
                    y += citem.topic.height;
                }   
            }   
            
            paint(getGraphics());
        } 
    } 

    //- method: closeTopic() ----------------------------------------------------
    // Closes a topic step by step.
    //---------------------------------------------------------------------------
    synchronized void closeTopic(int close) {
        // Shrinks the strip to 0 over m_steps frames; open is cleared only afterwards, so paint
        // keeps clipping to the shrinking strip until the end.
        int       y, i, j; 
        Item      citem;
        Item t2    = (Item)menuList.elementAt(close);
        
        for (i=1; i <= m_steps; i++) {
            y = 0;
            
            for (j=0; j < menuList.size(); j++) {
                if (j == close) {
                    citem = (Item)menuList.elementAt(j);
                    citem.cur_y = y;
                    citem.curheight = (int)(citem.submenuheight*(1-(float)i/(float)m_steps));
                    y += citem.topic.height + citem.curheight;
                } else {
                    citem = (Item)menuList.elementAt(j);
                    citem.cur_y = y;
                    y += citem.topic.height;
                }   
            }
            
            paint(getGraphics());
        }   
        
        t2.open = false;
    }

    //- method: gotoLocation() --------------------------------------------------
    // Shows the document of the item in its target frame.
    //---------------------------------------------------------------------------
    void gotoLocation(Item item) {
        // An item without a URL (empty or unparsable href) ignores the click.
        URL url = item.url;
        
        if (url == null) {
            return;
        }   
        
        String target = item.target;
        
        AppletContext c = getAppletContext();
        // Opens the item's URL in the frame named by its target, which comes from the item's block
        // or the default.
        c.showDocument(url, target);
    }   

    //- method: constructURL() --------------------------------------------------
    // Builds a URL from an absolute path, a full URL or a path relative to the
    // directory of the HTML-page.
    //---------------------------------------------------------------------------
    URL constructURL(String urls) {
        // null and empty names both give null, so such items and error pages stay inactive.
        String theURLString = null;
        URL    url          = null;
                
        if (urls == null) {
            return null;
        }   
        
        if (urls.equals("")) {
            return null;
        }   
    
        // A leading slash keeps the document's protocol and host, using the protocol's default
        // port, and uses the name as the path.
        if (urls.charAt(0) == '/') {
            // construct an absolute path
            try {
                String file     = urls;
                String protocol = m_docURL.getProtocol();
                String host     = m_docURL.getHost();
      
                url = new URL(protocol, host, file);
            } catch (MalformedURLException e) { 
                debug("constructURL(): " + e.getMessage()); url = null;
            }  
        } else if (urls.startsWith("http:") || urls.startsWith("file:")) {
            try {
                url = new URL(urls);
            } catch (MalformedURLException e) { 
                debug("constructURL(): " + e.getMessage()); url = null;
            }  
        } else {
            theURLString = m_docdir;
            theURLString = theURLString + urls;
            
            try {
                url = new URL(theURLString);
            } catch (MalformedURLException e) { 
                debug("constructURL(): " + e.getMessage()); url = null;
      	    }  
        }    
        
        return url;
    } // end of the method: constructURL()
    
    //- method: debug() ---------------------------------------------------------
    // Draws a message into the applet when debugging is on.
    //---------------------------------------------------------------------------
    void debug(String info) {
      	  // Draws nothing unless debug is on; the text goes 10 px from the left and 20 px above
      	  // the bottom, over any earlier message.
      	  if (m_debug) {
      		  Graphics g = getGraphics();
      		  
      		  g.setColor(m_fg);
      		  g.drawString(info, 10, size().height - 20);
      	  }   
      } // end of the method: debug()

    //- method: substring() -----------------------------------------------------
    // Like String.substring(), but the end is limited to the string's length.
    //---------------------------------------------------------------------------
    String substring(String instr, int begin, int end) {
        String outstr = "";
        // Only the end is limited to the length, so substring("abc", 1, 10) gives "bc"; a begin at
        // or past the end gives "".
        end =  Math.min(end, instr.length());
        
        for (int i = begin; i < end; i++) {
            outstr = outstr + instr.charAt(i);
        }    
    
        return outstr;
    } // end of the method: substring()


    //- method: trim() ----------------------------------------------------------
    // Removes tabs, blanks and line breaks at both ends.
    //---------------------------------------------------------------------------
    String trim(String str) {
        int front = 0;
        int back  = str.length();
    
        // Finds the last character that is not whitespace, starting from the end.
        for (int i = str.length()-1; i> -1; i--) {
            char temp = str.charAt(i);
            
            if (temp != '\t' && temp != ' ' && 
                temp != '\n' && temp != '\r') {
                back = i;
                break;
            }   
        }   
    
        // Finds the first character that is not whitespace; " ab\t" gives back 2 and front 1, so
        // "ab" is returned.
        for (int i = 0; i < back; i++) {
            char temp = str.charAt(i);
            
            if (temp != '\t' && temp != ' ' && 
                temp != '\n' && temp != '\r') {
                front = i;
                break;
            }   
        }   
    
        // including the back one
        return substring(str, front, back+1);
    }    // end of the method: trim()

    //- method: parseColor() ----------------------------------------------------
    // Parses a color given as 'r,g,b'; returns the given color otherwise.
    //---------------------------------------------------------------------------
    Color parseColor(String col, Color back) {
        Color color        = back;
        // Needs two commas: "0,128,255" gives red 0, green 128 and blue 255, and the third part
        // runs to the end of the string.
        int   comma1       = col.indexOf(',');
        int   comma2       = col.indexOf(',', comma1 + 1);
        
        if (comma1 != -1 && comma2 != -1) {
            String  r      = substring(col, 0, comma1);
            String  g      = substring(col, comma1 + 1, comma2);
            String  b      = substring(col, comma2 + 1, col.length());
            try {
                // Blanks in a part, a third comma or a value outside 0 to 255 throw here; the
                // exception is caught, a status message is shown and the fallback color is kept.
                color = new Color(Integer.parseInt(r), 
                                  Integer.parseInt(g), 
                                  Integer.parseInt(b));
            } catch (Exception e) {
                showStatus("invalid bgcolor-value");
            } // end of the 'try'
        } // end of the 'if'
        return color;
    } // end of the method: parseColor()
    
}
