// Stand-in for the book's Swing helper that List, Table and Trees call from main: it shows a
// JApplet in a window of its own, as a browser would show it on a page.
package com.bruceeckel.swing;

import javax.swing.JApplet;
import javax.swing.JFrame;

public class Console {
  /** Starts the applet (init, then start) and shows it in a window that ends the program when closed. */
  public static void run(JApplet applet, int width, int height) {
    JFrame frame = new JFrame(applet.getClass().getName());
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.getContentPane().add(applet);
    frame.setSize(width, height);
    applet.init();
    applet.start();
    frame.setVisible(true);
  }
}
