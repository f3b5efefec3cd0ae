/*
 * Shows a Swing list of flavor names that grows by one per button press, echoing the selected
 * entries into a read-only text area. init seeds the list with the first four flavors and advances
 * the shared count, so the button goes on from the fifth. Once all eight are in, the next press
 * disables the button instead. main runs the applet in a 250 by 375 window.
 */
import com.bruceeckel.swing.Console;

import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class List extends JApplet {
    String[]
	flavors = { "Czekoladowe", "Truskawkowe", "Waniliowe", "Mi\u0119towe", "Mocca", "Rumowe", "Karmelowe", "Bakaliowe" };
    DefaultListModel lItems = new DefaultListModel<>();
    JList lst = new JList<>(lItems);
    JTextArea t = new JTextArea(flavors.length, 20);
    JButton b = new JButton("Dodaj element");

    ActionListener bl = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            // Inserting at index 0 puts the newest flavor at the top of the list.
            if (count <  flavors.length) lItems.add(0, flavors[count++]); else { b.setEnabled(false); }}};

    ListSelectionListener ll = new ListSelectionListener() {
        public void valueChanged(ListSelectionEvent e) {
            t.setText("");
            // The text area is cleared and rebuilt on each selection change, one selected value
            // per line.
            Object[] items = lst.getSelectedValues();
            for (int i = 0; i <  items.length; i++) t.append(items[i] + "\n"); }};

    /**
     * Index of the next flavor to add, shared by init and the button listener.
     */
    int count = 0;
    public void init() {
        Container cp = getContentPane();
        t.setEditable(false);
        cp.setLayout(new FlowLayout());
        Border brd = BorderFactory.createMatteBorder(1, 1, 2, 2, Color.black);
        lst.setBorder(brd);
        t.setBorder(brd);
        for (int i = 0; i < 4; i++) lItems.addElement(flavors[count++]);
        cp.add(t);
        cp.add(lst);
        cp.add(b);
        lst.addListSelectionListener(ll);
        b.addActionListener(bl);
    }

    public static void main(String[] args) {
        Console.run(new List(), 250, 375);
    }
}
