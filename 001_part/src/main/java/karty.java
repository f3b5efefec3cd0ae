import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Card applet: loads 36 card images, picks random cards, and shows one more card each time the
 * button is pressed, up to five cards.
 */
public class karty extends Applet
    implements ActionListener {
    Image[] karty;
    /**
     * The karta fields are indices into karty, and the a fields are the copies used for drawing
     * and scoring.
     */
    int karta1, karta2, karta3, karta4, karta5, karta6, a1, a2, a3, a4, a5, a6;
    int l = 0;
    /**
     * Point total of the first two cards; it is only printed to the console.
     */
    int licznik = 0;
    Button rozdaj;
    Label oczko;


    public void init() {
        this.rozdaj = new Button();
        this.oczko = new Label();

        // With a null layout, setBounds positions each control, and the setBounds call below
        // overrides setLocation.
        setLayout(null);

        this.oczko.setFont(new Font("Monospaced", 0, 24));
        this.oczko.setName("oczko");
        this.oczko.setBackground(new Color(0, 64, 0));
        this.oczko.setForeground(new Color(0, 204, 0));
        this.oczko.setText("oczko");
        add(this.oczko);
        this.oczko.setBounds(270, 30, 73, 40);

        this.rozdaj.setLabel("pobierz karte");
        this.rozdaj.setName("rozdaj");
        this.rozdaj.addActionListener(this);
        add(this.rozdaj);
        this.rozdaj.setLocation(180, 20);
        this.rozdaj.setBounds(240, 230, 150, 20);
        setBackground(new Color(0, 64, 0));

        this.karty = new Image[36];
        // Image files are numbered 1 to 36 and stored at indices 0 to 35.
        for (int i = 1; i <= 36; i++) {
            this.karty[(i - 1)] = getImage(getCodeBase(), new StringBuffer().append("obrazki/a").append(i).append(".gif").toString());
        }
        // Truncating Math.random()*36 gives 0 to 35. Each draw is independent, so the same card
        // can come up twice.
        this.karta1 = ((int) (Math.random() * 36.0D));
        this.a1 = this.karta1;
        // Indices score in groups of four: 0-3 score 11, 4-7 score 4, 8-11 score 3, 12-15 score 2,
        // 16-19 score 10, 20-23 score 9, 24-27 score 8, 28-31 score 7, and 32-35 score 6.
        if (((this.a1 == 0 ? true : false) | (this.a1 == 1 ? true : false) | (this.a1 == 2 ? true : false) | (this.a1 == 3 ? true : false)))

        {
            this.licznik += 11;
        }

        if (((this.a1 == 4 ? true : false) | (this.a1 == 5 ? true : false) | (this.a1 == 6 ? true : false) | (this.a1 == 7 ? true : false)))

        {
            this.licznik += 4;
        }

        if (((this.a1 == 8 ? true : false) | (this.a1 == 9 ? true : false) | (this.a1 == 10 ? true : false) | (this.a1 == 11 ? true : false)))

        {
            this.licznik += 3;
        }

        if (((this.a1 == 12 ? true : false) | (this.a1 == 13 ? true : false) | (this.a1 == 14 ? true : false) | (this.a1 == 15 ? true : false)))

        {
            this.licznik += 2;
        }

        if (((this.a1 == 16 ? true : false) | (this.a1 == 17 ? true : false) | (this.a1 == 18 ? true : false) | (this.a1 == 19 ? true : false)))

        {
            this.licznik += 10;
        }

        if (((this.a1 == 20 ? true : false) | (this.a1 == 21 ? true : false) | (this.a1 == 22 ? true : false) | (this.a1 == 23 ? true : false)))

        {
            this.licznik += 9;
        }

        if (((this.a1 == 24 ? true : false) | (this.a1 == 25 ? true : false) | (this.a1 == 26 ? true : false) | (this.a1 == 27 ? true : false)))

        {
            this.licznik += 8;
        }

        if (((this.a1 == 28 ? true : false) | (this.a1 == 29 ? true : false) | (this.a1 == 30 ? true : false) | (this.a1 == 31 ? true : false)))

        {
            this.licznik += 7;
        }

        if (((this.a1 == 32 ? true : false) | (this.a1 == 33 ? true : false) | (this.a1 == 34 ? true : false) | (this.a1 == 35 ? true : false)))

        {
            this.licznik += 6;
        }
        this.karta2 = ((int) (Math.random() * 36.0D));
        this.a2 = this.karta2;
        if (((this.a2 == 0 ? true : false) | (this.a2 == 1 ? true : false) | (this.a2 == 2 ? true : false) | (this.a2 == 3 ? true : false)))

        {
            this.licznik += 11;
        }

        if (((this.a2 == 4 ? true : false) | (this.a2 == 5 ? true : false) | (this.a2 == 6 ? true : false) | (this.a2 == 7 ? true : false)))

        {
            this.licznik += 4;
        }

        if (((this.a2 == 8 ? true : false) | (this.a2 == 9 ? true : false) | (this.a2 == 10 ? true : false) | (this.a2 == 11 ? true : false)))

        {
            this.licznik += 3;
        }

        if (((this.a2 == 12 ? true : false) | (this.a2 == 13 ? true : false) | (this.a2 == 14 ? true : false) | (this.a2 == 15 ? true : false)))

        {
            this.licznik += 2;
        }

        if (((this.a2 == 16 ? true : false) | (this.a2 == 17 ? true : false) | (this.a2 == 18 ? true : false) | (this.a2 == 19 ? true : false)))

        {
            this.licznik += 10;
        }

        if (((this.a2 == 20 ? true : false) | (this.a2 == 21 ? true : false) | (this.a2 == 22 ? true : false) | (this.a2 == 23 ? true : false)))

        {
            this.licznik += 9;
        }

        if (((this.a2 == 24 ? true : false) | (this.a2 == 25 ? true : false) | (this.a2 == 26 ? true : false) | (this.a2 == 27 ? true : false)))

        {
            this.licznik += 8;
        }

        if (((this.a2 == 28 ? true : false) | (this.a2 == 29 ? true : false) | (this.a2 == 30 ? true : false) | (this.a2 == 31 ? true : false)))

        {
            this.licznik += 7;
        }

        if (((this.a2 == 32 ? true : false) | (this.a2 == 33 ? true : false) | (this.a2 == 34 ? true : false) | (this.a2 == 35 ? true : false)))

        {
            this.licznik += 6;
        }
        // Cards three to five are picked here but never scored.
        this.karta3 = ((int) (Math.random() * 36.0D));
        this.a3 = this.karta3;
        this.karta4 = ((int) (Math.random() * 36.0D));
        this.a4 = this.karta4;
        this.karta5 = ((int) (Math.random() * 36.0D));
        this.a5 = this.karta5;
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == this.rozdaj) {
            // l counts button presses. paint shows l+1 cards, so presses after the fourth show
            // nothing new.
            this.l += 1;
            repaint();
        }
    }

    public void paint(Graphics g) {
        g.setColor(new Color(0, 124, 0));
        if (this.l >= 0) {
            g.drawImage(this.karty[this.a1], 50, 80, 80, 130, this);
            // This prints again on every repaint.
            System.out.println(licznik);
        }
        if (this.l >= 1) {
            g.drawImage(this.karty[this.a2], 160, 80, 80, 130, this);
        }
        if (this.l >= 2) {
            g.drawImage(this.karty[this.a3], 270, 80, 80, 130, this);
        }
        if (this.l >= 3) {
            g.drawImage(this.karty[this.a4], 380, 80, 80, 130, this);
        }
        if (this.l >= 4) {
            g.drawImage(this.karty[this.a5], 490, 80, 80, 130, this);
        }
    }
}
