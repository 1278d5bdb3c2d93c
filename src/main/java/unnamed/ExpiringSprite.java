package unnamed;

/**
 * This sprite pauses itself once its lifetime in ticks has passed
 *
 */
public class ExpiringSprite extends Sprite{
	
	public int ticks=0;//time in which this sprite is active
	public int lifetime=50;// amount of time until this sprite is paused
	
	public ExpiringSprite(String resourcePath, int x, int y, int depth,int lifetime,AnimationConfig config) {
		super(resourcePath, x, y, depth,config);
		this.lifetime=lifetime;
	}
	
	/**
	 * Each update will pause this sprite when the ticks exceeds the lifetime
	 */
	public void update(int yOffset, int xOffset) {
		ticks++;
		if(ticks>lifetime) paused=true; //no more movement
	}
	

}
