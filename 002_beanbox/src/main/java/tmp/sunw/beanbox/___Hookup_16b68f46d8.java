/*
 * Passes each action event to the stored juggler's startJuggling method, event included.
 */
package tmp.sunw.beanbox;

public class ___Hookup_16b68f46d8 implements java.awt.event.ActionListener, java.io.Serializable { 
  public void setTarget(sunw.demo.juggler.Juggler t) {
    // The latest setTarget call wins; only one target is held.
    target = t;
  }

  public void actionPerformed(java.awt.event.ActionEvent arg) {
    target.startJuggling(arg);
  }

  private sunw.demo.juggler.Juggler target;
}
