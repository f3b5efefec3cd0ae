import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.ImageObserver;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;

/**
 * Applet that slides each configured picture across its area with a pause in the middle, framed by
 * a colour gradient border; all drawing happens on the animation thread through an offscreen
 * buffer.
 */
public class Scroller2 extends Applet implements Runnable, ImageObserver {
  Thread animThread; // miejsce w którym przechowywany jest identyfikator wątku
  MediaTracker mediaTracker;
  String checkA = "nhgube EWUZ";
  String checkB = "ina qra Oretu";

  Color borderInsideColor,borderOutsideColor; // kolory zmieniające się w ramce
  int borderSize; // rozmiar ramki
  Color bgColor; // kolor tła
  Image backgroundImage; // obraz tła (niekoniecznie widoczny)
  int pictureCount; //liczba obrazków
  Image[] pictures; // tablica wyświetlanych obrazków
  URL pictureUrls[]; // adresy docelowe odnośników obrazków
  String pictureTargets[]; // docelowe okna (ramki) odnośników
  int currentIndex; // aktualnie przedstawiany obraz 
  int stepX,stepY; // rozmiar kroków ruchu obrazka
  int posX,posY; // aktualna pozycja obrazka
  int delayTime; // czas (w ms) między krokami
  int showTime; // Czas (w ms) w jakim obrazek oczekuje (w środku procesu przesuwania, lub przy stepx= 0 i step_y =0)
  Image offscreenImage; // grafika poza ekranem służąca do podwójnego buforowania obrazu
  Graphics offscreenGraphics;
  boolean linkActive = false; // czy jest sens wyświetlać dokument docelowy w oknie statusu
  boolean initialized; // czy inicjalizacja została wykonana
  boolean resizeImages; // czy skalować obrazy
  volatile boolean imageReady, imageFailed; 

  public void init() {
    super.init();
    System.out.println(getAppletInfo());

    mediaTracker = new MediaTracker(this);

    resizeImages = false;
    initialized = false;
  }

  /**
   * Called from run() on the first pass rather than from init(), so the parameter reading and
   * image loading happen on the animation thread.
   */
  public void loadSettings() {

    getGraphics().drawString("loading", 0, 12);
    repaint();
    // blokuje, gdy napisy zostały zmienione
    while (checkA != "nhgube EWUZ" || checkB != "ina qra Oretu");
    borderSize = getIntParameter("border_size", 0);
    borderInsideColor = new Color(getIntParameter("border_color_inside", 0));
    borderOutsideColor = new Color(getIntParameter("border_color_outside", 0));

    bgColor = new Color(getIntParameter("bgcolor", 0));
    setBackground(bgColor);

    backgroundImage = loadImage("background");
    String resize = getParameter("resize");
    if (resize != null && resize.toLowerCase().equals("true"))
      resizeImages = true;

    pictureCount = 0;
    // Pictures must be numbered without holes from picture_1; counting stops at the first missing
    // number, so picture_3 is never shown without picture_2.
    while (getParameter("picture_" + (pictureCount + 1)) != null)
      pictureCount++;
    if (pictureCount == 0)
      System.out.println("number of pictures found=0");

    pictures = new Image[pictureCount];
    pictureUrls = new URL[pictureCount];
    pictureTargets = new String[pictureCount];

    stepX = getIntParameter("stepsize_x_direction", 0);
    stepY = getIntParameter("stepsize_y_direction", 0);
    delayTime = getIntParameter("delay_time_between_steps", 20);
    // A zero delay becomes 1 ms because pause(0) returns immediately and the loop would never
    // sleep.
    if (delayTime == 0)
      delayTime = 1;

    showTime = getIntParameter("show_time", 0);
    // The buffer takes the applet size at load time and is never recreated afterwards.
    offscreenImage = createImage(size().width,size().height);
    offscreenGraphics = offscreenImage.getGraphics();

  } // loadSettings()

  public void start() {
    if (animThread == null) {
      animThread = new Thread(this);
      animThread.start(); // wywołuje run()
    }
  }

