/*
 * Applet that opens a separate Swing frame holding three menus of three items each, plus a label.
 * Choosing any item writes a text for that item into the label. The frame is built when the applet
 * object is constructed and is only made visible in init. One listener, the frame itself, serves
 * all nine items and tells them apart by event source.
 */
import java.applet.Applet;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

public class aplecik extends Applet {
  /**
   * The field initialiser runs during construction, so the whole frame and its menus exist before
   * init is called.
   */
  okno o = new okno(this);
  
  public void init() {
    // Each init call shows the same frame object again rather than creating a new one.
    o.show();
  }

  /**
   * Being a static nested class, it has no implicit link to an applet instance, so the owner is
   * passed in explicitly.
   */
  public static class okno extends JFrame implements ActionListener {
	private final aplecik owner;
    JPanel p;
    Label l;
    JMenuBar mb;
    JMenu m_1,m_2,m_3;
    JMenuItem m1,m2,m3;
    JMenuItem m1_2,m2_2,m3_2;
    JMenuItem m1_3,m2_3,m3_3;

    okno(aplecik owner) {
      super("Okno Adama");
		
	  this.owner = owner;
      p=new JPanel();
      l=new Label("Wybierz Opcje");
      mb=new JMenuBar();
      m_1=new JMenu("menu 1");
      m_2=new JMenu("menu 2");
      m_3=new JMenu("menu 3");
	  m1=new JMenuItem("opcja 1");
	  m2=new JMenuItem("opcja 2");
	  m3=new JMenuItem("opcja 3");
      m1_2=new JMenuItem("opcja 1");
      m2_2=new JMenuItem("opcja 2");
      m3_2=new JMenuItem("opcja 3");
      m1_3=new JMenuItem("opcja 1");
      m2_3=new JMenuItem("opcja 2");
      m3_3=new JMenuItem("opcja 3");		
      // Closing the window disposes only this frame and does not end the JVM, so the applet keeps
      // running.
      setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
      // Places the frame at screen position 100,100 with a size of 200 by 200 pixels.
      setBounds(100,100,200,200);
      // All nine items register the same listener, so actionPerformed must tell them apart by
      // source.
      m1.addActionListener(this);
      m2.addActionListener(this);
      m3.addActionListener(this);
      m1_2.addActionListener(this);
      m2_2.addActionListener(this);
      m3_2.addActionListener(this);
      m1_3.addActionListener(this);
      m2_3.addActionListener(this);
      m3_3.addActionListener(this);
      m_1.add(m1);
      m_1.add(m2);
      m_1.add(m3);
      m_2.add(m1_2);
      m_2.add(m2_2);
      m_2.add(m3_2);
      m_3.add(m1_3);
      m_3.add(m2_3);
      m_3.add(m3_3);
      mb.add(m_1);
      mb.add(m_2);
      mb.add(m_3);
      setJMenuBar(mb);
      p.add(l);
      // The panel's default FlowLayout centres the single label at the top of the window.
      setContentPane(p);
    }
  /**
   * The checks are separate ifs rather than else-ifs, but an event has exactly one source, so at
   * most one matches. The first menu writes plain names such as "opcja 2", while menus two and
   * three write tagged names such as "opcja M2-3".
   */
  public void actionPerformed(ActionEvent event) {
      if (event.getSource()== m1) {
        l.setText("opcja 1");
      }
      if (event.getSource()== m2) {
        l.setText("opcja 2");
      }
      if (event.getSource()== m3) {
        l.setText("opcja 3");
      }
      if (event.getSource()== m1_2) {
        l.setText("opcja M1-2");
      }
      if (event.getSource()== m2_2) {
        l.setText("opcja M2-2");
      }
      if (event.getSource()== m3_2) {
        l.setText("opcja M3-2");
      }
      if (event.getSource()== m1_3) {
        l.setText("opcja M1-3");
      }
      if (event.getSource()== m2_3) {
        l.setText("opcja M2-3");
      }
      if (event.getSource()== m3_3) {
        l.setText("opcja M3-3");
      }
    }
  }
}
