package unnamed;

import javax.microedition.media.Controllable;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * One preloaded sound. A failure to create or prefetch the player leaves player null, and then
 * play returns null.
 */
public class SoundPlayer {
	
	public String resourcePath = null;
	public String mimeType     = null;
	public Player player       = null;
	public int loopCount       = 1;
	public int volume          = 100;
	public boolean keepPlaying = false;

	/**
	 * Constructor for the SoundPlayer object
	 *
	 * @param path      The resource path of the sound
	 * @param mime      The content type of the sound
	 * @param loopCount The number of times the sound is played
	 */
	public SoundPlayer(String path, String mime, int loopCount) {
		this.resourcePath = path;
		mimeType = mime;
		this.loopCount = loopCount;
		try {
			player = Manager.createPlayer(this.getClass().getResourceAsStream(path), mimeType);
			player.prefetch();
		} catch (Exception me) {
		}
	}

	/**
	 * Starts this sound, stopping the previous player unless keepPlaying is set.
	 *
	 * @param prevPlayer The player currently playing, or null
	 * @param vol        The volume level
	 *
	 * @return The started player, or null on failure
	 */
	public Player play(final Player prevPlayer, int vol ) {
		if (player == null) {
			return null;
		}
		
		try {
			Player tmp = prevPlayer;
			if (tmp == null) {
				tmp = player;
			} else {
				// keepPlaying lets the previous sound overlap this one.
				if (!keepPlaying) {
					prevPlayer.stop();
				}
				tmp = player;
			}
			tmp.setLoopCount(loopCount);
			// A negative media time maps to zero, which rewinds to the start.
			tmp.setMediaTime(-1);
			// Without a VolumeControl, vc is null; the exception makes play return null before
			// start.
			VolumeControl vc = (VolumeControl) ((Controllable) tmp).getControl("VolumeControl");
			vc.setLevel(vol);
			this.volume = vol;
			tmp.start();
			return tmp;
		} catch (Exception me2) {
			return null;
		}
	}
}
