/*
 * A one-player wall tennis game: the ball bounces off the left wall and the top and bottom edges,
 * and the player returns it with a racket on the right that follows the mouse's height. run ticks
 * every 15 ms, sets the ball's speed from the rally count, moves the ball and repaints. Rather
 * than clearing the whole buffer, drawBallAndRacket redraws only the areas that change, such as
 * the ball, score, racket and net. The Tennisball calls back into this applet for sounds and reads
 * j to time its blinking after a miss.
 */
import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Color;
import java.awt.Component;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;

public class Tennis extends Applet implements Runnable {

	private Image Buffer;
	private Graphics gBuffer;

    Thread runner;

    /**
     * rx, ry, w, h are the racket's x, top y, width and height; j cycles 0..19 for the ball's
     * blink.
     */
    int x, y, rx, ry, w, h, score, count, i, j;

    Tennisball ball;
    
    Color bgColor = Color.black;
    Color fgColor = Color.blue;

	/**
	 * click records the first click, which ends the intro; eraseRect and erased make the
	 * full-screen wipe happen just once; eraseGoalArea asks for one wipe of the area right of the
	 * racket.
	 */
	boolean drag, click, eraseRect, erased, eraseGoalArea, g_a_erased;

    AudioClip start, ballout, clicksound;

    int framewidth;
    int frameheight;

    int v;

    Font font1 = new Font("Helvetica",Font.BOLD,60);
    Font font2 = new Font("Dialog", Font.PLAIN, 8);
    Font font3 = new Font("Helvetica",Font.PLAIN,26);

    double inc;

		public void stop() {
			if (runner != null) {
				runner.stop();
				runner = null;
			}
		}

    public void playClick() {
        clicksound.play();
    }

        /**
         * Copies the previous buffer state to the screen, then draws the current frame into the
         * buffer, so the screen is always one frame behind.
         */
        public void paint(Graphics g) {
                g.drawImage(Buffer, 0, 0, this);
                drawBallAndRacket();

        }
        
        public void update(Graphics g) {
                paint(g);
        }

        public void intro() {

            int x = (size().width/2)-100; int y = (size().height/2)-45;

            gBuffer.setColor(Color.lightGray);
            gBuffer.fill3DRect(x,y,201,91,true);
            gBuffer.draw3DRect(x+2,y+2,196,86,false);

        gBuffer.setFont(font3);
        gBuffer.setColor(Color.red);
        gBuffer.drawString("Extreme Tennis",x+10,y+30);

        gBuffer.setFont(font2);
        gBuffer.setColor(Color.blue);
        gBuffer.drawString("© 2001 by Alex Example",x+28,y+50);
        gBuffer.drawString("www.author.example",x+49,y+62);

        gBuffer.setColor(Color.black);
        gBuffer.drawString("Click to launch ball!",x+55,y+80);
        }

        public int score(int s) {
            score = ball.score;
            return score;
        }

        public void start() {
            if (runner == null) {
                runner = new Thread(this);
                runner.start();
            }
        }

        /**
         * A click does nothing while the ball is in play; otherwise it launches a new ball.
         */
        public boolean mouseDown(Event evt, int x, int y) {

	        click = true;

            if(!ball.running) {
                ball.newBall();
                start.play();
                // Resetting i restarts the rally count at 0 and the speed at 2.0 for the new ball.
                i = 1;
                // Clears what is left of the blinking ball beside the racket.
                eraseGoalArea = true;
            }


            return true;
        }

        /**
         * The rally counter count is i/100 and is only updated while the ball is in play, so the
         * last value stays on screen after a miss; it stops at 99, as i is held below 10000. The
         * speed grows from 2.0 by count/40, up to 3.5, which is reached at count 60.
         */
        public void run() {

    while(true) {

    Thread.currentThread().setPriority(Thread.MAX_PRIORITY);

                    i=1;
            while(i < 10000) {
                // Holding i below 9999 keeps the inner loop from ever ending.
                if(i>=9999) i = 9998;

                // j runs 0..19, and Tennisball.toggle shows the ball for values 0..10 and hides it
                // for 11..19.
                j++;
                if(j==20) j = 0;

            if(ball.running) {
            count = i/100;
                 }

            inc = (double)count/40;
            if(inc > 1.5) inc = 1.5;
            ball.v = 2.0+inc;
            ball.move();

                    try { Thread.sleep(15); } catch (Exception e) {}

                    repaint();

                    i++;

        }
    }
        }

