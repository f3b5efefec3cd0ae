/*
 * Does the same two-field addition as adder, but arranges it in a three-column grid. Empty labels
 * pad the outer cells so the operands, plus sign, button and result stack down the middle column.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class adder2 extends Applet implements ActionListener {
  TextField text1;
  TextField text2;
  TextField answertext;
  Label pluslabel;
  Label fill1, fill2, fill3, fill4, fill5,
        fill6, fill7, fill8, fill9, fill10;
  Label spacer1, spacer2, spacer3, spacer4,
        spacer5, spacer6;
  Button button1;

  public void actionPerformed(ActionEvent event) {
    // As in adder, empty or non-numeric input throws NumberFormatException, and an overflowing sum
    // wraps around.
    if (event.getSource() == button1) {
      int i = 
        Integer.parseInt(text1.getText())+
        Integer.parseInt(text2.getText());
      answertext.setText(String.valueOf(i));
    }
  }

  public void init() {
    // Cells fill row by row, three per row. The 21 components below fill seven rows, and the last
    // two of the nine rows stay empty.
    setLayout(new GridLayout(9, 3));
    // Each row is a filler, one visible component and a filler, so the visible parts land in the
    // centre column.
    fill1 = new Label();
    add(fill1);
    text1 = new TextField(10);
    add(text1);
    fill2 = new Label();
    add(fill2);
    fill3 = new Label();
    add(fill3);
    pluslabel = new Label("+", Label.CENTER);
    add(pluslabel);
    fill4 = new Label();
    add(fill4);
    fill5 = new Label();
    add(fill5);
    text2 = new TextField(10);
    add(text2);
    fill6 = new Label();
    add(fill6);
    // A row of three spacers leaves a blank gap between the second operand and the equals button.
    spacer1 = new Label();
    add(spacer1);
    spacer2 = new Label();
    add(spacer2);
    spacer3 = new Label();
    add(spacer3);
    fill7 = new Label();
    add(fill7);
    button1 = new Button("=");
    add(button1);
    button1.addActionListener(this);
    fill8 = new Label();
    add(fill8);
    spacer4 = new Label();
    add(spacer4);
    spacer5 = new Label();
    add(spacer5);
    spacer6 = new Label();
    add(spacer6);
    fill9 = new Label();
    add(fill9);
    answertext = new TextField(10);
    add(answertext);
    fill10 = new Label();
    add(fill10);
  }
}
