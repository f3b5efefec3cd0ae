/*
 * Ball state and motion for the tennis applet: move advances the ball each tick and takes at most
 * one outcome from an ordered chain: left-wall return, miss on the right, top or bottom bounce, or
 * racket hit. A miss stops the ball and starts a blink that toggle times off the applet's j
 * counter. newBall relaunches from the left, and the applet sets v before each move.
 */
import java.applet.AudioClip;
import java.awt.Color;
import java.awt.Graphics;

class Tennisball {

	double x, y, oldx, oldy;
	/**
	 * v is the speed factor, 2 at first; the applet sets it to 2.0..3.5 each tick.
	 */
	double xinc, yinc, v = 2;
	int i, e, west, north, east, south, ry, rs, score, rx, choice, zone;
	AudioClip ballout;
	boolean running, toggle, enough;
	Color ballcolor;
	Tennis t;
	Color bgColor = Color.black;
 
    public void newBall() {
    	ballcolor = Color.yellow;
        x = 20;
        y = (int)(Math.random()*100+50);
        // Angle 1..8 picks a vertical slope from steep up (-0.7v) to steep down (0.7v); 0 is never
        // chosen.
        int angle = (int)(Math.random()*8+1);
        if(angle == 1) yinc = -0.7*v;
        if(angle == 2) yinc = -0.5*v;
        if(angle == 3) yinc = -0.4*v;
        if(angle == 4) yinc = -0.3*v;
        if(angle == 5) yinc = 0.3*v;
        if(angle == 6) yinc = 0.4*v;
        if(angle == 7) yinc = 0.5*v;
        if(angle == 8) yinc = 0.7*v;
        toggle = false;
        running = true;
        enough = false;
        e = 0;
    }


	public void paint(Graphics g) {
		if(toggle) toggle();
		g.setColor(ballcolor);        	
		g.fillOval((int)x,(int)y,10,10);
	}
    
    /**
     * Initial steps: xinc 3.4 and yinc 1.4, as v is 2.
     */
    public Tennisball(int w, int n, int e, int s, AudioClip bo, Tennis t) {
            west = w;
            east = e;
            south = s;
            north = n;
            ballout = bo;
            this.t = t;

            xinc = 1.7*v;
            yinc = 0.7*v;
    }

    public void getRacketPosition(int racket_y) {
        ry = racket_y;
        rs = ry;
    }

    /**
     * Blinks yellow for j 0..10 and black for 11..19; e counts black ticks, and after 36 of them
     * the ball stays black.
     */
    public void toggle() {
        int i = t.j;
        
        if(!enough) {
            if((i>-1)&&(i<11)) ballcolor = Color.yellow;
            if((i>10)&&(i<20)) { ballcolor = bgColor; e++; }
        }
        if(e > 35) { ballcolor = bgColor; enough = true; }
    }

    public void move() {
        if(running) {

        // While blinking, the position is frozen, so the miss is shown where it happened.
        if(!toggle) {
                    oldx = x;
                    oldy = y;
                    // Steps are scaled by v again here, so at v 2 xinc 3.4 moves the ball 6.8
                    // pixels per tick.
                    x+=xinc*v;
                    y+=yinc*v;
            }

            // The return only counts if the ball is moving left, so a ball still past the wall is
            // not flipped back.
            if((x<west)&&(xinc<0)) {
            int angle = (int)(Math.random()*8+1);
            if(angle == 1) yinc = -0.7*v;
            if(angle == 2) yinc = -0.5*v;
            if(angle == 3) yinc = -0.4*v;
            if(angle == 4) yinc = -0.3*v;
            if(angle == 5) yinc = 0.3*v;
            if(angle == 6) yinc = 0.4*v;
            if(angle == 7) yinc = 0.5*v;
            if(angle == 8) yinc = 0.7*v;
            xinc = -xinc;
            t.playClick();
            } else {
                // The ball is clamped at east-10, stops, starts blinking and adds one to score.
                if(x>(east-10)) {
                    x = east-10;
                    toggle = true;
                    running = false;
                    score++;
            t.playBallout();
            } else {
            // Flips only when moving into the edge, so a ball already past it is not bounced back
            // and forth.
            if((y<north)||(y>south)) {
            if((y<north)&&(yinc<0)) yinc = -yinc;
            if((y>south)&&(yinc>0)) yinc = -yinc;
            t.playClick();
            } else {
            
				// A hit needs the ball moving right, past x 425, with its y between the racket top
				// ry and rs+25.
				if((x>425)&&(xinc>0)&&(y>ry)&&(y<(rs+25))) {
	
                // The hit point picks a 3-pixel band: with ry 80 and y 91 the offset is 11, zone
                // 4, so yinc becomes -0.3v.
                if(y<(ry+3)) zone = 1;
                if((y>=(ry+3))&&(y<(ry+6))) zone = 2;
                if((y>=(ry+6))&&(y<(ry+9))) zone = 3;
                if((y>=(ry+9))&&(y<(ry+12))) zone = 4;
                if((y>=(ry+12))&&(y<(ry+15))) zone = 5;
                if((y>=(ry+15))&&(y<(ry+18))) zone = 6;
                if((y>=(ry+18))&&(y<(ry+21))) zone = 7;
                if(y>=(ry+21)) zone = 8;

                if(zone == 1) yinc = -0.7*v;
                if(zone == 2) yinc = -0.5*v;
                if(zone == 3) yinc = -0.4*v;
                if(zone == 4) yinc = -0.3*v;
                if(zone == 5) yinc = 0.3*v;
                if(zone == 6) yinc = 0.4*v;
                if(zone == 7) yinc = 0.5*v;
                if(zone == 8) yinc = 0.7*v;

                xinc = -xinc;

            t.playClick();
            }
            }
            }

            }
    }
}
}
