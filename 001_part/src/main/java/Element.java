import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

/**
 * Jeden klocek ukladanki; id 0 to puste pole.
 */
public class Element
{
    private int id;

    Element(int id)
    {
        this.id = id;
    }

    public int get_id()
    {
        return id;
    }

    // Numer klocka, (x, y) to poczatek linii bazowej napisu.
    public void wyswietl(Graphics g, int x, int y, Font f, Color c)
    {
        g.setColor(c);
        g.setFont(f);
        // The id is drawn as it is, so the empty field's id 0 also draws a 0.
        g.drawString(String.valueOf(id), x, y);
    }
}
