/*
 * Forwards each AWT action event to a Juggler's stopJuggling method, passing the event along.
 */
package tmp.sunw.beanbox;

public class ___Hookup_16b68ffcea implements  java.awt.event.ActionListener, java.io.Serializable {

  public  void setTarget(sunw.demo.juggler.Juggler t) {
    target = t;
  }

  public  void actionPerformed(java.awt.event.ActionEvent event) {
    // Throws NullPointerException unless setTarget has been called first.
    target.stopJuggling(event);
  }

  private  sunw.demo.juggler.Juggler target;
}
