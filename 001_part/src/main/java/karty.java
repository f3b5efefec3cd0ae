/*
 * A card applet that picks five random indexes into 36 card images when it starts and shows one
 * more card each time the button is pressed. The press counter l decides how many card slots paint
 * draws. At start the point values of the first two cards are added into licznik, and paint prints
 * that total.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class karty extends Applet
    implements ActionListener {
    /**
     * Index i holds the image file obrazki/a(i+1).gif, so the files numbered 1 to 36 map to
     * indexes 0 to 35.
     */
    Image[] karty;
    int karta1, karta2, karta3, karta4, karta5, karta6, a1, a2, a3, a4, a5, a6;
    /**
     * Number of button presses; paint shows l+1 cards, up to five.
     */
    int l = 0;
    /**
     * Running point total, built from the first and second picks only.
     */
    int licznik = 0;
    Button rozdaj;
    Label oczko;


    public void init() {
        this.rozdaj = new Button();
        this.oczko = new Label();

        // With no layout manager, each component appears only where setBounds puts it.
        setLayout(null);

        this.oczko.setFont(new Font("Monospaced", Font.PLAIN, 24));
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
        // setBounds sets the location as well, so the setLocation call just before has no visible
        // effect.
        this.rozdaj.setBounds(240, 230, 150, 20);
        setBackground(new Color(0, 64, 0));

        this.karty = new Image[36];
        for (int i = 1; i <= 36; i++) {
            this.karty[i - 1] = getImage(getCodeBase(), "obrazki/a" + i + ".gif");
        }
        // Truncating Math.random()*36 gives 0 to 35. Each draw is independent, so the same card
        // can come up twice.
        this.karta1 = (int) (Math.random() * 36);
        this.a1 = this.karta1;
        // Each block of four consecutive indexes is worth one value: 0-3 gives 11, 4-7 gives 4,
        // 8-11 gives 3, 12-15 gives 2, 16-19 gives 10, 20-23 gives 9, 24-27 gives 8, 28-31 gives 7
        // and 32-35 gives 6. For example, index 18 adds 10.
        if (((this.a1 == 0) | (this.a1 == 1) | (this.a1 == 2) | (this.a1 == 3)))

        {
            this.licznik += 11;
        }

        if (((this.a1 == 4) | (this.a1 == 5) | (this.a1 == 6) | (this.a1 == 7)))

        {
            this.licznik += 4;
        }

        if (((this.a1 == 8) | (this.a1 == 9) | (this.a1 == 10) | (this.a1 == 11)))

        {
            this.licznik += 3;
        }

        if (((this.a1 == 12) | (this.a1 == 13) | (this.a1 == 14) | (this.a1 == 15)))

        {
            this.licznik += 2;
        }

        if (((this.a1 == 16) | (this.a1 == 17) | (this.a1 == 18) | (this.a1 == 19)))

        {
            this.licznik += 10;
        }

        if (((this.a1 == 20) | (this.a1 == 21) | (this.a1 == 22) | (this.a1 == 23)))

        {
            this.licznik += 9;
        }

        if (((this.a1 == 24) | (this.a1 == 25) | (this.a1 == 26) | (this.a1 == 27)))

        {
            this.licznik += 8;
        }

        if (((this.a1 == 28) | (this.a1 == 29) | (this.a1 == 30) | (this.a1 == 31)))

        {
            this.licznik += 7;
        }

        if (((this.a1 == 32) | (this.a1 == 33) | (this.a1 == 34) | (this.a1 == 35)))

        {
            this.licznik += 6;
        }
        // The second pick goes through the same index-to-value table as the first, and its value
        // is added to the same total.
        this.karta2 = (int) (Math.random() * 36);
        this.a2 = this.karta2;
        if (((this.a2 == 0) | (this.a2 == 1) | (this.a2 == 2) | (this.a2 == 3)))

        {
            this.licznik += 11;
        }

        if (((this.a2 == 4) | (this.a2 == 5) | (this.a2 == 6) | (this.a2 == 7)))

        {
            this.licznik += 4;
        }

        if (((this.a2 == 8) | (this.a2 == 9) | (this.a2 == 10) | (this.a2 == 11)))

        {
            this.licznik += 3;
        }

        if (((this.a2 == 12) | (this.a2 == 13) | (this.a2 == 14) | (this.a2 == 15)))

        {
            this.licznik += 2;
        }

        if (((this.a2 == 16) | (this.a2 == 17) | (this.a2 == 18) | (this.a2 == 19)))

        {
            this.licznik += 10;
        }

        if (((this.a2 == 20) | (this.a2 == 21) | (this.a2 == 22) | (this.a2 == 23)))

        {
            this.licznik += 9;
        }

        if (((this.a2 == 24) | (this.a2 == 25) | (this.a2 == 26) | (this.a2 == 27)))

        {
            this.licznik += 8;
        }

        if (((this.a2 == 28) | (this.a2 == 29) | (this.a2 == 30) | (this.a2 == 31)))

        {
            this.licznik += 7;
        }

        if (((this.a2 == 32) | (this.a2 == 33) | (this.a2 == 34) | (this.a2 == 35)))

        {
            this.licznik += 6;
        }
        // The third to fifth picks are only drawn and are never scored.
        this.karta3 = (int) (Math.random() * 36);
        this.a3 = this.karta3;
        this.karta4 = (int) (Math.random() * 36);
        this.a4 = this.karta4;
        this.karta5 = (int) (Math.random() * 36);
        this.a5 = this.karta5;
    }

    /**
     * Each press of the button shows one more card. After four presses all five are visible, and
     * further presses change nothing on screen.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == this.rozdaj) {
            this.l += 1;
            repaint();
        }
    }

    /**
     * l starts at 0, so the first card is shown from the first paint. Cards are drawn scaled to
     * 80x130, with 110 pixels between their left edges.
     */
    public void paint(Graphics g) {
        g.setColor(new Color(0, 124, 0));
        if (this.l >= 0) {
            g.drawImage(this.karty[this.a1], 50, 80, 80, 130, this);
            // The total is printed on every repaint, not only when it changes.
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
