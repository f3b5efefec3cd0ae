/*
 * A creature sprite whose look and movement follow a shared Tamagochi's state. Each moveAround
 * call picks the body frame, the eye and mouth images and at most one step. paint then layers the
 * body, eyes and mouth at x,y, with the mouth shifted by offset. Movement uses four direction
 * flags: a random roll picks which flag may step this call, and fixed borders send the creature
 * back. The step helpers also set the eye image and offset and clear the opposite flag.
 */
import java.applet.Applet;
import java.awt.Graphics;
import java.awt.Image;

class Creature extends Applet {

    int x;
    int y;
    int ani;
    int index;
    int eyes;
    int mouth;
    int north;
    int south;
    int east;
    int west;
    int offset;
    int speed;
    boolean left;
    boolean right;
    boolean up;
    boolean down;
    Image[] monster = new Image[6];
    Image[] face = new Image[10];
    /**
     * Maps the counter passed to moveAround to a body frame, so counter must be 0..5.
     */
    int[] walk = {0,1,2,3,4,5 };
    Tamagochi t;

    public void moveAround(int counter) {

        // A value of 1..4; each value lets one direction step, so at most one branch below moves
        // per call.
        int rand = rand(4);
        north = 50;
        south = 150;
        west = 55;
        east = 240;

        if (t.death) index = 0;
        else  index = walk[counter];

        // Hunger 50..73 gives mouth 5, and below 50 gives 4, or 9 when dead. 74 and over gives 7.
        // Stroking and then playing override the mouth with 6.
        if (t.hunger < 74) {

            if (t.hunger > 49) {

                mouth = 5;
                if (t.hunger > 90) eyes  = 1;

            } else if (t.death) mouth = 9;
            else mouth = 4;

            if (t.strokerunner) mouth = 6;

        } else mouth = 7;


        if (t.playrunner) {

            speed = 7;
            mouth = 6;
            if (right && rand == 1) { right(); if (x > east) left = true;}
            if (  left && rand == 2) { left();  if (x < west) right = true;}
            if (    up && rand == 3) { up();    if (y < north) down = true;}
            if (  down && rand == 4) { down();  if (y > south) up =   true;}


          } else {

            speed = 1;

          if (t.supper && t.hunger > 15) {

            speed = 2;
            if (x > west + 10) {left(); left = true;}
            if (y < south + 10) {down(); down = true;}
            // Reached once the walk to the lower-left stops, at x at most 65 and y at least 160.
            // The mouth then alternates 8 and 9 as counter passes 3.
            if (x < (west + 20) && y > (south - 20)) {offset = -1; if (counter < 3) mouth = 8; else mouth = 9;}

          }   else {

            speed = 1;
            if (t.death) {

                offset = 3;
                // A dead creature sinks until y reaches 170, then stays there.
                if (y < south + 20) {down(); down = true;}

            }
            else  {

                if (right && rand == 1) {right(); if (x > east) left = true;}
                if (  left && rand == 2) {left();  if (x < west) right = true;}
                if (    up && rand == 3) {up();    if (y < north) down = true;}
                if (  down && rand == 4) {down();  if (y > south) up =   true;}

            }
          }
        }
    }

    public void paint (Graphics g) {

        g.drawImage(monster[index],x,y,this);
        g.drawImage(face[eyes],x,y,this);
        g.drawImage(face[mouth],x + offset,y,this);
    }

    public int rand(int multi) {
        // Math.random() is in [0,1), so rand(4) gives 1..4. For example, 0.6 times 4 is 2.4,
        // truncated to 2, plus 1 gives 3, the up branch.
        return (int)(Math.random()*multi) + 1;
    }

    public void down() {
        y+=speed;
        up = false;
    }

    public void left() {

        x-=speed;

        if (!t.strokerunner) {

            if (t.hunger < 90) {
               eyes  = 2;
               offset = -4;

            } else {
               eyes  = 1;
               offset = 0;
            }

        } else {
          eyes  = 0;
          offset = -2;
        }

        // After a border sets the other flag, both stay set until the roll picks the new direction
        // and this line clears the old one.
        right = false;
    }

    public void right() {

        x+=speed;

        if (!t.strokerunner) {

            if (t.hunger < 90) {
              eyes  = 3;
              offset = 4;
            } else {
              eyes  = 1;
              offset = 0;
            }

        } else {
          eyes  = 0;
          offset = -2;
        }

        left = false;

    }

    public void up() {
        y-=speed;
        down = false;
    }

    public Creature(int x,int y, Image[] monster, Image[] face, Tamagochi t) {

        this.x = x;
        this.y = y;

        // Copies the references into this sprite's own arrays; the arguments need at least 6 and
        // 10 elements.
        for (int i = 0; i < 6;i++) this.monster[i] = monster[i];
        for (int i = 0; i < 10; i++) this.face[i] = face[i];

        this.t = t;
        right = true;
        up = true;

    }
}
