package unnamed;

/**
 * The small tank unit (unit 1, two cells)
 *
 */
public class ArtilleryUnit extends TileSprite{
	public ArtilleryUnit(GameEngine parentLayer,int x,int y,int depth){
		super(parentLayer,"/res/smtank/",2,x,y,depth);
		visible=false;// not yet visible (not on the assigned screen)
		slot=1;
	}

	public void spawnEffect(){// add the fire sprite just above the unit
		parentLayer.addSprite(new TimedFireSprite(xpos+2,ypos-3,depth+1,15,null));
	}
}
