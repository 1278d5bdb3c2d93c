/*
 * Defines the sprite for the big tank, tile path "/res/bigtank/", and configures it in the
 * constructor, hidden at first. It hands TileSprite a 12-by-12 offset table and 12 row shifts.
 * spawnEffect adds a short fire effect beside it, and Shooter calls it when weapon 3 fires.
 */
package unnamed;

public class BigTankSprite extends TileSprite {

	public BigTankSprite(GameEngine parentLayer,int x,int y,int depth) {
	 super(parentLayer,"/res/bigtank/",2,x,y,depth);
	 visible=false;

	// Twelve rows of twelve entries each, paired with the twelve entries of rowShifts below.
	int[][] cellOffsets =	{	{	0,		0,		0,		0,		0,		0,		0,		1,		1,		0,		1,		1},
								{	0,		0,		0,		0,		0,		0,		0,		1,		2,		0,		3,		2},
								{	0,		0,		0,		0,		0,		0,		0,		1,		1,		1,		2,		1},
								{	0,		0,		0,		0,		0,		0,		0,		1,		1,		2,		3,		3},
								{	0,		0,		0,		0,		0,		0,		0,		2,		2,		2,		4,		3},
								{	1,		1,		1,		1,		1,		1,		2,		3,		3,		3,		5,		4},
								
								{	-2,		-2,		-2,		-2,		-2,		-1,		0,		0,		0,		0,		0,		0},
								{	-2,		-2,		-2,		-2,		-2,		-1,		0,		0,		0,		0,		1,		0},
								{	-2,		-2,		-2,		-2,		-2,		-1,		0,		0,		0,		0,		2,		0},
								{	-2,		-2,		-2,		-2,		-2,		-1,		0,		0,		0,		0,		2,		0},
								{	-2,		-2,		-2,		-2,		-2,		-1,		0,		0,		0,		0,		3,		0},
								{	-2,		-2,		-2,		-2,		-2,		-1,		0,		0,		0,		0,		3,		0}
							};

  	int[] rowShifts= 	{	-3,		-3,		-3,		-3,		-3,		-3,		-10,	-10,	-10,	-10,	-10,	-10};
			
	 super.addOffsetTable(cellOffsets);		
	 super.addRowOffsets(rowShifts);	
		
	 slot=3;
	}

  public void spawnEffect() {
	// The horizontal offset depends on height: at ypos 150 the fire appears at xpos+10, at ypos
	// 100 at xpos+7.
	if (ypos>140) parentLayer.addSprite(new TimedFireSprite(xpos+10,ypos-4,depth+1,15,null));
	else parentLayer.addSprite(new TimedFireSprite(xpos+7,ypos-4,depth+1,15,null));
  }

}
