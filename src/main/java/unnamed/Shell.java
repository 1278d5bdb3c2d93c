package unnamed;

/**
 * Bullet moving in a straight line, with its position kept in fixed point so that fractional steps
 * accumulate.
 */
public class Shell extends Sprite {
	
	public long xd;
	public long yd;
	public long xRef;
	public long yRef;
	public int age = 0;
	public int duration = -1;

	/**
	 * Creates a shell moving from (x0, y0) towards (x1, y1)
	 *
	 * @param x0       The start x position
	 * @param y0       The start y position
	 * @param x1       The target x position
	 * @param y1       The target y position
	 * @param depth    The paint layer
	 * @param duration The number of frames of the flight
	 */
	public Shell(int x0, int y0, int x1, int y1, int depth, int duration) {
		super("/res/unitefire/bullet.png", x0, y0, depth, null);
		// The step is (distance + 2) / duration per frame. At 6 bits, distance 30 over 8 frames
		// gives 2048 / 8 = 256, which is 4 px. A duration of 0 throws.
		xd = FixedPoint.divide(FixedPoint.fromInt(x1 - x0 + 2), FixedPoint.fromInt(duration));
		yd = FixedPoint.divide(FixedPoint.fromInt(y1 - y0 + 2), FixedPoint.fromInt(duration));
		this.xRef = FixedPoint.fromInt(x0);
		this.yRef = FixedPoint.fromInt(y0);
		this.duration = duration;
	}

	/**
	 * Moves the shell one step and hides it when the flight is over.
	 *
	 * @param screenWidth  The screen width
	 * @param screenHeight The screen height
	 */
	public void update(int screenWidth, int screenHeight) {
		xRef = FixedPoint.add(xRef, xd);
		yRef = FixedPoint.add(yRef, yd);
		xpos = (int) FixedPoint.toInt(xRef);
		ypos = (int) FixedPoint.toInt(yRef);
		age++;
		// The shell is hidden after duration frames but keeps moving if updated.
		if (age >= duration) {
			super.visible = false;
		}
	}


	/**
	 * Restarts the flight and reuses the already loaded image.
	 */
	public void reset(int x0, int y0, int x1, int y1, int depth, int duration) {
		xd = FixedPoint.divide(FixedPoint.fromInt(x1 - x0 + 2), FixedPoint.fromInt(duration));
		yd = FixedPoint.divide(FixedPoint.fromInt(y1 - y0 + 2), FixedPoint.fromInt(duration));
		this.xRef = FixedPoint.fromInt(x0);
		this.yRef = FixedPoint.fromInt(y0);
		this.duration = duration;
		age = 0;
		this.visible = true;
	}
}
