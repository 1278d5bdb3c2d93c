package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AnimatedSprite extends Sprite {
	// animation mode
	public int frameMode = FRAME_FORWARDS; // default animation mode forwards
	// direction flag for the back and forth mode
	private boolean reversed = true;
	// first frame and number of frames to animate
	public int firstFrame = 0;
	public int frameCount = 1;

	// marks the sprite as finished once a cycle has ended
	public boolean playOnce = false;

	// an array of frames of the animated sprite
	public Image[] frames;

	// 0-based index of the current frame to display
	public int currentFrame;

	// delay count
	public int frameTimer = 0;

	public static final int FRAME_FORWARDS = 10;
	public static final int FRAME_FORWARDS_REPEAT = 11;
	public static final int FRAME_BACKWARDS_REPEAT = 21;

	/**
	 * horizontal alignment to the left (default)
	 */
	public static final byte ALIGN_LEFT = 0;

	/**
	 * horizontal alignment to the center
	 */
	public static final byte ALIGN_CENTER = 1;

	/**
	 * horizontal alignment to the right
	 */
	public static final byte ALIGN_RIGHT = 2;

	/**
	 * vertical alignment to the top (default)
	 */
	public static final byte ALIGN_TOP = 0;

	/**
	 * vertical alignment in the middle
	 */
	public static final byte ALIGN_MIDDLE = 1;

	/**
	 * vertical alignment to the bottom
	 */
	public static final byte ALIGN_BOTTOM = 2;

	public int hAlign = ALIGN_LEFT;
	public int vAlign = ALIGN_TOP;
	public int frameDelay = 0;

	// frame order
	public int[] frameOrder = null;
	public int orderIndex = 0;

	/**
	 * A resource without "png" is a frame prefix: "/res/radar/" with 8 frames loads
	 * "/res/radar/0.png" to "/res/radar/7.png". imageWidth and imageHeight become the largest
	 * frame size, and alignment works inside that box.
	 */
	public AnimatedSprite(String resource, int frames, int x, int y, int depth,
			AnimationConfig config) {
		super("", x, y, depth, null);
		this.frames = new Image[frames];

		try {
			if (resource != null && resource.indexOf("png") == -1) {
				for (int i = 0; i < frames; i++) {
					this.frames[i] = Image.createImage(resource + i + ".png");

					if (imageWidth < this.frames[i].getWidth()) {
						imageWidth = this.frames[i].getWidth();
					}

					if (imageHeight < this.frames[i].getHeight()) {
						imageHeight = this.frames[i].getHeight();
					}
				}
			}
		} catch (Exception e) {
		}
		// A failed load leaves the remaining frames null. frameCount still counts them, and paint
		// skips null frames.
		frameCount = frames;

		if (config != null) {
			this.visible = config.visible;

			if (config.anchor != -1) {
				this.anchor = config.anchor;
			} else {
				this.anchor = Graphics.TOP | Graphics.LEFT;
			}
			this.hAlign = config.alignX;
			this.vAlign = config.alignY;
			this.frameDelay = config.frameDelay;
			this.playOnce = config.playOnce;
			this.frameMode = config.frameMode;
		}
	}

	public void advance() {
		// With frameOrder set, the listed frames play in order and frameMode is ignored. A wrap of
		// orderIndex ends a cycle, and with playOnce set it marks the sprite paused so the engine
		// removes it.
		if (frameOrder != null) {
			frameTimer++;
			if (frameTimer >= frameDelay) {
				frameTimer = 0;
				currentFrame = frameOrder[orderIndex++];
				if (orderIndex >= frameOrder.length) {
					orderIndex = 0;
					if (playOnce == true) {
						paused = true;
					}
				}
			}
			return;
		}

		if (frameMode == FRAME_FORWARDS) {
			frameTimer++;
			if (frameTimer >= frameDelay) {
				frameTimer = 0;
				currentFrame++;
			}

			if (currentFrame >= frameCount) {
				currentFrame = firstFrame;
				frameTimer = 0;
				if (playOnce == true) {
					paused = true;
				}
			}
		}

		// This mode counts down and wraps from firstFrame to frameCount - 1.
		if (frameMode == FRAME_FORWARDS_REPEAT) {
			frameTimer++;

			if (frameTimer >= frameDelay) {
				frameTimer = 0;
				currentFrame--;
			}
			if (currentFrame < firstFrame) {
				currentFrame = frameCount - 1;
				frameTimer = 0;
				if (playOnce == true) {
					paused = true;
				}
			}
		}

		// back and forth: the direction changes at either end
		if (frameMode == FRAME_BACKWARDS_REPEAT) {
			frameTimer++;

			if (frameTimer >= frameDelay) {
				frameTimer = 0;

				if (reversed) {
					currentFrame++;
				} else {
					currentFrame--;
				}
			}

			// Bounces inside [firstFrame, frameCount - 1]: with 4 frames the order is
			// 0,1,2,3,2,1,0,1. This needs at least two frames. With playOnce set, the sprite pauses
			// at the bounce off the top end.
			if (currentFrame < firstFrame || currentFrame >= frameCount) {
				if (currentFrame < firstFrame) {
					currentFrame = firstFrame + 1;
				}
				if (currentFrame >= frameCount) {
					currentFrame = frameCount - 2;
				}

				reversed = !reversed;
				frameTimer = 0;
				if (playOnce == true && reversed == false) {
					paused = true;
				}
			}
		}
	}

	public void setFrame(int frame) {
		currentFrame = frame;
	}

	public int computeX() {
		switch (hAlign) {
		case ALIGN_CENTER:
			// Example: imageWidth 20 and a 14 pixel frame draw at x + 3.
			return xpos + (imageWidth - frames[currentFrame].getWidth()) / 2;
		case ALIGN_RIGHT:
			return xpos + imageWidth - frames[currentFrame].getWidth();
		case ALIGN_LEFT:
		default:
			return xpos;
		}
	}

	public int computeY() {
		switch (vAlign) {
		case ALIGN_MIDDLE:
			return ypos + (imageHeight - frames[currentFrame].getHeight()) / 2;
		case ALIGN_BOTTOM:
			return ypos + imageHeight - frames[currentFrame].getHeight();
		case ALIGN_TOP:
		default:
			return ypos;
		}
	}

	public void update(int offsetX, int offsetY) {
		// A frame delay of 0, the config default, never advances the sprite, so it stays on frame
		// 0.
		if (this.frameDelay > 0) {
			advance();
		}
	}

	public void paint(Graphics g, int dx, int dy) {
		if (frames[currentFrame] == null) {
			return;
		}

		if (!visible) {
			return;
		}
		g.drawImage(frames[currentFrame], computeX() + dx, computeY() + dy,
				this.anchor);
	}
}
