package tmp.sunw.beanbox;

/**
 * Any property change, whatever its name or values, stops the target juggling.
 */
public class ___Hookup_16b68f51ae implements  java.beans.PropertyChangeListener, java.io.Serializable {

  public  void setTarget(sunw.demo.juggler.Juggler t) {
    target = t;
  }

  public  void propertyChange(java.beans.PropertyChangeEvent event) {
    // The event is dropped; stopJuggling takes no arguments here.
    target.stopJuggling();
  }

  private  sunw.demo.juggler.Juggler target;
}
