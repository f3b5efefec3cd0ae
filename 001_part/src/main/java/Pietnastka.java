/*
 * Runs a sliding-tile game on a four-by-four board. Clicks map to a board cell, and a tile next to
 * the empty cell (id 0) is moved through the board object and counted. Each repaint draws the
 * board, then checks for a solved board or an exceeded move counter. On either end state, the
 * board and counter are reset during painting, and the next click only clears the waiting flag and
 * repaints.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;

public class Pietnastka extends Applet
{
	Plansza gierka;	
	Font	font_plansza;
	Font	font_tekst;
	Color	kolor_napisow;
	Licznik licznik;
	/**
	 * Set after an end message is drawn; while true, a click only clears it and repaints.
	 */
	boolean czekaj; //czy czeka na klikniecie
	
	public void init()
	{
		gierka = new Plansza( 30 , 30 , 35 , 35 );
		font_plansza = new Font("Arial", Font.BOLD, 20);
		font_tekst = new Font("Arial", Font.PLAIN, 12);
		kolor_napisow = Color.black;
		licznik = new Licznik(10);
		czekaj = false;
	}
	
	public void paint( Graphics g ) 
	{
		gierka.wyswietl( g , font_plansza , kolor_napisow );	// wyswietla klocki
		g.setFont( font_tekst );
		if( gierka.czy_ulozona() ) 	// ogloszenie wygranej / koniec
		{
			g.drawString( "BRAWO - wygrales !" , 50 , 20 );
			// The reset runs here inside paint, so the message stays over the finished board until
			// the next repaint shows the new game.
			czekaj_na_klikniecie( g );
			return;
		};
		if( licznik.przekret()  ) 	// koniec gry - zbyt duzo ruchow
		{
			g.drawString( "Zbyt duzo ruchow - game over  !!!" , 13 , 20 );
			czekaj_na_klikniecie( g );
			return;
		}
		licznik.wyswietl( g , 50 , 20 , font_plansza , kolor_napisow );	// ogloszenie ilosci kolejek
	};

	public void czekaj_na_klikniecie( Graphics g )
		{		
		g.drawString( "kliknij by zaczac od nowa" , 33 , 190 );
		gierka.nowa_gra();
		licznik.wyzeruj();
		czekaj = true;
		}
		
	public boolean mouseDown(Event e, int x, int y) 
	{	
		if( czekaj )
			{
			czekaj = false;
			repaint();
			}
			else if ( x > gierka.wspx &&  x < gierka.wspx + 4 * gierka.width 
			&& y > gierka.wspy &&  y < gierka.wspy + 4 * gierka.height )
		{
		int p;// pozycja w tablicy
		int k;// 	-||-
		// With wspx 30 and width 35, a click at x=100 gives column (100-30)/35 = 2.
		p = 	(x - gierka.wspx) / gierka.width;
		k =		(y - gierka.wspy) / gierka.height;
		// Each check looks for id 0 in one neighbouring cell and passes zamien a direction code: 2
		// above, -2 below, 1 left, -1 right.
		if( k != 0 && gierka.get_id( k - 1 , p ) == 0 )
			{
			licznik.zwieksz();
			gierka.zamien( 2 ); 	// z gory
			repaint();
			}
		if ( k != 3 && gierka.get_id( k + 1 , p ) == 0 )
			{
			licznik.zwieksz();
			gierka.zamien( -2 ); 	// pod spad
			repaint();
			}
		if( p != 0 && gierka.get_id( k , p - 1 ) == 0 )
			{
			licznik.zwieksz();
			gierka.zamien( 1 ); 	// z lewej
			repaint();
			}
		if( p != 3 && gierka.get_id( k , p + 1 ) == 0 )
			{
			licznik.zwieksz();
			gierka.zamien( -1 ); 	// z prawej
			repaint();
			}
		}
		
	return true;
	}
}
