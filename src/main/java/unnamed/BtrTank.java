package unnamed;

/**
 * The BTR unit
 *
 */
public class BtrTank extends TileSprite{
	public BtrTank(GameEngine parentLayer,int x,int y,int depth){
		super(parentLayer,"/res/BTR/",2,x,y,depth);
		visible=false;// not yet visible (not on the assigned screen)

		// A twelve-by-twelve table of per-cell pixel nudges for addOffsetTable. rowShifts adds a
		// per-row y shift, reaching -5 on the last row.
		int[][] cellOffsets={// offset for each cell of the grid
				{-2,-1,-1,0,-1,-1,1,1,1,1,1,1},
				{-2,-2,-2,-2,-2,-1,1,1,1,1,1,1},
				{-2,-1,-1,-1,-2,-1,1,1,1,1,1,1},
				{-2,-2,-2,-2,-2,-1,1,1,1,1,1,2},
				{-2,-2,-2,-2,-2,-1,1,1,1,1,1,2},
				{-2,0,0,0,0,-1,2,3,3,3,3,4},
				{-2,-2,-2,-2,-2,-1,1,1,1,1,2,2},
				{-2,-2,-2,-2,-2,-1,1,1,1,1,2,2},
				{-2,-2,-2,-2,-2,-1,1,1,1,1,2,2},
				{-2,-2,-2,-2,-2,-1,1,1,1,1,2,2},
				{-2,-2,-2,-2,-2,-1,1,1,1,1,2,2},
				{-2,-2,-2,-2,-2,-1,1,1,1,1,1,1},
		};
		
		
		int[] rowShifts={//shift of the rows on the y axis
				0,
				0,
				0,
				0,
				0,
		        0,
		        -2,
		        -2,
		        -2,
		        -2,
		        -3,
		        -5,
		};
		
		addOffsetTable(cellOffsets);
		addRowOffsets(rowShifts);
		slot=2;
	}
	
	public void spawnEffect(){// add the fire sprite just above the unit
		// The flame lasts 15 ticks, one depth above the unit. Below y 155 it sits one pixel
		// further right.
		if(ypos>155)
			parentLayer.addSprite(new
					TimedFireSprite(xpos+3,ypos-3,depth+1,15,null));
		else
			parentLayer.addSprite(new
		 TimedFireSprite(xpos+2,ypos-3,depth+1,15,null));
	}
}
