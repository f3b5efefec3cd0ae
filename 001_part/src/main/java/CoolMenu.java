/*
 * Shows up to ten menu rows that glow when hovered, fade back over time, and open the row's link
 * on click. init reads each row's text and link from parameters m0, l0, m1, l1 and so on. A
 * background thread dims every row each tick and resets the row under the last mouse y to full
 * brightness. It then repaints. mouseMove only stores y for that thread to poll, and checkRange
 * maps y to a row for both hover and click.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;
import java.net.MalformedURLException;
import java.net.URL;

public class CoolMenu extends Applet implements Runnable {

    Thread thr;

    MenuItem[] menu = new MenuItem[10];
    /**
     * Last mouse y. It stays -1 until the mouse first moves, and checkRange maps -1 to no row.
     */
    int y = -1;
    int fadeSpeed = 10;
    int max = 10;
    /**
     * Clamped to 0..215 so that bgcolor+40, the fade floor used in run, never goes above 255 as a
     * Color component.
     */
    int bgcolor;

    public void init() {

        // Integer.parseInt throws NumberFormatException on a non-numeric value, which ends init
        // early.
        if (getParameter("ilosc") != null) max = Integer.parseInt(getParameter("ilosc"));
        if (max > 10) max = 10;
        if (max < 1) max = 1;
        if (getParameter("speed") != null) fadeSpeed = Integer.parseInt(getParameter("speed"));
        if (fadeSpeed < 0) fadeSpeed = 0;
        if (getParameter("bgcolor") != null) bgcolor = Integer.parseInt(getParameter("bgcolor"));
        if (bgcolor > 215) bgcolor = 215;
        if (bgcolor < 0) bgcolor = 0;

        Color color = new Color(bgcolor,bgcolor,bgcolor);

        for (int i = 0; i < max; i++) {

            String text = getParameter("m"+i);
            String link = getParameter("l"+i);

            menu[i] = new MenuItem(0,text,i,link);

        }

        setBackground(color);

    }

    public void start() {
        if (thr == null) {
            thr = new Thread(this);
            thr.start();
        }
    }

    public void stop() {
        if (thr != null) {
            thr.stop();
            // Cleared so that the next start creates a fresh thread.
            thr = null;
        }
    }

    /**
     * Skips the default background clear before paint.
     */
    public void update(Graphics g) {
        paint(g);
    }

    /**
     * Rows are 15 pixels tall starting at y=7, e.g. y=30 gives row 1; y outside the max rows
     * (7..156 for ten) gives -1.
     */
    int checkRange(int y) {  //wychwytywanie kursora

        // Caps hits at the rows that were built, so menu[row] always exists. With max 3 the limit
        // is 51, so y=55 gives -1 instead of row 3.
        if (y > 6 + 15*max) return -1;

        if (y  > 6  && y < 22 ) return 0;
        if (y  > 21 && y < 37 ) return 1;
        if (y  > 36 && y < 52 ) return 2;
        if (y  > 51 && y < 67 ) return 3;
        if (y  > 66 && y < 82 ) return 4;
        if (y  > 81 && y < 97 ) return 5;
        if (y  > 96 && y < 112) return 6;
        if (y  > 111 && y < 127) return 7;
        if (y  > 126 && y < 142) return 8;
        if (y  > 141 && y < 157) return 9;
        return -1;
    }

    public void run() {
        for (;;) {
            for (int i = 0; i < max; i++) {

                // Dims one step per tick. With bgcolor 0 and speed 10, fading from 255 to the
                // floor of 40 takes 215 ticks, about 2.15 s plus drawing time.
                menu[i].Brightnes--;
                if (menu[i].Brightnes < bgcolor+40) menu[i].Brightnes = bgcolor+40;

            }
            try {
              Thread.sleep(fadeSpeed);
            } catch (InterruptedException e){ }

            int row = checkRange(y);

            if ( row > -1) {
                menu[row].Brightnes = 255;
                showStatus(menu[row].Text);
            }
            repaint();
        }
    }

    public final boolean mouseMove(Event evt, int x, int y) {
        this.y = y;
        return true;
    }


    public final boolean mouseUp(Event evt, int x, int y) {

        int row = checkRange(y);
        if (row > -1) surf(row);
        return true;

    }

    void surf( int i) {
        try {
          getAppletContext().showDocument(new URL(menu[i].Url), "_self");
        } catch (MalformedURLException e) {}
    }

    public void paint(Graphics g) {

        for (int i = 0; i < max; i++) menu[i].draw(g);
    }
}
