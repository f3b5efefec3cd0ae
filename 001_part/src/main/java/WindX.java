/**
 * Overrides play so an int note prints WindX.play() instead of InstrumentX.play().
 */
public class WindX extends InstrumentX {
  public void play(int note) {
    System.out.println("WindX.play()");
  }
}
