import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Lights-out grid applet. A click toggles a square and its four orthogonal neighbours. When every
 * square is on, the "link" page opens.
 */
public class LightOn extends Applet {
    // dimension of the applet
    int wi,he;
    // length of a square (without considering the border)
    int cote;
    // colors
    Color offColor,onColor;
    Color backColor; // background
    // Number of squares
    int nCases=5;
    // graphic variables
    Image buffer;
    Graphics b;

    boolean[][] mat;

    String url; // link
    String target;

    public String getAppletInfo() {
        return "Name: LightOn\r\n"+
		"Author: Acme Games\r\n";
    }

    public LightOn() {
	// default colors
        backColor=Color.black;
        offColor=Color.white;
        onColor=Color.yellow;
    }

    public void register() { // opens the vendor page
	try {
	    URL myURL = new URL("http://www.acmegames.example");
	    getAppletContext().showDocument(myURL,"_blank");
	    stop();
	}
	catch(Exception e) {
	    System.out.println(e);
	    stop();
	}
    }

    public void init() {
      // check the name of the domain
      String domainName=null;
      try {
	URL docb; 
	docb = new URL(getCodeBase().toString());
	domainName = new String(docb.getHost());
	System.out.println("Copyright 1999, 2000 Acme Games(tm)\nYour domain name is : "+domainName);
	domainName=domainName.toUpperCase();
      }
      catch(Exception e) {
      }
      // check the registration
      if ( (!(getCodeBase().toString().toUpperCase().startsWith("FILE")))
	  || (getParameter("debug")!=null) ) { // online, or local in debug mode
	  // Reached when the code base is not a file URL, or when a debug parameter is given. Without
	  // a registration_code, a reg_domain matching the encoded host is accepted instead.
	  String temp = getParameter("registration_code");
	  if (temp==null) { // but a domain is registred?
	      String tempRegistredDomain = getParameter("reg_domain");
	      if (tempRegistredDomain==null)
		  register();
	      else {
		  // Make the encryption (Vigenère)
		  char[] texteChar = new char[domainName.length()];
		  domainName.getChars(0,domainName.length(),texteChar,0);
		  String clefString = new String("CIPHER_KEY");
		  char[] clefChar = new char[clefString.length()];
		  clefString.getChars(0,clefString.length(),clefChar,0);
		  int index;
		  // Each character of the upper-cased host is shifted by the key character at i modulo the
		  // key length, then reduced into 97..122, so the result is lower-case letters and is
		  // compared ignoring case.
		  for(int i=0;i<domainName.length();i++) {
		      // index equals i modulo the key length; with a key of length 10, i=13 gives
		      // 13-10*1=3.
		      if (i >= clefString.length())
			  index=i-(clefString.length()*((int)(i/clefString.length())));
		      else
			  index=i;
		      texteChar[i]=(char)(texteChar[i]+clefChar[index]);
		      texteChar[i] = (char)(texteChar[i] - 26*(int)(texteChar[i]/26) + 97);
		  }
		  String encryptedText=new String(texteChar);
		  // is the encryption correct?
		  if (!(new String(encryptedText).equalsIgnoreCase(tempRegistredDomain)))
		      register();
	      }
	  }
	  else { // is the registration code correct?
	      if ( (!(temp.equals("REGISTRATION_CODE_1"))) &&
	      (!(temp.equals("REGISTRATION_CODE_2")))
              )
		  register();
	  }
      }
      // get the parameters
      getParameters();
      // size of a square
      cote=(he-nCases-1)/nCases;
      // allocation
      buffer=createImage(wi,he);
      b=buffer.getGraphics();
      // allocation of the array
      mat=new boolean[nCases][nCases];
      repaint();
    }

    public void getParameters() {
	// WIDTH and HEIGHT must be present and numeric, or parseInt throws.
	wi=Integer.parseInt(getParameter("WIDTH"));
	he=Integer.parseInt(getParameter("HEIGHT"));
	String paramStr = getParameter("square_width");
	if ( paramStr != null ) nCases=Integer.parseInt(paramStr);
	// An absent value, or one without a leading '#', yields null here and keeps the constructor
	// default.
	if (getColor("background_color")!=null) backColor = getColor("background_color");
	setBackground(backColor);
	if (getColor("off_color")!=null) offColor = getColor("off_color");
        if (getColor("on_color")!=null) onColor = getColor("on_color");
	url = getParameter("link");
	target = getParameter("target");
    }

