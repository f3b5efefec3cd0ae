import javax.swing.tree.DefaultMutableTreeNode;

// Gałąź drzewa: węzeł data[0], a pod nim liście data[1..].
class Branch {
  DefaultMutableTreeNode r;
  public Branch(String[] data) {
    // data must hold at least one entry, since data[0] names the branch itself.
    r = new DefaultMutableTreeNode(data[0]);
    for(int i = 1; i < data.length; i++)
      r.add(new DefaultMutableTreeNode(data[i]));
  }
  public DefaultMutableTreeNode node() {
    return r;
  }
}