        public void init() {

            Buffer = createImage(size().width,size().height);
            gBuffer = Buffer.getGraphics();

            framewidth = size().width;
            frameheight = size().height;

                // A missing sound leaves its clip null, and the play calls then depend on it.
                try { 	
            			start = getAudioClip(getCodeBase(), "start.au"); 
            			ballout = getAudioClip(getCodeBase(), "ballout.au");
						clicksound = getAudioClip(getCodeBase(), "click.au");        			
        				} 
        				catch (Exception e) {}

            rx = 440;
            ry = 80;
            w = 10;
            h = 30;
            // Ball bounds: west 5, north 15, east framewidth-5, south frameheight-25.
            ball = new Tennisball(5,15,framewidth-5,frameheight-25,ballout,this);

            gBuffer.setColor(bgColor);
            gBuffer.fillRect(0,0,framewidth,frameheight);

            // Walks up the parent chain to the enclosing Frame to set the cursor.
            Component ParentComponent = getParent();
            while ((ParentComponent != null) && !(ParentComponent instanceof Frame))
                    ParentComponent = ParentComponent.getParent();

            Frame BrowserFrame = (Frame) ParentComponent;
            BrowserFrame.setCursor(Frame.N_RESIZE_CURSOR);
        }

     public void playBallout() {
             ballout.play();
     }

    public void drawBallAndRacket() {
	
        gBuffer.setColor(bgColor);
        // Blanks a 30x30 square around the ball's previous position before it is drawn again.
        gBuffer.fillRect((int)ball.oldx-10,(int)ball.oldy-10,30,30);

        gBuffer.setFont(font1);
        gBuffer.setColor(bgColor);
        gBuffer.fillRect(10,10,85,57);
        gBuffer.setColor(fgColor);
        // Pads the count to two digits, e.g. 7 shows as "07".
        gBuffer.drawString(count < 10 ? "0" + count : "" + count,20,60);
        
        gBuffer.setColor(bgColor);
        // Blanks the racket's full column, then draws the racket at its current height.
        gBuffer.fillRect(rx,5,w,size().height-10);
        gBuffer.setColor(Color.red);
        gBuffer.fillRect(rx,ry,w,h);
        gBuffer.setColor(fgColor);
        // Net: 4x13 dashes every 20 pixels, starting at y 13.
        for(int i=13; i<frameheight-10; i+=20) gBuffer.fillRect(framewidth/2-20,i,4,13);

        // The ball is drawn while in play or while it blinks after a miss.
        if(ball.running||ball.toggle) ball.paint(gBuffer);

        // Until the first click, the intro shows while i is below 400; after that the whole buffer
        // is wiped once, which erases the card.
        if(!click&&i<400) intro();
         else if (!erased) eraseRect = true;

        if(eraseRect) {
           	eraseRect = false;
        	erased = true;
        	gBuffer.setColor(bgColor);
	        gBuffer.fillRect(0,0,framewidth,frameheight);
        }

		if(eraseGoalArea) {
        	eraseGoalArea = false;
			gBuffer.setColor(bgColor);
	        gBuffer.fillRect(rx+15,6,48,189);
	    }

    }

    public boolean mouseMove(Event evt, int x, int y) {

            // Centres the racket on the mouse and clamps it between y 5 and frameheight-5-h; with
            // height 200 and h 30, its top stays between 5 and 165.
            ry = y-h/2; if(ry < 5) ry = 5; if(ry > frameheight-5-h) ry = frameheight-5-h;

        ball.getRacketPosition(ry);

        return true;
    }
}
