import java.awt.Color;
import java.awt.Image;
import java.net.URL;
import java.util.Vector;

//- class: Item -----------------------------------------------------------------
// One topic of the diana menu with its subitems, or one of those subitems.
// A topic is its own entry (topic), drawn at cur_x, cur_y; its subitems follow
// it downwards in the order they were added.
//-------------------------------------------------------------------------------
class Item {
    // the entry itself
    String  image;
    String  image_hi;
    Image   img;
    Image   img_hi;
    int     width;
    int     height;
    URL     url;
    String  target;
    String  status_msg;

    // the topic
    Item    topic;
    boolean highlight;
    Vector  subitems = new Vector();
    Color   bgcolor;
    int     cur_x;
    int     cur_y;
    int     curheight;
    int     submenuheight;
    boolean open;

    // the topic a subitem belongs to
    private Item parent;

    Item(String image, String image_hi, URL url, String target, String status_msg, Color bgcolor) {
        this.image      = image;
        this.image_hi   = image_hi;
        this.url        = url;
        this.target     = target;
        this.status_msg = status_msg;
        this.bgcolor    = bgcolor;
        // Every entry is its own topic, and getCurY reads a parent's height through it.
        topic           = this;
        // Subitems pass "", so a subitem never gets a highlight image.
        highlight       = image_hi != null && !image_hi.equals("");
    }

    private Item(Item parent, String image, URL url, String target, String status_msg) {
        // A subitem takes its topic's background colour.
        this(image, "", url, target, status_msg, parent.bgcolor);
        this.parent = parent;
    }

    //- method: add() ------------------------------------------------------------
    // Appends a subitem to this topic.
    //----------------------------------------------------------------------------
    void add(String image, URL url, String target, String status_msg) {
        subitems.addElement(new Item(this, image, url, target, status_msg));
    }

    //- method: getCurX() --------------------------------------------------------
    // Where a subitem is drawn now: at its topic's x ...
    //----------------------------------------------------------------------------
    int getCurX() {
        // Only for subitems: a topic has no parent, and the call would fail on null.
        return parent.cur_x;
    }

    //- method: getCurY() --------------------------------------------------------
    // ... and below its topic and the subitems before it.
    //----------------------------------------------------------------------------
    int getCurY() {
        // Subitems start right below the topic's own entry.
        int y = parent.cur_y + parent.topic.height;

        // The loop stops at this item, so it must be in its parent's list. With shop at 24, a
        // topic height of 28 and Books 16 high, Music starts at 68.
        for (int j = 0; parent.subitems.elementAt(j) != this; j++) {
            y += ((Item)parent.subitems.elementAt(j)).height;
        }
        return y;
    }
}
