/*
 * Applet that lets the user pick a colour, a shape and a fill mode from three groups of
 * radio-style checkboxes, then draws that shape when the button is pressed. init lays out every
 * component on a GridBagLayout and registers the applet itself as listener. itemStateChanged
 * stores the clicked checkbox in co_kolor, co_figura or co_wypelnienie and updates a heading
 * label. actionPerformed compares those three references to turn them into a drawing code in
 * pokaz, then calls repaint. paint reads pokaz to choose colour, shape and outline or fill, while
 * the mouse handlers only change the text of the www label.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Implementing all three listener interfaces lets init register this one object with every
 * checkbox, the button and the www label.
 */
public class zaliczenie extends Applet implements  ActionListener,ItemListener,MouseListener
{

// ------    DEKLARACJE OBIEKTÓW KONTRUKCYJNYCH


Object
	co_kolor,
	co_figura,
	co_wypelnienie
    ;	
        /**
         * Set as the default font for components in init and set again on the Graphics in paint,
         * so labels and the drawn caption share it.
         */
        Font	
	font = new Font("Courier new",Font.BOLD,15)
	;

/**
 * pusta2 shows the status of the last drawing, and etykieta, etykieta2 and wypelnienie_txt act as
 * headings that itemStateChanged overwrites with the current choice.
 */
Label
	   pusta1                  = new Label(),
	   pusta2                  = new Label(" >>> Status Rysowanego Obiektu <<< "),
	   pusta3                  = new Label(),
	   wypelnienie_txt         = new Label("Status wypelnienia figury"),
	   etykieta                = new Label("KOLOR      "),
	   etykieta2               = new Label("FIGURA    "),
	   www                     = new Label("Home P@ge     !!!     ")
       ;

/**
 * Drawing code equal to 1 + colour index (red 0, green 1, blue 2) + 3 when filled + 6 for a circle
 * or 12 for an ellipse; for example, a filled blue circle gives 1+2+3+6 = 12. It stays 0 until the
 * first full selection, and paint then draws only the caption.
 */
int pokaz;

Button  
	   przycisk                = new Button(" >> Rysuj <<")
	   ;

/**
 * Each group makes its checkboxes mutually exclusive, so at most one per group is selected at a
 * time.
 */
CheckboxGroup
       grupa_kolor             = new CheckboxGroup(),
	   grupa_figura            = new CheckboxGroup(),
	   grupa_wypelnienie       = new CheckboxGroup()
	    ;
/**
 * Every box starts unselected, so the co_ fields stay null until the user clicks one box in each
 * group.
 */
Checkbox 
       czerwony                = new Checkbox("Czerwony",grupa_kolor,false),
	   zielony                 = new Checkbox("Zielony",grupa_kolor,false),
	   niebieski               = new Checkbox("Niebieski",grupa_kolor,false),
	   
	   kwadrat                 = new Checkbox("Kwadrat",grupa_figura,false),
       kolo                    = new Checkbox("Kolo",grupa_figura,false),
	   elipsa                  = new Checkbox("Elipsa",grupa_figura,false),
	   
