/*
 * Loads two images relative to the applet's code base and hands both to a 200 by 200 canvas that
 * is placed at the top of a border layout.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Image;

public class TrivialApplet extends Applet {
    /**
     * Public and static, so other code can reach the canvas, and each init call replaces it.
     */
    public static GuiCanvas clockCanvas;
	
	private Image backImage;
    private Image secondImage;

    public void init() {
        backImage = getImage(getCodeBase(), "first.jpg");
        secondImage = getImage(getCodeBase(), "sec.gif");

        clockCanvas = new GuiCanvas();
        clockCanvas.setSize(200, 200);
        clockCanvas.setTheImage(backImage);
        clockCanvas.setTheImage(secondImage, 3);

        setLayout(new BorderLayout());

        add(clockCanvas, BorderLayout.NORTH);
    }
}
