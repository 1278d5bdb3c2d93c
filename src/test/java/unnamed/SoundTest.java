/*
 * Checks the menu's sound item and both sound paths of GameEngine. The helper builds a throwaway
 * engine on the running game, switches it to the legacy system, adds and plays one clip, and reads
 * the manager back through Phone.soundManager. Whether currentSound is set then shows whether the
 * play happened. Each test starts its own phone and the @After method quits it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class SoundTest {
	private static final String GUN = "/res/snd/gun.amr";

	private Phone phone;

	@After
	public void quit() {
		phone.quit();
	}

	/**
	 * Any reflection failure is rethrown as an AssertionError, so callers need no throws clause.
	 */
	private LegacySoundManager legacySound() {
		GameEngine engine = new GameEngine(phone.game, 176, 208) {};
		engine.setSoundManager(GameEngine.LEGACY_SOUND_SYSTEM, 100);
		SoundClip clip = new SoundClip();
		clip.data = new byte[] {1, 2, 3};
		clip.name = GUN;
		engine.addSound(clip);
		engine.playSound(GUN);
		try {
			return (LegacySoundManager) Phone.soundManager(engine);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void theSoundItemSwitchesTheGameSounds() throws Exception {
		phone = Phone.atMenu();
		// Selecting "sound on" clears soundEnabled and relabels the item "sound off". Selecting
		// that item sets soundEnabled again.
		phone.select("sound on");
		assertEquals("sound off", phone.menuItems()[4]);
		assertFalse(GameMidlet.soundEnabled);
		// With soundEnabled cleared, the same play call leaves no current sound.
		assertNull(legacySound().currentSound);
		phone.select("sound off");
		assertEquals("sound on", phone.menuItems()[4]);
		assertTrue(GameMidlet.soundEnabled);
		// the end screens hand their sounds to the engine's player
		MediaSoundManager win = (MediaSoundManager) Phone.soundManager(new WinScreen(phone.game));
		assertEquals("/res/snd/win.mid", win.soundArray[0].resourcePath);
		MediaSoundManager over = (MediaSoundManager) Phone.soundManager(new GameOverScreen(phone.game));
		assertEquals("/res/snd/gameover.amr", over.soundArray[0].resourcePath);
	}

	@Test
	public void theLegacySoundOptionPlaysSoundClips() throws Exception {
		phone = new Phone();
		// On a fresh phone with no menu selection, the played clip is expected to become the
		// current sound.
		assertNotNull(legacySound().currentSound);
	}
}
