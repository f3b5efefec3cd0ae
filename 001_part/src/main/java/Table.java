/*
 * Shows a 3x4 grid of words in an editable JTable backed by DataModel, with a text area below it.
 * Each edit goes through setValueAt, which stores the value and fires a data-changed event. The
 * TML listener, registered in the constructor, then rewrites the text area with every cell, row by
 * row. DataModel keeps the Table so it can reach txt, and main runs the applet through Console.
 */
import com.bruceeckel.swing.Console;

import java.awt.Container;

import javax.swing.JApplet;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

// Tabela JTable oparta na własnym modelu AbstractTableModel;
// po każdej zmianie danych ich zawartość wypisywana jest w polu tekstowym.

public class Table extends JApplet {
  JTextArea txt = new JTextArea(4, 20);
  static class DataModel extends AbstractTableModel {
    Object[][] data;
    private final Table table;
    class TML implements TableModelListener {
      public void tableChanged(TableModelEvent e) {
        table.txt.setText("");
        for(int i = 0; i < data.length; i++) {
          // The column count comes from row 0, which holds for this data since every row has four
          // entries.
          for(int j = 0; j < data[0].length; j++) {
            table.txt.append(
                data[i][j] + " ");
          }
          table.txt.append("\n");
        }
      }
    }
    public DataModel(Table table) {
      this.table = table;
      data = new Object[][] {
         { "jeden", "dwa",
           "trzy", "cztery" },
         { "pięć", "sześć",
           "siedem", "osiem" },
         { "dziewięć", "dziesięć",
           "jedenaście", "dwanaście" }
      };
      // TML is an inner class, so it reads this model's data directly.
      addTableModelListener(new TML());
    }
    public int getColumnCount() {
      return data[0].length;
    }
    public int getRowCount() {
      return data.length;
    }
    public Object getValueAt(int row, int col) {
      return data[row][col];
    }
    public void setValueAt(
      Object val, int row, int col) {
      data[row][col] = val;
      // This notifies both the JTable and TML, so the text area refreshes after every edit.
      fireTableDataChanged();
    }
    public boolean isCellEditable(int row, int col) {
      return true;
    }
  }
  public void init() {
    Container cp = getContentPane();
    JTable table = new JTable(new DataModel(this));
    cp.add(new JScrollPane(table));
    // The content pane uses BorderLayout, so the scroll pane added without a position takes the
    // center and the text area goes along the bottom.
    cp.add("South", txt);
  }
  public static void main(String[] args) {
    Console.run(new Table(), 350, 200);
  }
}
