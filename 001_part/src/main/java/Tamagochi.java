/*
 * A virtual pet game on an applet: the pet's health, mood and hunger rise and fall over time and
 * through three buttons (feed, play, stroke), and a fish and waving weed animate the tank. run
 * drives the clock: every 20 ms tick it decays the stats, counts down timed flags, moves the fish
 * and steps the pet's animation, then repaints. mouseDown changes the stats, and both it and the
 * stat decay lock the applet so their updates never interleave. paint composes each frame into the
 * offscreen Buffer in a fixed order (tank, gauges, bars, pet, weed, overlays) before copying it to
 * the screen.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.CropImageFilter;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.awt.image.ImageProducer;

public class Tamagochi extends Applet implements Runnable {

    /**
     * Each strip is one loaded image holding animation frames stacked vertically, and the matching
     * array holds those frames cut out by extractImages.
     */
    Image monsterstrip; Image[] monster; Image symbolstrip; Image[] symbol;
    Image facestrip; Image[] face; Image weedstrip; Image[] weed;
    Image fishstrip; Image[] fish; Image background;
    /**
     * Offscreen image and its Graphics; all drawing goes here first, and paint copies the finished
     * frame to the screen in one call.
     */
    Image Buffer; Graphics gBuffer;

    Color mygreen = new Color(115,185,190);

    /**
     * an cycles 0..17 once per tick, ani is an/3 (0..5), fi is the fish frame drawn, fil the
     * fish's base frame.
     */
    int ani, an, a, i, fishcounter, newcounter, fi, fil, fir, sort;
    /**
     * Each stat stays within 0..99 and is drawn as the pixel height of its bar in a 100-pixel
     * gauge.
     */
    int health, mood, hunger;
    int f1x, f1y, direction1;
    /**
     * Weed frame indices (0..2) read at position an, so the two weed plants sway out of step with
     * each other.
     */
    int[] move1={0,0,0,0,0,1,1,1,1,1,2,2,2,2,2,1,1,1,1,1,0,0,0,0,0,1,1,1,1,1};
    int[] move2={2,2,2,2,2,1,1,1,1,1,0,0,0,0,0,1,1,1,1,1,0,0,0,0,0,2,2,2,2,2};

    /**
     * feed, play and stroke are true while their button is held and draw it sunken; supper shows
     * the food icon for a while after feeding.
     */
    boolean feed, play, stroke, supper;
    boolean strokerunner, playrunner, fishrunner, death, newstarter;
    boolean choice, klick;
    /**
     * Cooldown set by any button press; while true, presses still show but change no stats, until
     * run clears it after 200 ticks.
     */
    boolean wait;

    Font fontA = new Font("Dialog", Font.PLAIN, 8);
    Font fontB = new Font("Helvetica", Font.PLAIN, 20);

    Creature tamagochi;

    Thread thread;

    /**
     * Nulling thread lets a later start() create a fresh one.
     */
    public void stop() {
            thread.stop();
            thread = null;
    }

    /**
     * Frame i is cut from y = i*height, so for six 50x52 monster frames frame 2 starts at y = 104.
     */
    public void extractImages(Image imagestrip,Image[] images,int num,int width,int height) {
        ImageProducer source = imagestrip.getSource();
        for(int i=0; i<num; i++) {
                ImageFilter extractFilter = new CropImageFilter(0,i*height,width,height);
                ImageProducer producer = new FilteredImageSource(source,extractFilter);
                images[i] = createImage(producer);
        }
    }

    public void extractImage(Image imagestrip,Image[] image,int offset,int width,int height) {
        ImageProducer source = imagestrip.getSource();
        ImageFilter extractFilter = new CropImageFilter(0,offset,width,height);
        ImageProducer producer = new FilteredImageSource(source,extractFilter);
        image[0] = createImage(producer);
    }

    /**
     * Draws three 45x100 gauge frames at x 330, 385 and 440 with their icons, and under them the
     * three 45x45 buttons that mouseDown hit-tests.
     */
    public void gauges() {
            gBuffer.setColor(mygreen);
            gBuffer.draw3DRect(330,30,45,100,false);
            gBuffer.draw3DRect(385,30,45,100,false);
            gBuffer.draw3DRect(440,30,45,100,false);

            gBuffer.drawImage(symbol[0],332,130,this);
            gBuffer.drawImage(symbol[1],387,130,this);
            gBuffer.drawImage(symbol[2],442,130,this);

            // A raised rectangle shows the button released, a sunken one shows it pressed.
            if(!feed)
                    gBuffer.fill3DRect(330,174,45,45,true);
            else
                    gBuffer.fill3DRect(330,174,45,45,false);

            if(!play)
                    gBuffer.fill3DRect(385,174,45,45,true);
            else
                    gBuffer.fill3DRect(385,174,45,45,false);

            if(!stroke)
                    gBuffer.fill3DRect(440,174,45,45,true);
            else
                    gBuffer.fill3DRect(440,174,45,45,false);

            gBuffer.drawImage(symbol[3],332,177,this);
            gBuffer.drawImage(symbol[4],387,179,this);
            gBuffer.drawImage(symbol[5],442,177,this);

            gBuffer.setColor(Color.black);
            gBuffer.setFont(fontA);
            gBuffer.drawString("health",338,25);
            gBuffer.drawString("mood",393,25);
            gBuffer.drawString("hunger",448,25);
            gBuffer.drawString("feed",340,230);
            gBuffer.drawString("play",396,230);
            gBuffer.drawString("stroke",448,230);
    }

    /**
     * Drawing order sets layering: the pet and weed go over the bars, and the food icon, death
     * text and intro go on top of everything.
     */
    public void paint(Graphics g) {
                panel();
                gauges();
                values();
                tamagochi.paint(gBuffer);
                weed();

                    if(supper)
                    gBuffer.drawImage(symbol[3],50,170,this);

                    if(death)
                            off();

                    // The intro card shows only during the first 200 ticks of a run pass and
                    // vanishes for good once the player has clicked.
                    if(i < 200)
                            if(!klick)
                                    intro();

            g.drawImage(Buffer,0,0,this);
    }

    /**
     * Both plants pick their frame from the same tick position an, each from its own table.
     */
    public void weed() {
            int i = move1[an]; int j = move2[an];
            gBuffer.drawImage(weed[j],205,97,this);
            gBuffer.drawImage(weed[i],255,94,this);
    }

    /**
     * Returns a whole number from 1 to multi, e.g. rand(3) gives 1, 2 or 3.
     */
    public int rand(int multi) {
    return (int)(Math.random()*multi) + 1;
    }

    /**
     * Releasing the mouse pops all three buttons back up.
     */
    public boolean mouseUp(Event evt, int x, int y) {
        stroke = false;
        play = false;
        feed = false;
        repaint();
        return true;
    }

    public void off() {
            gBuffer.setColor(Color.yellow);
            gBuffer.setFont(fontB);
            gBuffer.drawString("You killed him!",80,90);
    }

    public void fish() {
    gBuffer.drawImage(fish[fi],f1x,f1y,this);
    }

    /**
     * MediaTracker blocks until the image is fully loaded, so the strips can be cropped right away
     * in init.
     */
    public Image loadImage(String imagename) {
        Image image = getImage(getDocumentBase(), imagename);
        MediaTracker tracker = new MediaTracker(this);
        tracker.addImage(image,0);
        try {
                tracker.waitForID(0);
        } catch(InterruptedException e) { }
        return image;
    }

    /**
     * Skips the default clear of the applet area, so the buffered frame is copied without flicker.
     */
    public void update(Graphics g) {
        paint(g);
    }

    public void intro() {
                        gBuffer.setColor(Color.lightGray);
                        gBuffer.fill3DRect(70,70,201,101,true);
                    gBuffer.draw3DRect(72,72,196,96,true);
            gBuffer.setFont(fontB);
            gBuffer.setColor(Color.red);
            gBuffer.drawString("Jerry The Jellyfish",90,97);
            gBuffer.setFont(fontA);
                        gBuffer.setColor(Color.blue);
                        gBuffer.drawString("© A.Example, Sampletown 1998",110,114);
                    gBuffer.setColor(Color.black);
                    gBuffer.drawString("You must feed him, play with him",95,134);
                    gBuffer.drawString("and stroke him to make him happy!",90,146);
                    gBuffer.drawString("If you neglect him, he will die.",101,158);
    }

    public void start() {
        if (thread == null) {
                thread = new Thread(this);
                thread.start();
        }
    }


    /**
     * After death, every paint resets all three stats to 0, so the bars stay empty even though run
     * keeps changing them.
     */
    public void values() {


            // Starting at 80 and changing only in steps of 2 and 10 (or clamped to 0), hunger
            // stays even, so from 98 the next +2 reaches 100 and kills the pet.
            if(hunger > 99)
                death = true;

            if(death) {
                    mood = 0; health = 0; hunger = 0;
            }

        gBuffer.setColor(Color.orange);
        // Bars grow upward from y 130, the gauge floor; a health of 60 fills y 70 to 130.
        gBuffer.fillRect(332,130-health,43,health);
        gBuffer.fillRect(387,130-mood,43,mood);
        gBuffer.fillRect(442,130-hunger,43,hunger);
    }

    /**
     * Synchronized with the stat block in run so a click and a decay step cannot interleave their
     * updates.
     */
    public synchronized boolean mouseDown(Event evt, int x, int y) {

            klick = true;

            if((x>330)&&(x<375)&&(y>174)&&(y<219)) {
                    feed = true;
                if(!wait)
                    supper = true;
            // Feeding at hunger 80 gives hunger 70, mood +2, health +2; at hunger 19 or less it
            // only shows the food.
            if((hunger > 19) && (!wait)) {
                hunger-=10; mood+=2; health+=2;
            }
        }

            if((x>385)&&(x<430)&&(y>174)&&(y<219)) {
                    play = true;
            // Playing counts only when hunger is below 80 and health above 50.
            if((hunger < 80) && (health > 50) && (!wait)) {
                mood+=8; health+=2;
            playrunner = true;
        }
        }

            if((x>440)&&(x<485)&&(y>174)&&(y<219)) {
                    stroke = true;
            if((hunger < 75) && (!wait)) {
                mood+=10; health+=2;
            }
            // strokerunner is set on every stroke press, even during the cooldown or when the
            // stroke gives no stats.
            strokerunner = true;
        }

            // Only the caps raised here are clamped; lowering mood and health is clamped in run.
            if(mood > 99)
                    mood = 99;
            if(health > 99)
                    health = 99;
            if(hunger < 0)
                    hunger = 0;

            // Any button press starts the cooldown, including presses that gave no stats.
            if(feed||play||stroke)
                wait = true;

            repaint();

            return true;
    }

    /**
     * Starts a new fish: random height, kind and side, and marks it as swimming.
     */
    public void iniFish() {
            // rand(150)+30 puts the fish between y 31 and 180.
            f1y = rand(150)+30;
            sort = rand(3)-1;
            direction1 = rand(2);
            // Direction 1 starts right of the tank at x 350 and swims left; otherwise it starts at
            // x -80 and swims right.
            if(direction1 == 1)
                    f1x = 350;
            else f1x = -80;
            fishrunner = true;
            // Fish kind 0, 1 or 2 uses frame pair 0-1, 2-3 or 4-5, and fishmove adds 1 for the
            // leftward frame.
            if(sort == 0)
                    fil = 0;
            if(sort == 1)
                    fil = 2;
            if(sort == 2)
                    fil = 4;
}

    /**
     * Endless loop of 20 ms ticks; i counts 0 to 10000 and then restarts, and the intro check in
     * paint reads it.
     */
    public void run() {

    int j=0, k=0, l=0, m=0, w=0;
        fishrunner = true;

            while(true) {
            i=0;
                    while(i < 10000) {

            // j counts ticks up to 200, so the stats decay once every 200 ticks, about every four
            // seconds or longer.
            if(j<200) j++;
        // Hunger is checked before it rises, and both hunger penalties add up: at hunger 86, mood
        // falls 7, health falls 6 and hunger becomes 88.
        if(j>199) synchronized(this) {
                if(hunger > 74) { mood-=3; health-=2; }
                if(hunger > 84) { mood-=3; health-=3; }
                if(hunger < 99) hunger+=2;
                if(health > 0) health-=1;
                if(mood > 0) mood-=1;
                j = 0;
                if(health < 0) health = 0;
                if(mood < 0) mood = 0;
            }

            // Each timed flag counts ticks while set and clears itself when its counter passes its
            // limit: 200 for wait, 129 for supper, 126 for strokerunner, 129 for playrunner.
            if(wait)
                    w++;
            if(w>200) { wait = false; w = 0; }
            if(supper)
                    k++;
            if(k>129) { supper = false; k = 0; }
            if(strokerunner)
                    l++;
            if(l>126) { strokerunner = false; l = 0; }
            if(playrunner)
                    m++;
            if(m>129) { playrunner = false; m = 0; }

            // The limit is drawn again on every tick, between 501 and 1000, so a new fish starts
            // after a random wait.
            if(fishrunner) fishcounter++;
                    if((fishcounter>(500+rand(500))) && fishrunner) {
        fishrunner = false;
        fishcounter = 0;
                            iniFish();
                    }

        fishmove();
            // an steps 0..17, so the weed and the pet frame (an/3) repeat every 18 ticks.
            an++;
            if(an>17) an = 0;
            ani = an/3;
        tamagochi.moveAround(ani);
            try { Thread.sleep(20); } catch (InterruptedException e) {}
            repaint();
            i++;
        }
        }
    }


    /**
     * Images must be loaded and cut before the pet is built from them, and the buffer must exist
     * before the first paint.
     */
    public void init() {
        monsterstrip = loadImage("gif/monster.gif");
    symbolstrip = loadImage("gif/symbols.gif");
    facestrip = loadImage("gif/face.gif");
    weedstrip = loadImage("gif/weed.gif");
    fishstrip = loadImage("gif/fish.gif");
        background = loadImage("gif/background.jpg");

    iniFish();

        monster = new Image[6];
        // Sizes given are one frame's width and height in each vertical strip.
        extractImages(monsterstrip,monster,6,50,52);
        symbol = new Image[6];
        extractImages(symbolstrip,symbol,6,40,40);

        weed = new Image[3];
        extractImages(weedstrip,weed,3,54,128);

        face = new Image[10];
        extractImages(facestrip,face,10,50,31);

            fish = new Image[6];
        extractImages(fishstrip,fish,6,100,31);

        tamagochi = new Creature(100,120,monster,face,this);

        // Starting stats: health 60, mood 50, hunger 80.
        health = 60;
        mood = 50;
        hunger = 80;

            // The offscreen buffer takes the applet's size at init; later resizing does not change
            // it.
            Buffer = createImage(size().width,size().height);
            gBuffer = Buffer.getGraphics();
    }

    /**
     * Draws the tank: background, then the fish, then the side areas and borders over it.
     */
    public void panel() {
        gBuffer.setColor(mygreen);
        gBuffer.fillRect(0,0,500,250);
            gBuffer.drawImage(background,26,26,this);
    fish();
    // These side fills come after the fish, so a fish starting at x -80 or 350 is hidden until it
    // swims into the 26..314 window.
    gBuffer.fillRect(0,0,26,250);
            gBuffer.fillRect(314,0,200,250);
            gBuffer.draw3DRect(5,5,490,240,true);
            gBuffer.draw3DRect(20,20,300,210,false);
            gBuffer.draw3DRect(25,25,290,200,false);
    }

    /**
     * Moves the fish one pixel per tick and picks its frame from the direction: the base frame
     * swimming right, base + 1 swimming left.
     */
    public void fishmove() {
        if(fishrunner) {
                if(direction1 == 1) {
                        f1x-=1;
                        fi = fil+1;
                } else {
                        f1x+=1;
                        fi = fil;
                }
        }
    }
}
