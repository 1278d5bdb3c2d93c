/*
 * Keeps SoundClip entries for the com.nokia.mid.sound API and plays them by name. Each play passes
 * the last Sound object to the clip and stores the one it returns, and pause, stop and release act
 * only on that stored Sound.
 */
package unnamed;

import com.nokia.mid.sound.Sound;

import java.util.Vector;

public class LegacySoundManager implements SoundManager {
	public Sound currentSound;

	public Vector sounds = new Vector();

	public SoundClip[] soundEntries;

	public int[] volumes = new int[50];

	public void refreshEntries() {
		soundEntries = new SoundClip[sounds.size()];
		sounds.copyInto(soundEntries);
	}

	public void add(Object obj) {
		// Objects of any other type are ignored, and the array copy is rebuilt on every add.
		if (obj instanceof SoundClip) {
			sounds.addElement(obj);
			refreshEntries();
		}
	}

	public void playNamed(String name, int volume) {
		if (soundEntries == null) {
			return;
		}

		for (int i = 0; i < soundEntries.length; i++) {
			if (soundEntries[i] != null) {
				// Names match by reference, not equals(). Every matching entry plays in turn, and
				// the last one's Sound is kept.
				if (soundEntries[i].name == name) {
					currentSound = soundEntries[i].play(currentSound,
							soundEntries[i].loopCount, volume);
				}
			}
		}
	}

	public void update() {
	}

	public void pause() {
		if (currentSound != null) {
			currentSound.stop();
		}
	}

	public void stop() {
		if (currentSound != null) {
			currentSound.stop();
		}
	}

	public void release() {
		stop();

		if (currentSound != null) {
			currentSound.release();
		}

		if (sounds != null) {
			if (sounds.size() > 0) {
				sounds.removeAllElements();
			}
		}
	}
}
