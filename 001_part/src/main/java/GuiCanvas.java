import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;

/**
 * Clock face with hour, minute and second hands. The face and each hand may be an image; a hand
 * without one is drawn as a line. While the canvas is shown it reads a new PrintClock every second
 * and repaints.
 */
public class GuiCanvas extends Canvas implements Runnable {
    private Image faceImage;
    /** Hand images by number: 1 hour, 2 minute, 3 second. */
    private Image[] handImages = new Image[4];
    PrintClock time = new PrintClock();
    private Thread ticker;

    public void setTheImage(Image image) {
        faceImage = image;
        repaint();
    }

    public void setTheImage(Image image, int hand) {
        handImages[hand] = image;
        repaint();
    }

    public void addNotify() {
        super.addNotify();
        ticker = new Thread(this);
        ticker.start();
    }

    public void removeNotify() {
        // Clearing ticker ends the loop in run after its current sleep.
        ticker = null;
        super.removeNotify();
    }

    public void run() {
        Thread me = Thread.currentThread();
        // A thread from an earlier addNotify stops once ticker points to a newer one.
        while (ticker == me) {
            // One PrintClock keeps the moment it was made, so each tick takes a new one.
            time = new PrintClock();
            repaint();
            try {
                // Sleeps until the next whole second: at 1234 ms past a second it sleeps 766 ms.
                Thread.sleep(1000 - System.currentTimeMillis() % 1000);
            } catch (InterruptedException e) { }
        }
    }

    /**
     * Clearing is skipped because paint covers the whole area, with the face image or white.
     */
    public void update(Graphics g) {
        paint(g);
    }

    public void paint(Graphics g) {
        int w = getSize().width, h = getSize().height;
        if (faceImage != null) {
            g.drawImage(faceImage, 0, 0, w, h, this);
        } else {
            g.setColor(Color.white);
            g.fillRect(0, 0, w, h);
        }
        // Read once, so all three hands show the same moment even if run replaces time meanwhile.
        PrintClock now = time;
        int minute = now.getMinute(), second = now.getSecond();
        // At 3:30 the hour hand is (3 * 60 + 30) / 720 = 0.29 of a turn.
        drawHand(g, 1, ((now.getHour() % 12) * 60 + minute) / 720.0, w / 4);
        drawHand(g, 2, (minute * 60 + second) / 3600.0, w * 3 / 8);
        drawHand(g, 3, second / 60.0, w * 7 / 16);
    }

    /** turn is the part of a full turn from twelve o'clock, length the hand's length in pixels. */
    private void drawHand(Graphics g, int hand, double turn, int length) {
        int cx = getSize().width / 2, cy = getSize().height / 2;
        double angle = turn * 2 * Math.PI;
        Image image = handImages[hand];
        // The width stays unknown until the image has loaded; until then the hand is drawn as a
        // line.
        if (image != null && image.getWidth(this) > 0) {
            // the image stands upright from the centre, rotated to the hand's angle
            Graphics2D g2 = (Graphics2D) g.create();
            g2.rotate(angle, cx, cy);
            g2.drawImage(image, cx - image.getWidth(this) / 2, cy - length, image.getWidth(this), length, this);
            g2.dispose();
        } else {
            g.setColor(Color.black);
            // Turn 0 points up. Sine gives x and minus cosine gives y, because screen y grows
            // downward.
            g.drawLine(cx, cy, cx + (int) (length * Math.sin(angle)), cy - (int) (length * Math.cos(angle)));
        }
    }
}
