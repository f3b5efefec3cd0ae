/**
 * Passes a WindX to a method that takes an InstrumentX and calls play(0) on it.
 */
public class WindError {

  public static void tune(InstrumentX i) {
    i.play(0);
  }

  public static void main(String[] args) {
    WindX flute = new WindX();
    tune(flute);
  }
}
