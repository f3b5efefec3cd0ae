/*
 * Forwards each AWT action event to a Juggler's startJuggling method, passing the event along.
 */
package tmp.sunw.beanbox;

public class ___Hookup_16b6900109 implements  java.awt.event.ActionListener, java.io.Serializable {

  public  void setTarget(sunw.demo.juggler.Juggler t) {
    target = t;
  }

  public  void actionPerformed(java.awt.event.ActionEvent event) {
    // setTarget must run before any event arrives, or target is null.
    target.startJuggling(event);
  }

  private  sunw.demo.juggler.Juggler target;
}
