/*
 * Stops a Juggler whenever a property change event arrives, without reading the event.
 */
package tmp.sunw.beanbox;

public class ___Hookup_16b6900609 implements  java.beans.PropertyChangeListener, java.io.Serializable {

  public  void setTarget(sunw.demo.juggler.Juggler t) {
    target = t;
  }

  public  void propertyChange(java.beans.PropertyChangeEvent event) {
    // The property name and values are not checked, so every change triggers a stop.
    target.stopJuggling();
  }

  private  sunw.demo.juggler.Juggler target;
}
