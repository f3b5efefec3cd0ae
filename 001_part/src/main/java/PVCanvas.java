import java.awt.Canvas;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.util.StringTokenizer;

//PicView's display area: in view mode the picture at the image offsets with its
//text below it; in list mode the text of the selected item alone. The text is
//wrapped to the width, aligned 0 left, 1 centre or 2 right, and a new paragraph
//starts at the break character.
class PVCanvas extends Canvas {
 private PicView pv;
 private Font font;
 private int align;
 private char paraBreak;
 private int width;
 private final int margin = 4;
//
 PVCanvas(PicView pv, Font font, int align, char paraBreak){
  this.pv = pv;
  this.font = font;
  this.align = align;
  this.paraBreak = paraBreak;
 }
//
 void setWidth(int width){
  // Must be set before painting. With width 0, every word after the first starts a new line.
  this.width = width;
 }
//
 public void paint(Graphics g){
  int y = margin;
  Image img = pv.getCurrentImage();
  if (pv.getViewMode() && img != null){
   g.drawImage(img, pv.getImageX(), pv.getImageY(), this);
   int h = img.getHeight(this);
   // Until the height is known, the text stays at the top. The canvas, as observer, is repainted
   // once the image loads.
   if (h > 0) y = pv.getImageY() + h + margin;
  }
  g.setFont(font);
  FontMetrics fm = g.getFontMetrics();
  // drawString takes the baseline, so the first line starts one ascent down.
  y += fm.getAscent();
  String text = pv.getImageText();
  //with no break character (0) the text is one paragraph: it holds no control characters
  StringTokenizer paras = new StringTokenizer(text, String.valueOf(paraBreak));
  while (paras.hasMoreTokens()){
   StringTokenizer words = new StringTokenizer(paras.nextToken(), " ");
   String line = "";
   while (words.hasMoreTokens()){
    String word = words.nextToken();
    String longer = line.length() == 0 ? word : line + " " + word;
    // A word wider than the line still gets a line of its own; words are never split.
    if (line.length() > 0 && fm.stringWidth(longer) > width - 2 * margin){
     drawLine(g, fm, line, y);
     y += fm.getHeight();
     line = word;
    }
    else line = longer;
   }
   // Ends the paragraph. Two break characters in a row make no blank line, because the tokenizer
   // skips empty tokens.
   drawLine(g, fm, line, y);
   y += fm.getHeight();
  }
 }
//
 private void drawLine(Graphics g, FontMetrics fm, String line, int y){
  int x = margin;
  // Centring ignores the margin. A line wider than the area gets a negative x.
  if (align == 1) x = (width - fm.stringWidth(line)) / 2;
  else if (align == 2) x = width - margin - fm.stringWidth(line);
  g.drawString(line, x, y);
 }
//in view mode the pointer shows the link and a left click follows it
 public boolean mouseMove(Event e, int x, int y){
  if (pv.getViewMode()) pv.goShow(false, true);
  return true;
 }
//
 public boolean mouseExit(Event e, int x, int y){
  if (pv.getViewMode()) pv.goShow(false, false);
  return true;
 }
//
 public boolean mouseUp(Event e, int x, int y){
  // A right click has metaDown set in AWT events, so it does not follow the link.
  if (pv.getViewMode() && !e.metaDown()) pv.goShow(true, false);
  return true;
 }
}
