/*
 * Base MIDlet that switches displays between engines and screens. quit and pauseApp call prepare
 * on a current Task display to stop its loop and pause its sounds. showScreen and showEngine call
 * release first, which starts the loop, and then make the display current.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public abstract class GameMidlet extends MIDlet {
	public boolean running = false;
	public static boolean soundEnabled = true;

	public GameMidlet() {
		this.running = true;
	}

	public void quit() {
		running = false;
		Displayable display = Display.getDisplay(this).getCurrent();
		if (display instanceof Task) {
			((Task) display).prepare();
		}

		this.destroyApp(false);
	}

	public abstract void destroyApp(boolean unconditional);

	public void pauseApp() {
		Displayable display = Display.getDisplay(this).getCurrent();

		if (display instanceof Task) {
			((Task) display).prepare();
		}

		this.notifyPaused();
	}

	public abstract void startApp();

	public void showScreen(Displayable d) {
		if (d instanceof Task) {
			((Task) d).release();
		}
		Display.getDisplay(this).setCurrent(d);
	}

	public void showEngine(GameEngine engine) {
		engine.release();
		// Only a Task screen becomes current, but the engine's loop is already running either way.
		if (engine.screen instanceof Task) {
			Display.getDisplay(this).setCurrent((Displayable) engine.screen);
		}
	}
}
