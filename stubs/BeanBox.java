// Stand-in for the BeanBox's part in joining the hookups of 002_beanbox to their beans: it shows
// a Juggler, gives every hookup that Juggler with setTarget, and adds each hookup as a listener of
// its own source, as the BeanBox did: a button for each ActionListener hookup, and for each
// PropertyChangeListener hookup a field whose bound property "value" changes when a new text is
// entered (Enter).
//   java -cp target/classes BeanBox

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JPanel;

import sunw.demo.juggler.Juggler;
import tmp.sunw.beanbox.*;

public class BeanBox {
  public static void main(String[] args) {
    Juggler juggler = new Juggler();
    JPanel sources = new JPanel(new GridLayout(2, 4));

    ___Hookup_16b68f46d8 start1 = new ___Hookup_16b68f46d8();
    start1.setTarget(juggler);
    sources.add(button("start", start1));
    ___Hookup_16b68f437a stop1 = new ___Hookup_16b68f437a();
    stop1.setTarget(juggler);
    sources.add(button("stop", stop1));
    ___Hookup_16b6900109 start2 = new ___Hookup_16b6900109();
    start2.setTarget(juggler);
    sources.add(button("start", start2));
    ___Hookup_16b68ffcea stop2 = new ___Hookup_16b68ffcea();
    stop2.setTarget(juggler);
    sources.add(button("stop", stop2));

    ___Hookup_16b68f8885 start3 = new ___Hookup_16b68f8885();
    start3.setTarget(juggler);
    sources.add(field("start", start3));
    ___Hookup_16b68f51ae stop3 = new ___Hookup_16b68f51ae();
    stop3.setTarget(juggler);
    sources.add(field("stop", stop3));
    ___Hookup_16b6900c41 start4 = new ___Hookup_16b6900c41();
    start4.setTarget(juggler);
    sources.add(field("start", start4));
    ___Hookup_16b6900609 stop4 = new ___Hookup_16b6900609();
    stop4.setTarget(juggler);
    sources.add(field("stop", stop4));

    JFrame frame = new JFrame("BeanBox");
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.add(juggler, BorderLayout.CENTER);
    frame.add(sources, BorderLayout.SOUTH);
    frame.pack();
    frame.setVisible(true);
  }

  static JButton button(String label, java.awt.event.ActionListener hookup) {
    JButton b = new JButton(label);
    b.addActionListener(hookup);
    return b;
  }

  static JFormattedTextField field(String value, java.beans.PropertyChangeListener hookup) {
    JFormattedTextField f = new JFormattedTextField(value);
    f.addPropertyChangeListener("value", hookup);
    return f;
  }
}
