/*
 * Follows the game from launch: SplashScreen shows its logo, then its splash image, then the main
 * menu with its default five items. Further tests check that a key only leaves the splash once the
 * image is up, and that END quits. Each test starts a fresh phone, and the @After method quits it.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class StartTest {
	private Phone phone;

	@After
	public void quit() {
		phone.quit();
	}

	@Test
	public void opensOnTheLogoThenTheSplashThenTheMenu() throws Exception {
		phone = new Phone();
		final SplashScreen splash = (SplashScreen) phone.engine();
		assertTrue(splash.logo.visible);
		assertFalse(splash.splash.visible);
		phone.await(() -> splash.splash.visible && !splash.logo.visible);
		phone.await(() -> phone.current() instanceof MainMenu);
		assertArrayEquals(new String[] {"new game", "level:easy", "instructions", "About", "sound on"},
				phone.menuItems());
	}

	@Test
	public void aKeyGoesToTheMenuOnlyOnceTheSplashImageIsUp() throws Exception {
		phone = new Phone();
		final SplashScreen splash = (SplashScreen) phone.engine();
		// A fire press while only the logo shows must not build the menu screen.
		phone.press(Phone.FIRE);
		assertNull(phone.game.menuScreen);
		phone.await(() -> splash.splash.visible);
		phone.press(Phone.FIRE);
		assertNotNull(phone.game.menuScreen);
		// The press that is accepted comes after more than 50 splash ticks.
		assertTrue(splash.splashTicks > 50);
		phone.await(() -> phone.current() instanceof MainMenu);
	}

	@Test
	public void theEndKeyQuitsDuringTheSplash() throws Exception {
		phone = new Phone();
		phone.press(Phone.END);
		// END during the splash stops the game and leaves soundStore null.
		assertFalse(phone.game.running);
		assertNull(phone.game.soundStore);
	}
}
