import java.awt.Container;
import java.awt.TextField;

/**
 * A thread that counts its steps in a field of the container it was given, and suspends itself
 * after each step until someone resumes it.
 */
class Blockable extends Thread {
  protected TextField state = new TextField(30);
  protected int i;
  public Blockable(Container c) {
    c.add(state);
    // The thread starts in the constructor, so the first step runs as soon as it is made.
    start();
  }
  protected synchronized void update() {
    state.setText(getClass().getName() + " state: i = " + i);
  }
  public void run() {
    while (true) {
      i++;
      update();
      // The thread waits here until another thread resumes it. Each resume counts one more step.
      suspend();
    }
  }
}
