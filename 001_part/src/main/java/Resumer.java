/**
 * Resumes a suspended Blockable once a second.
 */
class Resumer extends Thread {
  private Blockable sr;
  public Resumer(Blockable sr) {
    this.sr = sr;
    start();
  }
  public void run() {
    while (true) {
      try {
        // An interrupt only ends the wait early.
        sleep(1000);
      } catch (InterruptedException e) { }
      // A resume while the thread is not suspended has no effect.
      sr.resume();
    }
  }
}
