import java.applet.Applet;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;

// The following parameters can be defined by the user: text, TextColor,
// BackColor, FontSize, Amplitude, GapSize, Offset, FontStyle, FontName.

public class SNSineText extends Applet implements Runnable {

	// Initialize the following to defaults.
		Thread textThread=null;
		Image offImage;
		Dimension offDimension;
		Graphics offGraphics;
		int frameNumber=-1;
		int delay;
		int y,x,fSize=8,sty,cnt;
		String str,textString,textColString,bgColorString,ampString,fzString,styString,gpString,ofString;
		String fntName="TimesRoman";
		Color bgColor=Color.black;
		FontMetrics font;
		int offset=15;
		int gap=5;
		int strWidth;
		int strHeight;
		/*  Up, down, vertical amplitude */
		int amplitude=20;
		/*   The character array and the array used to store color information 	    */
		char[] textChar;
		Color[] textColor;

            public void init()
            {
/*  Copy parameters!	*/
                textString=getParameter("text");
                textColString=getParameter("TextColor");
                bgColorString=getParameter("BackColor");
                fzString=getParameter("FontSize");
               	ampString=getParameter("Amplitude");
        	gpString=getParameter("GapSize");
        	ofString=getParameter("Offset");
        	styString=getParameter("FontStyle");
        	fntName=getParameter("FontName");

                if(textString!=null) {

                	/*  Store the text in a character array.  */
        	      	textChar=new char[textString.length()];

        		/* Expanding the text color string to match the length of the character string. */
        		if(textColString==null) textColString="";
        		if(textColString.length() < textString.length()){
        	         int colLen = textString.length()-textColString.length();
   				 char[] extColor = new char[colLen];
					for (int i = 0; i<colLen; i++){
						extColor[i] = 'r';
					};
				String extr = new String(extColor);
				textColString = textColString.concat(extr);}

        	/* Convert the text color string into a color array. */
                	textColor=new Color[textString.length()];
			getStringColor(textColString);

                /* Store each character in the array. */
                	for(int i = 0; i < textString.length(); i++){
                		textChar[i] = textString.charAt(i);
                	}
                	
                	/* Determining the background color.  */                	
			if(bgColorString!=null) bgColor= getTextColor(bgColorString.charAt(0));

        		/* Transforming the string containing the font size in an integer. */

        		if (fzString!=null) {
        		try {
        			fSize=Integer.parseInt(fzString);
        			}
        			catch (NumberFormatException e) {}
        			}

			if (gpString!=null) {
        		try {
        			gap=Integer.parseInt(gpString);
        			}
        			catch (NumberFormatException e) {}
        			}

			if (ampString!=null) {
        		try {
        			amplitude=Integer.parseInt(ampString);
        			}
        			catch (NumberFormatException e) {}
        			}

			if (ofString!=null) {
        		try {
        			offset=Integer.parseInt(ofString);
        			}
        			catch (NumberFormatException e) {}
        		}

        	/* Transforming the string containing the font style in an integer. */

			if (styString!=null) {
				styString = styString.trim();
				// Pieces are one more than the number of '+' signs, matching what breakString
				// returns.
				cnt = (charCount(styString, '+')) + 1;
				String[] fSty = breakString(styString, '+');
        		   for(int i = 0; i < cnt; i++){
        		         fSty[i] = fSty[i].trim();
        		         // Styles are added, so "Bold+Italic" gives BOLD+ITALIC, which is 3. sty
        		         // is never reset, so a second init call would add again.
        		         sty += getFontstyle(fSty[i]);
        		         }
        	    }

        	/* Determines the font to use.  Falls back to TimesRoman if none is given.    */

        	if (fntName!=null) {
				fntName = fntName.trim();
				}
			else{
				fntName = "TimesRoman";}
			}
                delay=300;
	}

	public void start() {
		// A new thread is created only when none exists. After stop has nulled the field, start
		// builds a fresh one.
		if(textThread==null) {
			textThread=new Thread(this,"Text");
		}
		textThread.start();
	}

	public void run() {
		long tm=System.currentTimeMillis();
		// The loop ends once stop sets textThread to null or start replaces it.
		while(Thread.currentThread()==textThread) {
			frameNumber++;
			repaint();
			try {
				tm+=delay;
				// tm grows by a fixed delay each frame, so time spent painting is absorbed and
				// frames do not drift later.
				Thread.sleep(Math.max(0,tm-System.currentTimeMillis()));
			}
			catch(InterruptedException e) {}
		}
	}

        public void paint(Graphics g) {
                update(g);
        }

