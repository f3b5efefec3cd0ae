/*
 * An applet showing a horizontal slider from 0 to 100 that starts at 50, with major ticks every 20
 * and minor ticks every 5. The applet listens for changes and writes the current value to a text
 * field.
 */
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import java.applet.Applet;
import java.awt.TextField;

public class SwingSlider
extends Applet implements ChangeListener {
  JSlider slider;
  TextField text;
  public void init() {
    slider = new JSlider(JSlider.HORIZONTAL,
                         0, 100, 50);
    slider.setPaintTicks(true);
    slider.setMajorTickSpacing(20);
    slider.setMinorTickSpacing(5);
    slider.addChangeListener(this);
    add(slider);
    text = new TextField(20);
    add(text);
  }
  public void stateChanged(ChangeEvent e) {
    // Reads the value from the event's source, so the handler works for whichever slider sent it.
    JSlider slider = (JSlider)e.getSource();
    text.setText(
        "The slider is at: "
        + slider.getValue());
  }
}
