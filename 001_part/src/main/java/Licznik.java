/*
 * Keeps a move count that zwieksz raises by one and wyzeruj sets back to zero. wyswietl draws the
 * count as a number, with its baseline starting at the given point.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

/**
 * Licznik ruchow; przekret() mowi, ze ruchow bylo wiecej niz limit.
 */
public class Licznik
{
    private int ile = 0;
    private int limit;

    Licznik(int limit)
    {
        this.limit = limit;
    }

    public void zwieksz()
    {
        ile++;
    }

    public void wyzeruj()
    {
        ile = 0;
    }

    /**
     * The test is strictly greater, so with a limit of 3 the fourth move is the first one counted
     * as over.
     */
    public boolean przekret()
    {
        return ile > limit;
    }

    public void wyswietl(Graphics g, int x, int y, Font f, Color c)
    {
        g.setColor(c);
        g.setFont(f);
        g.drawString(String.valueOf(ile), x, y);
    }
}
