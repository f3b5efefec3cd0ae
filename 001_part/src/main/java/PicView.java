import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.List;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.image.ImageObserver;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.Vector;

public class PicView extends Applet {

//all globals...
//..flags

 private boolean initOk     = false; //parameters and applet data read OK?
 private boolean viewMode   = false; //which mode are we on currently?
 private boolean onPendingReset; //when a reload after an error is pending
//counters
 private int itemCount;
 private int currentItem = -1;
 private int listItem;
 private int currentLoadPoint;
//paths
 private Vector imageItems, imageLabels, imageCaptions, imageLinks;
 private Image currentImage;
 private String currentCaption;
//gui
 private PVButton btnMode, btnLeft, btnRight;
 private PVCaption pvCaption;
 private List picList;
 private Panel pvPanel;
 private PVCanvas pvCanvas;
 private Dimension d;
 private Rectangle rCanvas;
 private String errorString = "Init error, PicView stopped";
 private static int defaultItem = -1; //last shown item, kept across restarts
 private char defParaBreakChar;
 private int  defBorderStyle;
 private int  defBorderWidth;
 private Color defBorderColor; 
 private int  defCanvasBorderWidth;
 private int  defImgOffsX;
 private int  defImgOffsY;
 private String defTarget; 
 private boolean  defScrollButtons;
 private Color defButtonColor; 
 private boolean  defButtonBorder;
 private int  defListBoxWidth;
 private Color defListBGColor;
 private Color defListFRColor;
 private int  defListFontSize;
 private Color defCaptionBGColor;
 private Color defCaptionFRColor;
 private Font defCaptionFont;	
 private Color defCanvasBorderColor;
 private Color defCanvasBGColor;
 private Color defCanvasFRColor;
 private Font defCanvasFont;
 private int  defCanvasTextAlignment;
 private boolean  loadNextImageOnReset = true;
 private boolean  reloading = false; //is an image being loaded?
 private boolean  hasLink = false;
//delimiters
 private char      delimiters[]={'<', '>'};

