/*
 * Runs a sliding-image puzzle applet: init checks a registration code, reads parameters, waits for
 * the image, cuts it into nCases by nCases slices and shuffles. mat holds, per cell, the number of
 * the slice shown there, with 0 as the empty cell, so slice 0 is never drawn. Clicks go through
 * joue, then repaint and winningTest, and a solved board opens the link parameter if given.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.CropImageFilter;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageProducer;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

// *************************
// ***   P   U   Z   Z   L   E   ***
// *************************

public class Puzzle extends Applet
{   
    private int wi, he; // dimensions
    private Color backColor, emptyColor;
    private int nCases = 3; // nCases*nCases cases in the puzzle
    private Image buffer; // buffering image
    private Graphics bufferGraphics; // buffering graphics
    private Image image; // image to slice
    private Image [][] images; // sliced images
    private int [][] mat; // state of the puzzle
    private int coteW, coteH, coteImW, coteImH;
    private boolean loaded;
    private boolean textable;
    private String text;
    private String url;
    private String target;
    private String statusBarText;
    
    public String getAppletInfo()
    {
    	return "Name: Puzzle\r\n" +
    		"Author: Example Studio\r\n";
    }
    
    public Puzzle()
    {
        backColor = Color.white;emptyColor = Color.black;nCases = 4;
    }

    // Registration

    public void register()
    {
    	// Opens the registration page in a new window and calls stop(), which also happens when
    	// that fails.
    	try
    	{
    		URL url = new URL("http://www.studio.example");
    		getAppletContext().showDocument(url, "_blank");
    		stop();
    	}
    	catch(Exception e)
    	{
    		System.out.println(e);
    		stop();
    	}
    }
      
    public void init() // initialization
    {
    	// TESTING REGISTRATION

    	String domain = null;
    	try
    	{
    		domain = new URL(getCodeBase().toString()).getHost();
    		System.out.println("Copyright 1999, 2000 Example Studio(tm)\n" +
    						   "Your domain name is : " + domain
    		);
    		domain = domain.toUpperCase();
		}
		catch(Exception e)
		{
		}

		// The check is skipped for a local file code base unless a debug parameter is present.
		if(!getCodeBase().toString().toUpperCase().startsWith("FILE") ||
		   getParameter("debug") != null
		)
		{
			String key = getParameter("registration_code");
			// A given registration_code must equal one of two fixed strings; the empty statement
			// means a match simply passes, while any other value calls register().
			if(key != null)
				if(key.equals("REGISTRATION_CODE_PLACEHOLDER") ||
				   key.equals("REGISTRATION_PIN_PLACEHOLDER")
				);
				else
					register();
			else
			{
				String key2 = getParameter("reg_domain");
				if(key2 != null)
				{
					// CREATE REGISTRATION CODE FROM DOMAIN
				
					char test[] = new char[domain.length()];
					domain.getChars(0, domain.length(), test, 0);
					String cle = new String("KEY_PLACEHOLDER");
					char toto[] = new char[cle.length()];
					cle.getChars(0, cle.length(), toto, 0);

					// Adds to each domain character the key character at index i modulo the key
					// length (e.g. i = 20 with a 15-character key uses j = 5), then maps the sum
					// to a lowercase letter, since c - (c/26)*26 + 97 is c % 26 + 'a'.
					for(int i = 0; i < domain.length(); i++)
					{
						int j;
						if(i >= cle.length())
							j = i - cle.length() * (i / cle.length());
						else
							j = i;

						test[i] += toto[j];
						test[i] = (char)(test[i] - (test[i]/26)*26 + 97);
					}

					if(!(new String(test)).equalsIgnoreCase(key2))
						register();
				}
				else
					register();
			}
		}

		// END REGISTRATION CODE
        
        getParameters();

        // LOAD IMAGE
                       
        image = getImage(getCodeBase(), getParameter("image_name"));

    // load MediaTracker
        
        MediaTracker m=new MediaTracker(this);
        m.addImage(image, 0);	// imageLoad
    // wait until image is loaded
        
        try
        {
            m.waitForAll();
            // loaded stays false if waiting is interrupted or any image fails, and init then stops
            // before building the buffer or slices.
            loaded = !m.isErrorAny();
        }
        catch(Exception e)
        {
            System.err.println(e);
        }
        if(!loaded)
        {
            stop();	// abort if PB
            return;
        }
    // length of a case in the puzzle
        coteW = (wi-nCases-1)/nCases;
        coteH = (he-nCases-1)/nCases;
    // create buffering image
        buffer = createImage(wi, he);
        bufferGraphics = buffer.getGraphics();
        bufferGraphics.setColor(emptyColor);
    // create the array representing the state of the puzzle
        mat = new int [nCases][nCases];
        initMat();
        images = new Image [nCases][nCases];
        
        // size of sliced images
        coteImW = image.getWidth(this)/nCases;
        coteImH = image.getHeight(this)/nCases;
        int lx = (nCases-1)/coteImW;int ly = (nCases-1)/coteImH;
        for(int y=0;y<nCases;y++)
            for(int x=0;x<nCases;x++)
            {
    // cropping one image
                CropImageFilter crop = new CropImageFilter(x*coteImW, y*coteImH, coteImW, coteImH);
    // create the piece that we want
                ImageProducer ip = image.getSource();
                FilteredImageSource fis = new FilteredImageSource(ip, crop);
                // Slice images[y][x] starts at (x*coteImW, y*coteImH), so slice number y*nCases +
                // x matches the value initMat writes into that cell.
                images[y][x] = getToolkit().createImage(fis);
            };
        melange();
    }
    
    // fetching  parameter values

    public void getParameters()
    {
        // WIDTH and HEIGHT are parsed with no null check; length, when given, replaces the default
        // of 4 cells per side.
        wi = Integer.parseInt(getParameter("WIDTH"));
        he = Integer.parseInt(getParameter("HEIGHT"));
        String length = getParameter("length");
        if(length!=null)
            nCases = Integer.parseInt(length);
        if(getColor("background_color")!=null) backColor = getColor("background_color");
        setBackground(backColor);
        if(getColor("empty_color")!=null) emptyColor = getColor("empty_color");
        url = getParameter("link");
        target = getParameter("target");
        statusBarText = getParameter("status_bar_text");
    }
    
    // get a color from String to Color

    public Color getColor(String color)
    {
    	// Only values of the form # plus a hexadecimal RGB number convert; anything else yields
    	// null and the caller keeps its default.
    	Color retour = null;
    	String str = getParameter(color);
        if(str!=null)
    	{
            if(str.substring(0, 1).equals("#"))
    	    {
                int n = Integer.parseInt(str.substring(1), 16);
                retour = new Color(n);
            }
        }
    	return retour;
    }
    
    // Paint

    public final void paint(Graphics g)
    {
        // Stops if not loaded
        if(!loaded) return;

        for(int y=0;y<nCases;y++)
            for(int x=0;x<nCases;x++)
            {
                int coordonnees[] = giveIJ(y, x);
    	   	// Cells start at index times (tile size + 1) plus 1, leaving one-pixel gaps, e.g.
    	   	// 50-pixel tiles sit at x = 1, 52, 103, 154; the empty cell is filled with emptyColor,
    	   	// set on bufferGraphics in init.
    	   	if(mat[y][x]==0)
            		bufferGraphics.fillRect(x*(coteImW+1)+1, y*(coteImH+1)+1, coteImW, coteImH);
    	    	else
            		bufferGraphics.drawImage(images[coordonnees[0]][coordonnees[1]],x*(coteImW+1)+1, y*(coteImH+1)+1, this);
    	    }
    	g.drawImage(buffer, 0, 0, this);
    }
    
    /**
     * Calling paint directly skips the background clear of AWT's default update, so the buffered
     * frame replaces the old one in one draw.
     */
    public final void update(Graphics g)
    {
    	paint(g);
    }

    // Initialize state of the puzzle

    public void initMat()
    {
        int p=0;
        for(int y=0;y<nCases;y++)
            for(int x=0;x<nCases;x++)
    	    {
                mat[y][x]=p;p++;
            }
    }
    
    // Lines and columns

    public int[] giveIJ(int i, int j)
    {
        // Slice number k sits at row k / nCases and column k % nCases of images, e.g. k = 6 with 4
        // per side gives row 1, column 2.
        int k=mat[i][j];
        int coordonnees[] = new int [2];
        coordonnees[0]=k/nCases;coordonnees[1]=k%nCases;
        return coordonnees;
    }
    
    // Mixing pieces

    public void melange()
    {
        int t=0;
        // Only moves joue accepts are counted, so exactly 100 legal slides are made from the
        // solved layout and the board stays solvable.
        while(t<100)// 100 random successful moves
	    {
            int i = (int)(nCases*Math.random());
    	    int j = (int)(nCases*Math.random());
    	    if(joue(i, j))
                t++;
        };
        repaint();
    }
    
    // Moves piece

    public boolean joue(int i, int j)
    {
	int jeu=mat[i][j];if(jeu==0)return false;
	// Neighbour pairs are above, left, right, below; an off-board index throws and the empty catch
	// skips it, and the first empty neighbour takes the piece.
	int test_mat[]={i-1, j, i, j-1, i, j+1, i+1, j};
	for(int k=0;k<8;k +=2)
	try
	{
            if(mat[test_mat[k]][test_mat[k+1]]==0)
	    {
        	mat[test_mat[k]][test_mat[k+1]]=jeu;
        	mat[i][j]=0;
                return true;
            }
        }
	catch(Exception e)
	{
	};
        return false;
    }
    
    // Events

    public boolean mouseDown(Event e, int x, int y)
    {
    	if(e.metaDown())	// right click
    	{
    		initMat();
    		melange();
    		return true;
    	};
    	
        // Maps the click to a cell using tile size plus gap, e.g. x = 120 with 50-pixel tiles
        // gives 120 / 51 = 2.
        int xm=x/(coteImW+1);int ym=y/(coteImH+1);
        // Nothing moves before the image is in, or past the last cell.
        if(!loaded || xm>=nCases || ym>=nCases) return true;

	joue(ym, xm);
	repaint();
	winningTest();
        return true;
    }
    
    // Mouse events
    
    public boolean mouseEnter(Event e, int x, int y)
    {
    	if(statusBarText!=null)showStatus(statusBarText);
    	if(getParent() instanceof Frame)((Frame) getParent()).setCursor(Frame.HAND_CURSOR);
    	return true;
    }
    
    public boolean mouseExit(Event e, int x, int y)
    {
    	if(getParent() instanceof Frame)((Frame) getParent()).setCursor(Frame.DEFAULT_CURSOR);
    	return true;
    }

    // Do we have a winner ?

    public void winningTest()
    {
        int p = 0;
        for(int i = 0; i < nCases; i++)
            for(int j = 0; j < nCases; j++)
            {
                // Returns at the first cell differing from its row-major index, so the link opens
                // only for the exact solved layout.
                if (mat[i][j] != p) return;
            	p++;
            };
        if(url != null)	// viewing another web page
	{
		URL l = giveURL(url);
		getAppletContext().showDocument(l, target);
	};
    }

    public URL giveURL(String s)
    {
	try 
    	{
    		if(s.toUpperCase().startsWith("HTTP"))
			return new URL(s);
		else
			if(s.toUpperCase().startsWith("FTP"))
			{
				// With a second colon after the scheme's, everything after the scheme's colon and
				// two slashes is URL-encoded, then the first %40 is turned back into @.
				int arobase = s.indexOf(":");				
				if(s.indexOf(":", arobase+1) != -1)
				{
					s = s.substring(0, arobase+3) + 
					    URLEncoder.encode(s.substring(arobase+3, s.length()));
				}
								
				arobase = s.indexOf("%40");
				if(arobase != -1)
				{
					s = s.substring(0, arobase) + 
					    "@" + 
					    s.substring(arobase+3, s.length());
				}				
				return new URL(s);
			}
			// Other strings resolve against the code base; a malformed result is printed and null
			// returned.
			return new URL(getCodeBase(), s);				
    	}
		catch(MalformedURLException ex)
    	{
    		System.out.println(ex);return null;
    	}
    }
}
