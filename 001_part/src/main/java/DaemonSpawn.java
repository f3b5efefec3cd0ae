/**
 * A thread that prints its number, starts itself and yields forever.
 */
class DaemonSpawn extends Thread {

  public DaemonSpawn(int r) {

    System.out.println("DaemonSpawn "+ r + " wystartowany");
    start();

  }

  public void run() {
    while(true) Thread.yield();
  }
}
