/*
 * Shows a fixed five-item tree menu as horizontal bands cut from one image, or from a mouse-over
 * image when an item is hovered. A click toggles the item's direct children, either instantly, by
 * growing or shrinking rows one at a time, or by a rotate or slide pixel effect, and then opens
 * the item's URL. Items are stored flat in tree order with a depth each, so an item's children are
 * the deeper items that follow it. The worker thread runs run() and initialize() to fill the
 * per-item arrays. The mouse handlers then call revealChildren, animateOpen, collapseItem or
 * expandItem, which paint frames directly through getGraphics using the shared animatingIndex,
 * animOffset, animating, needsRedraw, slideOffset and effectType fields.
 */
import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Stack;

public class ABCNavUltimateEval extends Applet implements Runnable {
	String[] itemUrl;          //store menu item's url's
	int itemCount;             //number of items in menu container
	Image mainImage, mouseOverImage;
	Image offscreenImage;
	Graphics offscreenGraphics;
	Image snapshotImage;

	boolean[] hidden, pressed, revealed, openable, hovered;
	int[] depth, itemHeight, itemType, frameDelay, effectParam, 
		 stepSize, extent;
	/**
	 * animatingIndex is -1 when no row is growing or shrinking; animOffset is how many pixels of
	 * that row are currently cut off.
	 */
	int viewWidth = 100, bufferHeight = 52, animatingIndex = -1, animOffset;
	/**
	 * Static, so it is shared by every instance; item types 7 and 8 store the effect they picked
	 * here, and that choice also decides whether type 7 items animate rows.
	 */
	static int currentEffect = 1;
	boolean animating, needsRedraw, soundEnabled;
	Thread worker;
	/**
	 * Holds Integer indices of items opened by clicks, with the most recently opened and deepest
	 * at the top.
	 */
	Stack pendingStack = new Stack();
	Color backgroundColor = Color.white;
	Font labelFont;
	int backgroundRgb, effectType, activeIndex;
	
	int[] sourcePixels, targetPixels;
	int[] defaultParams = new int[] { 0, 0, 0, 0, 0 };
	int baseItemCount = 4;
	boolean ready = false;
	Graphics bufferGraphics;
	Image bufferImage;
	MemoryImageSource imageSource;
	int[] scratchValues = new int[] { 0, 0, 0, 0, 0, 0 };
	/**
	 * slideOffset is the rotation angle in degrees or the row shift in pixels for the frame being
	 * painted; its sign selects the direction.
	 */
	static int slideOffset, hoverIndex = -1;
	
	// per effect type: extent, step size, frame delay, effect parameter, unused
	int[][] effectTable = {
		{   0, 0, 0, 0, -8 }, //0: toggle children without animation
		{   0, 2, 1, 0, -8 }, //1: animated reveal of children
		{  45, 5, 1, 0, -8 }, //2: rotation
		{  45, 5, 1, -1, -8 }, //3: rotation, reversed
		{  36, 5, 1, 0, -8 }, //4: slide and rotation
		{  36, 5, 1, -1, -8 }, //5: slide and rotation, reversed
		{  -1, 5, 1, 1, -8 }, //6: line slide, extent set to the image width
		{  0, 0, 0, 0, -8 }, //7: cycles through the effects
		{  0, 0, 0, 0, -8 }  //8: picks a random effect
	};
	
	AudioClip clickSound;
	static String copyrightNotice = "(C) Example Software Ltd";
	String copyrightValue = "";
	static String websiteUrl = "http://www.menuapplets.example";
	
	public void init() {
		System.out.println(websiteUrl);
	}
	
	/**
	 * Sums the heights of earlier items not flagged hidden, whether or not they are revealed,
	 * giving the item's band position in the full-menu image. With 52-pixel items, idx 3 gives
	 * 156.
	 */
	int visibleHeightBefore(int idx) {
		int h = 0;
		for (int i=0; i<idx; i++)
			if (!hidden[i])
				h += itemHeight[i];
		return h;
	}
	
	void releaseImages() {
		if (mainImage != null) mainImage.flush(); mainImage = null;
		if (mouseOverImage != null) mouseOverImage.flush(); mouseOverImage = null;
		disposeBuffers();
	}
	
	void loadMainPixels() {
		grabPixels(mainImage, sourcePixels);
	}
	
