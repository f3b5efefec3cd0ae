/*
 * Runs a line echo server on the loopback address. main accepts connections in a loop and hands
 * each socket to a new ServeOneJabber. Its constructor wraps the streams in a reader and an
 * autoflushing writer, then starts its own thread. Each thread prints every line and sends it back
 * until the client closes or sends KONIEC, then closes its socket.
 */
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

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
    // start comes last so run sees in and out already set; if stream setup throws, no thread
    // starts.
    start(); // wywołuje run()
  }
  public void run() {
    try {
      while (true) {
        String str = in.readLine();
        // A null line means the client closed its side.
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
      try {
        socket.close();
      } catch(IOException e) {
        System.err.println("Gniazdo nie zamknięte");
      }
    }
  }
  /**
   * The echo server: listens on this machine, on the port given by -Djabber.port (8080 when not
   * set), and hands each client to a ServeOneJabber of its own.
   */
  public static void main(String[] args) throws IOException {
    // The backlog is 50 pending connections.
    ServerSocket s = new ServerSocket(Integer.getInteger("jabber.port", 8080), 50,
      InetAddress.getLoopbackAddress());
    System.out.println("Serwer wystartowany: " + s);
    try {
      while (true) {
        Socket socket = s.accept();
        try {
          new ServeOneJabber(socket);
        } catch(IOException e) {
          // The constructor failed before any thread took the socket, so main closes it here.
          socket.close();
        }
      }
    } finally {
      s.close();
    }
  }
}
