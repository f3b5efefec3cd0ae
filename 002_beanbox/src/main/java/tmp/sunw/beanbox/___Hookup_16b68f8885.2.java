package tmp.sunw.beanbox;

/**
 * Any property change, whatever its name or values, starts the target juggling.
 */
public class ___Hookup_16b68f8885 implements  java.beans.PropertyChangeListener, java.io.Serializable {

  public  void setTarget(sunw.demo.juggler.Juggler t) {
    target = t;
  }

  public  void propertyChange(java.beans.PropertyChangeEvent event) {
    // The event is dropped; startJuggling takes no arguments here.
    target.startJuggling();
  }

  private  sunw.demo.juggler.Juggler target;
}
