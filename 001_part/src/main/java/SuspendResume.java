import java.awt.Container;

class SuspendResume extends Blockable {
  public SuspendResume(Container c) {
    super(c);
    // The Resumer is created only after Blockable's constructor has finished with the container.
    new Resumer(this);
  }
}
