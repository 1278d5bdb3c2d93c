package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Image drawn at xpos/ypos plus a screen offset; the base class for all game sprites.
 */
public class Sprite {
	
	public Image image = null;
	public int xpos = 0;
	public int ypos = 0;
	public int depth = 0;
	public int imageWidth  = 0;
	public int imageHeight = 0;
	public boolean visible = true;
	public boolean paused  = false;
	public boolean selected= false;
	public boolean solid   = false;
	public int baseY = 0;
	public int baseX = 0;
	public int anchor = Graphics.TOP | Graphics.LEFT;
	public String name;
	public AnimationConfig anim = null;

	/**
	 * Constructor for the Sprite object
	 *
	 * @param resource An Image or the path of an image resource
	 * @param px       The initial x position
	 * @param py       The initial y position
	 * @param depth    The paint layer
	 * @param anim     Optional animation settings
	 */
	public Sprite(Object resource, int px, int py, int depth, AnimationConfig anim) {
		//save position
		baseX = px;
		xpos = px;
		baseY = py;
		ypos = py;
		this.depth = depth;
		if (resource != null) {
			try {
				if (resource instanceof Image) {
					image = (Image) resource;
				}
				// An empty path skips loading, which leaves image null and the size 0; subclasses
				// that draw for themselves pass "".
				if ((resource instanceof String) && (((String) resource).compareTo("") != 0)) {
					image = Image.createImage(((String) resource));
				}
				
				if (image != null) {
					imageHeight = image.getHeight();
					imageWidth = image.getWidth();
				}
				
			} catch (IOException sioex) {
				// A missing file is only logged; image stays null, so paint draws nothing.
				if (resource instanceof String) {
					System.err.println("No file :" + resource);
				}
			}
		}
		
		// When given, anim replaces the defaults of visible, anchor and solid.
		if ((this.anim = anim) != null) {
			this.visible = anim.visible;
			this.anchor = anim.anchor;
			this.solid = anim.solid;
		}
	}

	/**
	 * Called once per frame; does nothing by default.
	 *
	 * @param screenWidth  The screen width
	 * @param screenHeight The screen height
	 */
	public void update(int screenWidth, int screenHeight) {
	}

	/** release sprite resources => image and name */
	public void release() {
		image = null;
		name = null;
	}

	/**
	 * Draws the image at the sprite position offset by the screen position.
	 *
	 * @param g        The graphics context
	 * @param screenX  The x offset
	 * @param screenY  The y offset
	 */
	public void paint(Graphics g, int screenX, int screenY) {
		if (image == null) {
			return;
		}
		
		if (!visible) {
			return;
		}
		
		g.drawImage(image, xpos + screenX, ypos + screenY, anchor);
	}
}
