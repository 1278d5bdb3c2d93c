/*
 * Plays the two-frame unit-fire animation and counts every update. Once more than duration updates
 * have passed, it hides the sprite, which also stops its frames advancing.
 */
package unnamed;

public class TimedFireSprite extends AnimatedSprite {

	public int elapsed = 0;
	public int duration = 0;

	public TimedFireSprite(int x, int y, int layer, int duration,
			AnimationConfig config) {
		super("/res/unitefire/", 2, x, y, layer, new AnimationConfig(5, 1));

		this.frameMode = AnimatedSprite.FRAME_FORWARDS;
		this.duration = duration;
	}

	public void update(int offsetX, int offsetY) {
		if (this.visible) {
			advance();
		}
		elapsed++;

		if (elapsed > duration) {
			this.visible = false;
			this.playOnce = true;
		}
	}
}