	   wypelnienie_on          = new Checkbox("Paint Figur ON",false,grupa_wypelnienie),
	   wypelnienie_off         = new Checkbox("Paint Figur OFF",false,grupa_wypelnienie)
	;

//-------- METODA INICJUJÑA OBIEKTU APLETU

public void init()
{
    // Wymiary A L A P U
	this.resize(600,500);

	// paint's clearRect fills with this background colour, so erasing shows this colour.
	this.setBackground(new Color(253,228,191));
	
	this.setFont(font);

// All components are placed through this layout and one shared constraints object.
GridBagLayout siatka = new GridBagLayout();
this.setLayout(siatka);

// The object is reused for every component: defWlasciwosci overwrites only position, span and
// weights, so anchor keeps its last value until it is set again.
GridBagConstraints wlasciwosciSiatki = new GridBagConstraints();
// wyrownanie do lewej
wlasciwosciSiatki.anchor = wlasciwosciSiatki.WEST;
// Pusta etykieta oznacza obszar Paintu Aplet
defWlasciwosci(wlasciwosciSiatki,0,0,1,1,0,80);
// pusta1 sits in cell (0,0) with weighty 80, so it takes most of the spare height and leaves the
// top area empty for paint to draw in. setConstraints stores a copy, so later changes to the
// shared object don't move it.
siatka.setConstraints(pusta1,wlasciwosciSiatki);
this.add(pusta1);

// pusta2, the status line, sits in column 1 and spans four rows with weightx 80.
defWlasciwosci(wlasciwosciSiatki,1,0,1,4,80,0);
siatka.setConstraints(pusta2,wlasciwosciSiatki);
this.add(pusta2);


// --- Pole 
defWlasciwosci(wlasciwosciSiatki,0,1,1,1,80,5);
siatka.setConstraints(etykieta,wlasciwosciSiatki);
this.add(etykieta);

defWlasciwosci(wlasciwosciSiatki,0,2,1,1,0,5);
siatka.setConstraints(czerwony,wlasciwosciSiatki);
this.add(czerwony);
// Each colour, shape and fill box sends its events to itemStateChanged.
czerwony.addItemListener(this);

defWlasciwosci(wlasciwosciSiatki,0,3,1,1,0,5);
siatka.setConstraints(zielony,wlasciwosciSiatki);
this.add(zielony);
zielony.addItemListener(this);

defWlasciwosci(wlasciwosciSiatki,0,4,1,1,0,5);
siatka.setConstraints(niebieski,wlasciwosciSiatki);
this.add(niebieski);
niebieski.addItemListener(this);

// --- Pole n2
defWlasciwosci(wlasciwosciSiatki,1,1,1,1,0,5);
siatka.setConstraints(etykieta2,wlasciwosciSiatki);
this.add(etykieta2);

defWlasciwosci(wlasciwosciSiatki,1,2,1,1,0,5);
siatka.setConstraints(kwadrat,wlasciwosciSiatki);
this.add(kwadrat);
kwadrat.addItemListener(this);

defWlasciwosci(wlasciwosciSiatki,1,3,1,1,0,5);
siatka.setConstraints(kolo,wlasciwosciSiatki);
this.add(kolo);
kolo.addItemListener(this);

defWlasciwosci(wlasciwosciSiatki,1,4,1,1,0,5);
siatka.setConstraints(elipsa,wlasciwosciSiatki);
this.add(elipsa);
elipsa.addItemListener(this);

// --- CheckBox Wypelnienie_ON     
defWlasciwosci(wlasciwosciSiatki,0,6,1,1,0,5);
// Set after defWlasciwosci and before setConstraints, so it takes effect, and it stays CENTER for
// the OFF box as well.
wlasciwosciSiatki.anchor =wlasciwosciSiatki.CENTER;
siatka.setConstraints(wypelnienie_on,wlasciwosciSiatki);
this.add(wypelnienie_on);
wypelnienie_on.addItemListener(this);

// --- CheckBox Wypelnienie_OFF     
defWlasciwosci(wlasciwosciSiatki,0,7,1,1,0,5);
wlasciwosciSiatki.anchor =wlasciwosciSiatki.CENTER;
siatka.setConstraints(wypelnienie_off,wlasciwosciSiatki);
this.add(wypelnienie_off);
wypelnienie_off.addItemListener(this);

defWlasciwosci(wlasciwosciSiatki,0,8,1,1,0,5);
// Back to WEST for the fill status label.
wlasciwosciSiatki.anchor =wlasciwosciSiatki.WEST;
siatka.setConstraints(wypelnienie_txt,wlasciwosciSiatki);
this.add(wypelnienie_txt);

// --- Przycisk  
defWlasciwosci(wlasciwosciSiatki,1,7,2,1,0,5);
// The button starts at column 1 and spans two columns in row 7.
wlasciwosciSiatki.anchor =wlasciwosciSiatki.CENTER;
siatka.setConstraints(przycisk,wlasciwosciSiatki);
this.add(przycisk);
przycisk.addActionListener(this);

// --- Etykieta strony domowej 
defWlasciwosci(wlasciwosciSiatki,1,8,2,1,0,5);
wlasciwosciSiatki.anchor =wlasciwosciSiatki.EAST;
siatka.setConstraints(www,wlasciwosciSiatki);
this.add(www);
// Only the mouse handlers below act on this label.
www.addMouseListener(this); 
   
} // end of init()

// ------ Procedura ustawiania wlasciwosci SIATKA

public void defWlasciwosci(
                      GridBagConstraints wlasciwosci,
                      int wspolrzednaXsiatki,
                      int wspolrzednaYsiatki,
                      int ileKolumn,
                      int ileWierszy,
                      int proporcjaX,
                      int proporcjaY
                      )
{
	// Only these six fields change, and the int weights widen to double. anchor, fill and insets
	// keep whatever was set before the call.
	wlasciwosci.gridx       = wspolrzednaXsiatki;
	wlasciwosci.gridy       = wspolrzednaYsiatki;
	wlasciwosci.gridwidth   = ileKolumn;		
	wlasciwosci.gridheight  = ileWierszy;
	wlasciwosci.weightx     = proporcjaX;
	wlasciwosci.weighty     = proporcjaY;
}

// ---- Metody Obslugi checkBox

public void itemStateChanged(ItemEvent zd)
{
	// Each test compares the event source by reference, so one event matches at most one branch.
	// getStateChange is not checked, so any event from a box makes that box the current choice.
	if (zd.getSource() == czerwony)
	{
	  // Replaces the KOLOR heading, so it shows the last colour picked rather than the group name.
	  etykieta.setText("O_czerwony");
	  co_kolor=czerwony;
	}

if (zd.getSource() == zielony)
	{
	  etykieta.setText("O_zielony");
	  co_kolor=zielony;
	}

if (zd.getSource() == niebieski)
	{
      etykieta.setText("O_niebieski");
	  co_kolor=niebieski;
	}
	
	if (zd.getSource() == kwadrat)
	{
	  etykieta2.setText("O_kwadrat");
	  co_figura=kwadrat;
	}
	
	if (zd.getSource() == kolo)
	{
      etykieta2.setText("O_kolo");
	  co_figura=kolo;
	}
	
	if (zd.getSource() == elipsa)
	{
      etykieta2.setText("O_elipsa");
	  co_figura=elipsa;
	}

	// co_wypelnienie holds one of the two fill boxes or null, and actionPerformed compares it by
	// reference.
	if (zd.getSource() == wypelnienie_on)
	{
	  wypelnienie_txt.setText("Wypelnienie wlaczone !");
      co_wypelnienie=wypelnienie_on;
	}

	if (zd.getSource() == wypelnienie_off)
	{
	  wypelnienie_txt.setText("Wypelnienie wylaczone !");
	  co_wypelnienie=wypelnienie_off;
	}

} // end of metody obslugi Checkbox

// Metoda obslugi przycisku
public void actionPerformed (ActionEvent evt)  
{  

  // Only the draw button is handled. With all three groups chosen, exactly one of the eighteen
  // tests below matches.
  if (evt.getSource() == przycisk)
     {

      // If any group has no choice, no test matches, so pokaz and the status text keep their
      // previous values while repaint still runs.
      if (co_kolor==czerwony&&co_figura==kwadrat&&co_wypelnienie==wypelnienie_off)
                  {pokaz=1;pusta2.setText("Rysuje >> Czerwony Kwadrat");}

      if (co_kolor==zielony&&co_figura==kwadrat&&co_wypelnienie==wypelnienie_off)
                  {pokaz=2;pusta2.setText("Rysuje >> Zielony Kwadrat");}

      if (co_kolor==niebieski&&co_figura==kwadrat&&co_wypelnienie==wypelnienie_off)
                  {pokaz=3;pusta2.setText("Rysuje >> NIebieski Kwadrat");}

      if (co_kolor==czerwony&&co_figura==kwadrat&&co_wypelnienie==wypelnienie_on)
	      		 {pokaz=4;pusta2.setText("Rysuje >> Czerwony Kwadrat Wypelniony");}
				 
	  if (co_kolor==zielony&&co_figura==kwadrat&&co_wypelnienie==wypelnienie_on)
                  { pokaz=5;pusta2.setText("Rysuje >> Zielony Kwadrat Wypelniony");}

      if (co_kolor==niebieski&&co_figura==kwadrat&&co_wypelnienie==wypelnienie_on)
                 {pokaz=6;pusta2.setText("Rysuje >> Niebieski Kwadrat Wypelniony");} 


     // Codes 7 to 12 are circles and follow the same colour and fill order as the squares.
     if (co_kolor==czerwony&&co_figura==kolo&&co_wypelnienie==wypelnienie_off)
                  {pokaz=7;pusta2.setText("Rysuje >> Czerwone Kolo");}
                                 
     
     if (co_kolor==zielony&&co_figura==kolo&&co_wypelnienie==wypelnienie_off)
                 {pokaz=8;pusta2.setText("Rysuje >> Zielone Kolo");}

     if (co_kolor==niebieski&&co_figura==kolo&&co_wypelnienie==wypelnienie_off)
                 {pokaz=9;pusta2.setText("Rysuje >> Niebieskie Kolo");}	 

	 if (co_kolor==czerwony&&co_figura==kolo&&co_wypelnienie==wypelnienie_on)
     		     {pokaz=10;pusta2.setText("Rysuje >> Czerwone Kolo Wypelnione");}
                                 
     if (co_kolor==zielony&&co_figura==kolo&&co_wypelnienie==wypelnienie_on)
                {pokaz=11;pusta2.setText("Rysuje >> Zielone Kolo Wypelnione");}

     if (co_kolor==niebieski&&co_figura==kolo&&co_wypelnienie==wypelnienie_on)
                {pokaz=12;pusta2.setText("Rysuje >> NIebieskie Kolo Wypelnione");}	 
      
     // ~~~~~~~~~~~~~~~~~~~~~E L I P S A
     
     if (co_kolor==czerwony&&co_figura==elipsa&&co_wypelnienie==wypelnienie_off)
                 {pokaz=13;pusta2.setText("Rysuje >> Czerwona Elipsa ");}
	
     if (co_kolor==zielony&&co_figura==elipsa&&co_wypelnienie==wypelnienie_off)
         		 {pokaz=14;pusta2.setText("Rysuje >> Zielona Elipsa ");}

     if (co_kolor==niebieski&&co_figura==elipsa&&co_wypelnienie==wypelnienie_off)
                 {pokaz=15;pusta2.setText("Rysuje >> Niebieska Elipsa ");}

	 if (co_kolor==czerwony&&co_figura==elipsa&&co_wypelnienie==wypelnienie_on)
                 {pokaz=16;pusta2.setText("Rysuje >> Czerwona Elipsa Wypelniona");}
                                   
     if (co_kolor==zielony&&co_figura==elipsa&&co_wypelnienie==wypelnienie_on)
                {pokaz=17;pusta2.setText("Rysuje >> Zielona Elipsa Wypelniona");}
                                   
     if (co_kolor==niebieski&&co_figura==elipsa&&co_wypelnienie==wypelnienie_on)
                {pokaz=18;pusta2.setText("Rysuje >> Niebieska Elipsa Wypelniona");}


 // repaint schedules paint, which reads the pokaz value set above.
 repaint();}
}

/**
 * Empty body, present only because MouseListener requires this method.
 */
public void mouseReleased(MouseEvent e)
{
if (e.getSource() == www){}
}
	
/**
 * Hovering shows the address text, and mouseExited restores a heading.
 */
public void mouseEntered(MouseEvent e)  { if (e.getSource() == www){www.setText("WWW.STRONA-DOMOWA.EXAMPLE");}  }

public void mouseClicked(MouseEvent e)
{
// Clicking changes the text, and leaving the label overwrites it again.
if (e.getSource() == www){www.setText("Klikniecie");}
}

public void mousePressed(MouseEvent e)
{
if (e.getSource() == www){}
}


/**
 * Runs after mouseEntered or mouseClicked and resets the label text.
 */
public void mouseExited(MouseEvent e) { if (e.getSource() == www){www.setText("Home P@ge !!     ");} }
	
// ----  R Y S U N E K 
	
public void paint(Graphics g)
{
// Kasuj Obszar Apletu
g.setFont(font);
// Erases the whole 600x500 applet area before every redraw, so the previous shape disappears.
g.clearRect(00,00,600,500);
// Used for the caption only, because each shape branch below clears again and sets its own colour,
// which also erases the caption.
g.setColor (new Color(148,0,211));
g.drawString("RYSUNEK :)",100,100);

      // Squares are 80x80 with their top-left corner at (100,100); drawRect draws only the
      // outline, while fillRect in codes 4 to 6 paints the whole square.
      if (pokaz==1) {g.clearRect(0,0,600,500);g.setColor (new Color(250,0,0)); g.drawRect(100,100,80,80);}
      if (pokaz==2) {g.clearRect(0,0,600,500);g.setColor (new Color(0,250,0)); g.drawRect(100,100,80,80);}
      if (pokaz==3) {g.clearRect(0,0,300,300);g.setColor (new Color(0,0,250)); g.drawRect(100,100,80,80);}
      if (pokaz==4) {g.clearRect(0,0,600,500);g.setColor (new Color(250,0,0)); g.fillRect(100,100,80,80);}
      if (pokaz==5) {g.clearRect(0,0,600,500);g.setColor (new Color(0,250,0)); g.fillRect(100,100,80,80);}
      if (pokaz==6) {g.clearRect(0,0,600,500);g.setColor (new Color(0,0,250));g.fillRect(100,100,80,80);}
      // ----- K O L O 
      if (pokaz==7) {g.clearRect(0,0,600,500);g.setColor (new Color(250,0,0)); g.drawOval(100,100, 90,90);}
      // Circles use a 90x90 bounding box at (100,100), so width and height are equal.
      if (pokaz==8) {g.clearRect(0,0,600,500);g.setColor (new Color(0,250,0)); g.drawOval(100,100, 90,90);}
      if (pokaz==9) {g.clearRect(0,0,600,500);g.setColor (new Color(0,0,250)); g.drawOval(100,100, 90,90);}
      
      if (pokaz==10) {g.clearRect(0,0,600,500);g.setColor (new Color(250,0,0)); 	g.fillOval(100,100, 90,90);}
      if (pokaz==11) {g.clearRect(0,0,600,500);g.setColor (new Color(0,250,0)); 	g.fillOval(100,100, 90,90);}
      if (pokaz==12) {g.clearRect(0,0,600,500);g.setColor (new Color(0,0,250)); 	g.fillOval(100,100, 90,90);}
      
       // ----- E L I P S Y 
      if (pokaz==13) {g.clearRect(0,0,600,500);g.setColor (new Color(250,0,0)); 	g.drawOval(100,100,100,70);}
      // Ellipses use a 100x70 bounding box at the same corner, so they are wider than they are
      // tall.
      if (pokaz==14) {g.clearRect(0,0,600,500);g.setColor (new Color(0,250,0)); 	g.drawOval(100,100,100,70);}
      if (pokaz==15) {g.clearRect(0,0,600,500);g.setColor (new Color(0,0,250)); 	g.drawOval(100,100,100,70);}
      if (pokaz==16) {g.clearRect(0,0,600,500);g.setColor (new Color(250,0,0)); 	g.fillOval(100,100,100,70);}
      if (pokaz==17) {g.clearRect(0,0,600,500);g.setColor (new Color(0,250,0));     g.fillOval(100,100,100,70);}
      if (pokaz==18) {g.clearRect(0,0,600,500);g.setColor (new Color(0,0,250)); 	g.fillOval(100,100,100,70);}
	
	}
	
} // .. K O N I E C
