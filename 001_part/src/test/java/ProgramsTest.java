import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The console programs, started by their main. */
public class ProgramsTest {
  @Test
  public void simpleThreadCountsDownFiveThreads() throws Exception {
    Pages.printed.reset();
    SimpleThread.main(new String[0]);
    Pages.waitForPrinted("Wątek 5(1)");
    for (int t = 1; t <= 5; t++)
      for (int c = 5; c >= 1; c--)
        Pages.waitForPrinted("Wątek " + t + "(" + c + ")\n");
    assertTrue(Pages.printed().startsWith("Tworzenie 1\n"));
  }

  @Test
  public void zeraCountsTheMultiplesOfTen() throws Exception {
    Pages.printed.reset();
    zera.main(new String[0]);
    assertTrue(Pages.printed().contains("->>99<<-"));
  }
}
