/**
 * Base class whose play prints its own class name for any note number.
 */
public class InstrumentX {
  public void play(int note) {
    System.out.println("InstrumentX.play()");
  }
}
