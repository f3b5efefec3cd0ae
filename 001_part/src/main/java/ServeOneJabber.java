import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;

/**
 * Echoes every received line back to its client on its own thread until the client sends KONIEC or
 * closes the stream.
 */
class ServeOneJabber extends Thread {
  private Socket socket;
  private BufferedReader in;
  private PrintWriter out;
  public ServeOneJabber(Socket s) throws IOException {
    socket = s;
    in =
      new BufferedReader(
        new InputStreamReader(
          socket.getInputStream()));
    // Włączone automatyczne opróżnianie bufora:
    out = new PrintWriter(
            new BufferedWriter(
              new OutputStreamWriter(
                socket.getOutputStream())), true);
    // The thread starts itself here, so callers must not call start() again or it throws
    // IllegalThreadStateException.
    start(); // wywołuje run()
  }
  public void run() {
    try {
      while (true) {
        String str = in.readLine();
        if (str == null) break;
        if (str.equals("KONIEC")) {
          System.out.println("zamykamy...");
          break;
        }
        System.out.println("Echo: " + str);
        out.println(str);
      }
    } catch(IOException e) {
      System.err.println("IO Exception");
    } finally {
      // The socket is closed on every exit path, including after an IO error.
      try {
        socket.close();
      } catch(IOException e) {
        System.err.println("Gniazdo nie zamknięte");
      }
    }
  }
}
