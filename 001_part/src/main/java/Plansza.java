/*
 * Models a 4x4 sliding puzzle whose cells, numbered 0 to 15 row by row, each hold an Element, with
 * id 0 marking the empty cell. A new game fills the board in solved order and then shuffles it.
 * Every move goes through zamien, which swaps the empty cell with the neighbour picked by a code:
 * -2 above, 2 below, -1 left, 1 right.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

public class Plansza
{
    private Element [][] ukladanka = new Element[4][4];
    public int wspx, wspy, width, height;

    Plansza(int wspx, int wspy, int width, int height)
    {
        this.wspx = wspx;
        this.wspy = wspy;
        this.width = width;
        this.height = height;

        nowa_gra();
    }

    public int get_id(int pos)
    {
        return ukladanka[wiersz(pos)][kolumna(pos)].get_id();
    }

    public int get_id(int wiersz, int kolumna)
    {
        return ukladanka[wiersz][kolumna].get_id();
    }

    /**
     * Position to column, e.g. pos 6 gives 6 % 4 = 2, while wiersz gives 6 / 4 = 1.
     */
    private int kolumna(int pos)
    {
        return pos % 4;
    }

    private int wiersz(int pos)
    {
        return pos / 4;
    }

    /**
     * Scans positions in order and returns the first whose id is 0, or 16 if no cell holds it.
     */
    private int znajdz_puste()
    {
        int x = 0;
        while(x < 16 && get_id(x) != 0)
            x++;

        return x;
    }

    /**
     * Solved means position x holds id x everywhere, so the empty cell must end at the top-left.
     */
    public boolean czy_ulozona()
    {
        for(int x = 0; x < 16; x++)
            if(get_id(x) != x)
                return false;

        return true;
    }

    public void nowa_gra()
    {
        for(int x = 0; x < 16; x++)
        {
            ukladanka[wiersz(x)][kolumna(x)] = new Element(x);
        }
        rozrzuc_klocki();
    }

    public void wyswietl(Graphics g, Font f, Color c)
    {
        g.setColor(c);
        g.setFont(f);

        for(int i = 0; i < 5; i++)
        {
            g.drawLine(wspx + i * width, wspy, wspx + i * width, wspy + 4 * height);
            g.drawLine(wspx, wspy + i * height, wspx + 4 * width, wspy + i * height);
        }

        for(int x = 0; x < 16; x++)
            if(get_id(x) != 0)
                ukladanka[wiersz(x)][kolumna(x)].wyswietl(g, wspx + 5 + kolumna(x) * width, wspy + 25 + wiersz(x) * height, f, c);
    }

    private void rozrzuc_klocki()
    {
        int ruch = 0;
        int ruch_2 = 0;

        for(int x = 0; x < 2; x++)
        {
            // Math.random() * 5 - 2.5 lies in [-2.5, 2.5) and the cast truncates toward zero,
            // giving -2 to 2; e.g. 0.45 gives -0.25, which becomes 0.
            ruch = (int)(Math.random() * 5 - 2.5);
            int kol = kolumna(znajdz_puste());
            int wie = wiersz(znajdz_puste());

            // Redraws until the code is legal for the empty cell's current row and column; ruch_2
            // starts at 0, so the first move is checked only against the edges.
            while(!ruchmozliwy(ruch, ruch_2, kol, wie))
                ruch = (int)(Math.random() * 5 - 2.5);


            zamien(ruch);
            ruch_2 = ruch;
        }
    }

    /**
     * Rejects code 0, a move that undoes the previous one (codes summing to 0, e.g. -1 after 1),
     * and any move whose neighbour would fall off the board.
     */
    private boolean ruchmozliwy(int ruch, int ruch_2, int kol, int wie)
    {
        if(ruch == 0)
            return false;
        else if(ruch + ruch_2 == 0)
            return false;
        else if(ruch == -2 && wie == 0)
            return false;
        else if(ruch == 2 && wie == 3)
            return false;
        else if(ruch == -1 && kol == 0)
            return false;
        else if(ruch == 1 && kol == 3)
            return false;

        return true;
    }

    public void zamien(int ruch)
    {
        int kol = kolumna(znajdz_puste());
        int wie = wiersz(znajdz_puste());
        Element el = ukladanka[wie][kol];
        
        // Górny sąsiad
        if(ruch == -2)
        {
            ukladanka[wie][kol] = ukladanka[wie -1][kol];
            ukladanka[wie -1][kol] = el;
        }
        else
        
        // Dolny sąsiad
        if(ruch == 2)
        {
            ukladanka[wie][kol] = ukladanka[wie +1][kol];
            ukladanka[wie +1][kol] = el;
        }
        else
        
        // Lewy sąsiad
        if(ruch == -1)
        {
            ukladanka[wie][kol] = ukladanka[wie][kol-1];
            ukladanka[wie][kol-1] = el;
        }
        else
        
        // Prawy sąsiad
        if(ruch == 1)
        {
            ukladanka[wie][kol] = ukladanka[wie][kol+1];
            ukladanka[wie][kol+1] = el;
        }
    }
}
