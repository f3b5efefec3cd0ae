/*
 * main opens a 350x80 window and passes its content pane to the Blockable superclass, then creates
 * a Resumer given this object.
 */
import java.awt.Container;

import javax.swing.JFrame;

class SuspendResume extends Blockable {
  public SuspendResume(Container c) {
    super(c);
    new Resumer(this);
  }
  public static void main(String[] args) {
    JFrame f = new JFrame("SuspendResume");
    f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    new SuspendResume(f.getContentPane());
    f.setSize(350, 80);
    f.setVisible(true);
  }
}