 private final int flagValue = 1;
 private final String flagString = "PV";
 private final String startTagString = "SHOW";
 private final String endTagString = "/SHOW";
 private final String fontFace = "Helvetica";
//params keys 
  private final String targetKey           = "deftarget";
  private final String Text_tagKey         = "appletdata";
  private final String delimKey            = "delimiters";
  private final String borderStyleKey      = "borderstyle";
  private final String borderWidthKey      = "borderwidth";
  private final String borderColorKey      = "bordercolor";
  private final String parabreakKey        = "parabreakchar";
  private final String listBoxWidthKey     = "listwidth";
  private final String scrollButtonsKey    = "scrollbuttons";
  private final String buttonColorKey      = "buttoncolor";
  private final String buttonBorderKey     = "buttonborder";
  private final String listFontSizeKey     = "listfontsize";
  private final String listBackgroundKey   = "listbackcolor";
  private final String listForegroundKey   = "listtextcolor";
  private final String captionFontSizeKey  = "captionfontsize";
  private final String captionBackgroundKey = "captionbackcolor";
  private final String captionForegroundKey = "captiontextcolor";
  private final String canvBorderWidthKey  = "canvasborderwidth";
  private final String canvBackgroundKey   = "canvasbackcolor";
  private final String canvForegroundKey   = "canvastextcolor";
  private final String canvBorderColorKey  = "canvasbordercolor";
  private final String canvTextAlignKey    = "canvastextalign";
  private final String fontfaceKey         = "fontface";
  private final String fontstyleKey        = "fontstyle";
  private final String fontsizeKey         = "fontsize";
  private final String imageOffXKey        = "imageoffsetx";
  private final String imageOffYKey        = "imageoffsety";
  private final String loadLastImageKey    = "savelastimage";
 /////////////
//applet's info
 public String getAppletInfo(){
  return "Name: PicView v1.01 release\r\nAuthor: Sam Sample (c) 1997/8"+
         "\r\ne-mail: sam@mail.example";
 }
//to initialize..
 public void init(){
  // If readParameters fails, no components are created, and every method guarded by initOk returns
  // early.
  int cy,w,h,pvButtonWidth;
  d = size();
  setLayout(null);
  imageItems = new Vector(12, 6);
  imageLabels = new Vector(12, 6);
  imageCaptions = new Vector(12, 6);
  imageLinks = new Vector(12, 6);
  if (initOk = readParameters()){ //loads parameters & applet data
   w = d.width - (defBorderWidth * 2);
   h = d.height - (defBorderWidth * 2);
   cy = getCYF(defCaptionFont); //calculates line height & descent, and returns combined
   Panel aPanel = new Panel(); //panel to allow controls at top
    aPanel.setLayout(new BorderLayout());
    aPanel.reshape(defBorderWidth, defBorderWidth, w, h);
   add(aPanel); //add with the proper dimensions - so shrink inwards!
   // The low byte of getCYF is the caption line height. Five pixels are added and an odd result is
   // rounded up to even, so height 14 gives 19 and then 20. This one size sets the button height
   // and the width of the square scroll buttons.
   pvButtonWidth = (cy & 0x000000ff) + 5;
   pvButtonWidth += pvButtonWidth % 2; 
   Panel btnPanel = new Panel(); //panel to contain mode, captnl, and btnl/r
    btnPanel.setLayout(null);
    btnPanel.setBackground(null);
    btnPanel.reshape(0, 0, w, pvButtonWidth);
    btnMode = new PVButton(15, defButtonColor, defButtonBorder);
    btnMode.reshape(0, 0, pvButtonWidth * 2, pvButtonWidth); 
    btnPanel.add(btnMode);
    pvCaption = new PVCaption(this, defCaptionBGColor, defCaptionFRColor, defCaptionFont, cy);
    // The caption fills the space between the mode button, two button widths wide, and the scroll
    // buttons when they are shown.
    pvCaption.reshape(pvButtonWidth * 2, 0, (defScrollButtons ? w - (pvButtonWidth * 4) : w - (pvButtonWidth * 2)), pvButtonWidth); 
    btnPanel.add(pvCaption);
    btnLeft = new PVButton(17, defButtonColor, defButtonBorder);
    btnLeft.reshape(w - (pvButtonWidth * 2), 0, pvButtonWidth, pvButtonWidth); 
    btnRight = new PVButton(13, defButtonColor, defButtonBorder);
    btnRight.reshape(w - pvButtonWidth, 0, pvButtonWidth, pvButtonWidth); 
    if (defScrollButtons){
     btnPanel.add(btnLeft);//otherwise they are created but not shown
     btnPanel.add(btnRight);
    }
   aPanel.add("North", btnPanel);
   Panel displayArea = new Panel(); //holds the list and the canvas
    displayArea.setLayout(null);
   aPanel.add("Center", displayArea);
   displayArea.setBackground(defCanvasBorderColor); //each panel has its own backcolor
   // Validating first gives displayArea its laid-out size. rCanvas below reads that size, which is
   // not set before layout.
   aPanel.validate();
//now set up canvas + list in the display area...
   rCanvas = new Rectangle(defCanvasBorderWidth, defCanvasBorderWidth, displayArea.size().width - (defCanvasBorderWidth * 2),
                  displayArea.size().height - (defCanvasBorderWidth * 2));
   pvPanel = new Panel();
    pvPanel.setLayout(new BorderLayout());
    pvPanel.setBackground(defCanvasBGColor);
    // The list panel sits at the left of the canvas area, defListBoxWidth wide; setVM shows or
    // hides it.
    pvPanel.reshape(rCanvas.x, rCanvas.y, defListBoxWidth, rCanvas.height);
   displayArea.add(pvPanel);
   picList = new List();
   picList.setFont(new Font("Dialog", Font.PLAIN, defListFontSize));
    for(int x = 0; x < itemCount; x++)
      picList.addItem(imageLabels.elementAt(x).toString());
    picList.select(listItem);
    picList.setBackground(defListBGColor);
    picList.setForeground(defListFRColor);
   pvPanel.add("Center", picList); //so I can fill & show...
   pvPanel.validate();
   pvCanvas = new PVCanvas(this, defCanvasFont, defCanvasTextAlignment, defParaBreakChar);
    pvCanvas.setBackground(defCanvasBGColor);
    pvCanvas.setForeground(defCanvasFRColor);
   displayArea.add(pvCanvas);
//now turn viewing mode on..
   setVM(true); //at this point will trigger enableButtons
  } 
 }
//
 int getCYF(Font f){ //font is passed in, and returns internal cy, descent, and font height
   int cy, h, descent, dh;
  FontMetrics fm = getFontMetrics(f);
  cy = fm.getAscent();
  descent = fm.getDescent();
  dh = f.getSize();
  //ascent will be bigger than size for symbol fonts, so shrink to size
  cy = cy > dh ? dh : cy; 
  //descent will be bigger than cy for symbol fonts, so shrink to 1/4 size
  descent = (cy / 4) < descent ? cy / 4 : descent; 
  h = cy + descent; 
  // Packs three fields into one int: cy from bit 16, descent in bits 8-15 and height in bits 0-7.
  // Ascent 11, size 12 and descent 3 give cy 11, descent 11/4 = 2 and height 13, so the result is
  // 0x000B020D. A field above 255 would spill into the next one.
  return (cy << 16) | (descent << 8) | h; //cy from bit 16 up, descent in the second byte, height in the low byte
 }
//colour parsing for readParameters; accepts 0x.., #.. or decimal values
 private Color parseColor(String s, int defColor){
  // Uses the default when s is null or not a number. "#ff8000", "0xff8000" and decimal "16744448"
  // all give the same colour. A negative result returns null instead of a Color.
  int c = defColor;
//Now convert to number
  try{
   c = s!=null ? (s.startsWith("0x") ? Integer.parseInt(s.substring(2), 16)
                                     : (s.startsWith("#") ? Integer.parseInt(s.substring(1), 16)
                                                          : Integer.parseInt(s, 10)))
               : defColor;
  }
  catch (NumberFormatException npe){
   c = defColor;
  }
  return (c > -0x00000001 ? new Color(c) : null);
 }

