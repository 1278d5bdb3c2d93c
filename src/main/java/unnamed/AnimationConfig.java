package unnamed;

public class AnimationConfig {
	public boolean loop = true;
	public boolean reverse = false;
	public int delay = 20;
	public int alignX = AnimatedSprite.ALIGN_LEFT;
	public int alignY = AnimatedSprite.ALIGN_TOP;
	public int frames = 0;
	public boolean paused = false;
	public int speed = AnimatedSprite.FRAME_FORWARDS;

	/**
	 * type picks the one field that align sets: 2 delay, 3 alignX, 4 alignY, 5 frames. Any other
	 * type keeps every default.
	 */
	public AnimationConfig(int type, int align) {
		switch (type) {
		case 2:
			delay = align;
			break;
		case 3:
			alignX = align;
			break;
		case 4:
			alignY = align;
			break;
		case 5:
			frames = align;
			break;
		}
	}

	public AnimationConfig() {
	}
}
