package unnamed;

/**
 * The gun unit (unit 0, one cell)
 *
 */
public class GunSprite extends TileSprite{
	public GunSprite(GameEngine parentLayer,int x,int y,int depth){
		super(parentLayer,"/res/gun/",2,x,y,depth);
		visible=false;// not yet visible (not on the assigned screen)
		slot=0;
	}

	public void spawnEffect(){// add the fire sprite just above the unit
		parentLayer.addSprite(new TimedFireSprite(xpos+2,ypos-3,depth+1,15,null));
	}
}