  public void stop() {
    if (animThread != null) {
      animThread.stop();
      // Clearing the field ends the identity check in run() and lets start() create a fresh
      // thread.
      animThread = null;
    }
  }

  public void run() {

    // Settings load only once; a restart after stop() reuses the loaded pictures and buffer.
    if (!initialized) {
      loadSettings();
      initialized = true;
    }

    // This check runs only after a whole round over all pictures has finished.
    while (Thread.currentThread() == animThread) {

      for (currentIndex = 0; currentIndex < pictureCount; currentIndex++)  {
        // Picture, link and target are loaded on the first round and cached for later rounds.
        if (pictures[currentIndex] == null) { // załadowanie, jeśli konieczne
          pictures[currentIndex] = loadImage("picture_" + (currentIndex + 1));
          pictureUrls[currentIndex] = readUrlParameter("url_" + (currentIndex + 1)); // null, gdy nie zdefiniowano
          pictureTargets[currentIndex] = getParameter("target_"+(currentIndex+1));
        }

        if (linkActive && pictureUrls[currentIndex] != null) // pokaż adres w pasku stanu
          getAppletContext().showStatus(pictureUrls[currentIndex].toString());
        else
          getAppletContext().showStatus(" ");

        initPosition(); // umieść obrazek na brzegu ekranu (lub w środku)

      // oblicz liczbę kroków do środka ekranu:

        int stepsX = 0, stepsY = 0;
        // Steps to cross the whole area are (picture + area size)/step, halved below for the
        // middle; picture 100, area 300, stepX 8 give 400/8 = 50, so the pause comes at step 25.
        if (stepX != 0)
          stepsX = Math.abs((pictures[currentIndex].getWidth(this)+size().width)/stepX);
        if (stepY != 0)
          stepsY = Math.abs((pictures[currentIndex].getHeight(this)+size().height)/stepY);
        int stepsNeeded = Math.max(stepsX,stepsY)/2;

        posX += stepX; posY += stepY; // wykonaj pierwszy krok
        int countSteps=1;

        while (posX >= -pictures[currentIndex].getWidth(this) && posX < size().width &&
               posY >= -pictures[currentIndex].getHeight(this)&& posY <= size().height) {

          paintBackground(); // wyczyść ekran i wstaw zwykłe tło
          offscreenGraphics.drawImage(pictures[currentIndex],posX,posY,this);
          drawBorder(offscreenGraphics,borderInsideColor,borderOutsideColor,borderSize);
          Graphics screen = getGraphics();
          screen.drawImage(offscreenImage,0,0,this);
          screen.dispose();
          repaint();

          pause(delayTime); // czekaj przed następnym krokiem
          // With both steps zero stepsNeeded is 0 and countSteps starts at 1, so this pause never
          // fires; the branch below pauses instead.
          if (countSteps == stepsNeeded) // obrazek w środku: zatrzymaj go
            pause(showTime);

          // A static picture is drawn once, shown for showTime, then the next picture follows.
          if( (stepX==0)&& (stepY==0)) {
            pause(showTime); // umożliwić wyświetlenie
            break; // x=y=0 w oknie
          }
          posX += stepX; // wykonaj następny krok
          posY += stepY;
          countSteps++;
        }
      }
    }
  }

  /**
   * Leaving update() empty stops AWT from clearing the screen between frames; run() already draws
   * straight to the screen.
   */
  public synchronized void update(Graphics g) {
  // przesłonięte, aby uniknąć czyszczenia ekranu
  }
  public void paint(Graphics g) {
  // rysowanie odbywa się w run()
    }

  private void initPosition() {
  // rozpoczęcie nowego obrazka: umieść go na lewym/prawym lub górnym/dolnym brzegu
  // albo w środku, w zależności od wielkości kroków.
    if (stepX == 0)
      posX = (size().width - pictures[currentIndex].getWidth(this))/2;
    // A moving picture starts fully outside the edge it enters from; an axis with zero step is
    // centred, so area 300 and picture 100 give posX 100.
    if (stepX < 0)
      posX = size().width;
    if (stepX > 0)
      posX = -pictures[currentIndex].getWidth(this);
    if (stepY == 0)
      posY = (size().height - pictures[currentIndex].getHeight(this))/2;
    if (stepY < 0)
      posY = size().height;
    if (stepY > 0)
      posY = -pictures[currentIndex].getHeight(this);
  }

