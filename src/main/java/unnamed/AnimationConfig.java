package unnamed;

import javax.microedition.lcdui.Graphics;

public class AnimationConfig {
	public boolean visible = true;
	public boolean solid = false;
	public int anchor = Graphics.TOP | Graphics.LEFT;
	public int alignX = AnimatedSprite.ALIGN_LEFT;
	public int alignY = AnimatedSprite.ALIGN_TOP;
	public int frameDelay = 0;
	public boolean playOnce = false;
	public int frameMode = AnimatedSprite.FRAME_FORWARDS;

	/**
	 * type picks the one field that value sets: 2 anchor, 3 alignX, 4 alignY, 5 frameDelay. Any
	 * other type keeps every default.
	 */
	public AnimationConfig(int type, int value) {
		switch (type) {
		case 2:
			anchor = value;
			break;
		case 3:
			alignX = value;
			break;
		case 4:
			alignY = value;
			break;
		case 5:
			frameDelay = value;
			break;
		}
	}

	public AnimationConfig() {
	}
}
