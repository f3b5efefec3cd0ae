import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Color;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Memory game where each of the N images is placed on two squares. A matched pair stays face up,
 * while a mismatch shows for a second and turns back. Revealing all pairs opens "link". A thread
 * loads the images, then repaints every pause ms.
 */
public class Memory extends Applet implements Runnable {
    // thread
    private Thread thread;
    // graphics variables
    private Image buffer;
    private Image backImage;
    private Image[] image;
    private Image turnedImage;
    private Graphics b;
    private boolean loaded;
    // dimension of the background picture
    private int wiBack,heBack;
    // must we use a background picture?
    private boolean isBackImage=false;
    // Number of pictures
    private int N=1;
    // inital dimension of the applet
    private int wi,he;
    // dimension of the pictures to draw
    private int wiIm,heIm;
    // number of milliseconds between each image
    private int pause=50;

    // number of columns (per default, the number of columns is 1)
    private int NCol=1;   
    // number of rows (it depends of the number of columns)
    // NRow=2*N/NCol
    private int NRow;

    // the names of the image files (parameters image1, image2,...)
    private String[] image_string;
      private String backImageName; // name of the image back

    private Color backColor;

    private String statusBarText; // text in the status bar

    // sounds
    private AudioClip sound, clicSound, enterSound;
    private boolean loopSound;

    // link
    private String link;

    // color when a picture is turned
    private Color turnedColor;

    // Array which contains the position of the pictures
    private int[][] mat;
    // Array which contains if a square is face up (0=face down, 1=face up)
    private int[][] ret;

    // size of the space between the pictures
    private int wiSpace,heSpace;

    // Have we to put in the shape of a hand?
    private boolean hand=false;
    // for the click
    private int lastClic,iLast,jLast;

    // if change==true, the second picture didn't match the first one
    private boolean change;
    // The position of the picture we flipped the second time.
    private int I,J;
  
    public String getAppletInfo() {
        return "Name: Memory\r\n"+
		"Author: Acme Games\r\n";
    }

