package unnamed;

/**
 * Sound contract for the game. MediaSoundManager implements it over a list of SoundPlayer entries.
 */
public interface SoundManager {
	public void add(Object sound);
	public void playNamed(String resourcePath,int volume);
	public void update();
	public void pause();
	public void release();
}
