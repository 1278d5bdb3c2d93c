/*
 * Checks that Platform.mapKeyCode turns two sets of raw key codes into the same engine codes, with
 * Platform.platformName choosing which set applies, and that GameEngine's offsets and frame delay
 * depend on that name. Tests change the static platformName, so the @After method puts back the
 * value read when the class loaded and quits any phone a test started.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.After;
import org.junit.Test;

public class PlatformTest {
	private static final String FIRST_KIND = Platform.platformName;
	/**
	 * mapsTo pairs the i-th raw code with the i-th entry here, so each raw list may hold at most
	 * twelve codes.
	 */
	private static final int[] ENGINE_CODES = {10, 20, 1, 2, 30, -1, -2, -10, -11, -13, -12, 53};

	private Phone phone;

	@After
	public void restore() {
		Platform.platformName = FIRST_KIND;
		if (phone != null) {
			phone.quit();
		}
	}

	private static void mapsTo(int... raw) {
		for (int i = 0; i < raw.length; i++) {
			assertEquals("raw " + raw[i], ENGINE_CODES[i], Platform.mapKeyCode(raw[i]));
		}
	}

	@Test
	public void bothKeyTablesGiveTheEngineCodes() {
		mapsTo(-1, -2, -3, -4, -5, -6, -7, -11, -10, Canvas.KEY_POUND, Canvas.KEY_STAR, 53);
		// Switching to the S65 name brings in the second table; KEY_POUND, KEY_STAR and 53 map the
		// same way under both tables.
		Platform.platformName = "SIE-S65";
		mapsTo(-59, -60, -61, -62, -26, -1, -4, -12, -11, Canvas.KEY_POUND, Canvas.KEY_STAR, 53);
	}

	@Test
	public void anS65PhoneUsesTheSecondKeysAndFastFramesAndTheFirstKindCentres() throws Exception {
		phone = Phone.placing();
		GameEngine centred = new GameEngine(phone.game, 160, 200) {};
		assertEquals(8, centred.offsetX);
		assertEquals(4, centred.offsetY);
		// The default name gives a 10 ms frame delay and S65 gives 5.
		assertEquals(10, centred.frameDelayMs);
		Platform.platformName = "SIE-S65";
		assertEquals(5, new GameEngine(phone.game, 176, 208) {}.frameDelayMs);
		// Under the S65 table, -62 and -60 become engine codes 2 and 20, and the asserts below
		// expect them to move the cursor to column 1, row 1.
		phone.press(-62, -60);
		GameScreen screen = phone.game.gameScreen;
		assertEquals(1, screen.cursorCol);
		assertEquals(1, screen.cursorRow);
	}
}
