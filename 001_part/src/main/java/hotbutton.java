/*
 * An applet that draws one beveled, clickable button into an off-screen image and copies that
 * image to the screen on each paint. Its look comes from applet parameters, which init reads:
 * colors, bevel depth, icons, font, alignment, wrapped text, an optional sound clip and a link.
 * The mouse handlers set the shared active and pressed flags and call repaint; draw then picks an
 * icon, colors and bevel direction from those flags. A release opens the link in the target frame.
 * The status text shown on hover depends on the result of unlock().
 */
import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Every setter here reads from or draws into bgg, so init has to create bgi and bgg before it
 * calls any of them.
 */
public class hotbutton extends Applet {
    //colors
    Color bgcolor;
    Color passivecolor;
    Color activecolor;
    Color shadowcolor;
    Color activeshadow;
    //pressed state
    boolean pressed=false;
    //depth
    int bh;
    //Target and status
    String target;
    String status;
    //alignment constants
    int CENTER;
    int LEFT=1;
    int RIGHT=2;
    int ICON=3;
    //text to draw
    String btext="";
    String[] lines;
    int w,h;
    int strw;
    //alignment
    int align;
    /**
     * Ascent, descent and height of the current font, refreshed by setText; draw itself reads only
     * fm.
     */
    int fa,fd,fh;
    //URLs
    URL url, base;
    //Sound
    AudioClip clip;
    //Text aling: 0 middle, 1 top, 2 bottom
    int valign;
    //Icon align offset
    int xalign=-1;
    
    /**
     * Result of unlock(); when false, mouseEnter replaces the status message with the trial
     * notice.
     */
    boolean lock;
    
    //Images
    Image bgi, icon, aicon, picon;
    Graphics bgg;
    //Media tracker to draw images smoothly
    MediaTracker mt;
    //Font metrics
    FontMetrics fm;
    //Button state
    boolean active=false;
    /**
     * Next MediaTracker id, incremented for each icon added.
     */
    int ni;

    public void init() {
        base=getCodeBase();
        w=size().width;
        h=size().height;
        bgi=createImage(w,h);
        // The size is read once here, so the buffer does not follow later resizes of the applet.
        bgg=bgi.getGraphics();
        
        //---------------------------------------------------------
	  // check for the applet be unlocked to run from a remote HTTP server
        lock=unlock();
        //---------------------------------------------------------
        bgcolor=parsecolor("BGCOLOR",0x808000);
        passivecolor=parsecolor("PASSIVECOLOR",0x404000);
        shadowcolor=parsecolor("SHADOWCOLOR",0xC0C000);
        activecolor=parsecolor("ACTIVECOLOR",0xFFFF00);
        activeshadow=parsecolor("ACTIVESHADOW",0x0);
        // BUTTONHEIGHT is parsed as base 10; a missing or non-numeric value gives a depth of 2.
        bh=parsenum(getParameter("BUTTONHEIGHT"),10,2);

        setText(getParameter("TEXT"));
        String S=getParameter("STATUS");
        if(S!=null)status=S;
        System.out.println("S:"+status);
        setLink(getParameter("LINK"));
        S=getParameter("TARGET");
        if(S==null)S="_self";
        target=S;
        setClip(getParameter("CLIP"));
        // mt has to exist before the setIcon calls below, because they add their images to it.
        mt=new MediaTracker(this);
        ni=0;
        //Icons....
        S=getParameter("ICON");
        setIcon(S);
        String activeIcon=getParameter("ACTIVEICON");
        // Each missing icon falls back one step: ACTIVEICON uses ICON, and PRESSEDICON uses the
        // resolved active icon.
        if(activeIcon==null)activeIcon=S;
        setAIcon(activeIcon);
        S=getParameter("PRESSEDICON");
        if(S==null)S=activeIcon;
        setPIcon(S);

        // setButtonFont changes bgg's font and then calls setText, so fm follows the chosen font
        // before draw measures any text.
        setButtonFont(getParameter("FONT"));
        setAlign(getParameter("ALIGN"));
        setVAlign(getParameter("VALIGN"));
        setText(btext);
    }

    //Overriden update and paint;
    public void paint(Graphics g) {
        update(g);
    }

    /**
     * The whole button is redrawn off-screen first and then copied in one step, so the background
     * is never cleared on screen.
     */
    public void update(Graphics g) {
        draw();
        g.drawImage(bgi,0,0,this);
    }

