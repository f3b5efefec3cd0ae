/**
 * main starts five threads; each takes its number from a shared static counter when built and
 * prints its countdown from 5 to 1. Lines from different threads may interleave in any order.
 */
public class SimpleThread extends Thread {
  private int countDown = 5; // liczba odliczająca
  private static int threadCount = 0; // ilość utworzonych wątków
  private int threadNumber = ++threadCount; // numerowanie wątków 1, 2, ...
  public SimpleThread() {
    System.out.println("Tworzenie " + threadNumber);
  }
  public void run() {
    do {
      System.out.println("Wątek " + threadNumber + "(" + countDown + ")");
    } while(--countDown != 0);
  }
  public static void main(String[] args) {
    for(int i = 0; i < 5; i++)
      new SimpleThread().start(); // start() automatycznie wywoła run()
    System.out.println("Wszystkie wątki zostały uruchomione");
  }
}