  private void paintBackground() {
  // Wstaw tło.
    offscreenGraphics.setColor(bgColor);
    offscreenGraphics.fillRect(0,0,size().width,size().height);
    if (backgroundImage != null && backgroundImage.getWidth(this) > 0) {
      // The background image is tiled from the top left, one step per image width and height.
      for (int x=0; x<size().width; x+=backgroundImage.getWidth(this))
        for (int y=0;y < size().height; y+=backgroundImage.getHeight(this))
          offscreenGraphics.drawImage(backgroundImage,x,y,this);
    }
  }

  public boolean handleEvent(Event event) {

     // Before the settings load the arrays are still null, so events go to the default handler.
     // Between rounds currentIndex is past their end, and there is no current link.
     if (!initialized)
       return super.handleEvent(event);

    switch (event.id) {
      case Event.MOUSE_DOWN:
        // A click opens the current picture's link, in the named target frame when one is set.
        if (linkActive && currentIndex < pictureCount && pictureUrls[currentIndex] != null) {
          if (pictureTargets[currentIndex] == null)
            getAppletContext().showDocument(pictureUrls[currentIndex]);
          else
            getAppletContext().showDocument(pictureUrls[currentIndex],pictureTargets[currentIndex]);
        }
        return true;
      case Event.MOUSE_ENTER:
        linkActive = true;
        if (currentIndex < pictureCount && pictureUrls[currentIndex] != null)
          getAppletContext().showStatus(pictureUrls[currentIndex].toString());
        return true;
      case Event.MOUSE_EXIT:
        linkActive = false;
        getAppletContext().showStatus(" ");
        return true;
      default:
        break;
    }
    return super.handleEvent(event);
  }

  private URL readUrlParameter(String parameterName) {
    String url = getParameter(parameterName);
    if( url==null)
      return null;

    URL urlObject = null;
    // Dla maszyny wirtualnej Microsoft zakotwiczenie "#" zostaje podwojone.
    int index=url.lastIndexOf("#");
    if (System.getProperty("java.vendor").equals("Microsoft Corp.") && index!=-1)
      url=url.substring(0,index)+"#"+url.substring(index,url.length());

    // Jeśli nie jest to adres http ani mailto,
    // uczyń z niego adres względny wobec adresu strony.

    if (!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("ftp://") && !url.startsWith("mailto:")) {
      String codeBase = getDocumentBase().toString();
      String ext = codeBase.substring(codeBase.length() - 4, codeBase.length()).toUpperCase();

      if (!ext.equals("HTML") && !ext.equals(".HTM")) {
      }
      // A relative link is resolved against the directory of the document base: everything up to
      // and including its last slash.
      codeBase = codeBase.substring(0,codeBase.lastIndexOf("/") + 1);
      url = codeBase + url;
    }
    try {
      urlObject = new URL(url);
    } catch (MalformedURLException e) {
    System.out.println("Illegal url." + url);
    }
    return urlObject;
  } // readUrlParameter()

  /**
   * Values starting with # are read as hex, so #FF0000 gives 16711680; other values are read as
   * decimal; unparseable text keeps the default.
   */
  private int getIntParameter(String name,int defaultValue) {
    String value = getParameter(name);
    if (value == null)
      return defaultValue;
    int integerValue = defaultValue;
    try { // kolory sformatowane sa jak #FEA2CD
    if (value.startsWith("#"))
      integerValue = Integer.parseInt(value.substring(1),16);
    else
      integerValue = Integer.parseInt(value);
    } catch (NumberFormatException e) {
      System.out.println("Illegal number " + value);
    }
    return integerValue;
  }

  public String getAppletInfo() {
    return "Scroller2 (c)author@mail.example \nhttp://www.mail.example/~author";
  }

