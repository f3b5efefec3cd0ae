/*
 * An applet that builds a toolbar of three icon buttons and adds a text field after it. Each
 * button gets a Command made from the button's number and this applet as its action listener.
 */
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToolBar;

import java.applet.Applet;
import java.awt.TextField;

public class SwingToolbar extends Applet {
  JToolBar toolbar;
  JButton button1, button2, button3;
  TextField text;
  public void init() {
    JToolBar toolbar = new JToolBar();
    JButton button1 =
      new JButton("Button 1",
                  new ImageIcon("image.jpg"));
    button1.addActionListener(new Command(1,this));
    toolbar.add(button1);
    JButton button2 =
      new JButton("Button 2",
                  new ImageIcon("image.jpg"));
    button2.addActionListener(new Command(2,this));
    toolbar.add(button2);
    JButton button3 =
      new JButton("Button 3",
                  new ImageIcon("image.jpg"));
    button3.addActionListener(new Command(3,this));
    toolbar.add(button3);
    add(toolbar);
    // Assigned to the instance field, so code holding the applet reference can reach it.
    text = new TextField(20);
    add(text);
  }
}
