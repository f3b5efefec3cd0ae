/*
 * An applet with a Swing button carrying a label and an icon from image.jpg, with the text right
 * of the icon. The applet is the button's own listener and writes a message into the text field on
 * each click.
 */
import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;

import java.applet.Applet;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class SwingButton
extends Applet implements ActionListener {
  JButton button;
  TextField text;
  public void actionPerformed(ActionEvent e) {
    if(e.getSource() == button)
      text.setText("Button pressed.");
  }
  public void init() {
    ImageIcon icon = new ImageIcon("image.jpg");
    button = new JButton("Click Me", icon);
    button.setVerticalTextPosition(AbstractButton.CENTER);
    button.setHorizontalTextPosition(AbstractButton.RIGHT);
    button.addActionListener(this);
    add(button);
    text = new TextField(20);
    add(text);
  }
}