 /**
  * Draws defBorderWidth nested one-pixel rectangles, each inset one pixel more. Because w is 2i+1,
  * ring i spans from i to width-1-i, so width 3 draws at offsets 0, 1 and 2 with widths W-1, W-3
  * and W-5. A width of 0 or less draws nothing.
  */
 private void drawBorder(Graphics g){//draw more than one if border width >1...
  int i = 0, w = 1;
  g.setColor(defBorderColor);
  while (i < defBorderWidth){
   switch(defBorderStyle){
    case 1: g.drawRect(i, i, d.width - w, d.height - w);
          break;
    case 2: g.draw3DRect(i, i, d.width - w, d.height - w, true);//raised bevel
          break;
    case 3: g.draw3DRect(i, i, d.width - w, d.height - w, false);//lowered bevel
          break;
    // Styles other than 1-3 draw a raised outer ring, a lowered inner ring and flat rings between
    // them. At width 1 they draw a single flat ring.
    default:if(i == 0 && defBorderWidth > 1)//draw raised top for 3d border...
             g.draw3DRect(i, i, d.width - w, d.height - w, true);
            else if(i == defBorderWidth - 1 && defBorderWidth > 1) //draw lower left
             g.draw3DRect(i, i, d.width - w, d.height - w, false);
            else g.drawRect(i, i, d.width - w, d.height - w);
   }
   i++;
   w = (i * 2) + 1;
  }
 }
//
 public void paint(Graphics g){
  // Without valid parameters no components exist, so only an outline and the error text are drawn.
  if(!initOk){
   g.setColor(Color.black);
   g.drawRect(0, 0, d.width - 1, d.height - 1);
   g.drawString(errorString, 4, 16);
   return;
  }
  drawBorder(g);
 }
//
 public void update(Graphics g){
  // Calling paint directly skips the default clearing of the background.
  paint(g);
 }
//
 public void start(){
  // defaultItem is static, so it survives a stop and start and is shared by every PicView instance
  // of this class. An out-of-range value, or savelastimage turned off, selects item 0. Clearing
  // onPendingReset re-arms the single retry after an error, and the posted event makes handleEvent
  // load the selection.
  boolean selected = false;
  if(!initOk)return;
  if (loadNextImageOnReset && defaultItem >= 0 && defaultItem < itemCount){
   picList.select(defaultItem);
   selected = true;
  }
  if (!selected) picList.select(0);
  onPendingReset = false;
  postEvent(new Event(this, flagValue, flagString));
 }
//
 public void stop(){
  // If a load is running, the loading display is switched off and the partial image released.
  if (loadNextImageOnReset) defaultItem = currentItem;
  else defaultItem = 0;
  if (reloading){
   pvCaption.setLoad(false);
   removeImage();
  }
 }
//------------image loading stuff
 private synchronized void removeImage(){
  if (currentImage != null){
   currentImage.flush();
   currentImage = null;
  }
 }
//
 private void getDefaultImage(){
  // The image path is relative to the document base. prepareImage returns true only when the image
  // is already complete, and then it is shown at once; otherwise imageUpdate finishes the load. An
  // exception clears reloading so that later loads are not blocked.
  try{
   currentImage = getImage(getDocumentBase(), imageItems.elementAt(listItem).toString());
   if(!prepareImage(currentImage, this)){
   pvCaption.setLoad(true);
   }else{
    onImageLoaded();
  }
  }
  catch (Exception e){
   reloading = false;
  }
 }
//called from imageUpdate once the image is complete, or directly if it was already prepared
 private synchronized void onImageLoaded(){
  // currentItem must change before setVM, because its enableButtons call reads it.
  reloading = false;
  currentItem = listItem; //Needs to be set for setVM() (sets VM on!)
  pvCaption.setLoad(false);
  currentCaption = (imageLabels.elementAt(currentItem)).toString();
  pvCaption.repaint();
  // If view mode was already on, setVM does not reshape the canvas, so it is repainted here.
  if (!setVM(true)) pvCanvas.repaint();
  hasLink = imageLinks.elementAt(currentItem).toString().length() > 1;
 }
//
 public boolean imageUpdate(Image img, int flags, int x, int y, int width, int height){
  // The ERROR flag bit is reused as the event id, so handleEvent can tell a failure from a load
  // request, whose id is flagValue 1.
  if((flags & ImageObserver.ERROR) != 0){//load failed, let handleEvent retry
   reloading = false;
   postEvent(new Event(this, (flags & ImageObserver.ERROR), flagString));
  }
  else if ((flags & ImageObserver.ALLBITS) != 0){ //image loaded OK
   // A completed image is ignored if reloading was already cleared by a cancel, or if another
   // image was asked for since; the cancel holds the same lock.
   synchronized (this) { if(reloading && img == currentImage)onImageLoaded(); }
  }
  else{// it's loading
   currentLoadPoint = y * 50;
   pvCaption.updateLoad(currentLoadPoint, pvCanvas.size().height);
  }
  // Returning false tells AWT that no further updates are wanted, so a finished or cancelled load
  // stops the callbacks.
  return reloading;
 }
//
 void goShow(boolean leftClickOn, boolean showUrl){
 //leftclick executes the goto, otherwise it takes value of showUrl for displaying
 //in status line or caption bar. 
  if(hasLink){
   // A link may be "address,target". With no comma, or a comma at position 0, the whole text is
   // the address and defTarget is used. A left click opens it, as an absolute URL when the full
   // link contains "://" and relative to the document base otherwise. Without a click, the caption
   // gains " *" while showUrl is true and is repainted only when its text changes.
   String url = getLink(); 
   int i;
   String lnk, trg;
    if((i = url.indexOf(",")) > 0){
     lnk = url.substring(0, i);
     trg = url.substring(i + 1);
    }
    else{ //put target out here
     lnk = url; 
     trg = defTarget;
    }
    if(leftClickOn){//means we are clicking and going to the url specified....
     try{
      URL go;
      if (url.indexOf("://") != -1){
       go = new URL(lnk);
      }
      else{
       go = new URL(getDocumentBase(), lnk);
      }
      getAppletContext().showDocument(go, trg);
     }
     catch (Exception me){
      showStatus("URL error");
     }
    }
    else {//just ensuring status is *shown*...
      String temp;
      if(showUrl){//add * to caption, and status is URL
       temp = imageLabels.elementAt(currentItem).toString()+" *";
       showStatus(lnk);
      }
      else{
       temp = imageLabels.elementAt(currentItem).toString();
      }
//check that it changed...
      if(!temp.equals(currentCaption)) { //caption has changed
       currentCaption = temp;
       pvCaption.repaint();
       showStatus(""); //clear status
      }
     }
   }//end if link
  }
 /**
  * View mode hides the list and gives the canvas the whole area. Leaving it shifts the canvas
  * right by defListBoxWidth and shows the list. Buttons are updated on every call, and the result
  * is true only when the mode changed.
  */
 boolean setVM(boolean turnOn){ //is it changing
  boolean changedVM = false;
  if(turnOn != viewMode){
   viewMode = turnOn;
   changedVM = true;
   if(viewMode){//is on.
    pvPanel.hide(); //same as show card
    pvCanvas.setWidth(rCanvas.width);
    pvCanvas.reshape(rCanvas.x, rCanvas.y, rCanvas.width, rCanvas.height);
    btnMode.setDir(15);
   }else{//turning off
    pvCanvas.setWidth(rCanvas.width - defListBoxWidth);
    pvCanvas.reshape(rCanvas.x + defListBoxWidth, rCanvas.y, rCanvas.width - defListBoxWidth, rCanvas.height);
    pvPanel.show(); //same as show card
    btnMode.setDir(11);
   }
  }//el_is_changed
  enableButtons(); //updates all
  return changedVM;
 }
//------------parses appletdata; returns false if tags are malformed or no item could be read
 private boolean readAppletData(String s){
  // If there is no opening delimiter, the value is a file path relative to the document base, and
  // the file's lines are joined with spaces. Otherwise the value itself is the data. The expected
  // form, repeated and case-insensitive, is <SHOW image|label|link>text</SHOW>. A null value
  // throws here, and readParameters then fails init.
  int pos, head_idx, param_count, i;
  String param;
  int matchCount, strCount;
  StringBuffer temp_buffer = new StringBuffer(s.length() + 16);
  if(s.indexOf(delimiters[0]) == -1){//here we get from a file..
   URL imageList;
   try{
    imageList = new URL(getDocumentBase(), s);
   }
   catch (MalformedURLException badurl){
    return false;
   }
   InputStream is = null;
   try{
    String fileString;
    is = imageList.openStream();
    DataInputStream gi = new DataInputStream(is);
    while ((fileString=gi.readLine()) != null){
     temp_buffer.append(fileString+" ");
    }
    gi.close();
   }
   catch (IOException iox){
    try { if (is != null) is.close(); } catch (IOException e) {}
    return false;
   }
  }else{//it's in the param (not from a file...)
   pos = 0;
   while (pos < s.length()) //drop control characters
    if ((i = s.charAt(pos++)) > 31) temp_buffer.append((char) i);
  }//end from param...
//OK. Now look for the stuff...
  s = temp_buffer.toString();
  itemCount = 0;
  pos = 0;
  boolean readTags=true;
  while(readTags){
   // A start tag must enclose more than 6 characters. A shorter tag, or no further tag, ends
   // parsing and keeps the items read so far.
   if((head_idx = s.indexOf(delimiters[0], pos)) != -1 &&
    (pos = s.indexOf(delimiters[1], head_idx)) != -1 &&
     pos - head_idx>startTagString.length() + 2){
    param = s.substring(head_idx + 1, pos);
    String paramUC = param.toUpperCase();
    //get info tag
    if((matchCount = paramUC.indexOf(startTagString)) != -1){
     // Skips the tag word and the one separator after it, so "SHOW a.gif|Sunset" yields
     // "a.gif|Sunset".
     String info = param.substring(matchCount + startTagString.length() + 1);
     if (info.length() > 0){ //get parameters
      StringTokenizer st = new StringTokenizer(info, "|");
      param_count = st.countTokens();
      strCount = pos;
      String uri, caption, link;
      uri = st.nextToken().trim();
      // A missing label or link defaults to a single space. onImageLoaded treats a link of one
      // character or less as no link.
      caption = param_count > 1 ? st.nextToken().trim() : " ";
      link = param_count > 2 ? st.nextToken().trim() : " ";
      if ((head_idx = s.indexOf(delimiters[0], pos)) != -1 &&
           (pos = s.indexOf(delimiters[1], head_idx)) != -1 &&
           pos - head_idx>endTagString.length()){
       param = s.substring(head_idx + 1, pos);
       paramUC = param.toUpperCase();
       if((matchCount = paramUC.indexOf(endTagString)) != -1) {
        // Everything between the start tag's closing delimiter and the next opening delimiter
        // becomes the item's text, so the text cannot contain the opening delimiter.
        String text_txt = s.substring(strCount + 1, head_idx);
        // The four vectors grow together and are always read with the same index.
        imageItems.addElement(uri);
        imageLabels.addElement(caption);
        imageCaptions.addElement(text_txt);
        imageLinks.addElement(link);
        itemCount++;
       }else return false;//no end tag
      }else return false;//bad string or no end tag
     }else return false;//no parameters
    }else return false;//couldn't find startTagString
   }else readTags = false;//no more
  }//while
  currentItem = -1;
  return itemCount > 0;//still in error if nothing could be loaded
 }
//------------reads parameters from web page
 private boolean readParameters(){
  //local variables...
  String param, face;
  // Any unparsable number, or any other exception, fails the whole init, and paint then shows
  // errorString. appletdata is read last because it relies on the delimiters set just before it.
  int fontstyle, fontsize;
  int captionFontsize, canvasTxtAlignment;
  try{
   param = getParameter(targetKey);
   defTarget         = param != null ? param : "_self";
   param = getParameter(parabreakKey);
   defParaBreakChar  = param !=null ? param.charAt(0) : 0;
   param = getParameter(loadLastImageKey);
   loadNextImageOnReset = param != null ? Integer.parseInt(param) > 0 : true;
   param = getParameter(borderStyleKey);
   defBorderStyle = param != null ? Integer.parseInt(param) : 1;
   // Only an upper limit is applied. Style 4 and any value below 1 get the mixed bevel in
   // drawBorder.
   defBorderStyle = defBorderStyle > 4 ? 4 : defBorderStyle;
   param = getParameter(borderWidthKey);
   defBorderWidth = param != null ? Integer.parseInt(param) : 0;
   defBorderWidth = defBorderWidth > 8 ? 8 : defBorderWidth;
   param = getParameter(borderColorKey);
   defBorderColor = parseColor(param, 0xcccccc); 
   param = getParameter(canvBorderWidthKey);
   defCanvasBorderWidth = param != null ? Integer.parseInt(param) : 1;
   param = getParameter(canvBorderColorKey);
   defCanvasBorderColor = parseColor(param, 0xcccccc); 
   param = getParameter(imageOffXKey);
   defImgOffsX = param != null ? Integer.parseInt(param) : 0;
   param = getParameter(imageOffYKey);
   defImgOffsY = param != null ? Integer.parseInt(param) : 0;
   param = getParameter(scrollButtonsKey);
   defScrollButtons = param != null ? Integer.parseInt(param) > 0 : true; 
   param = getParameter(buttonColorKey);
   defButtonColor = parseColor(param, 0xcccccc);
   param = getParameter(buttonBorderKey);
   // Only values of 2 or more turn the button border on.
   defButtonBorder = param != null ? Integer.parseInt(param) > 1 : false;
   param = getParameter(listBoxWidthKey);
   defListBoxWidth  = param != null ? Integer.parseInt(param) : 100;
   param = getParameter(listBackgroundKey);
   defListBGColor = parseColor(param, 0xffffff); 
   param = getParameter(listForegroundKey);
   defListFRColor = parseColor(param, 0);
   param = getParameter(listFontSizeKey);
   defListFontSize = param != null ? Integer.parseInt(param) : 12;
   param = getParameter(captionBackgroundKey);
   defCaptionBGColor = parseColor(param, 0xffffff);
   param = getParameter(captionForegroundKey);
   defCaptionFRColor = parseColor(param, 0);
   param = getParameter(canvBackgroundKey);
   defCanvasBGColor = parseColor(param, 0x666666);
   param = getParameter(canvForegroundKey);
   defCanvasFRColor = parseColor(param, 0xffffff);
   param = getParameter(fontsizeKey);
   fontsize = param != null ? Integer.parseInt(param) : 12;
   param = getParameter(fontstyleKey);
   fontstyle = param != null ? Integer.parseInt(param) : 0;
   // Font styles combine PLAIN 0, BOLD 1 and ITALIC 2, so 3 is the largest meaningful value.
   fontstyle = fontstyle > 3 ? 3 : fontstyle;
   param = getParameter(fontfaceKey);
   face = param != null ? param : fontFace;
   defCanvasFont = new Font(face, fontstyle, fontsize);
   if (defCanvasFont == null)defCanvasFont = new Font(fontFace, fontstyle, fontsize);
   param = getParameter(captionFontSizeKey);
   captionFontsize = param != null ? Integer.parseInt(param) : 12;
   defCaptionFont = new Font(face, fontstyle, captionFontsize);
   if (defCaptionFont == null)defCaptionFont = new Font(fontFace, fontstyle, captionFontsize);
   param = getParameter(canvTextAlignKey);
   canvasTxtAlignment = param != null ? Integer.parseInt(param) : 0;
   // Out-of-range alignments fall back to 0 rather than being clamped.
   defCanvasTextAlignment = canvasTxtAlignment > 2 ? 0 : canvasTxtAlignment;
   param = getParameter(delimKey);
   // At least two characters are needed. Only the first two are used, as the opening and closing
   // delimiters.
   if(param != null && param.length() > 1){
     delimiters[0] = param.charAt(0);
     delimiters[1] = param.charAt(1);
   }
   param = getParameter(Text_tagKey);
   if (!readAppletData(param))return false;
  }
  catch (Exception e){
   return false;
  }
  return true;
 }
//enables / disables buttons
 private void enableButtons(){
  // Scroll buttons work only in view mode and only toward an existing neighbouring item.
  if(!viewMode){
   btnLeft.enable(false);
   btnRight.enable(false);
  }
  else{
   btnLeft.enable(currentItem > 0);
   btnRight.enable(currentItem < itemCount - 1);
  }
 }
//Action Event handler
 public boolean action(Event e, Object arg){
  // Any action re-arms the error retry. While an image loads, every action is otherwise ignored. A
  // list action or the mode button loads the selection in list mode and leaves view mode
  // otherwise.
  onPendingReset = false;
  if(e.target == picList || e.target == btnMode){
   if(!reloading){
    if(!viewMode){
     postEvent(new Event(this, flagValue, flagString));
    }
    else setVM(false); //it'll get turned back on after the image is loaded
   }
  }
  else{//left/right buttons...
   if(!reloading){//ignore them if image loading
    if(viewMode){ //ignore if viewmode false
     if(e.target == btnLeft){
      if(currentItem > 0){
       picList.select(currentItem - 1);
       postEvent(new Event(this, flagValue, flagString));
      }
     }else if (e.target == btnRight){
      if(currentItem < itemCount - 1){//Check it's not at end
       picList.select(currentItem + 1);
       postEvent(new Event(this, flagValue, flagString));
      }
     }
    }
   }
  }
  return true;
 }
//
 public boolean handleEvent(Event e){
  boolean rtnZ = false;
  // Selecting an item cancels any running load and previews the item's label and text without
  // loading its image; getImageText reads listItem while view mode is off.
  if(e.target.equals(picList) && e.id == Event.LIST_SELECT){
   if(reloading){
    synchronized (this){
     reloading = false;
     removeImage();
    }
    pvCaption.setLoad(false);
   }
   listItem = picList.getSelectedIndex();
   pvCanvas.repaint();
   currentCaption = (imageLabels.elementAt(listItem)).toString();
   pvCaption.repaint(); //to update in preview mode
   rtnZ = true;
  }
  else if(e.arg != null && (e.arg).equals(flagString)){
   if (e.id == flagValue && !reloading){
    listItem = picList.getSelectedIndex();
    listItem = listItem < 0 ? 0 : listItem;//on error.
    // The shown image is released only when a different item is requested.
    if( currentItem >= 0 && listItem != currentItem ) removeImage();
    reloading = true;
    getDefaultImage();
   }
   else if (e.id == ImageObserver.ERROR && !onPendingReset){
//image failed to load: drop it and try once more
    onPendingReset = true;
    // onPendingReset stays set until start or an action clears it, so a second failure is not
    // retried.
    synchronized (this){
     removeImage();
    }
    pvCaption.setLoad(false);
    postEvent(new Event(this, flagValue, flagString));
   }
   rtnZ = true;
  }
  else rtnZ = super.handleEvent(e);
  return rtnZ;
 }
//Accessor methods
 boolean getViewMode(){
  return viewMode;}
 Image getCurrentImage(){
  return currentImage;}
 int getImageX(){
  return defImgOffsX;}
 int getImageY(){
  return defImgOffsY;}
 String getCaption(){
  return currentCaption;}
 String getLink(){
  // Before the first image is loaded, currentItem is -1 and the result is "".
  return  currentItem >= 0 ? imageLinks.elementAt(currentItem).toString() : "";}
 String getImageText(){
  //text of the viewed item in view mode, otherwise of the list selection
  int x = viewMode ? currentItem : listItem; 
  return x >= 0 ? imageCaptions.elementAt(x).toString() : ""; }
//-------

}
