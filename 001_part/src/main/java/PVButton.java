import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;

//PicView's small arrow button. dir is where the arrow points: 11 up, 13 right,
//15 down, 17 left. A press posts an ACTION_EVENT with the button as its target.
class PVButton extends Canvas {
 private int dir;
 private boolean border;
 private boolean pressed = false;
//
 PVButton(int dir, Color color, boolean border){
  this.dir = dir;
  this.border = border;
  setBackground(color);
 }
//
 void setDir(int dir){
  this.dir = dir;
  repaint();
 }
//
 public void enable(boolean on){
  super.enable(on);
  repaint();
 }
//
 public void paint(Graphics g){
  Dimension d = size();
  // The triangle reaches a quarter of the shorter side out from the centre.
  int cx = d.width / 2, cy = d.height / 2, r = Math.min(d.width, d.height) / 4;
  int x[], y[];
  if (border){
   g.setColor(getBackground());
   // Drawn raised while released and sunken while pressed.
   g.draw3DRect(0, 0, d.width - 1, d.height - 1, !pressed);
  }
  switch(dir){
   case 11: x = new int[]{cx - r, cx + r, cx}; y = new int[]{cy + r / 2, cy + r / 2, cy - r / 2}; break;
   case 13: x = new int[]{cx - r / 2, cx - r / 2, cx + r / 2}; y = new int[]{cy - r, cy + r, cy}; break;
   case 15: x = new int[]{cx - r, cx + r, cx}; y = new int[]{cy - r / 2, cy - r / 2, cy + r / 2}; break;
   // Any other dir, 17 included, draws the left arrow.
   default: x = new int[]{cx + r / 2, cx + r / 2, cx - r / 2}; y = new int[]{cy - r, cy + r, cy};
  }
  g.setColor(isEnabled() ? Color.black : Color.gray);
  g.fillPolygon(x, y, 3);
 }
//
 public boolean mouseDown(Event e, int x, int y){
  // A disabled button never sets pressed, so its release posts nothing.
  if (isEnabled()){
   pressed = true;
   repaint();
  }
  // The press is consumed even when the button is disabled.
  return true;
 }
//the action goes out only when the press is released over the button
 public boolean mouseUp(Event e, int x, int y){
  if (pressed){
   pressed = false;
   repaint();
   // A release outside the button cancels the press without an action.
   if (inside(x, y) && isEnabled()) postEvent(new Event(this, Event.ACTION_EVENT, null));
  }
  return true;
 }
}