    public Color getColor(String param) {
	String s=getParameter(param);
	if (s!=null) {
	    // Expects "#RRGGBB"; the hex digits become one RGB int, e.g. "#FFFF00" gives 0xFFFF00.
	    if ((s.substring(0,1)).equals("#")) {
		int color=Integer.parseInt(s.substring(1),16);
		return (new Color(color));
	    }
	    else
		return null;
        }		
	else
	    return null;
    }

    public void start() {
    }

    public void stop() {
    }

    /**
     * Every square is drawn into the off-screen buffer first, then copied in one call to avoid
     * flicker.
     */
    public void paint(Graphics g) {
	for (int i=1;i<=nCases;i++)
	    for (int j=1;j<=nCases;j++)
		paintCase(b,i,j);
	g.drawImage(buffer,0,0,this);
    }

    public void update(Graphics g) {
	paint(g);
    }

    public void paintCase(Graphics g,int i,int j) { // ith row, jth column
        if (mat[i-1][j-1])
	    g.setColor(onColor);
	else
	    g.setColor(offColor);
	// Each square starts one pixel past the previous square and its border; e.g. cote=38, j=2
	// gives x=1+39=40.
	g.fillRect(1+(j-1)*(cote+1),1+(i-1)*(cote+1),cote,cote);
    }

    public void reset() {
	for (int i=1;i<=nCases;i++)
	    for (int j=1;j<=nCases;j++)
		mat[i-1][j-1]=false;
	repaint();
    }

    public boolean mouseDown(Event e, int x, int y) {
	// The meta (right) button clears the board instead of making a move.
	if ( e.metaDown() ) {
	    reset();
	    return true;
	}

	// This is the inverse of the layout in paintCase; e.g. x=40, cote=38 gives j=39/39+1=2.
	int j=(x-1)/(cote+1)+1;
	int i=(y-1)/(cote+1)+1;
	// the strip right of or below the grid holds no square
	if (i>nCases || j>nCases) return true;

	// Toggles the clicked square. Each neighbour toggle below swallows the exception for an index
	// outside the grid, so edge squares flip only the neighbours that exist.
	mat[i-1][j-1]=!mat[i-1][j-1];

	// the four neighbours
	try { mat[i-2][j-1]=!mat[i-2][j-1]; } catch(Exception ee) {}
	try { mat[i-1][j-2]=!mat[i-1][j-2]; } catch(Exception ee) {}
	try { mat[i-1][j]=!mat[i-1][j]; } catch(Exception ee) {}
	try { mat[i][j-1]=!mat[i][j-1]; } catch(Exception ee) {}

	repaint();
	winningTest();

	return true;
    }

    public void winningTest() { // displays the html-page if you win
	for (int i=0; i<nCases; i++)
	    for (int j=0; j<nCases; j++)
		if (!mat[i][j]) return;
	// if you win:
	if (url != null) {
	    // giveURL returns null when the address is malformed, and nothing opens.
	    URL theURL = giveURL(url);
	    if (theURL!=null) getAppletContext().showDocument(theURL,target);
	}
    }

    /**
     * Addresses starting with http or ftp are taken as absolute. Any other address resolves
     * against the code base.
     */
    public URL giveURL(String url) {
	try {
	    URL myURL;
	    // absolute address with "http/HTTP"
	    if ( url.toUpperCase().startsWith("HTTP") ) {
		myURL = new URL( url );
	    }
	    // ftp
	    else if ( url.toUpperCase().startsWith("FTP") ) {
		int n=url.indexOf(":");
		int nn=url.indexOf(":",n+1);
		int at=url.indexOf("@",nn+1);
		// put the password in a correct format
		if (nn!=-1 && at!=-1)
		    url=url.substring(0,nn+1)+URLEncoder.encode(
                            url.substring(nn+1,at))+url.substring(at);
		// put the "@" in a correct format
		int nnn=url.indexOf("%40");
		if (nnn!=-1) {
		    url=url.substring(0,nnn)+"@"+
		        url.substring(nnn+"%40".length(),url.length());
		}
		myURL = new URL( url );
	    }
	    // relative URL
	    else {
		myURL = new URL(getCodeBase(),url);
	    }
	    return myURL;
	}
        catch(MalformedURLException error) {
	    System.out.println(error);
	    return null;
	}
    }
}
