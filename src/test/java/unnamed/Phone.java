package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;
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

	/** A new game, waited through the splash to the main menu. */
	public static Phone atMenu(String... options) throws Exception {
		final Phone phone = new Phone(options);
		phone.await(() -> phone.current() instanceof MainMenu);
		return phone;
	}

	/** From the menu's "new game" to the placement screen, ready for keys. */
	public static Phone placing() throws Exception {
		final Phone phone = atMenu();
		phone.select("new game");
		phone.await(() -> phone.engine() instanceof GameScreen && ((GameScreen) phone.engine()).craters != null);
		return phone;
	}

	/**
	 * The four units dropped by keys in the first row (gun at 0, small tank at 1, BTR at 2, big
	 * tank at 3 and 4), then waited into the battle until the player may fire.
	 */
	public static Phone inBattle() throws Exception {
		final Phone phone = placing();
		phone.press(FIRE, RIGHT, FIRE, RIGHT, RIGHT, FIRE, RIGHT, RIGHT, RIGHT, FIRE);
		phone.await(() -> phone.game.battleScreen != null && phone.game.battleScreen.phase == 1);
		return phone;
	}

	/** The left soft key from a placement or battle screen, then the menu's "continue". */
	public void backThenContinue(final GameEngine screen) throws Exception {
		press(LEFT_SOFT);
		await(() -> current() == game.menuScreen);
		assertEquals("continue", menuItems()[0]);
		assertFalse(screen.isRunning());
		select("continue");
		await(() -> engine() == screen && screen.isRunning());
	}

	/** Moves the battle's aim from the top left cell to (x, y). */
	public void aim(int x, int y) {
		for (int i = 0; i < x; i++) {
			press(RIGHT);
		}
		for (int i = 0; i < y; i++) {
			press(DOWN);
		}
	}

	public Displayable current() {
		return Display.getDisplay(game).getCurrent();
	}

	/** The engine behind the current canvas. */
	public GameEngine engine() {
		Displayable current = current();
		return current instanceof GameCanvas ? ((GameCanvas) current).engine : null;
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

	/** The engine's sound manager, which it keeps to itself. */
	public static Object soundManager(GameEngine engine) throws Exception {
		Field field = GameEngine.class.getDeclaredField("soundManager");
		field.setAccessible(true);
		return field.get(engine);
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
