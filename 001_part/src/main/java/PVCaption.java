import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;

//PicView's caption bar: the caption of the item, and a bar for the loading
//progress along its bottom while a picture loads.
class PVCaption extends Canvas {
 private PicView pv;
 private Font font;
 private int cy; //ascent from bit 16, descent in bits 8-15, height in bits 0-7 (PicView.getCYF)
 private boolean loading = false;
 private int loaded, total;
//
 PVCaption(PicView pv, Color bg, Color fg, Font font, int cy){
  this.pv = pv;
  this.font = font;
  this.cy = cy;
  setBackground(bg);
  setForeground(fg);
 }
//
 void setLoad(boolean on){
  loading = on;
  // total is kept, so no bar shows until updateLoad reports a new total.
  loaded = 0;
  repaint();
 }
//
 void updateLoad(int loaded, int total){
  this.loaded = loaded;
  this.total = total;
  repaint();
 }
//
 public void paint(Graphics g){
  Dimension d = size();
  String caption = pv.getCaption();
  g.setFont(font);
  if (caption != null) //the line is centred on its height, the baseline below the ascent
   g.drawString(caption, 4, (d.height - (cy & 0xff)) / 2 + (cy >> 16));
  if (loading && total > 0)
   g.fillRect(0, d.height - 3, d.width * Math.min(loaded, total) / total, 3);
 }
//the pointer shows the link, a left click follows it
 public boolean mouseMove(Event e, int x, int y){
  pv.goShow(false, true);
  return true;
 }
//
 public boolean mouseExit(Event e, int x, int y){
  pv.goShow(false, false);
  return true;
 }
//
 public boolean mouseUp(Event e, int x, int y){
  if (!e.metaDown()) pv.goShow(true, false);
  return true;
 }
}
