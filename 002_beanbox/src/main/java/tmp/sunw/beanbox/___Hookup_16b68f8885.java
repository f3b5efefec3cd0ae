/*
 * Starts the stored juggler on any property change, ignoring which property changed and its
 * values.
 */
package tmp.sunw.beanbox;

public class ___Hookup_16b68f8885 implements java.beans.PropertyChangeListener, java.io.Serializable { 
  public void setTarget(sunw.demo.juggler.Juggler t) {
    target = t;
  }

  public void propertyChange(java.beans.PropertyChangeEvent arg) {
    target.startJuggling();
  }

  private sunw.demo.juggler.Juggler target;
}
