package unnamed;

import static org.junit.Assert.fail;

import java.util.concurrent.Callable;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import src.Base;

/**
 * Starts src.Base in MicroEmulator's headless launcher and works it as the phone does: raw key
 * codes into the current canvas, selections into the menu.
 */
public class Phone {
	// raw key codes of MicroEmulator's default device; the end key is the phone's
	public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5;
	public static final int LEFT_SOFT = -6, RIGHT_SOFT = -7, END = -11;

	public final Base game;

	public Phone(String... options) throws Exception {
		String[] args = new String[options.length + 3];
		System.arraycopy(options, 0, args, 0, options.length);
		args[options.length] = "--appclassloader";
		args[options.length + 1] = "system";
		args[options.length + 2] = "src.Base";
		Headless.main(args);
		game = (Base) MIDletBridge.getCurrentMIDlet();
		await(() -> current() != null);
	}

	/** A new game in memory, waited through the splash to the main menu. */
	public static Phone atMenu() throws Exception {
		final Phone phone = new Phone();
		phone.await(() -> phone.current() instanceof MainMenu);
		return phone;
	}

	public Displayable current() {
		return Display.getDisplay(game).getCurrent();
	}

	/** The engine behind the current canvas. */
	public GameEngine engine() {
		return ((GameCanvas) current()).engine;
	}

	public void press(int... keys) {
		for (int key : keys) {
			GameCanvas canvas = (GameCanvas) current();
			canvas.keyPressed(key);
			canvas.keyReleased(key);
		}
	}

	public void select(String label) {
		MainMenu menu = (MainMenu) current();
		for (int i = 0; i < menu.size(); i++) {
			if (menu.getString(i).equals(label)) {
				menu.setSelectedIndex(i, true);
				menu.commandAction(List.SELECT_COMMAND, menu);
				return;
			}
		}
		fail("no menu item " + label);
	}

	public String[] menuItems() {
		MainMenu menu = game.menuScreen;
		String[] items = new String[menu.size()];
		for (int i = 0; i < items.length; i++) {
			items[i] = menu.getString(i);
		}
		return items;
	}

	public void await(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out on " + current());
			}
			Thread.sleep(10);
		}
	}

	public void quit() {
		if (game.running) {
			game.quit();
		}
	}
}
