/*
 * One text line drawn in a gray level from Brightnes at the row given by Position.
 */
import java.awt.Color;
import java.awt.Graphics;

class MenuItem {
     int
         Brightnes;
     String
         Text;
     int
         Position;
     String
         Url;

    public MenuItem(int pBrightnes,String pText,int pPosition,String pUrl) {
        Brightnes=pBrightnes;
        Text=pText;
        Position=pPosition;
        Url=pUrl;
    };

    void draw(Graphics g) {
        g.setColor(new Color(Brightnes,Brightnes,Brightnes));
        // The baseline is 15 pixels per row, offset by one: position 0 draws at y 15, position 2
        // at y 45.
        g.drawString(Text,5,(Position+1)*15);
    }
}
