/*
 * Checks that the level and sound choices are read back after a restart on the emulator's
 * file-backed record store. Selecting level:easy and then level:normal steps the level twice, so
 * after the restart the test expects difficulty 2 with the item reading "level:hard".
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;

import org.junit.Test;

public class SettingsTest {
	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}

	@Test
	public void theSoundSwitchAndTheLevelAreKeptWhenTheGameQuits() throws Exception {
		// Removing the emulator's folder under the home directory, with everything in it, clears
		// records left by earlier runs.
		delete(new File(System.getProperty("user.home"), ".microemulator"));
		Phone phone = Phone.atMenu("--rms", "file");
		phone.select("level:easy");
		phone.select("level:normal");
		phone.select("sound on");
		phone.quit();

		phone = Phone.atMenu("--rms", "file");
		assertEquals(2, phone.game.difficulty);
		assertFalse(GameMidlet.soundEnabled);
		assertEquals("level:hard", phone.menuItems()[1]);
		assertEquals("sound off", phone.menuItems()[4]);
		phone.quit();
	}
}
