// Stand-in for the Juggler bean (sunw.demo.juggler.Juggler) that the BeanBox hookups in
// 002_beanbox drive; the bean itself is outside this project. It has only the members the
// hookups call: a component whose three balls fly while it juggles and stand still when stopped.

package sunw.demo.juggler;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;

public class Juggler extends Canvas implements Runnable {
  private volatile Thread animator;
  private int step;

  public Dimension getPreferredSize() {
    return new Dimension(144, 125);
  }

  public synchronized void startJuggling() {
    if (animator == null) {
      animator = new Thread(this);
      animator.start();
    }
  }

  public synchronized void stopJuggling() {
    animator = null;
  }

  public void startJuggling(ActionEvent e) {
    startJuggling();
  }

  public void stopJuggling(ActionEvent e) {
    stopJuggling();
  }

  public void run() {
    while (animator == Thread.currentThread()) {
      step++;
      repaint();
      try {
        Thread.sleep(100);
      } catch (InterruptedException e) {
      }
    }
  }

  /** The balls go round an ellipse above the hands, a third of a turn apart, 24 steps a turn. */
  public void paint(Graphics g) {
    int w = getWidth(), h = getHeight();
    g.setColor(Color.black);
    g.fillRect(w / 2 - 30, h - 20, 60, 6);
    g.setColor(Color.red);
    for (int ball = 0; ball < 3; ball++) {
      double angle = (step / 24.0 + ball / 3.0) * 2 * Math.PI;
      int x = w / 2 + (int) (w / 3 * Math.cos(angle)), y = h / 2 - (int) (h / 3 * Math.sin(angle));
      g.fillOval(x - 8, y - 8, 16, 16);
    }
  }
}
