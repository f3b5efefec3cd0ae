/*
 * Scrolls a vertical strip of headlines, optional images and hover hints inside an applet,
 * configured from the GENERAL, SCROLLER and BORDER parameters and one numbered parameter per
 * headline. init parses those parameters and precomputes the border, hint font and button
 * geometry; the first update after it then word-wraps each headline, lays it out, and renders the
 * whole strip once into an off-screen image. A background thread calls repaint at the frame rate,
 * and paint copies the strip at vertical offset Ypos, overlays the hovered headline with its box
 * and hint, draws the arrow buttons, and advances Ypos. The mouse handlers share Ypos, mouseIn,
 * the hint counters and the button offsets with paint and run.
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
import java.util.StringTokenizer;

public class joyheadline extends Applet implements Runnable{
    /**
     * offImage is the double buffer that paint copies to the screen, image holds the fully
     * rendered headline strip, and brdImage the pre-drawn border.
     */
    Image offImage, image, brdImage;
    Graphics  offGraphics, imageGraphics;
    Dimension offDimension, imageDimensions;
    Thread animationThread;
    /**
     * Ypos is the strip's current vertical offset in the view; speed plus Yoffest is added to it
     * on each unpaused frame, and Frate plus speedOffset is the animation thread's sleep in
     * milliseconds. mouseIn is the index of the hovered headline, or -1 for none.
     */
    int w, h, align[], Xoffset, spacing, borderThickness, Yoffest, mouseIn, mx, my, scrollPos,
                scrollW, scrollH, speedOffset, Frate, mouseY, startY, headImageY[], imageAlign[],
                Ypos, speed, scrollPosition, htnCount, imageH, imageW, hnt;
    int numHeadlines;
    /**
     * Per headline, up to 100 wrapped lines with the pixel x and baseline y of each line inside
     * the strip; the first null entry ends the lines.
     */
    int[][] headStringX, headStringY;
    /**
     * overX to overH describe each headline's hover box in strip coordinates, so Ypos must be
     * added before comparing it with the mouse or drawing it.
     */
    int font[], fontStyle[], fontSize[], overX[], overY[], overW[], overH[];
    /**
     * Ubtn and Dbtn hold x, y, width and height of the up and down buttons; the Tri arrays hold
     * the three corners of each arrow.
     */
    int Ubtn[], Dbtn[], UbtnTriX[], UbtnTriY[], DbtnTriX[], DbtnTriY[];
    /**
     * Hint text x offset, baseline and box size per headline, measured from that headline's hint
     * font.
     */
    int hintX[], hintY[], hintW[], hintH[];
    String headString[], hintString[];
    String headStrings[][];
    String changedStrings[];
    String status[];
    String frame[];
    Color bkColor, scrollClr, arrowClr, headColor[], headMouseColor[], bdrColor[], hintColor[], hintBkColor[], hintBdrColor[];
    /**
     * UbtnPos and DbtnPos are the raised flags passed to fill3DRect; false draws the button
     * pressed in.
     */
    boolean registered, mouseDown, showingHint, bdrParam, UbtnPos, DbtnPos;
    /**
     * done marks that init has finished, so update does not build the buffer from half-parsed
     * state.
     */
    boolean dragging, done;
    Font headlineFont[], hintFont[];
    URL link[];
    Image headImage[];

    public void init(){
        int i;
        StringTokenizer st;

        repaint();
        registered = false;
        h = -1;

        UbtnPos = true;
        DbtnPos = true;

        speedOffset = 0;
        Yoffest = 0;
        mouseIn = -1;
        startY = 0; Ypos = 0;

        // The size must be read before DrawBorder, which sizes the border image from w and h.
        w = size().width;
        h = size().height;

        mouseDown = false;
        showingHint = false;

        // This also sets borderThickness, which the button placement further down depends on.
        DrawBorder();

        // A page loaded from the local file system counts as registered.
        if (getDocumentBase().toString().startsWith("file"))
            registered = true;


        // GENERAL is count|background hex|speed|spacing|frame delay, separated by bars; a missing
        // or non-numeric field throws and init stops there.
        st = new StringTokenizer(getParameter("GENERAL"), "|", false);
        numHeadlines = Integer.parseInt(st.nextToken());
        // Colors are hexadecimal RGB without a prefix, so ff0000 gives red.
        bkColor = new Color(Integer.parseInt(st.nextToken(),16));
        speed = Integer.parseInt(st.nextToken());
        spacing = Integer.parseInt(st.nextToken());
        Frate = Integer.parseInt(st.nextToken());

        // SCROLLER is mode|button width|button height|button color|arrow color|corner; a first
        // field of 3 also sets registered.
        st = new StringTokenizer(getParameter("SCROLLER"), "|", false);

        if (Integer.parseInt(st.nextToken()) == 3)
            registered = true;

        scrollW = Integer.parseInt(st.nextToken());
        scrollH = Integer.parseInt(st.nextToken());

        scrollClr = new Color(Integer.parseInt(st.nextToken(),16));
        arrowClr = new Color(Integer.parseInt(st.nextToken(),16));

        scrollPosition = Integer.parseInt(st.nextToken());

        headColor = new Color[numHeadlines];
        headString = new String[numHeadlines];
        headMouseColor = new Color[numHeadlines];
        headString = new String[numHeadlines];
        font = new int[numHeadlines];
        fontStyle = new int[numHeadlines];
        fontSize = new int[numHeadlines];
        overX = new int[numHeadlines];
        overY = new int[numHeadlines];
        overW = new int[numHeadlines];
        overH = new int[numHeadlines];
        status = new String[numHeadlines];
        bdrColor = new Color[numHeadlines];
        headlineFont = new Font[numHeadlines];
        link = new URL[numHeadlines];
        frame = new String[numHeadlines];

        hintX = new int[numHeadlines];
        hintY = new int[numHeadlines];
        hintW = new int[numHeadlines];
        hintH = new int[numHeadlines];
        hintString = new String[numHeadlines];
        hintColor = new Color[numHeadlines];
        hintBkColor = new Color[numHeadlines];
        hintBdrColor = new Color[numHeadlines];
        hintFont = new Font[numHeadlines];

        // Each headline may wrap to at most 100 lines, the row length used by every loop over
        // these arrays.
        headStrings = new String[numHeadlines][100];
        align = new int[numHeadlines];
        headStringX = new int[numHeadlines][100];
        headStringY = new int[numHeadlines][100];

        headImage = new Image[numHeadlines];
        headImageY = new int[numHeadlines];
        imageAlign = new int[numHeadlines];

        for (i = 0; i < numHeadlines; i++){

            // Headline i is read from the parameter named by its index, so a count of 3 needs
            // parameters 0, 1 and 2, each with 21 bar-separated fields in the order read below.
            st = new StringTokenizer(getParameter(Integer.toString(i) ), "|", false);

            align[i] = Integer.parseInt(st.nextToken());
            // Xoffset is a single field, so after the loop it holds the last headline's value,
            // which update then uses for every headline.
            Xoffset = Integer.parseInt(st.nextToken());
            headColor[i] = new Color(Integer.parseInt(st.nextToken(),16));
            headMouseColor[i] = new Color(Integer.parseInt(st.nextToken(),16));
            bdrColor[i] = new Color(Integer.parseInt(st.nextToken(),16));
            font[i] = Integer.parseInt(st.nextToken());
            fontStyle[i] = Integer.parseInt(st.nextToken());
            fontSize[i] = Integer.parseInt(st.nextToken());
            headStrings[i][0] = st.nextToken();
            // The status text is shown in the browser status bar while this headline is hovered.
            status[i] = st.nextToken();

            String linkName = st.nextToken();

            // A single space stands for no link; a malformed URL is ignored and leaves link[i]
            // null, so the headline is not clickable.
            if (!linkName.equalsIgnoreCase(" ")){
                try  {
                    link[i] = new URL(getDocumentBase(), linkName);
                }
                catch (MalformedURLException e)  { }
            }

            frame[i] = st.nextToken();
            // A comma stands for no target frame, and mouseUp then opens the link without a frame
            // name.
            if (frame[i].equalsIgnoreCase(",")) frame[i] = null;


            int hintFontFamily = Integer.parseInt(st.nextToken());
            int hintFontStyle = Integer.parseInt(st.nextToken());
            int hintFontSize = Integer.parseInt(st.nextToken());
            hintBkColor[i] = new Color(Integer.parseInt(st.nextToken(),16));
            hintBdrColor[i] = new Color(Integer.parseInt(st.nextToken(),16));
            hintColor[i] = new Color(Integer.parseInt(st.nextToken(),16));
            hintString[i] = st.nextToken();

            String ff="TimesRoman";
            int fstyle = Font.PLAIN;

            // Style code 1 is italic, 2 bold, anything else plain; family 1 is Courier, 2
            // Helvetica, otherwise TimesRoman. update maps the headline fonts the same way.
            if (hintFontStyle == 1)
                fstyle = Font.ITALIC;
            else if (hintFontStyle == 2)
                fstyle = Font.BOLD;

            switch (hintFontFamily){
                case 1:
                    ff = "Courier";
                    break;
                case 2:
                    ff = "Helvetica";
                    break;
            }

            hintFont[i] = new Font(ff, fstyle, hintFontSize);

            FontMetrics fm = getFontMetrics(hintFont[i]);

            // The hint text sits one descent in from the box's left edge with its baseline one
            // line height down; the box adds a descent of padding on each side, so a 60-pixel text
            // with descent 3 gives a 66-pixel wide box.
            hintX[i] = fm.getDescent();
            hintY[i] = fm.getHeight();
            hintH[i] = fm.getHeight() + fm.getDescent();
            hintW[i] = fm.stringWidth(hintString[i]) + (fm.getDescent() * 2);


            /*
                Image stuff here
            */
            String ImageName = st.nextToken();

            // A comma means no image; otherwise loadimage blocks until the image has loaded, so
            // update can read its height when laying out.
            if (!ImageName.equals(",")){
                headImage[i] = getImage(getCodeBase(), ImageName);
                loadimage(headImage[i]);
            } else
                headImage[i] = null;

            imageAlign[i] = Integer.parseInt(st.nextToken());

        } // for i = 0 to i < numHeadlines


        // Buttons exist only when both scroller dimensions are positive, and paint and mouseDown
        // check the same condition before touching these arrays.
        if (scrollW > 0 && scrollH > 0){
            Ubtn = new int[4];
            Dbtn = new int[4];
            UbtnTriY = new int[3];
            UbtnTriX = new int[3];
            DbtnTriY = new int[3];
            DbtnTriX = new int[3];

            // Corner 0 is bottom right, 1 bottom left, 2 top left, 3 top right, each inset 2
            // pixels inside the border. With w 200, scrollW 12 and border 2, corner 0 puts the up
            // button at x 184. Any other value leaves x and y at 0.
            switch (scrollPosition){
                case 0:
                    Ubtn[0] = w - scrollW - borderThickness - 2;
                    Ubtn[1] = h - borderThickness - 3 - (scrollH*2);
                    break;
                case 1:
                    Ubtn[0] = borderThickness + 2;
                    Ubtn[1] = h - borderThickness - 3 - (scrollH*2);
                    break;
                case 2:
                    Ubtn[0] = borderThickness + 2;
                    Ubtn[1] = borderThickness + 2;
                    break;
                case 3:
                    Ubtn[0] = w - scrollW - borderThickness - 2;
                    Ubtn[1] = borderThickness + 2;
                    break;
            }
            Ubtn[2] = scrollW;
            Ubtn[3] = scrollH;

            // The down button sits directly below the up button with a one-pixel gap, so the pair
            // is two button heights plus one pixel tall.
            Dbtn[0] = Ubtn[0];
            Dbtn[1] = Ubtn[1] + scrollH + 1;
            Dbtn[2] = scrollW;
            Dbtn[3] = scrollH;

            // The up arrow has its apex a third of the way down the button and a 6-pixel base 3
            // pixels below it, so it points up.
            UbtnTriX[0] = Ubtn[0]+scrollW/2;
            UbtnTriX[1] = UbtnTriX[0]+3;
            UbtnTriX[2] = UbtnTriX[0]-3;
            UbtnTriY[0] = Ubtn[1]+scrollH/3;
            UbtnTriY[1] = UbtnTriY[0]+3;
            UbtnTriY[2] = UbtnTriY[0]+3;

            DbtnTriX[0] = Dbtn[0]+scrollW/2;
            DbtnTriX[1] = DbtnTriX[0]+3;
            DbtnTriX[2] = DbtnTriX[0]-3;
            // The down arrow's apex lies about half a button height below its top with the base 3
            // pixels above it, so it points down.
            DbtnTriY[0] = Dbtn[1]+scrollH-scrollH/2+1;
            DbtnTriY[1] = DbtnTriY[0]-3;
            DbtnTriY[2] = DbtnTriY[0]-3;
        }

        showStatus("");

        done = true;

    }  // END INIT


    /**
     * The notice is drawn into the off-screen buffer only when that buffer is created; paint then
     * copies the buffer unchanged on every frame.
     */
    public void drawUnregMessage() {

        offGraphics.drawString("         You have the Unregistered", 0,12);
        offGraphics.drawString("     version of the Headline Factory", 0,24);
        offGraphics.drawString("     You need the registered version", 0,36);
        offGraphics.drawString(" for this Applet to work on the internet", 0, 48);
        offGraphics.drawString("Click HERE for registration instructions", 0, 60);

    }

    public void update(Graphics g){
        FontMetrics myFont;
        int y, j;

        // The buffer and strip are built on the first update after init completes, and again
        // whenever changeMessage clears offGraphics.
        if (offGraphics == null && done){

            g.drawString("Loading...", 10, 25);

            offImage = createImage(w, h);
            offGraphics = offImage.getGraphics();

            if (registered){
                y = 0;

                // y is a running baseline down the strip: each headline first adds spacing, then
                // its image if any, then one line height plus descent per wrapped line.
                for(int i = 0; i < numHeadlines; i++){
                    y += spacing;
                    if (headImage[i] != null){
                        headImageY[i] = y;
                        // The image takes the slot above the headline text: its height plus
                        // Xoffset plus 10 pixels.
                        y += headImage[i].getHeight(this)+Xoffset+10;
                    }

                    String ff="TimesRoman";
                    int fstyle = Font.PLAIN;

                    if (fontStyle[i] == 1)
                        fstyle = Font.ITALIC;
                    else if (fontStyle[i] == 2)
                        fstyle = Font.BOLD;

                    switch (font[i]){
                        case 1:
                            ff = "Courier";
                            break;
                        case 2:
                            ff = "Helvetica";
                            break;
                    }

                    headlineFont[i] = new Font(ff, fstyle, fontSize[i]);
                    myFont = getFontMetrics(headlineFont[i]);

                    int count = 0;

                    // if the title is wider than the applet, wrap it
                    // word by word onto several lines
                    if (myFont.stringWidth(headStrings[i][0]) > w - (Xoffset*2)){

                        // Wrapping greedily appends words while the line stays under the width
                        // minus both Xoffset margins; a word that does not fit starts a new line,
                        // and a word wider than the limit still gets a line to itself. count ends
                        // as the index of the last line.
                        String newHead = new String(headStrings[i][0]);
                        headStrings[i][0] = null;

                        StringTokenizer st = new StringTokenizer(newHead, " ", false);

                        while (st.hasMoreTokens()){

                            String tempstr = st.nextToken();

                            if (headStrings[i][count] == null){
                                headStrings[i][count] = tempstr;
                            } else {

                                if (myFont.stringWidth(headStrings[i][count] + " " + tempstr) <
                                     w - (Xoffset*2))
                                    headStrings[i][count] += " " + tempstr;
                                else {
                                    count++;
                                    headStrings[i][count] = tempstr;
                                }
                            }  // end else

                        }  // WHILE st.hasMoreTokens


                    } // end if wider than the applet


                    // Align 0 is left at Xoffset inside the border, 1 centred, 2 right. Centring
                    // an 80-pixel line in a 200-pixel view gives x 60.
                    switch(align[i]){

                        case 0:
                            for (j = 0; j < count+1; j++)
                                headStringX[i][j] = Xoffset + borderThickness;
                            break;

                        case 1:
                            for (j = 0; j < count+1; j++)
                               headStringX[i][j] = (w - myFont.stringWidth(headStrings[i][j]))/2;
                            break;

                        case 2:
                            for (j = 0; j < count+1; j++)
                               headStringX[i][j] = w - Xoffset - borderThickness - myFont.stringWidth(headStrings[i][j]);
                            break;
                    }

                    // overlay boxes for mouseover

                    overX[i] = headStringX[i][0];

                    // The hover box starts one descent left of the leftmost wrapped line.
                    for (j = 0; j < count+1; j++){
                        if (headStrings[i][j] == null) break;

                        if (overX[i] > headStringX[i][j] - myFont.getDescent()){
                            overX[i] = headStringX[i][j] - myFont.getDescent();
                        }
                    }

                    overY[i] = y - myFont.getHeight();

                    overW[i] = myFont.stringWidth(headStrings[i][0]);
                    overH[i] = 0;

                    // Each line's baseline is recorded, then y moves down by height plus descent;
                    // the box grows by the same step and widens to the widest line.
                    for (j = 0; j < count+1; j++){

                        headStringY[i][j] = y;

                        y += myFont.getHeight() + myFont.getDescent();

                        if (myFont.stringWidth(headStrings[i][j]) > overW[i])
                            overW[i] = myFont.stringWidth(headStrings[i][j]);

                        overH[i] += myFont.getHeight() +
                                    myFont.getDescent();
                    } // end j for

                    // The box is padded by a descent on each side horizontally and by one descent
                    // at the bottom.
                    overW[i] +=  myFont.getDescent() * 2;
                    overH[i] += myFont.getDescent();

                    // end overlay boxes for mouseover

                }  // end the FOR LOOP


                // The strip is 20 pixels taller than the final y and is filled with the background
                // before anything is drawn on it.
                imageH = y + 20;
                image = createImage(w, imageH);
                imageGraphics = image.getGraphics();

                imageGraphics.setColor(bkColor);
                imageGraphics.fillRect(0,0,w,imageH);

                // Images and headline text are painted once here; paint only copies this strip and
                // overdraws the hovered headline.
                for (int i = 0; i < numHeadlines; i++){

                    if (headImage[i] != null){

                        int imageX = 0;

                        // Image align 0 is 10 pixels inside the left border, 1 centred, 2 10
                        // pixels inside the right border.
                        switch(imageAlign[i]){

                            case 0:
                                imageX = 10+borderThickness;
                                break;
                            case 1:
                                imageX = (w - headImage[i].getWidth(this))/2;
                                break;
                            case 2:
                                imageX = w - headImage[i].getWidth(this) - borderThickness -10;
                                break;
                        }

                        imageGraphics.drawImage(headImage[i], imageX, headImageY[i], null);

                    }



                    imageGraphics.setFont(headlineFont[i]);
                    imageGraphics.setColor(headColor[i]);


                    for (int l = 0; l < 100; l++){

                        if (headStrings[i][l] == null) break;

                        imageGraphics.drawString(headStrings[i][l], headStringX[i][l], headStringY[i][l]);

                    }

                }

                // Speed 0 shows the strip at the top, a negative speed starts it just below the
                // view, and a positive speed starts it just above the view.
                if (speed == 0)
                    Ypos = 0;
                else if (speed < 0)
                    Ypos = h;
                else
                    Ypos = imageH*-1;

            } else
                drawUnregMessage();

        }
        // Forwarding straight to paint skips the default background clear, so frames do not
        // flicker.
        paint(g);
    }

    /**
     * BORDER is thickness|hex color|type|raised flag; with a thickness of 0 or less no further
     * fields are read and no border image is made.
     */
    public void DrawBorder(){

        StringTokenizer st = new StringTokenizer(getParameter("BORDER"), "|", false);

        borderThickness = Integer.parseInt(st.nextToken());

        if (borderThickness > 0){

            brdImage = createImage(w, h);
            Graphics g = brdImage.getGraphics();

            Color brdColor = new Color(Integer.parseInt(st.nextToken(),16));
            int brdType = Integer.parseInt(st.nextToken());
            boolean brdParam;
            if (Integer.parseInt(st.nextToken()) == 1)
                brdParam = true;
            else
                brdParam = false;

            switch (brdType){

                // Type 1 fills the whole area, then draws an outer and an inner edge pair in
                // lighter and darker shades; the flag swaps which pair is light, so the frame
                // looks raised or sunk.
                case 1: // bump border

                    g.setColor(brdColor);
                    g.fillRect(0,0,w,h);

                    if (brdParam) g.setColor(brdColor.brighter());
                    else g.setColor(brdColor.darker());
                    g.drawLine(0,0,w, 0);
                    g.drawLine(0,1,0,h);
                    g.drawLine(borderThickness,h-borderThickness-1,w-borderThickness-1,h-borderThickness-1);
                    g.drawLine(w-borderThickness-1,h-borderThickness-1,w-borderThickness-1,borderThickness);

                    if (!brdParam) g.setColor(brdColor.brighter());
                    else g.setColor(brdColor.darker());
                    g.drawLine(1,h-1,w,h-1);
                    g.drawLine(w-1,h-1,w-1,0);
                    g.drawLine(borderThickness,borderThickness,w-borderThickness-2,borderThickness);
                    g.drawLine(borderThickness,borderThickness,borderThickness,h-borderThickness-2);

                    break;

                // Type 2 draws borderThickness concentric 3D rectangles one pixel apart.
                case 2: // nested 3D rectangles

                    g.setColor(brdColor);
                    g.fillRect(0,0,w,h);

                    for (int i = 0; i < borderThickness; i++){
                        g.draw3DRect(i, i, w-(i*2)-1, h-(i*2)-1, brdParam);
                    }
                    break;

            } // END SWITCH STATEMENT

        }  // END IF

    } // END DRAWBORDER METHOD



    /**
     * Each frame is composed in offImage in this order: border, background inside the border, the
     * strip at Ypos, the hover overlay and hint, the buttons; the result is then copied to the
     * screen in one call.
     */
    public void paint(Graphics g) {

        if (offImage != null){

            if (registered){

                if (brdImage != null){
                    // clipRect intersects with the buffer's current clip, so the inner clip below
                    // confines the strip, overlay and buttons to the area inside the border.
                    offGraphics.clipRect(0, 0, w+1, h+1);
                    offGraphics.drawImage(brdImage, 0, 0, null);
                }

                offGraphics.clipRect(borderThickness, borderThickness,
                                  w-(borderThickness*2), h-(borderThickness*2));

                offGraphics.setColor(bkColor);
                offGraphics.fillRect(0,0,w,h);
                offGraphics.drawImage(image, 0, Ypos, null);

                // The hovered headline is redrawn over the strip in its hover color at the same
                // positions, shifted by Ypos like the strip, with its box in the headline's border
                // color.
                if (mouseIn > -1 ){
                    offGraphics.setFont(headlineFont[mouseIn]);

                    offGraphics.setColor(headMouseColor[mouseIn]);

                    for (int i = 0; i < 100; i++){
                        if (headStrings[mouseIn][i] == null) break;
                        offGraphics.drawString(headStrings[mouseIn][i], headStringX[mouseIn][i], headStringY[mouseIn][i]+Ypos);
                    }

                    offGraphics.setColor(bdrColor[mouseIn]);
                    offGraphics.drawRect(overX[mouseIn], overY[mouseIn] + Ypos, overW[mouseIn], overH[mouseIn]);

                    showStatus(status[mouseIn]);


                    // A hint of a single space means none. htnCount counts painted frames, so a
                    // hint disappears after 41 frames on screen, or earlier through mouseMove.
                    if (!hintString[mouseIn].equalsIgnoreCase(" ") && showingHint){

                       htnCount++;

                       offGraphics.setColor(hintBkColor[mouseIn]);
                       offGraphics.fillRect(mx, my, hintW[mouseIn], hintH[mouseIn]);

                       offGraphics.setFont(hintFont[mouseIn]);
                       offGraphics.setColor(hintBdrColor[mouseIn]);
                       offGraphics.drawRect(mx, my, hintW[mouseIn], hintH[mouseIn]);
                       offGraphics.setColor(hintColor[mouseIn]);
                       offGraphics.drawString(hintString[mouseIn], mx + hintX[mouseIn], my + hintY[mouseIn]);

                       if (htnCount > 40) showingHint = false;

                    }
                }


                if (scrollW > 0 && scrollH > 0){
                    offGraphics.setColor(scrollClr);
                    offGraphics.fill3DRect(Ubtn[0], Ubtn[1], Ubtn[2], Ubtn[3], UbtnPos);
                    offGraphics.fill3DRect(Dbtn[0], Dbtn[1], Dbtn[2], Dbtn[3], DbtnPos);

                    offGraphics.setColor(arrowClr);
                    offGraphics.drawPolygon(UbtnTriX, UbtnTriY, 3);
                    offGraphics.fillPolygon(UbtnTriX, UbtnTriY, 3);
                    offGraphics.drawPolygon(DbtnTriX, DbtnTriY, 3);
                    offGraphics.fillPolygon(DbtnTriX, DbtnTriY, 3);
                }


                // While the mouse is held on the strip the drag handler sets Ypos, so automatic
                // movement pauses.
                if (!mouseDown){

                    Ypos += speed + Yoffest;


                    // Once the strip leaves the view completely it wraps to the side opposite its
                    // motion. For example, with h 100 and imageH 300, moving down past 100 jumps
                    // to -300.
                    if (speed + Yoffest > 0){
                        if (Ypos > h)
                            Ypos = imageH*-1;

                    } else {
                        if (Ypos + imageH < 0)
                            Ypos = h;
                    }
                }

            } // END IF (REGISTERED)


            g.drawImage(offImage, 0, 0, null);

        }  // END IF OFFIMAGE != NULL

    }  // END PAINT

    public void paintFrame(Graphics g){

    }

    /**
     * Dragging moves the strip by the pointer's offset from the press point: pressed at y 50 with
     * Ypos -20 and dragged to y 70, Ypos becomes 0. Setting dragging keeps mouseUp from following
     * a link.
     */
    public boolean mouseDrag(Event evt, int x, int y) {

        if (mouseDown){

            showingHint = false;
            Ypos = mouseY + y - startY;
            dragging = true;

            repaint();
        }

        return true;
    }

    /**
     * Leaving the applet clears the hover, so paint stops drawing the overlay and hint.
     */
    public boolean mouseExit(Event evt, int x, int y) {

            mouseIn = -1;

            return true;
    }

    /**
     * When not registered, any click opens a fixed page. Otherwise a click without a drag on a
     * linked headline opens that link, in the named frame if one was given, and all button and
     * drag state is reset so normal scrolling resumes.
     */
    public boolean mouseUp(Event evt, int x, int y) {

         if (!registered){
            try  {
                URL myURL = new URL("http://www.vendor.example/index.html");
                getAppletContext().showDocument(myURL);
             }
             catch (MalformedURLException e)  { }
         }else {

            if (mouseIn > -1 && !dragging && link[mouseIn] != null){

                if (frame[mouseIn] != null)
                   getAppletContext().showDocument(link[mouseIn], frame[mouseIn]);
                else
                   getAppletContext().showDocument(link[mouseIn]);
            }

                // BUTTONS
            Yoffest = 0;
            // Clearing speedOffset restores the plain Frate delay in run.
            speedOffset = 0;
            UbtnPos = true;
            DbtnPos = true;


            mouseDown = false;
            showingHint = false;
            dragging = false;

         }
         return true;
    }

    /**
     * A press inside a button changes the motion without pausing it: Yoffest adds 2 or -2 pixels
     * per frame and speedOffset shortens the frame delay. A press elsewhere records the press
     * point and Ypos for dragging. The bounds are strict, so a button's edge pixels do not count.
     */
    public boolean mouseDown(Event evt, int x, int y) {

        if (scrollW > 0 && scrollH > 0){

            if (x > Ubtn[0] && x < Ubtn[0]+Ubtn[2] && // Up Button
                y > Ubtn[1] && y < Ubtn[1]+Ubtn[3]){

                UbtnPos = false;

                // With Frate 50 and a negative speed, the up button gives a delay of 50 - 100,
                // which run clamps to 0.
                if (speed<0)   // Check direction of orig. speed
                    speedOffset = -100;
                else
                    speedOffset = -20;

                Yoffest = 2;
                mouseIn = -1;
            }  // YOU HIT IT

            else if (x > Dbtn[0] && x < Dbtn[0]+Dbtn[2] &&  // Down Button
                     y > Dbtn[1] && y < Dbtn[1]+Dbtn[3]){

                DbtnPos = false;

                if (speed<0)
                    speedOffset = -30;
                else
                    speedOffset = -60;

                Yoffest = -2;
                mouseIn = -1;
            } // You hit it
            else {
                mouseY = Ypos;
                startY = y;
                mouseDown = true;
            }
        } else {
            mouseY = Ypos;
            startY = y;
            mouseDown = true;
        }

        showingHint = false;

        return true;
    }

    /**
     * Hover boxes are hit-tested in index order, shifted by Ypos, and the first match wins.
     * Entering a different headline while no hint shows anchors a hint at the pointer; staying on
     * the same one after more than 20 painted frames hides it and resets the count.
     */
    public boolean mouseMove(Event evt, int x, int y){

        mouseIn = -1;

        for (int i = 0; i < numHeadlines; i++){
            if (y > overY[i]+Ypos && y < overY[i]+overH[i]+Ypos
                 && x > overX[i] && x < overW[i] + overX[i]){

                if (hnt == i && htnCount > 20){
                    showingHint = false;
                    htnCount = 0;
                }else if (!showingHint && hnt != i){
                    hnt = i;
                    mx = x; my = y;
                    showingHint = true;
                    htnCount = 0;
                }

               mouseIn = i;
               break;
            }
        }

        // Off every headline, hnt is cleared so that re-entering any headline can show its hint
        // again.
        if (mouseIn == -1){
            showingHint = false;
            hnt = -1;
        }

        return true;

    }

    public void destroy() {
    }

    /**
     * Blocks the calling thread until the image finishes loading; if interrupted, stop ends the
     * animation loop.
     */
    void loadimage(Image i) {
        MediaTracker tracker = new MediaTracker(this);
        tracker.addImage(i, 0);
        try {
            tracker.waitForAll();
        } catch (InterruptedException e) {
            stop();
        }
    }

    /**
     * Clearing the field ends the run loop after its current sleep.
     */
    public void stop() {
        animationThread = null;
    }

    /**
     * A new animation thread is started only when none is recorded, so repeated start calls do not
     * stack threads.
     */
    public void start() {

        if (animationThread == null) {
            animationThread = new Thread(this);

            animationThread.start();
            Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
        }

    }

    public void changeMessage(String message, int whichOne){

        // init re-reads every parameter and rebuilds all arrays, so every replacement text so far
        // is stored afterwards. Clearing offGraphics makes the next update re-wrap and redraw the
        // strip. whichOne must be below numHeadlines.
        if (changedStrings == null) changedStrings = new String[numHeadlines];
        changedStrings[whichOne] = message;
        init();
        for (int i = 0; i < numHeadlines; i++)
            if (changedStrings[i] != null) headStrings[i][0] = changedStrings[i];
        offGraphics = null;

    }

    /**
     * Repaints every Frate plus speedOffset milliseconds, using 0 when that sum is negative, until
     * stop clears animationThread. An interrupted sleep just moves on to the next repaint.
     */
    public void run() {

        while (animationThread != null)
        {
            try
         {
                 if ((Frate + speedOffset) > -1)
                    Thread.sleep(Frate + speedOffset);
                 else
                    Thread.sleep(0);
         }

         catch (InterruptedException e)
         {
         }

         repaint();
        }

    }


} // END JOYHEADLINE.JAVA
