import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener of one SwingToolbar button: a press writes the button's number into the applet's text
 * field.
 */
class Command implements ActionListener {
  int number;
  SwingToolbar applet;
  Command(int number, SwingToolbar applet) {
    this.number = number;
    this.applet = applet;
  }
  public void actionPerformed(ActionEvent e) {
    // Each button gets its own Command, so only the number tells which button was pressed.
    applet.text.setText("Button " + number + " pressed.");
  }
}