    //Applet code
    void draw() {
        bgg.setColor(bgcolor);
        if(bh==0) { bgg.fillRect(0,0,w,h); }
        // The last argument makes the bevel raised when the button is not pressed and sunken while
        // it is pressed.
        for(int i=0;i<bh;i++) {
            bgg.fill3DRect(i,i,w-(i<<1),h-(i<<1),pressed==false);
        }

        // Only one icon is drawn. The passive icon shows when not pressed and either not active or
        // there is no active icon; the active and pressed icons replace it in their states.
        if(icon!=null&&(!active||aicon==null)&&!pressed) {
            int ho=bh;
            // The icon sits bh from the left edge, except with LEFT alignment, where it moves to
            // the right edge so that it does not cover the text.
            if(align==LEFT) ho=w-icon.getWidth(this)-bh;
            // Subtraction binds tighter than the shift, so the y is (h - iconHeight) / 2; for h=40
            // and a 20-pixel icon that is 10.
            bgg.drawImage(icon,ho,h-icon.getHeight(this)>>1,this);
        }
        if(aicon!=null&&active&&!pressed) {
            int ho=bh;
            if(align==LEFT) ho=w-aicon.getWidth(this)-bh;
            bgg.drawImage(aicon,ho,h-aicon.getHeight(this)>>1,this);
        }
        if(pressed&&picon!=null) {
            int ho=bh;
            if(align==LEFT) ho=w-picon.getWidth(this)-bh;
            bgg.drawImage(picon,ho,h-picon.getHeight(this)>>1,this);
        }
        // Wrap width: w minus four bevel depths, minus the icon width for ICON alignment; with a
        // fixed x it is whatever is left to the right of that x. For w=100 and bh=2 this gives 92.
        int lw=w-(bh<<2);
        if(align==ICON&&icon!=null) lw=w-(bh<<2)-icon.getWidth(this);
        if(xalign>=0) lw=w-(bh<<1)-xalign-1;

        lines=splitmessage(btext,lw);
        int nl=lines.length;
        int rh=fm.getHeight();
        // Baseline of the first line, chosen so the block is centered. For h=40, a line height of
        // 15 and two lines: 20 - 7 + 5 = 18, and the second line goes at 33.
        int ry=(h>>1)-(rh*(nl-1)>>1)+rh/3;
        if(valign==1) ry=rh+bh;
        // The bottom alignment puts the last line's baseline rh/3 above the inner edge of the
        // bevel.
        if(valign==2) ry=h-bh-rh/3-(nl-1)*rh;
        for(int i=0;i<nl;i++) {
            strw=fm.stringWidth(lines[i]);
            // Centered by default: for w=100 and a 40-pixel line, (100-40)>>1 = 30. The checks
            // that follow override it in order, so a fixed xalign takes priority over everything.
            int rx=w-strw>>1;
            if(align==LEFT) rx=bh<<1;
            if(align==RIGHT) rx=w-strw-(bh<<1);
            if(align==ICON&&icon!=null) rx=icon.getWidth(this)+(bh<<1);
            if(xalign>=0) rx=xalign;
            if(active)bgg.setColor(activeshadow); else bgg.setColor(shadowcolor);
            // The shadow copy goes one pixel down and right first, so the main text drawn next
            // covers it.
            bgg.drawString(lines[i],rx+1,ry+1);
            if(active)bgg.setColor(activecolor); else bgg.setColor(passivecolor);
            bgg.drawString(lines[i],rx,ry);
            ry+=rh;
        }
    }

    //Methods to handle events from mouse and from objects

    public boolean mouseEnter(Event e,int x,int y) {
        active=true;
        if(clip!=null) clip.play();
        repaint();
        if(status==null) {
            if(url!=null) showStatus(url.toString());
        } else
            showStatus(status);
        // This call comes last, so it replaces the status or URL message set just above.
        if(!lock) showStatus("Trial Version of HotButton applet");
        return true;
    }

    public boolean mouseExit(Event e,int x,int y) {
        active=false;
        if(clip!=null) clip.stop();
        // Leaving the button clears pressed, so the sunken look does not stay after the pointer
        // moves away.
        pressed=false;
        repaint();
        showStatus("");
        return true;
    }

    public boolean mouseUp(Event e,int x,int y) {
        pressed=false;
        repaint();
        // Navigates only when LINK parsed into a URL; target defaults to _self.
        if(url!=null) getAppletContext().showDocument(url,target);
        return true;
    }

    public boolean mouseDown(Event e,int x,int y) {
        pressed=true;
        repaint();
        return true;
    }

    //Some useful functions

    int parsenum(String S,int r,int def) {
        try {
            return Integer.parseInt(S,r);
        } catch(NumberFormatException e) {
            return def;
        } catch(NullPointerException e) {
            return def;
        }
    }

    /**
     * Expects "name,style,size", for example "Serif,1,14" for a 14-point bold Serif. If any token
     * is missing, or S is null, the current font is returned unchanged.
     */
    Font parsefont(String S,Font f) {
        if(f==null) f=getFont();
        try {
            StringTokenizer st=new StringTokenizer(S,",; ");
            S=st.nextToken().trim();
            int r=parsenum(st.nextToken().trim(),10,0);
            int i=parsenum(st.nextToken().trim(),10,12);
            return new Font(S,r,i);
        } catch(NoSuchElementException e) {
        } catch(NullPointerException e) {
        }
        return f;
    }

    /**
     * The value is read as hex, for example FF0000 for red. A missing or non-hex parameter keeps
     * the default passed in.
     */
    Color parsecolor(String S,int def) {
        S=getParameter(S);
        Color c=new Color(def);
        try {
            c=new Color(Integer.parseInt(S,16));
        } catch(NumberFormatException e) {
        } catch(NullPointerException e) {
        }
        return c;
    }


