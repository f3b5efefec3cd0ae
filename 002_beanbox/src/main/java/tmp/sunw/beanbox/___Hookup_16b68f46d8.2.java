package tmp.sunw.beanbox;

/**
 * Forwards every action event to the target's startJuggling, passing the event along unchanged.
 */
public class ___Hookup_16b68f46d8 implements  java.awt.event.ActionListener, java.io.Serializable {

  public  void setTarget(sunw.demo.juggler.Juggler t) {
    target = t;
  }

  public  void actionPerformed(java.awt.event.ActionEvent event) {
    // Throws NullPointerException if setTarget was never called before an event arrives.
    target.startJuggling(event);
  }

  private  sunw.demo.juggler.Juggler target;
}
