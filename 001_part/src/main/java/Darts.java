/*
 * A six-dart game applet. A thread ticks every 10 ms: it moves the Hand sprite, advances the intro
 * and hint counters and, once aiming has begun, the hold countdown l. Every frame is drawn into an
 * off-screen buffer and copied out in paint. howmany holds the round state: -1 means no round and
 * shows the new game button, and 0..5 counts the darts thrown. A dart lands at the hand position
 * on mouseUp, or on its own through timer when the button is held too long. Its distance from the
 * board centre (150,100) becomes 10 to 0 points.
 */
import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;

public class Darts extends Applet implements Runnable {

    /**
     * hx,hy is the aimed dart's centre and l is the hold countdown from 100. j counts ticks since
     * start, and the intro shows for the first 100. k counts ticks once a game starts, and the
     * hint shows until 300.
     */
    int hx,hy,mx,my,howmany,j,k,l;
    Thread Animation;
    private Image Buffer;
    private Image hand;

    Color ThisColor;
    Color NextColor;

    private Graphics gBuffer;
    AudioClip dartstart,klack;
    /**
     * late is set when timer throws a dart, so the release that follows does nothing. newgame is
     * true while a round runs.
     */
    private boolean pressed, klicked,newgame,newgamepressed,messagerunner,timerstart,late;
    Hand handSprite;
    /**
     * For each dart: landing point, raw distance from the centre, and points from 0 to 10.
     */
    int[] relx,rely,score,display;
    Color[] c; //hit colors;
    Color backgroundColor = new Color(200,200,160);
    Color introColor = new Color(200,220,110);
    Font titleFont = new Font("Helvetica", Font.PLAIN, 25);
    Font dialogFont = new Font("Dialog", Font.PLAIN, 15);
    Font fc = new Font("Dialog", Font.ITALIC, 15);

public void stop()
{
  if (Animation != null) {
    Animation.stop();
    Animation = null;
  }
}

public void message() {

  gBuffer.setFont(dialogFont);
  gBuffer.setColor(Color.blue);
  gBuffer.drawString ("Klick and",130,230);
  gBuffer.setFont(fc);
  gBuffer.setColor(Color.red);
  gBuffer.drawString ("hold Mouse Button pressed",67,245);
  gBuffer.setFont(dialogFont);
  gBuffer.setColor(Color.blue);
  gBuffer.drawString ("to aim, then release it",90,260);

}

public void drawTarget() {

    // Diameters fall by 15, so the rings are 7.5 px wide and match the score bands. The 15 px bull
    // has radius 7.5, and distances below 8 score 10.
    int xm=150,ym=100;
    circle(xm,ym,152,Color.black);
    circle(xm,ym,150,Color.white);
    circle(xm,ym,135,Color.black);
    circle(xm,ym,120,Color.white);
    circle(xm,ym,105,Color.black);
    circle(xm,ym,90,Color.white);
    circle(xm,ym,75,Color.black);
    circle(xm,ym,60,Color.white);
    circle(xm,ym,45,Color.black);
    circle(xm,ym,30,Color.white);
    circle(xm,ym,15,Color.black);

}

public void drawBackground() {

  gBuffer.setColor(backgroundColor);
  gBuffer.fill3DRect(0,0,size().width,size().height,true);
  gBuffer.draw3DRect(5,5,size().width-10,size().height-10,true);
  gBuffer.draw3DRect(65,15,170,170,true);

  if (howmany < 0) { //remember newgame button rect for mouse tracking.
    // This rectangle, 65..235 by 230..280, must match the hit tests in mouseDown and mouseUp.
    if (!newgamepressed) gBuffer.fill3DRect(65,230,170,50,true);
    else gBuffer.fill3DRect(65,230,170,50,false);
    gBuffer.setFont(titleFont);
    gBuffer.setColor(Color.blue);
    gBuffer.drawString ("NOWA GRA",82,263);
  }

  if (!pressed && howmany < 6 && newgame) drawNextDart();
  if (pressed && newgame) { //energy column.
    gBuffer.setColor(Color.yellow);
    gBuffer.fillRect(20,20,30,200);
    gBuffer.setColor(Color.red);
    // The red part grows as l counts down. At l=100 it is empty, and at l=50 it covers y 120..220.
    gBuffer.fillRect(20,(l*2)+20,30,200-l*2); //length of red = 200-length of yellow
    gBuffer.setColor(Color.black);
    gBuffer.drawRect(20,20,30,200);
  }

}

public void drawDartInHand() {
  hx = handSprite.hx-30;  //30= half laenge der pfeil spitze
  hy = handSprite.hy-95;         //95= laenge der pfeil spitze hand im bild.
  circle(hx,hy,10,ThisColor);
  gBuffer.setColor(ThisColor);
  gBuffer.fillRect(hx-10,hy,22,2);
  gBuffer.fillRect(hx,hy-10,2,22);
  // Sets timerstart, and only after that does run decrement l.
  timer();
}


public void paint (Graphics g) {

    // Board, hits and score are drawn first, then the hand and dart on top. The intro panel
    // overdraws everything for the first 100 ticks. The hint shows while k is 1..299, and k is
    // never reset.
    drawBackground();
    drawTarget();
    drawHitOnTarget();
    calculateScore();
    if (howmany < 6 && pressed) drawHand();
    if (pressed && howmany < 6 && newgame) drawDartInHand();
    if (!klicked && j < 100) intro();
    if (klicked && newgame && k > 0 && k < 300) message();
    g.drawImage(Buffer,0,0,this);

}

public void drawScore(int i, int x, int y) {

    // A two-digit value (only 10) moves 4 px left to stay centred in its disc.
    if(display[i] > 9) x-=4;

    gBuffer.setFont(dialogFont);
    gBuffer.setColor(Color.black);
    gBuffer.drawString(""+display[i] ,x,y);

}

public void drawNextDart() {

  gBuffer.setColor(NextColor);
  gBuffer.fillOval(17,35,35,50);
  gBuffer.fillRect(30,75,10,50);
  gBuffer.setColor (Color.white);
  gBuffer.fillRect(30,120,10,25);
  gBuffer.fillRect(31,145,8,5);
  gBuffer.setColor(Color.black);
  gBuffer.fillRect(34,150,2,15);
  gBuffer.drawLine(30,125,39,125);
  gBuffer.drawLine(30,130,39,130);
  gBuffer.drawLine(30,135,39,135);
  gBuffer.drawLine(30,140,39,140);

}

public boolean mouseUp(java.awt.Event evt, int x, int y) {
   if(!late)
   {
    newgamepressed = false;
    pressed = false;
    boolean onbutton = false; //if button is pressed, we must not click klack.au
    // The button only works after the intro, when j is over 100, and while no round runs.
    if (j > 100) {
      if (howmany==-1 && x > 65 && x <  235 && y > 230 && y < 280) {
        klicked = true; //message standby
        dartstart.play(); //newgament
        newgame = true;
        messagerunner = true;
        onbutton = true;
        // Moves the old hits to -30, outside the visible area, so the round starts with an empty
        // board.
        for(int i = 0; i<6; i++) relx[i] = rely[i] = -30;
      } else onbutton = false;
    }
    if (!onbutton && newgame) klack.play();
    if (newgame) howmany++;
    // Only a thrown dart lands: the new game button (0) and a click with no round (-1) do not.
    if (howmany > 0) {
    relx[howmany-1] = handSprite.hx-30; //30= half Pfeil spitze
    rely[howmany-1] = handSprite.hy-95; //95= laenge der pfeil spitze hand im bild.
    // The truncated distance from the centre. A hit at (156,108) gives sqrt(36+64) = 10, which
    // scores 9.
    score[howmany-1] = (int)Math.sqrt((150-relx[howmany-1])*(150-relx[howmany-1]) + (100-rely[howmany-1])*(100-rely[howmany-1]));
    }
    // After the sixth dart the round ends: the button returns and all six results are shown with
    // the total.
    if (howmany > 5) {howmany = -1; newgame = false;}
  }
  repaint();
  return true;
}