    /**
     * Lines are split on the two-character text backslash-n, not on a real newline, and each piece
     * is then word-wrapped to len pixels. Empty input still gives one empty line, because the loop
     * body runs once.
     */
    String[] splitmessage(String s,int len) {
        Vector v=new Vector();
        String S,SS;
        do {
            int i=s.indexOf("\\n");
            if(i!=-1) {
                S=s.substring(0,i);
                s=s.substring(i+2);
            } else {
                S=s;
                s="";
            }
            SS="";
            StringTokenizer st=new StringTokenizer(S);
            while(st.hasMoreTokens()) {
                S=st.nextToken();
                // Each candidate starts with a space, which the trim at the end removes. A word
                // wider than len starts its line alone, with no empty line before it.
                if(SS.equals("") || fm.stringWidth(SS+" "+S)<len)
                    SS+=" "+S;
                else {
                    v.addElement(SS);
                    SS=S;
                }
            }
            v.addElement(SS);
        } while(!s.equals(""));
        String[] lines=new String[v.size()];
        for(int i=0;i<v.size();i++)
            lines[i]=((String)(v.elementAt(i))).trim();
        return lines;
    }

    //Paramneter setting method

    public void setText(String s) {
        if(s==null) s="";
        btext=s;
        fm=bgg.getFontMetrics(bgg.getFont());
        fa=fm.getAscent();
        fd=fm.getDescent();
        fh=fm.getHeight();
    }

    public void setButtonFont(String S) {
        bgg.setFont(parsefont(S,null));
        setText(btext);
        repaint();
    }

    /**
     * Any value other than "top" or "bottom", and a missing value, leaves the text vertically
     * centered.
     */
    public void setVAlign(String S) {
        valign=0;
        if(S==null) return;
        S=S.toLowerCase().trim();
        if(S.equals("top")) valign=1;
        if(S.equals("bottom")) valign=2;
        repaint();
    }

    /**
     * A number such as "12" places the text at x=12 and returns early, leaving align as it was.
     * Otherwise left, right or icon is chosen, with center as the fallback.
     */
    public void setAlign(String S) {
        xalign=parsenum(S,10,-1);
        if(xalign>=0) return;
        align=CENTER;
        if(S!=null) {
            S=S.toLowerCase().trim();
            if(S.equals("left")) align=LEFT;
            if(S.equals("right")) align=RIGHT;
            if(S.equals("icon")) align=ICON;
        }
        repaint();
    }

    /**
     * Each icon is resolved against the code base and registered under a new id. checkAll(true)
     * starts loading without waiting for it to finish.
     */
    public void setIcon(String S) {
        if(S!=null) {
            icon=getImage(base,S);
            mt.addImage(icon,ni++);
            mt.checkAll(true);
        }
    }

    public void setAIcon(String S) {
        if(S!=null) {
            aicon=getImage(base,S);
            mt.addImage(aicon,ni++);
            mt.checkAll(true);
        }
    }

    public void setPIcon(String S) {
        if(S!=null) {
            picon=getImage(base,S);
            mt.addImage(picon,ni++);
            mt.checkAll(true);
        }
    }

    public void setClip(String S) {
        if(S==null) {
            clip=null;
            return;
        }
        clip=getAudioClip(base,S);
    }

    /**
     * Relative links are resolved against the code base. A malformed link is reported on the
     * console and url stays as it was.
     */
    public void setLink(String S) {
        if(S==null) return;
        try {
            url=new URL(base,S);
        } catch(MalformedURLException m) {
            System.out.println("Invalid LINK param:"+S+"\n\n"+m);
        }
    }

    //-----------------------------------------------------------
    // Unlocked when AUTHOR names the maker and the page is local
    // or KEY matches the key derived from the page host
    private final boolean unlock() {
        String A=getParameter("AUTHOR");
        if(A==null) return false;
        A=A.toLowerCase();
        boolean fl=true;
        fl=fl&&(A.indexOf("sample_maker")!=-1);
        fl=fl||(A.indexOf("samplesurname")!=-1);
        if(!fl) return false;
        if(getDocumentBase().getProtocol().equalsIgnoreCase("file")) return true;
        A=getDocumentBase().getHost();
        if(getParameter("KEY")==null) return false;
        if(getParameter("KEY").trim().equalsIgnoreCase(encrypt(A,getClass().getName())))
            return true;
        return false;
    }

    //Very simple and ineffective algoritm to solve the unlock key issue
    private final String encrypt(String A,String B) {
        B=B.toLowerCase().trim();
        A=A.toLowerCase().trim();
        A+=B;
        int l=A.length();
        if(l<40)
            for(int i=0;i<40-l;i++)
                A+=i%10;
        if(l>40) A=A.substring(0,40);
        byte[] hash=new byte[40];
        A.getBytes(0,40,hash,0);
        for(int i=0;i<20;i++)
            hash[i]+=hash[39-i];
        String C="";
        for(int i=0;i<10;i++) {
            hash[i]^=(byte)((hash[10+i]<<8)+hash[19-i])>>(hash[i]&3);
            C+=Integer.toString(hash[i],9);
        }
        return C;
    }
}
