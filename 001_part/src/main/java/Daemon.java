/**
 * Makes itself a daemon thread and starts it. It then starts ten DaemonSpawn threads, which
 * inherit daemon status from it, prints that status and yields forever.
 */
class Daemon extends Thread {

  private final static int SIZE = 10;
  private Thread[] t = new Thread[SIZE];

  public Daemon() {
    // Must come before start(), because setDaemon throws IllegalThreadStateException on a started
    // thread.
    setDaemon(true);

    start();
  }

  public void run() {
    for(int i = 0; i < SIZE; i++)
      t[i] = new DaemonSpawn(i);

    for(int i = 0; i < SIZE; i++)
      System.out.println("t[" + i + "].isDaemon() = " +
                                  t[i].isDaemon());

    while(true)
      Thread.yield();
  }

  /** The program lives until Enter, and its daemon threads with it. */
  public static void main(String[] args) throws java.io.IOException {
    new Daemon();
    System.in.read();
  }
}