 public void calculateScore() {
     int j = 30,z=0,sum=0;
     // z is how many results to show: all six after a finished round, otherwise the darts thrown
     // so far.
     if (howmany == -1 && klicked) z=6; else z=howmany;
     for(int i = 0; i < 6;i++) {
        // Distances 0..7 give 10, 8..14 give 9, and so on down to 68..74 giving 1; 75 or more
        // gives 0.
        if (score[i] < 8) display[i] = 10;
        if (score[i] < 15 && score[i] > 7) display[i] = 9;
        if (score[i] < 23 && score[i] > 14) display[i] = 8;
        if (score[i] < 30 && score[i] > 22) display[i] = 7;
        if (score[i] < 38 && score[i] > 29) display[i] = 6;
        if (score[i] < 45 && score[i] > 37) display[i] = 5;
        if (score[i] < 53 && score[i] > 44) display[i] = 4;
        if (score[i] < 60 && score[i] > 52) display[i] = 3;
        if (score[i] < 68 && score[i] > 59) display[i] = 2;
        if (score[i] < 75 && score[i] > 67) display[i] = 1;
        if (score[i] > 74) display[i] = 0;
        // Recomputed on each pass; after the last pass it holds the sum of all six points.
        sum = display[0]+display[1]+display[2]+display[3]+display[4]+display[5]; //total
      }

     if(z > 0) {circle(265,28,25,c[0]); drawScore(0,262,34);}
     if(z > 1) {circle(265,57,25,c[1]); drawScore(1,262,63);}
     if(z > 2) {circle(265,86,25,c[2]); drawScore(2,262,92);}
     if(z > 3) {circle(265,115,25,c[3]); drawScore(3,262,121);}
     if(z > 4) {circle(265,144,25,c[4]); drawScore(4,262,150);}
    if(z > 5) {
      circle(265,173,25,c[5]); drawScore(5,262,179);
      gBuffer.setFont(dialogFont);
      gBuffer.setColor(Color.blue);
      gBuffer.drawString("SCORE:",10,30);
      gBuffer.setColor(Color.yellow);
      gBuffer.drawString("GAME",15,140);
      gBuffer.drawString("OVER",15,155);
      gBuffer.setFont(titleFont);
      gBuffer.setColor(Color.red);
      gBuffer.drawString(""+sum,20,60);
    }

      gBuffer.setColor(Color.black);
      // Black upper-left and white lower-right half circles give each score disc a bevelled edge.
      gBuffer.drawArc(253,16,25,25,45,180);
      gBuffer.drawArc(253,45,25,25,45,180);
      gBuffer.drawArc(253,74,25,25,45,180);
      gBuffer.drawArc(253,103,25,25,45,180);
      gBuffer.drawArc(253,132,25,25,45,180);
      gBuffer.drawArc(253,161,25,25,45,180);
      gBuffer.setColor(Color.white);
      gBuffer.drawArc(253,16,25,25,225,180);
      gBuffer.drawArc(253,45,25,25,225,180);
      gBuffer.drawArc(253,74,25,25,225,180);
      gBuffer.drawArc(253,103,25,25,225,180);
      gBuffer.drawArc(253,132,25,25,225,180);
      gBuffer.drawArc(253,161,25,25,225,180);
 }

public Image loadImage(String imagename) {

    Image image = getImage(getDocumentBase(),imagename);
    MediaTracker tracker = new MediaTracker(this);
    tracker.addImage(image,0);
    // Blocks until the image has loaded; an interrupt just ends the wait early.
    try {tracker.waitForID(0);} catch (InterruptedException e) {}
    return image;
}

/**
 * Skips the default clear, since paint covers the whole area from the buffer, which avoids
 * flicker.
 */
public void update (Graphics g) {
    paint(g);
}

public void intro () {

  gBuffer.setColor(backgroundColor);
  gBuffer.fill3DRect(0,0,size().width,size().height,true);
  gBuffer.draw3DRect(5,5,size().width-10,size().height-10,true);
  gBuffer.setColor(introColor);
  gBuffer.fill3DRect(50,70,201,101,true);
  gBuffer.draw3DRect(52,72,196,96,true);
  gBuffer.setFont(titleFont);
  gBuffer.setColor(Color.red);
  gBuffer.drawString ("Darts",120,110);
  gBuffer.setFont(dialogFont);
  gBuffer.setColor(Color.blue);
  gBuffer.drawString ("\u00a9 K.Sample, Exampletown 1998",78,140);

}

public void start () {
    if (Animation == null) {
        Animation = new Thread(this);
        Animation.start();
    }
}

public void circle(int xmiddle, int ymiddle, int diam, Color col) {

    int x,y;
    // Places a disc by its centre: circle(150,100,152,...) fills the oval at (74,24) with size
    // 152.
    x = xmiddle-diam/2;
    y = ymiddle-diam/2;
    gBuffer.setColor(col);
    gBuffer.fillOval(x,y,diam,diam);

}

public boolean mouseDown(java.awt.Event evt, int x, int y) {
    pressed = true;
    l = 100;
    late = false;
    if (x > 65 && x <  235 && y > 230 && y < 280) newgamepressed = true;
      else newgamepressed = false;
    Color tc = ThisColor;
    Color nc = NextColor;
    // Picks this dart's colour and the preview colour for the next one, wrapping from the sixth
    // back to the first. For any other howmany the colours stay as they are.
    switch (howmany) {
       case 0:
          {tc=c[0];  nc=c[1];break;}
       case 1:
          {tc=c[1];  nc=c[2];break;}
       case 2:
          {tc=c[2];  nc=c[3];break;}
       case 3:
          {tc=c[3];  nc=c[4];break;}
       case 4:
          {tc=c[4];  nc=c[5];break;}
       case 5:
          {tc=c[5];  nc=c[0];break;}
    }
    ThisColor = tc;
    NextColor = nc;
    repaint();
    return true;
}

public void timer () {
  timerstart = true;
  // Once the button has been held past 100 ticks, the dart is thrown where the hand is, as in
  // mouseUp, and late is set.
  if (l < 0) {
   newgamepressed = false;
   pressed = false;
   if (newgame) klack.play();
   if (newgame) howmany++;
   relx[howmany-1] = handSprite.hx-30; //30= half Pfeil spitze
   rely[howmany-1] = handSprite.hy-95; //95= laenge der pfeil spitze hand im bild.
   score[howmany-1] = (int)Math.sqrt((150-relx[howmany-1])*(150-relx[howmany-1]) + (100-rely[howmany-1])*(100-rely[howmany-1]));
   if (howmany > 5) {howmany = -1; newgame = false;}
   late =true;
  repaint(); }
}

public void run() {
  l = 100;
  while(true) {
    for(int ii = 0; ii<100;ii++) {
      handSprite.i = ii;
      if (timerstart) l--;
      j++;
      if (messagerunner) k++;
      handSprite.move();
      try { Thread.sleep(10); } catch (Exception e) {}
      repaint();
    }
  }
}

public void init() {

    c = new Color[6];
    c[0] = Color.red;
    c[1] = Color.yellow;
    c[2] = Color.cyan;
    c[3] = Color.pink;
    c[4] = Color.green;
    c[5] = Color.magenta;
    howmany = -1;
    relx = new int[6];
    rely = new int[6];
    score = new int[6];
    display = new int[6];
    // Unthrown hits start at -10, outside the visible area.
    for(int z = 0; z<6; z++) relx[z] = rely[z] = -10;
    Buffer = createImage(size().width,size().height);
    gBuffer = Buffer.getGraphics();
    hand = loadImage("gif/hand.gif");
    NextColor = Color.red;
    handSprite = new Hand(hand, this);
    handSprite.getBoundings();
    gBuffer.setColor(Color.lightGray);
    gBuffer.fillRect(0,0,size().width,size().height);

    try {
      dartstart = getAudioClip(getCodeBase(),"dartstart.au");
      klack = getAudioClip(getCodeBase(),"klack.au");
    } catch (Exception e) {}

}
public void drawHand() {
    if (newgame) handSprite.paint(gBuffer);
}

public void drawHitOnTarget() {
    // Draws all six hits every frame; those not yet thrown sit outside the visible area at -10 or
    // -30.
    for(int i = 0; i < 6;i++) {
        circle(relx[i],rely[i],10,c[i]);
        gBuffer.fillRect(relx[i]-10,rely[i],22,2);
        gBuffer.fillRect(relx[i],rely[i]-10,2,22);
    }
}

public boolean mouseDrag(java.awt.Event evt, int x, int y) {
    mx = x;
    my = y;
    repaint();
    return true;
}

public boolean mouseMove(java.awt.Event evt, int x, int y) {
    mx = x;
    my = y;
    repaint();
    return true;
  }
}
