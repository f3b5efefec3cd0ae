/*
 * Shows a Swing tree that starts with one root node and grows by one node for each button press.
 * Each press builds that node from the next row of the data table and inserts it under the
 * selected node, or under the root when nothing is selected. Rows are taken in order through a
 * shared counter, so after the sixth press the button does nothing.
 */
import com.bruceeckel.swing.Console;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class Trees extends JApplet {
  String[][] data = {
    {"Kolor", "Czerwony", "Niebieski", "Zielony"},
    {"Smak", "Cierpki", "Słodki", "Mdły"},
    {"Długość", "Krótki", "Średni", "Długi"},
    {"Głośność", "Wysoka", "Średnia", "Niska"},
    {"Tempereatura", "Wysoka", "Średnia", "Niska"},
    {"Intensywność", "Wysoka", "Średnia", "Niska"}
  };
  /**
   * The counter is static, so every Trees instance shares it and each row is used at most once per
   * class load.
   */
  static int i = 0;
  DefaultMutableTreeNode root, child, chosen;
  JTree tree;
  DefaultTreeModel model;
  public void init() {
    Container cp = getContentPane();
    root = new DefaultMutableTreeNode("korzeń");
    tree = new JTree(root);
    cp.add(new JScrollPane(tree), BorderLayout.CENTER);
    // The cast holds because a JTree built from a root node creates a DefaultTreeModel, and
    // inserting through the model makes the tree redraw.
    model = (DefaultTreeModel)tree.getModel();
    JButton test = new JButton("Naciśnij mnie");
    test.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Dodaj nowe dziecko do bieżącego węzła:
        if (i < data.length) {
          // Post-increment reads row i and then advances, so the first press uses the colour row.
          child = new Branch(data[i++]).node();
          chosen = (DefaultMutableTreeNode)
            tree.getLastSelectedPathComponent();
          if (chosen == null)
            chosen = root;
          // Index 0 puts the newest child first among its siblings.
          model.insertNodeInto(child, chosen, 0);
        }
      }
    });
    test.setBackground(Color.blue);
    test.setForeground(Color.white);
	JPanel p = new JPanel();
    p.add(test);
    cp.add(p, BorderLayout.SOUTH);
  }
  public static void main(String[] args) {
    Console.run(new Trees(), 250, 250);
  }
}
