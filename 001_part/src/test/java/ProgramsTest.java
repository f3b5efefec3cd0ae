/*
 * Runs console and window programs through their main methods or constructors, and checks what
 * they print, show or return. Output goes to the stream Pages installs as System.out, so each test
 * that checks printing resets it first. Daemon runs in a separate JVM on this class path instead,
 * and the echo server test picks a free port and passes it on through the jabber.port property.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;

import javax.swing.JFrame;

import org.junit.Test;

/** The console programs, started by their main. */
public class ProgramsTest {
  @Test
  public void simpleThreadCountsDownFiveThreads() throws Exception {
    Pages.printed.reset();
    SimpleThread.main(new String[0]);
    // Waits for "Wątek 5(1)" first, then for every line of the five threads counting 5 down to 1,
    // in whatever order they arrived; the output must still begin with "Tworzenie 1".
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
    // zera must print its result framed as ->>99<<-.
    assertTrue(Pages.printed().contains("->>99<<-"));
  }

  @Test
  public void windPlayedAsAnInstrumentPlaysItsOwnPlay() {
    Pages.printed.reset();
    Instrument i = new Wind();
    // A call through the Instrument type must run the override in Wind.
    i.play(new Note());
    assertEquals("Wind.play()\n", Pages.printed());
  }

  @Test
  public void windErrorTunesTheWindX() {
    Pages.printed.reset();
    WindError.main(new String[0]);
    assertEquals("WindX.play()\n", Pages.printed());
  }

  @Test
  public void lunchReachesTheOneSharedSoupThroughItsClassMethods() {
    new Lunch().test();
    // access must return the same Soup on every call, while makeSoup returns a new one each time.
    assertSame(Soup.access(), Soup.access());
    assertNotSame(Soup.makeSoup(), Soup.makeSoup());
  }

  @Test
  public void suspendResumeCountsOneStepForEachResume() throws Exception {
    SuspendResume.main(new String[0]);
    Frame f = Pages.frame("SuspendResume");
    try {
      // The state field is the first component of the frame's content pane, so the frame must be a
      // JFrame.
      TextField state = (TextField) ((JFrame) f).getContentPane().getComponent(0);
      // The counter must reach 2, stay there for half a second, then reach 3.
      Pages.waitFor("step 2", () -> state.getText().equals("SuspendResume state: i = 2"));
      Thread.sleep(500);
      assertEquals("SuspendResume state: i = 2", state.getText());
      Pages.waitFor("step 3", () -> state.getText().equals("SuspendResume state: i = 3"));
    } finally {
      f.dispose();
    }
  }

  /** In a process of its own, as a user starts it: its spawns spin until the program ends. */
  @Test
  public void daemonStartsTenDaemonSpawnsAndEndsOnEnter() throws Exception {
    // Uses the same java and class path; stderr is merged so that all lines come through one
    // reader.
    Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
        System.getProperty("java.class.path"), "Daemon").redirectErrorStream(true).start();
    BufferedReader out = new BufferedReader(new InputStreamReader(p.getInputStream()));
    java.util.Set<String> lines = new java.util.HashSet<>();
    // Reads until twenty distinct lines have arrived, a start line and a daemon line for each of
    // ten spawns, or until the output ends.
    for (String line; lines.size() < 20 && (line = out.readLine()) != null; ) lines.add(line);
    for (int i = 0; i < 10; i++) {
      assertTrue(lines.contains("DaemonSpawn " + i + " wystartowany"));
      assertTrue(lines.contains("t[" + i + "].isDaemon() = true"));
    }
    // A newline on stdin ends the program, which must exit within ten seconds even though its
    // daemon threads are still spinning.
    p.getOutputStream().write('\n');
    p.getOutputStream().flush();
    assertTrue(p.waitFor(10, java.util.concurrent.TimeUnit.SECONDS));
  }

  @Test
  public void echoServerAnswersEachClientUntilKoniec() throws Exception {
    int port;
    // Binds port 0 to get a free port number, closes the socket, and hands the number on.
    try (ServerSocket free = new ServerSocket(0)) {
      port = free.getLocalPort();
    }
    System.setProperty("jabber.port", String.valueOf(port));
    Thread server = new Thread(() -> {
      try {
        ServeOneJabber.main(new String[0]);
      } catch (java.io.IOException e) {
        throw new RuntimeException(e);
      }
    });
    server.setDaemon(true);
    server.start();
    Pages.waitForPrinted("localport=" + port);
    // Two clients at once: B gets its echo before A, so each is served separately; KONIEC closes
    // only A's connection (readLine gives null), while B still gets beta back.
    try (Socket a = new Socket("localhost", port); Socket b = new Socket("localhost", port)) {
      BufferedReader inA = new BufferedReader(new InputStreamReader(a.getInputStream()));
      BufferedReader inB = new BufferedReader(new InputStreamReader(b.getInputStream()));
      PrintWriter outA = new PrintWriter(a.getOutputStream(), true);
      PrintWriter outB = new PrintWriter(b.getOutputStream(), true);
      outA.println("raz");
      outB.println("alfa");
      assertEquals("alfa", inB.readLine());
      assertEquals("raz", inA.readLine());
      outA.println("KONIEC");
      assertNull(inA.readLine());
      outB.println("beta");
      assertEquals("beta", inB.readLine());
    }
  }

  @Test
  public void menuLetsOneSandwichAtMostBeChosen() {
    Menu m = new Menu();
    // No sandwich starts selected, and within the checkbox group choosing Sandwich3 clears
    // Sandwich1.
    assertNull(m.CGroup.getSelectedCheckbox());
    m.Sandwich1.setState(true);
    m.Sandwich3.setState(true);
    assertFalse(m.Sandwich1.getState());
    assertSame(m.Sandwich3, m.CGroup.getSelectedCheckbox());
  }

  @Test
  public void buttondialogHidesOnOkAndOnCancel() throws Exception {
    Frame owner = new Frame();
    try {
      buttondialog d = new buttondialog(owner, "Pytanie", false);
      // The dialog is shown again before each button's event, so OK and Cancel are each seen to
      // hide it.
      for (java.awt.Button b : new java.awt.Button[] {d.OKButton, d.CancelButton}) {
        d.setVisible(true);
        Pages.post(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel()));
        assertFalse(d.isVisible());
      }
    } finally {
      owner.dispose();
    }
  }
}
