/*
 * Applet that adds two integers typed into text fields and writes the sum into a third field when
 * the equals button is pressed.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class adder extends Applet implements ActionListener {
    TextField text1;
    TextField text2;
    TextField answertext;
    Label pluslabel;
    Button button1;

    public void actionPerformed(ActionEvent event) {
        // Only button1 registers this listener, but the source check keeps other events from
        // triggering the sum.
        if (event.getSource() == button1) {
      // parseInt throws NumberFormatException on empty or non-numeric text, and the int sum wraps
      // silently, so 2147483647 + 1 shows -2147483648.
      int i = Integer.parseInt(text1.getText())+Integer.parseInt(text2.getText());
		answertext.setText(String.valueOf(i));
        }
    }

    public void init() {
        text1 = new TextField(10);
        // The applet's default FlowLayout places components left to right in the order they are
        // added.
        add(text1);
        pluslabel = new Label("+");
        add(pluslabel);
        text2 = new TextField(10);
        add(text2);
        button1 = new Button("=");
        add(button1);
        button1.addActionListener(this);
        answertext = new TextField(10);
        add(answertext);
    }
}
