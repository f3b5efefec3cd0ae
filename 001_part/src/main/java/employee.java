/*
 * Shows four named buttons in one grid-bag row with a text area beneath them. init builds the
 * buttons and registers the applet itself as their listener, and actionPerformed compares the
 * event source against each button field to put that button's fixed ID text into the area.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class employee extends Applet implements ActionListener {

  Button button1,button2,button3,button4;
  TextArea text1;

  /**
   * Sources are matched by identity, and one source can match at most one field, so one branch
   * writes per click and any other source leaves the text unchanged.
   */
  public void actionPerformed(ActionEvent e) {
    if(e.getSource()==button1) 
      text1.setText("ID: 838939");
    if(e.getSource()==button2) 
      text1.setText("ID 8533834");
    if(e.getSource()==button3) 
      text1.setText("ID 3583893");
    if(e.getSource()==button4) 
      text1.setText("ID 4893439");
  }
  
  public void init() {
    GridBagLayout gbag = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();

    setLayout(gbag);
    // A weight of 1 on both axes makes every cell share extra space, so the buttons and the text
    // area stretch when the applet is resized.
    gbc.weighty = 1;

    gbc.fill = GridBagConstraints.BOTH;
    // fill both vertically and horizontally

    gbc.weightx = 1;
    button1 = new Button("Alma");
    gbag.setConstraints(button1,gbc);
    add(button1);
    button1.addActionListener(this);

    gbc.weightx = 1;
    button2 = new Button("Bruno");
    gbag.setConstraints(button2,gbc);
    add(button2);
    button2.addActionListener(this);
 
 	gbc.weightx = 1;
    button3 = new Button("Clara");
    gbag.setConstraints(button3,gbc);
    add(button3);
    button3.addActionListener(this);

    gbc.weightx = 1;

    button4 = new Button("Dario");
    // REMAINDER ends the row after the fourth button, so the text area starts a new row; gridwidth
    // is still REMAINDER for it, so it spans the full width.
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbag.setConstraints(button4,gbc);
    add(button4);
    button4.addActionListener(this);

	text1 = new TextArea();
    gbc.gridwidth = GridBagConstraints.REMAINDER;  // last component in its row
    gbag.setConstraints(text1,gbc);
    add(text1);
  }

}
