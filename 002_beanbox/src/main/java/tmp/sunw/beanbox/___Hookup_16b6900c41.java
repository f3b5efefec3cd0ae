/*
 * Starts a Juggler whenever a property change event arrives, without reading the event.
 */
package tmp.sunw.beanbox;

public class ___Hookup_16b6900c41 implements  java.beans.PropertyChangeListener, java.io.Serializable {

  public  void setTarget(sunw.demo.juggler.Juggler t) {
    target = t;
  }

  public  void propertyChange(java.beans.PropertyChangeEvent event) {
    // target must be set beforehand; otherwise this throws NullPointerException.
    target.startJuggling();
  }

  private  sunw.demo.juggler.Juggler target;
}