	/**
	 * An interruption ends the wait early and is swallowed.
	 */
	void pause(int millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			return;
		}
	}
	
	/**
	 * Collapses previously opened branches that are not ancestors of newIdx. For example, with
	 * depths {1,2,2,3,1} and stack [0,2], clicking item 4 pops and collapses 2 (depth 2 > 1), then
	 * climbs from 4 to -1, which differs from 0, so 0 is popped and collapsed too.
	 */
	void updateNavStack(int newIdx) {
		int delay = 2000;
		
		if (itemType[newIdx] == 1 || currentEffect == 1 && itemType[newIdx] == 7)
			delay = stepSize[newIdx];
		
		if (pendingStack.empty()) return;
		
		int top = (Integer)pendingStack.peek();
		
		// First pop every stacked item that sits deeper than the clicked item.
		while (top != -1) {
			
			if (depth[top] > depth[newIdx]) {
				
				pendingStack.pop();
				collapseItem(top);
				
				if (pendingStack.empty()) {
					top = -1;
				}
				else top = (Integer)pendingStack.peek();
			}
			else break;
		}
		
		// collapse pending items until the stack top is an ancestor of the selected item
		
		int tmp = newIdx;
		// Raise tmp to the depth of the stack top so the two can be compared as same-level nodes.
		while (tmp != -1 && top != -1 && depth[tmp]>depth[top])
			tmp = findParent(tmp);
		
		// Climb both together; each step where tmp is still not the top item means that top item
		// is on another branch.
		while (tmp != -1 && top != -1 && tmp!=top) {
			tmp = findParent(tmp);
			pendingStack.pop();
			collapseItem(top);
			
			if (pendingStack.empty()) {
				top = -1;
			}
			else top = (Integer)pendingStack.peek();
		}
	}
	
	
	public ABCNavUltimateEval() {
		
	}

	/**
	 * Only one worker thread is started, even if start is called repeatedly.
	 */
	public void start () {
		if (worker == null) {
			worker = new Thread(this);
			worker.start();
		}
	}

	/**
	 * Clearing ready makes paint draw only the background and makes itemAt report no item.
	 */
	public void stop() {
		if (worker != null) {
			worker.stop();
			worker = null;
		}
		ready = false;
		releaseImages();
	}
	
	/**
	 * The pixel arrays use the fixed 211x260 size that paint, grabPixels and transformImage also
	 * hard-code. Any Throwable leaves ready false.
	 */
	public void run() {
		sourcePixels = new int[211*260];
		targetPixels = new int[211*260];
		imageSource = new MemoryImageSource(211, 260, targetPixels, 0, 211);
		try {
			releaseImages();
			initialize();
			ready = true;
		}
			catch (Throwable throwable) {
				return;
	    }
	}

	void drawItemAt(Graphics g, int index, int y) {
		// The growing or shrinking row gets a clip that is animOffset pixels shorter.
		int height = index == animatingIndex? itemHeight[index]-animOffset: itemHeight[index];
		Graphics g2 = g.create(0, y, viewWidth, height);

		if (g2 != null) {
			try {drawItem(g2, index);}
			finally {g2.dispose();}
		}
	}

	public void update(Graphics g) {
		paint(g);
	}

	/**
	 * Stacks the items whose own revealed flag is set, plus the row being animated, into a 211x260
	 * off-screen image. During an effect it draws a pixel-transformed copy of that image instead.
	 */
	public void paint(Graphics g) {
		if (!ready) {
			g.setColor(backgroundColor);
			g.fillRect(0, 0, size().width, size().height);
			return;
		}
		
		if (offscreenImage==null) {
			offscreenImage = createImage(211, 260);
			offscreenGraphics = offscreenImage.getGraphics();
		}
		
		// paint the menu items into the off-screen graphics area.
		int y = 0;
		
		for (int i=0; i<itemCount; i++) {
			if (revealed[i]) {
				drawItemAt(offscreenGraphics, i, y);
				y += itemHeight[i];
			}
			else if (i==animatingIndex) {
				drawItemAt(offscreenGraphics, i, y);
				y += itemHeight[i]-animOffset;
			}
		}
		
		// fill the empty space that may appear
		offscreenGraphics.setColor(backgroundColor);
		// Clears whatever the now shorter menu no longer covers.
		offscreenGraphics.fillRect(0, y, size().width, size().height-y);
		
		// pixel level effects are applied to a copy of the off-screen image
		if (animating) {
			// One snapshot is taken per effect phase, so every frame transforms the same pixels.
			if (needsRedraw) {
			   needsRedraw = false;
			   grabPixels(offscreenImage, sourcePixels);
			}
			if (effectType == 2 || effectType == 3) {
				transformImage(sourcePixels, targetPixels, 211, 260,
							   slideOffset, 0, 0, 1.0f, 1.0f, 0.0f, 0.0f, false);
			}
			else if (effectType == 4 || effectType == 5) {
				// Slide and rotation: the slide uses one third of the rotation angle and shifts
				// one row at a time, then rotates a copy of the result into the target.
				slideImage(sourcePixels, targetPixels, 211, 260, Math.abs(slideOffset/3), 1);
				// The slide result is cloned because transformImage cannot read and write the same
				// array.
				transformImage(targetPixels.clone(), targetPixels, 211, 260,
							  slideOffset, 0, 0, 1.0f, 1.0f, 0.0f, 0.0f, false);
			}
			else if (effectType == 6) {
				slideImage(sourcePixels, targetPixels, 211, 260, Math.abs(slideOffset), effectParam[activeIndex]);
			}
	    	// A fresh image is built from targetPixels on every frame.
	    	g.drawImage(createImage(new MemoryImageSource(211, 260, targetPixels, 0, 211)), 0, 0, null);
		}
		else
			g.drawImage(offscreenImage, 0, 0, null);
	}

	/**
	 * Always copies the fixed 211x260 region and waits up to 60 seconds; on timeout or
	 * interruption the array keeps whatever was written.
	 */
	public void grabPixels(Image img, int[] pixels) {
		PixelGrabber pg = new PixelGrabber(img, 0, 0, 211, 260, pixels, 0, 211);

		try {
			if (!pg.grabPixels(60000)) return;
		}
		catch (InterruptedException e) {}
	}

	synchronized void createBuffers() {
		disposeBuffers();
		// The buffer is at least bufferHeight tall even if every item is shorter.
		int h = bufferHeight;

		// the height of the buffer will be the maximum item height
		for (int i=0; i<itemCount; i++)
			if (itemHeight[i]>h) h = itemHeight[i];

		bufferImage = createImage(viewWidth, h);
		bufferGraphics = bufferImage.getGraphics();
	}

	synchronized void disposeBuffers() {
		if (bufferImage    != null) bufferImage.flush();
		if (bufferGraphics != null) bufferGraphics.dispose();
		bufferGraphics = null;
		bufferImage    = null;
	}

	void drawStatus(String message) {
		Graphics g = getGraphics();

		if (g != null)
		{
			try {
				FontMetrics fm = getFontMetrics(getFont());
				Dimension size = size();
				int messageWidth = fm.stringWidth(message);
				int messageHeight = fm.getHeight();
				// Centers the text box. y is its top, so the max ascent is added below to reach
				// the baseline.
				int x = (size.width-messageWidth) / 2;
				int y = (size.height -messageHeight) / 2;

				g.setColor(backgroundColor);
				g.fillRect(0, 0, size.width, size.height);
				g.setColor(contrastColor(backgroundColor));
				g.drawString(message, x, y+fm.getMaxAscent());
			}
			finally {g.dispose();}
		}
	}

	/**
	 * Weighted luma. Pure blue (0,0,255) gives about 18, so white text; a white background gives
	 * about 255, so black text.
	 */
	public static Color contrastColor(Color color) {
		double y = 0.21250000000000002*color.getRed() + 0.7145*color.getGreen() + 0.0721*color.getBlue();
		return y<128? Color.white : Color.black;
	}

	public boolean mouseMove(Event e, int x, int y) {
		if (ready) {
			int index = itemAt(x, y);

			// The sound plays only when the hovered index changes, including moving off every item
			// to -1.
			if (index != hoverIndex) {
				hoverIndex = index;
				
				if (soundEnabled) clickSound.play();
			}

			for (int i=0; i<itemCount; i++)
				hovered[i] = (i==index);

			repaint();
		}

		return super.mouseMove(e, x, y);
	}

	public boolean mouseDown(Event e, int x, int y) {
		int index = -1;
		
		try {
			index = itemAt(x, y);

			if (index != -1) {
				int type = itemType[index];
				activeIndex = index;
				effectType = type;

				// Types 7 and 8 overwrite the clicked item's own effect parameters on each click.
				// The "% 7" keeps the choice in effects 0 to 6, so cycling from 6 wraps to 0, the
				// instant toggle.
				if (effectType == 7 || effectType == 8) {
					if (effectType == 7)
						effectType = currentEffect = (currentEffect+1) % 7;
					else
						effectType = currentEffect = (int)(Math.random()*7) % 7;

					extent[index] = effectTable[effectType][0];
					stepSize[index] = effectTable[effectType][1];
					frameDelay[index] = effectTable[effectType][2];
					effectParam[index] = effectTable[effectType][3];
	
					// The line slide runs across the full image width.
					if (effectType == 6)
						extent[index] = 211;
				}

				for (int j=0; j<itemCount; j++)
					pressed[j] = false;

				// Marks the clicked item and all of its ancestors as pressed.
				int tmp = index;

				while (tmp != -1) {
					pressed[tmp] = true;
					tmp = findParent(tmp);
				}
				
				// Unrelated open branches are collapsed before this item acts.
				updateNavStack(index);

				// an item whose children are shown gets them toggled or collapsed
				if (hasVisibleChild(index)) {
					// Type 0 toggles, so here it hides the children; row-animating types shrink
					// them; the pixel effects toggle them in the middle of the effect.
					if (itemType[index] == 0)
						revealChildren(index);
					else if (itemType[index] == 1 || currentEffect == 1 && itemType[index] == 7)
						collapseItem(index);
					else
						expandItem(index);
				}

				else if (hasChildren(index)) {
					if (itemType[index] == 0)
						revealChildren(index);
					else if (itemType[index] == 1 || currentEffect == 1 && itemType[index] == 7)
						animateOpen(index);
					else
						expandItem(index);

					// Only an opening click records the item, so updateNavStack can close it
					// later.
					pendingStack.push(new Integer(index));
				}

				// leaves only run the effect
				else if (itemType[index] > 1)
					expandItem(index);

				repaint();
				openLink(index);
			}

			if (ready)
				repaint();
		}
		
		catch(Exception ex) {
		}

		return super.mouseDown(e, x, y);
	}

	public boolean mouseExit(Event e, int x, int y) {
		if (ready) {
			for (int i=0; i<itemCount; i++)
				hovered[i] = false;

			repaint();
		}

		return super.mouseExit(e, x, y);
	}

    // Lookups
	int itemAt(int x, int y) {
		if (!ready) return -1;
		int h = 0;

		for (int i=0; i<itemCount; i++)
			if (isVisible(i)) {
				if (x>=0 && x<viewWidth && y>=h && y<h+itemHeight[i])
					return i;

				h += itemHeight[i];
			}

		return -1;
	}

	boolean hasChildren(int i) {
		// In tree order a first child always comes right after its parent, so the last item never
		// has children.
		return i<itemCount-1 && depth[i]<depth[i+1] ;
	}

	boolean hasVisibleChild(int i) {
		int d = depth[i];

		// Scans only the parent's subtree range and counts only direct children.
		for (int j=i+1; j<itemCount && depth[j]>d; j++)
			if (depth[j]==d+1 && revealed[j])
				return true;

		return false;
	}

	// Revealing, expanding and collapsing logic
	boolean isVisible(int i) {
		if (!revealed[i]) return false;
		int parent = findParent(i);
		if (parent==-1) return true;
		return isVisible(parent);
	}

	/**
	 * Returns -1 for top-level items. With depths {1,2,2,3,1}, findParent(3) is 2 and
	 * findParent(4) is -1.
	 */
	int findParent(int i) {
		int d = depth[i];

		// walk back to the nearest item one level shallower
		while (i>=0 && depth[i]>d-1)
			i--;

		return i;
	}

	// runs the pixel effect forwards, toggles the children and runs it backwards
	void expandItem(int i) {
		needsRedraw = true;
		animating = true;
		Graphics g = getGraphics();

		if (g != null) {
			for (int offset = 1; offset<extent[i]; offset += stepSize[i]) {
				// Reversed types and reversed cycled effects negate the offset, which turns the
				// rotation the other way.
				if (itemType[i] == 3 || itemType[i] == 5 || effectType == 3 || effectType == 5)
					slideOffset = -offset;
				else
					slideOffset = offset;

				paint(g);
				pause(frameDelay[i]);
			}

			revealChildren(i);
			needsRedraw = true;
			repaint();
			
			for (int offset = extent[i]; offset>=1; offset -= stepSize[i]) {
				if (itemType[i] == 3 || itemType[i] == 5 || effectType == 3 || effectType == 5)
					slideOffset = -offset;
				else
					slideOffset = offset;

				
				paint(g);
				pause(frameDelay[i]);
			}
		}
		
		g.dispose();
		animating = false;
	}

	// toggles the visibility of the direct children
	void revealChildren(int parent) {
		// Only depth d+1 items flip; deeper descendants keep their flags and show again once their
		// parent reappears.
		int d = depth[parent];

		for (int i=parent+1; i<itemCount && depth[i]>d; i++) {
			if (depth[i] == d+1)
				revealed[i] = !revealed[i];
		}
	}

	// reveals the hidden direct children one by one, growing each into view
	void animateOpen(int parent) {
		// Children are pushed in ascending order and popped in reverse, so the last child grows
		// first.
		Stack children = new Stack();
		int d = depth[parent];

		for (int i=parent+1; i<itemCount && depth[i]>d; i++)
			if (depth[i]==d+1 && !revealed[i])
				children.push(new Integer(i));

		Graphics g = getGraphics();
		int delay = 2000;
				
		// The growth step is the item's step size for row-animating items, otherwise 2000. Since
		// that exceeds the item height, the row appears with no frames.
		if (itemType[parent] == 1 || currentEffect == 1 && itemType[parent] == 7)
			delay = stepSize[parent];

		if (g != null) {
			try {
				while (!children.empty()) {
					animatingIndex = ((Integer)children.pop()).intValue();
					// For type 1 (step 2) and 52-pixel rows, the hidden part goes 50, 48, … 0,
					// which is 26 frames.
					animOffset = itemHeight[animatingIndex]-delay;

					while (animOffset >= 0) {
						long startTime = System.currentTimeMillis();
						paint(g);
						long paintTime = System.currentTimeMillis()-startTime;

						// Time spent painting is subtracted so each frame takes about frameDelay
						// milliseconds.
						long sleepTime = frameDelay[parent]-paintTime;

						if (sleepTime > 0) {
							try {Thread.sleep(sleepTime);}
							catch (Exception ex) {}
						}

						animOffset -= delay;
					}

					int index = animatingIndex;
					animatingIndex = -1;
					revealed[index] = true;
				}
			}
			finally {g.dispose();}
		}
	}

	/**
	 * Copies source whole, then shifts alternating bands of amount rows right and left by offset
	 * pixels, filling the vacated pixels with the background. With amount 1, even rows go right
	 * and odd rows go left.
	 */
	void slideImage(int[] source, int[] target, int width, int height, int offset, int amount) {
		int shift = Math.abs(offset);
		int[] prev = new int[shift];
		
		// Clamping to the width keeps the copy lengths from going negative.
		if (shift > width) shift = width;
		
		System.arraycopy(source, 0, target, 0, 211*260);

		// alternating bands of rows are shifted left and right
		
		for (int i=0; i<shift; i++)
			prev[i] = backgroundRgb;
		
		for (int y=0; y<height; y++) {
			if ((y % (amount*2)) < amount) {
        		System.arraycopy(prev, 0, target, y*width, shift);
        		System.arraycopy(source, y*width, target, y*width+shift, width-shift);
			}
			else {
        		System.arraycopy(prev, 0, target, y*width+width-shift, shift);
        		System.arraycopy(source, y*width+shift, target, y*width, width-shift);
			}
		}
	}

	void openLink(int index) {
		if (itemUrl[index]!=null && itemUrl[index].length()>0) {
			try {
				URL url;

				// Links not starting with "http", in any letter case, are resolved against the
				// page address. A malformed URL is ignored, and an empty URL does nothing.
				if (!itemUrl[index].toLowerCase().startsWith("http"))
					url = new URL(getDocumentBase(), itemUrl[index]);
				else
					url = new URL(itemUrl[index]);

				getAppletContext().showDocument(url);
			}
			catch (MalformedURLException e) {}
		}
	}

	boolean checkCopyright() {
		return getParameter("copyright").equalsIgnoreCase(websiteUrl);
	}
	
    // Initialization
	void initialize() {
		// Paints the blank state, shows status text, checks the parameter, starts image loading,
		// allocates the per-item arrays, and waits for the images before laying out the items.
		try {
			backgroundColor = Color.white;
			backgroundRgb = backgroundColor.getRGB();

			Graphics g = getGraphics();
			if (g != null)
			try {
				paint(g);
			}
			finally {g.dispose();}

			drawStatus("Initializing...");

			if (getParameter("copyright") != null)
				copyrightValue = getParameter("copyright");
			else
				drawStatus("Copyright Parameter Missing");
			
			if (copyrightValue == null)
				copyrightValue = "";

			if (!checkCopyright()) {
				drawStatus("Incorrect Copyright");
				pause(3000);
				return;
			}
			
			mainImage = loadImage("imageMain", null);
			mouseOverImage = loadImage("imageMouseOver", null);
			
			if (mainImage!= null)
				drawStatus("Loading Images...");
			
			MediaTracker t = new MediaTracker(this);
			if (mainImage!=null) t.addImage(mainImage, 0);
			if (mouseOverImage!=null) t.addImage(mouseOverImage, 0);
			
			
			// Five items, matching the five-entry layout arrays below.
			itemCount = baseItemCount + 1;
			viewWidth = size().width;
			bufferHeight = 48 + baseItemCount;
			
			itemUrl = new String[itemCount];
			hidden = new boolean[itemCount];
			pressed = new boolean[itemCount];
			revealed = new boolean[itemCount];
			openable = new boolean[itemCount];
			hovered = new boolean[itemCount];
			itemType = new int[itemCount];
			extent = new int[itemCount];
			stepSize = new int[itemCount];
			frameDelay = new int[itemCount];
			depth = new int[itemCount];
			effectParam = new int[itemCount];
			itemHeight = new int[itemCount];
			pendingStack = new Stack();

			// Both images are registered under ID 0, so this waits for both of them.
			try {t.waitForID(0);}
			catch (InterruptedException e) {}

			// fixed menu layout: initially open state, depth and effect type per item
			boolean[] revealedValues = new boolean[] { true, false, false, false, false };
			int[] depthValues = new int[] { 1, 2, 2, 3, 1 };
			int[] itemTypeValues = new int[] { 1, 0, 7, 0, 0 };

			for (int i=0; i<itemCount; i++) {
				// Parameters url1 to url5 supply the links. An item without one keeps type 0 with
				// all effect values at zero, and "no_url" yields an empty link.
				String url = getParameter("url"+String.valueOf(i+1));
				String target = "";
				int numChildren = 0;
				itemHeight[i] = bufferHeight;
				if (url != null) {
					target = url;
					if (target.equalsIgnoreCase("no_url"))
						target = "";

					int type = itemTypeValues[i];
					itemType[i] = type;
					extent[i] = effectTable[type][0];
					stepSize[i] = effectTable[type][1];
					frameDelay[i] = effectTable[type][2];
					effectParam[i] = effectTable[type][3];
					if (type == 6)
						extent[i] = 211;
				}
				
				depth[i] = depthValues[i];
				openable[i] = revealedValues[i];
				itemUrl[i] = target;
				hovered[i] = false;
				// Top-level items short-circuit, which avoids indexing with findParent's -1. With
				// these values, items 1 and 2 start shown under item 0 and item 3 starts hidden.
				revealed[i] = (depthValues[i]==1) || revealedValues[findParent(i)];

				if (numChildren>0 && pendingStack.empty())
					pendingStack.push(new Integer(i));

				hidden[i] = false;
			}
		}

		catch(Exception ex) {
		}
		
		repaint();
	}

	// rotates (and optionally shears) the source image into target with bilinear filtering
	void transformImage(int[] source, int[] target, int w, int h,
						int angle, int dstX, int dstY,
						float scaleX, float scaleY, float shearX, float shearY,
						boolean advanced) {
		float x2, y2;
		int centerY = 130;//h/2
		float maxX = 210.0f;
		float maxY = 259.0f;
		int centerX = 105;//w/2
        float theta = 3.14159f*angle/180.0f;
		float sinTheta = (float)Math.sin(theta);
	    float cosTheta = (float)Math.cos(theta);
 
	    for (int i=0; i<260; i++) {
			int p = i*211;
	        for (int j=0; j<211; j++) {
				if (!advanced) {
	            	// At angle 0 this gives x2=j and y2=i, so pixels are copied unchanged, except
	            	// row 0 and column 0, which fail the strict x2>0 and y2>0 test and get the
	            	// background.
	            	x2 = ((float)j-dstX-centerX)*cosTheta/scaleX+((float)i-dstY-centerY)*sinTheta/scaleY+centerX;
	            	y2 = ((float)i-dstY-centerY)*cosTheta/scaleY-((float)j-dstX-centerX)*sinTheta/scaleX+centerY;
				}
				else {
	            	// Shear terms are divided by the determinant 1 - shearX*shearY.
	            	x2 = ((float)j-dstX-centerX)*(cosTheta-sinTheta*shearY)/(1.0f-shearX*shearY)+
	                              ((float)i-dstY-centerY)*(sinTheta-cosTheta*shearX)/(1.0f-shearX*shearY)+centerX;
	            	y2 = ((float)i-dstY-centerY)*(cosTheta+sinTheta*shearX)/(1.0f-shearX*shearY)-
	                              ((float)j-dstX-centerX)*(sinTheta+cosTheta*shearY)/(1.0f-shearX*shearY)+centerY;
				}

				// The upper bounds 210 and 259 keep q+212 inside the array for the right and lower
				// neighbours.
				if (x2>0 && x2<maxX && y2>0 && y2<maxY) {
	                float fx = x2-(int)x2;
	                float fy = y2-(int)y2;
	                int q = (int)y2*211+(int)x2;

	                float f0 = (1.0f-fx)*(1.0f-fy);
		            float f1 = (1.0f-fx)*fy;
		            float f2 = fx*(1.0f-fy);
		            float f3 = fx*fy;

	                target[p+j] = 0xff000000 |
	                       	      ((int)(f0*(source[q]&0xff0000)+
		                                 f1*(source[q+211]&0xff0000)+
		                                 f2*(source[q+1]&0xff0000)+
		                                 f3*(source[q+211+1]&0xff0000)) & 0xff0000) |
		                          ((int)(f0*(source[q]&0xff00)+
		                                 f1*(source[q+211]&0xff00)+
		                                 f2*(source[q+1]&0xff00)+
		                                 f3*(source[q+211+1]&0xff00)) & 0xff00) |
		                          ((int)(f0*(source[q]&0xff)+
		                                 f1*(source[q+211]&0xff)+
		                                 f2*(source[q+1]&0xff)+
		                                 f3*(source[q+211+1]&0xff)) & 0xff);
	            }
	            else {
	    			target[p+j] = backgroundRgb;
	            }
	        }
	    }
	}

	/**
	 * Hides every revealed item in the parent's subtree, not only the direct children, one row at
	 * a time. Each row shrinks as animOffset grows from delay to its height; for type 1 with step
	 * 2, that is 25 frames per 52-pixel row.
	 */
	void collapseItem(int parent) {
		int d = depth[parent];
		int index = parent + 1;
		Graphics g = getGraphics();

    	int frame = 1;
		int delay = 2000;
		
		if (itemType[parent] == 1 || currentEffect == 1 && itemType[parent] == 7)
			delay = stepSize[parent];
		
		if (g != null) {
			try {
				while (index<itemCount && depth[index]>d) {
					if (revealed[index]) {
						// The flag is cleared first, so paint draws this row only as the animated
						// one.
						revealed[animatingIndex = index] = false;
						animOffset = delay;

						while (animOffset < itemHeight[index]) {
							long startTime = System.currentTimeMillis();
							paint(g);
							long sleepTime = frameDelay[parent] - (System.currentTimeMillis()-startTime);
							
							if (sleepTime > 0) {
								try {Thread.sleep(sleepTime);}
								catch (Exception ex) {}
							}
							
							animOffset += delay;
						}

						animatingIndex = -1;
					}
					
					index++;
				}
			}
			finally {g.dispose();}
		}
	}

	/**
	 * Returns defaultImage when the parameter is absent or loading throws.
	 */
	Image loadImage(String parameter, Image defaultImage) {
		Image image = defaultImage;

		try {
			String filename = getParameter(parameter);

			if (filename != null)
				image = getImage(getDocumentBase(), filename);
		}
		catch (Exception e) {}

		return image;
	}

	// draws the item's slice of the main or mouse-over image
	void drawItem(Graphics g, int i) {
		// The graphics passed in is already moved to the item's row. Drawing the whole image at
		// minus the heights above puts this item's band at the top, shifted up by animOffset while
		// animating: for item 1 with animOffset 20, y is -72.
		Image image = hovered[i] ? mouseOverImage : mainImage;
		int offset = (i == animatingIndex)? -animOffset: 0;

		int y = offset-visibleHeightBefore(i);
		
		g.drawImage(image, 0, y, null);
	}
}
