import java.awt.Graphics;
import java.awt.Image;

/**
 * The hand sprite that holds the dart. It follows the pointer (Darts' mx, my) and shakes with its
 * phase i (0..99, set by Darts on every tick). The dart's tip is at hx-30, hy-95, where the
 * picture's top left corner is drawn.
 */
public class Hand {

    int hx,hy,i;
    int width,height;
    private Image image;
    private Darts darts;

public Hand(Image image, Darts darts) {
    this.image = image;
    this.darts = darts;
}

public void getBoundings() {
    // Until the image has loaded, both sizes can still be -1.
    width = image.getWidth(null);
    height = image.getHeight(null);
}

/**
 * The shake runs a figure of eight, up to 8 pixels from the aim point, once in 100 ticks.
 */
public void move() {
    double phase = i * 2 * Math.PI / 100;
    // The 30 and 95 offsets cancel those in paint, so the dart's tip sits on the pointer.
    hx = darts.mx + 30 + (int)(8 * Math.sin(phase));
    // y runs at twice the phase of x, so y swings twice per x swing, tracing the figure of eight.
    hy = darts.my + 95 + (int)(8 * Math.sin(2 * phase));
}

public void paint(Graphics g) {
    g.drawImage(image,hx-30,hy-95,width,height,null);
}
}
