/*
 * An applet that loads figure.jpg from its code base and lets the user drag out a rectangle with
 * the mouse. On release it draws that rectangle and the image stretched to fill it, with either
 * corner as the drag start.
 */
import java.applet.Applet;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class imagesizer extends Applet implements MouseListener {

    Image image;
    boolean bMouseDownFlag = false;
    boolean bMouseUpFlag = false;
    /**
     * After a release, ptAnchor is the top-left corner and ptDrawTo the bottom-right, so the width
     * and height in paint are never negative.
     */
    Point ptAnchor, ptDrawTo;

    public void init() {
        image = getImage(getCodeBase(),"figure.jpg");
        addMouseListener(this);
    }

    public void mouseClicked(MouseEvent e) {}

    public void mouseEntered(MouseEvent e) {}

    public void mouseExited(MouseEvent e) {}

    public void mousePressed(MouseEvent e) {
        bMouseDownFlag = true;
        bMouseUpFlag = false;
        ptAnchor = new Point(e.getX(), e.getY());
    }

    /**
     * The new ptDrawTo is built from the old anchor before ptAnchor is replaced, so both points
     * use the original press position.
     */
    public void mouseReleased(MouseEvent e) {
        bMouseDownFlag = false;
        bMouseUpFlag = true;
        // Make sure the points are not inverted
        ptDrawTo = new Point(Math.max(e.getX(), ptAnchor.x),
                             Math.max(e.getY(), ptAnchor.y));
        // Move the anchor, if necessary
        ptAnchor = new Point(Math.min(e.getX(), ptAnchor.x),
                             Math.min(e.getY(), ptAnchor.y));
        // Update the image
        repaint();
    }

    public void paint(Graphics g) {
        // If mouse button is up, draw the image
        if (bMouseUpFlag) {
            // For example, dragging from (50,60) to (10,20) gives the anchor (10,20), the far
            // corner (50,60) and a 40x40 image.
            int width  = ptDrawTo.x - ptAnchor.x;
            int height = ptDrawTo.y - ptAnchor.y;
            g.drawRect(ptAnchor.x, ptAnchor.y, width, height);
            g.drawImage(image, ptAnchor.x, ptAnchor.y, width, height, this);
        }
    }
}