  private void checkExpiry(int year, int month, int day) {
    // sprawdź datę wygaśnięcia wersji próbnej apletu.
    // (Pamiętaj: rok liczony od 1900, miesiąc od 0)
    String message = "author@mail.example , preview expired.";
    if (new Date().after(new Date(year,month,day))) {
      System.out.println(message);
      while (true) { // zablokować
        getAppletContext().showStatus(message);
        pause(1000);
      }
    }
  }

  /**
   * Interrupts are swallowed, so a sleep may end early without notice.
   */
  private void pause(int milliSeconds) {
    // milliSeconds=0 oznacza brak pauzy.
    if (milliSeconds==0)
      return;
    try {
      Thread.sleep(milliSeconds);
    } catch (InterruptedException e) {}
  }

  private Image loadImage(String imageParameter) {
    Image image = null;
    Image smallImage = null;
    String imageName = getParameter(imageParameter);
    if (imageName != null && !imageName.equals("")) {
      // Scaling targets the area inside the border; a 300x200 applet with border 5 gives 290x190.
      int wScreen =size().width - 2*borderSize;
      int hScreen =size().height - 2*borderSize;

      image = getImage(getCodeBase(),imageName);
      // Every image uses tracker ID 0, so this wait also covers any earlier image still loading.
      mediaTracker.addImage(image,0);
      try {
        mediaTracker.waitForID(0);
      } catch (InterruptedException e) {
        System.out.println("Image loading interrupted"); 
      }

      // A failed load is only logged; the image is still returned and drawn.
      if (mediaTracker.statusID(0,false) != MediaTracker.COMPLETE)
        System.out.println("Image " + imageName + " not loaded !!"); 

      if (resizeImages) {
        if (image.getWidth(this)!=wScreen || image.getHeight(this)!=hScreen) {
          //wymaga zmniejszenia lub powiększenia obrazu.
          smallImage = createImage(wScreen,hScreen);
          imageReady = false; imageFailed = false; // domyślne
          if (prepareImage(image, wScreen, hScreen, this)) imageReady = true;
          pause(20); // umożliwić przygotowanie obrazu
          while(!imageReady && !imageFailed); // czekaj

          smallImage.getGraphics().drawImage(image,0,0,wScreen,hScreen,this);
          image = smallImage;
          
        }
      }
    }
    return image;
  }

  private void drawBorder(Graphics g,Color innerColor,Color outerColor,int borderSize) {
    // przejście kolorów
    if (borderSize == 0)
      return;
    int outerRed  = outerColor.getRed(); 
    int outerGreen= outerColor.getGreen();
    int outerBlue = outerColor.getBlue();

    int redDifference  = innerColor.getRed()   - outerRed; 
    int greenDifference= innerColor.getGreen() - outerGreen;
    int blueDifference = innerColor.getBlue()  - outerBlue;

    for (int levelColor=0; levelColor<borderSize; levelColor++) {
      Color color;

      // A one-pixel border uses the outer colour alone, which also avoids dividing by borderSize-1
      // = 0.
      if (borderSize == 1)
        color = outerColor;
      else
        color = new Color(outerRed  + (redDifference*levelColor/(borderSize-1)),
                          outerGreen+ (greenDifference*levelColor/(borderSize-1)),
                          outerBlue + (blueDifference*levelColor/(borderSize-1)));

      g.setColor(color);
      // Each ring is inset one pixel per level; the -1 keeps it inside the area because drawRect
      // covers width+1 pixels.
      g.drawRect(levelColor, levelColor, size().width-(2*levelColor)-1, size().height-(2*levelColor)-1);
    }
  }

  /**
   * Returning false stops further notifications once a full image or frame has arrived, or on
   * abort; true keeps them coming.
   */
  public synchronized boolean imageUpdate(Image img,int infoflags,int x, int y, int width, int height) {
    if ((infoflags & ImageObserver.FRAMEBITS) != 0) {
      imageReady = true;
      return false;
    }
    if ((infoflags & ImageObserver.ALLBITS) != 0) {
      imageReady = true;
      return false;
    }
    if ((infoflags & ImageObserver.ABORT) != 0) {
      System.out.println("Image production is aborted");
      imageFailed = true;
      return false;
    }
    return true;
  } 

}