    // default color
    public Memory() {
        turnedColor=Color.black;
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
		  for(int i=0;i<domainName.length();i++) {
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
 
      // This is the number of rows for 2N cards, rounded up. For example, N=5 and NCol=3 give
      // 10/3=3, then a fourth row for the remainder, leaving two empty squares (0).
      NRow=(int)((float)(2*N)/(float)NCol);
      // if there is a rest in the division by NCol
      if ((2*N % NCol) != 0) NRow++; // add a line

      // allocation of the matrixes.
      mat=new int[NRow][NCol];
      ret=new int[NRow][NCol];

      // fill the matrixe with each picture number twice (0 = empty square).
      int n=1; // from 1 to N 
      boolean flag=false; // true when picture n has already been placed once
      // Squares fill row by row. flag makes each n appear twice before advancing (1,1,2,2,...),
      // and once n passes N the remaining squares hold 0.
      for (int k=0;k<NRow;k++) {
       for (int l=0;l<NCol;l++) {
         ret[k][l]=0; // face down
         if ( n==(N+1) )
    	   mat[k][l]=0;
         else {
           mat[k][l]=n;
           if (flag==true) n++;
           flag=!flag;
         }
       }
      }

      int i1,j1,i2,j2; int temp;
      // we take 500 times two positions of the matrixe (in random way) and
      // we change them.
      for (int i=0;i<500;i++) {
       i1=(int)(Math.random()*NRow);
       j1=(int)(Math.random()*NCol);
       i2=(int)(Math.random()*NRow);
       j2=(int)(Math.random()*NCol);
       // if mat=0, we haven't to change them
       if ( (mat[i1][j1]==0) || (mat[i2][j2]==0) )
        i--;
       else {
	temp=mat[i1][j1];	   
        mat[i1][j1]=mat[i2][j2];	    
	mat[i2][j2]=temp;
       }
      }

      if (sound!=null) {
	if (loopSound)
	    sound.loop();
	else
	    sound.play();
      }
    }

    public void getParameters() {
	wi=Integer.parseInt(getParameter("WIDTH"));
	he=Integer.parseInt(getParameter("HEIGHT"));
    
	// how many images we've to put
	// we stop, when we don't get anymore image number i (NMax)
	int NMax=0;
	// Images must be numbered image1, image2, ... with no gaps, because the first missing number
	// ends the count.
	while ((getParameter("image"+Integer.toString(NMax+1)))!=null) { NMax++; }
	N=NMax;
	image_string=new String[N];
	for (int i=0;i<N;i++) image_string[i]=getParameter("image"+Integer.toString(i+1));

	// the number of milliseconds between each image
	String paramStr = getParameter("pause");
	if ( paramStr != null ) pause=Integer.parseInt(paramStr);

	// the number of columns
	paramStr = getParameter("columns_number");
	if ( paramStr != null ) NCol=Integer.parseInt(paramStr);    

	// color of the turned color square
	if (getParameter("turned_color")!=null) turnedColor=getColor("turned_color");

	// background image
	backImageName=getParameter("background_image");
	if (backImageName!=null) isBackImage=true;
    
	// background color
	setBackground(getColor("background_color"));

	// text in the status bar
	statusBarText=getParameter("status_bar_text");
    
	// sound
	String sound_name=getParameter("sound_name");
        if (sound_name!=null)
	    sound=getAudioClip(getCodeBase(),sound_name);
	String loop_sound=getParameter("loop_sound");
	if (loop_sound!=null) {
	    if (loop_sound.equals("yes"))
		loopSound=true;
	    else loopSound=false;
	}
        String clic_sound_name=getParameter("clic_sound_name");
        if (clic_sound_name!=null)
	    clicSound=getAudioClip(getCodeBase(),clic_sound_name);

	// if we win
	link = getParameter("link");
    } // getParameters

    public Color getColor(String param) {
	String s=getParameter(param);
	if (s!=null) {
	    if ((s.substring(0,1)).equals("#")) {
		int color=Integer.parseInt(s.substring(1),16);
		return (new Color(color));
	    }
	    else return null;
	}
	else return null;
    }

    // redraw a new picture
    public final void paint(Graphics g) {
	// loaded is set by run() only after every image arrived without error, and b once the buffer is
	// made. Before that, nothing is drawn.
	if (loaded && b!=null) { // after the loading
	   b.clearRect(0,0,wi,he); // delete the screen
	   if (isBackImage)
    	     b.drawImage(backImage,(wi-wiBack)/2,(he-heBack)/2,this); // the background image
	   for (int i=0;i<NRow;i++) {
            for (int j=0;j<NCol;j++) {
	     if (mat[i][j]!=0) {
		  if (ret[i][j]==0) { // face down picture
		      // A face-down card shows turnedImage scaled to the card size, or else a rectangle in
		      // turnedColor, which run() set on b.
		      if (turnedImage!=null)
			  b.drawImage(turnedImage,
				  wiSpace+j*(wiSpace+wiIm),
				  heSpace+i*(heSpace+heIm),
				  wiIm,heIm,this);
		      else
			  b.fillRect(wiSpace+j*(wiSpace+wiIm),
				     heSpace+i*(heSpace+heIm),
				     wiIm,heIm);
		  }
		  else { // face up picture
		      // mat holds 1..N, so the image index is mat-1.
		      b.drawImage(image[mat[i][j]-1],
			      wiSpace+j*(wiSpace+wiIm),
 			      heSpace+i*(heSpace+heIm),
			      wiIm,heIm,this);
		  }
	     }
            }
	   }
           // We write the content of the buffer on the screen
	   g.drawImage(buffer,0,0,this);
           // the two pictures didn't match: turn them back after a second
	   if (change) {
	     sleep(1000);
  	     ret[iLast][jLast]=0;
	     ret[I][J]=0;
	     lastClic=0;
	     change=false;
	   }
       }
    }

    // redraw without clearing the screen first
    public final void update(Graphics g){
	paint(g);
    }
	 
    // start the thread
    public void start() {
	// A thread is created only if none exists.
	if (thread == null) {
	    thread = new Thread(this);
	    thread.start();
	}
    }
	
    // stop the thread
    public void stop() {
	if (thread != null) {
	    thread = null;
	}
	if (sound!=null)
	    sound.stop();
    } 

    public boolean mouseEnter(Event event,int i,int j) {
	if (statusBarText!=null)
	    showStatus(statusBarText);
	return true;
    }

    public boolean mouseMove(Event event,int i,int j) {
     // Here i is the x and j the y coordinate. Square column j1 spans wiSpace+j1*(wiSpace+wiIm) to
     // (j1+1)*(wiSpace+wiIm); e.g. wiSpace=10, wiIm=50, j1=1 gives 70..120.
     for (int i1=0;i1<NRow;i1++) {
      for (int j1=0;j1<NCol;j1++) {
	// a square on which we put the mouse?
	if ((i>=wiSpace+j1*(wiSpace+wiIm))  && 
	  (i<=(j1+1)*(wiSpace+wiIm)) &&
	  (j>=heSpace+i1*(heSpace+heIm)) && 
	  (j<=(i1+1)*(heSpace+heIm)) ) {
	  // Does it correspond to a clue?
	  if (mat[i1][j1]!=0) {
	    // If the finger is not yet in the shape of a hand, we put it
	    // and we put that the finger is in the shape of a hand.
	    if (!hand) {
	      // The cursor is changed only when the parent is a Frame. hand records the shape so it
	      // changes only on a transition.
	      if (getParent() instanceof Frame) {
		  // get the Frame
		  ((Frame)(getParent())).setCursor(Frame.HAND_CURSOR);
	      }
	      hand=true;
	    }
	  }
	  else { // without clue
	    return true;
	  }
      	  return true; // the right square has been found
	} // if
      }
     }
     // without square
     if (hand) { // if the finger is in the shape of a hand, we put the default cursor back
	if (getParent() instanceof Frame) {
	    // get the Frame
	    ((Frame)(getParent())).setCursor(Frame.DEFAULT_CURSOR);
	}
	hand=false;	
     }
     return true;
    }

    public boolean mouseExit(Event event,int i,int j) {
    	return true;
    }

    // mouse down
    public boolean mouseDown(Event event,int i,int j) { 
	if (clicSound!=null)
	    clicSound.play();

     for (int i1=0;i1<NRow;i1++) { 
      for (int j1=0;j1<NCol;j1++) { 
	// a square on which we clicked?
	if ((i>=wiSpace+j1*(wiSpace+wiIm))  &&
	  (i<=(j1+1)*(wiSpace+wiIm)) &&
	  (j>=heSpace+i1*(heSpace+heIm)) && 
	  (j<=(i1+1)*(heSpace+heIm)) ) {
      	  // Does it correspond to a clue?
	  if (mat[i1][j1]!=0) {
	   // Clicks on face-up or empty squares, or while a mismatch shows, change nothing. lastClic
	   // holds the image number of the pending first card, or 0 when none.
	   if (ret[i1][j1]==0 && !change) { // unflipped card, and no mismatch still showing
	    // flip it
	    ret[i1][j1]=1;
	    // was it the first or the second clic?
	    if (lastClic==0) {
	      lastClic=mat[i1][j1];
	      iLast=i1; jLast=j1;
	    }
	    else { // we did that second clic
	      if (lastClic==mat[i1][j1]) { // we got the good image
		lastClic=0;
		// is any picture still face down?
		boolean winn=false;
		// winn is set when any card is still face down, and the link opens only when none is.
		for (int i2=0;i2<NRow;i2++) {
		  for (int j2=0;j2<NCol;j2++) {
		    if ( (ret[i2][j2]==0) && (mat[i2][j2]!=0) )
			 winn=true;
		   }
		}
		if ( (!winn) && (link!=null) ) {
		    // target defaults to "_blank".
		    String target = getParameter("target");
		    if (target == null) target = "_blank";
		    URL theURL = giveURL(link);
		    if (theURL!=null) getAppletContext().showDocument(theURL,target);
		}
	      }
	      else { // we got the wrong clue
		// I,J record the second card so paint can turn both cards back.
		change=true;
		I=i1; J=j1;
		repaint();
	      }
	    }
    	   }
	   return true;
	  }
      	  // without clue
	  else return true;
	} // if
      } // for
     } // for
      return true;
    } // mouse Down

    // thread activity
    public void run() {
	// If any image fails, loaded stays false, so paint never draws.
	if (!loaded) { // we load the pictures

	    image=new Image[N];
	    MediaTracker tracker = new MediaTracker(this);
	    // begin the loading
	    for (int i=0;i<N;i++) image[i]=getImage(getCodeBase(),image_string[i]);
	    for (int i=0;i<N;i++) tracker.addImage(image[i],0);
	    // picture of background?
	    if (isBackImage) {
		backImage=getImage(getCodeBase(),backImageName);
		tracker.addImage(backImage,0);
	    }
	    // the image which replaces the turned color
	    if (getParameter("turned_image")!=null) {
		turnedImage=getImage(getCodeBase(),
                        getParameter("turned_image"));
		tracker.addImage(turnedImage,0);
	    }

	    try { 
		tracker.waitForAll();
		loaded=!tracker.isErrorAny();
	    } 
	    catch (Exception e) {
		System.out.println(e);
	    }

	    if (!loaded) {
		stop();
	    }
	}

	// get the size of the image which has the less width and the less height
	wiIm=wi; heIm=he;
	for (int i=0;i<N;i++) {
	    if (image[i].getWidth(this)<wiIm) wiIm=image[i].getWidth(this);
	    if (image[i].getHeight(this)<heIm) heIm=image[i].getHeight(this);
	}
    
	// space between the pictures
	wiSpace=(int)((float)(wi-NCol*wiIm)/(float)(NCol+1));
	heSpace=(int)((float)(he-NRow*heIm)/(float)(NRow+1));

	// we create the off-screen buffer
	buffer=createImage(wi,he);
	b=buffer.getGraphics();
	// the color of a turned square
	b.setColor(turnedColor);

	// size of the background picture if there's one
	if (isBackImage) {
	    wiBack=backImage.getWidth(this);
	    heBack=backImage.getHeight(this);
	}

	while (thread == Thread.currentThread()) {
	    repaint();
	    sleep(pause);
	}
    }

    public void sleep(int millisecond) {
	try {
	    Thread.sleep(millisecond);
	} 
	catch (InterruptedException e) {
            // An interrupted sleep calls stop().
            stop();
	}
    }

    /**
     * Addresses starting with http or ftp are absolute, and the rest resolve against the code
     * base. Returns null when malformed.
     */
    public URL giveURL(String url) {
	try {
	    URL myURL;
	    // absolute address with "http/HTTP"
	    if ( url.toUpperCase().startsWith("HTTP") ) {
		myURL = new URL(url);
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
		myURL = new URL(url);
	    }
	    // relative URL
	    else {
		myURL = new URL(getCodeBase(),url);
	    }
	    return myURL;
	}
	catch(MalformedURLException me) {
	    System.out.println(me);
	    return null;
        }
    }
}
