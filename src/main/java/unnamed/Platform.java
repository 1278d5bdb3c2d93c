/*
 * Reads the platform and profile properties once at class load and derives a device type, screen
 * layout and key mapping from them. getScreenType returns S60_2 when the platform name contains
 * S65 and S60_1 otherwise. layoutEngine adjusts a new engine's height, offsets and frame delay,
 * and mapKeyCode turns raw key codes into the codes the screens test.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

public class Platform {
	public static String platformName;
	public static String profiles;

	public static final int REFERENCE_HEIGHT = 208;

	public static final int S60_1 = 3;
	public static final int S60_2 = 4;

	static {
		Platform.platformName = System.getProperty("microedition.platform");
		Platform.profiles = System.getProperty("microedition.profiles");
	}

	public static int getScreenType() {
		if (platformName.indexOf("S65") != -1) {
			return Platform.S60_2;
		}

		return Platform.S60_1;
	}

	public static boolean isMidp2() {
		if (profiles.indexOf("MIDP-2") != -1) {
			return true;
		} else {
			return false;
		}
	}

	public static void layoutEngine(GameEngine engine) {
		// With the canvas width of 176 and a 176 by 208 area, this gives offsets of 88 - 88 = 0
		// and 104 - 104 = 0.
		if (getScreenType() == Platform.S60_1 && isMidp2() == true) {
			engine.height = REFERENCE_HEIGHT;

			// center the content area on the screen
			engine.offsetX = (engine.width / 2) - (engine.areaWidth / 2);
			engine.offsetY = (engine.height / 2) - (engine.areaHeight / 2);
		}

		if (getScreenType() == Platform.S60_2 && isMidp2() == true) {
			// This halves the default 10 ms, so each loop waits at most 5 ms plus extraDelay.
			engine.frameDelayMs = 5;
		}
	}

	// maps device key codes to the engine's key codes
	public static int mapKeyCode(int keys) {
		int t;

		if (getScreenType() == S60_1) {
			// Both tables give the same engine codes: -10 quits and -1 opens the menu in the
			// battle screen, while star and pound become -12 and -13.
			switch (keys) {
			case -11:
				t = -10;
				break;

			case -10:
				t = -11;
				break;

			case -7:
				t = -2;
				break;

			case -6:
				t = -1;
				break;

			case -5:
				t = 30;
				break;

			case -4:
				t = 2;
				break;

			case -3:
				t = 1;
				break;

			case -2:
				t = 20;
				break;

			case -1:
				t = 10;
				break;

			case Canvas.KEY_POUND:
				t = -13;
				break;

			case Canvas.KEY_STAR:
				t = -12;
				break;

			// Unlisted codes, such as digit keys, pass through unchanged.
			default:
				t = keys;
				break;
			}

			return t;
		}

		if (getScreenType() == S60_2) {
			switch (keys) {
			case -62:
				t = 2;
				break;

			case -61:
				t = 1;
				break;

			case -60:
				t = 20;
				break;

			case -59:
				t = 10;
				break;

			case -26:
				t = 30;
				break;

			case -12:
				t = -10;
				break;

			case -11:
				t = -11;
				break;

			case -4:
				t = -2;
				break;

			case -1:
				t = -1;
				break;

			case Canvas.KEY_POUND:
				t = -13;
				break;

			case Canvas.KEY_STAR:
				t = -12;
				break;

			default:
				t = keys;
				break;
			}

			return t;
		}

		// getScreenType returns only S60_1 or S60_2, so this line is not reached.
		return 0;
	}
}