        public void update(Graphics g) {
        	Dimension d=getSize();

		// Nothing is drawn without text. The off-screen buffer, font and measurements are rebuilt
		// only on first paint or when the size changes.
		if(textChar==null) return;
		if((offGraphics==null) || (d.width!=offDimension.width)
		   || (d.height!=offDimension.height)) {
                         offDimension=d;
                         offImage=createImage(d.width,d.height);
                         offGraphics=offImage.getGraphics();
                         offGraphics.setFont(new Font(fntName, sty, fSize));
                         font=offGraphics.getFontMetrics();
                         /*  Find the length of the sum of the widths of all the characters
        	 	 *  plus the total length of the gaps between them. */

                         strWidth = (2*offset)+((textChar.length-1)*(gap));
                         for (int i=0; i<textChar.length;i++) {
                                strWidth += font.charWidth(textChar[i]);
                                strHeight  = font.getAscent()+font.getDescent()+ 2*amplitude+5 ;
                	}
                	str = new String(textChar);
                	}


 		offGraphics.setColor(bgColor);
                offGraphics.fillRect(0,0,d.width,d.height);
                offGraphics.setColor(Color.red);
                x=offset;

                /*  While incrementing x (the current horizontal position),
                 *   continuously paint (and repaints) all of the visible letters  */
                for (int i=0;i<textChar.length;i++) {
		    // Spreads one full sine period across the text width, so the first letter starts at
		    // phase 0.
		    double theta = (x-offset)*2.0*Math.PI/(strWidth-(2*offset)) ;
		    // (height+ascent-descent)/2 centres the baseline vertically, and the sine term lifts
		    // or drops each letter by up to amplitude pixels.
		    y=(((d.height + font.getAscent() - font.getDescent())/2) -
                       ( (int) (Math.sin(theta + ((frameNumber*45.0)%360.0)*Math.PI/180.0)*amplitude) ));
                    offGraphics.setColor(textColor[i]);
                    offGraphics.drawString(str.substring(i,i+1),x,y);
                    x=(x+(font.charWidth(textChar[i]))+gap);
                }
                g.drawImage(offImage, 0, 0, this);
        }

        public void stop() {
                textThread = null;
                offImage=null;
                offGraphics=null;
        }

            /* Method used to puts text color data into color array */

             public void getStringColor(String col)
        	{
        		for(int i = 0; i < col.length() && i < textColor.length; i++)
        		{
              		textColor[i] = getTextColor(col.charAt(i));
              			}
        		}

            /* Maps a color code character to a Color, red by default */

             public Color getTextColor(char c)
        	{   	Color tcol;
        		switch (c){
              		case 'r':
              			tcol = Color.red;
              			break;
              		case 'g':
              			tcol = Color.green;
              			break;
             		case 'B':
              			tcol = Color.blue;
              			break;
         	     case 'b':
              			tcol = Color.black;
              			break;
              		case 'c':
              			tcol = Color.cyan;
              			break;
              		case 'd':
              			tcol = Color.darkGray;
              			break;
              		case 'l':
              			tcol = Color.lightGray;
              			break;
              		case 'w':
              			tcol = Color.white;
              			break;
              		case 'o':
              			tcol = Color.orange;
              			break;
              		case 'm':
              			tcol = Color.magenta;
              			break;
              		case 'y':
              			tcol = Color.yellow;
              			break;
              		case 'G':
              			tcol = Color.gray;
              			break;
              		case 'p':
              			tcol = Color.pink;
              			break;
              		default:
              			tcol = Color.red;
              			}
        		return tcol;
           		}

	/*  Determines what font style to use. */

        public int getFontstyle(String style){
        		if (style.compareTo("Bold")==0)
        			return Font.BOLD;
        		else if (style.compareTo("Italic")==0)
        			return Font.ITALIC;
        		else if (style.compareTo("Plain")==0)
        			return Font.PLAIN;
        		else
				return Font.PLAIN;
        		}


	/*	this method counts chars in a string		*/

        public int charCount(String s, char c)
  		{
  			int count = 0;
			int index = 0;
			while ((index=s.indexOf(c, index)) != -1)
 			{
   				index++;
 				count++;
			}
  			return count;
		}


 	/*  breaks a string into pieces at each '+' character  */

    public String[] breakString(String str, char c)
      {
      	// Appending '+' makes the number of '+' equal the number of pieces, and lets the last
      	// piece end at a '+'. "Bold+Italic" gives two pieces. The separator is always '+',
      	// whatever c is.
      	String tmpStr = str + '+';
      	int splCount = charCount(tmpStr, '+');
      	int s = 0;
      	int e = 0;
      	String[] strArr = new String[splCount];
      	for (int i=0; i<splCount; i++)
      	{
      		e = tmpStr.indexOf('+', s);
			strArr[i] = tmpStr.substring(s,e);
     		s = e+1;
      	}
		return strArr;
	}


}
