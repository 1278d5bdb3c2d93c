/*
 * Keeps one 12-by-12 side of the battle in cells: -3 is untouched, -2 a miss, -1 a hit, and 0 or
 * more a unit cell. For a unit cell, strike reads the tens digit as the unit index and the ones
 * digit as the part. canPlace checks a footprint before placeShip lays tiles through
 * TileSprite.placeTiles. fire resolves a weapon footprint through strike, which charges each hit
 * to the Shooter stored in shooter. That field must be set before any unit cell is struck.
 */
package unnamed;

public class Board {

	public	int		cols,
					rows;
	public	int cells[][];
	public Shooter shooter;
	public	int probed[][];
	private	int shipIds[][];
	public	int shipX[];
	public	int shipY[];

	
	public Board(int cols,int rows) {
		this.cols=cols;
		this.rows=rows;
		reset();
	}

	/**
	 * Allocates fresh arrays rather than clearing them, so every cell starts at -3, every shipIds
	 * entry at -1 and every probed entry at 0.
	 */
	public void reset() {
		cells	=	new int[rows][cols];
		shipIds	=	new int[rows][cols];
		probed	=	new int[rows][cols];
		shipX	=	new int[4];
		shipY	=	new int[4];
		
		for (int i=0;i<rows;i++) {
			for (int j=0;j<cols;j++) {
				cells[i][j]=-3;
				shipIds[i][j]=-1;
				probed[i][j]=0;
			}
		}
	}
		
	public void placeShip(int ap, int x, int y) {
		// > 3 wrong id
		if (ap>3) return;
		
		TileSprite.placeTiles(ap,x,y,this);
		shipX[ap]=x;
		shipY[ap]=y;			
	}

	/**
	 * Footprint by unit index: 0 takes one cell, 1 and 2 take (i,j) and (i,j+1), and 3 takes a
	 * 2-by-2 block. Any out-of-range index or footprint past index 11 returns false.
	 */
	public boolean canPlace(int i, int j,int ap) {
		// Over/down restrained
		if ( (ap==0)&&
			 (i<=11)&&(i>=0)&&
			 (j<=11)&&(j>=0)
			) {
			//  check over/down avaliability
			if (cells[i][j]!=-3) return false;
	    	else return true;
	    } else 	
	    // horizontal
	    if ( (ap==1||ap==2)&&
			 (i<=11)&&(i>=0)&&
			 (j+1<=11)&&(j>=0)
			) {
	    //  check horizontal availability
		if (
			(cells[i][j]==-3)&&(cells[i][j+1]==-3)
		   ) return true;
    	else return false;		
	    } else
	    // core
	    if ( (ap==3)&&
	    	 (i+1<=11)&&(i>=0)&&
			 (j+1<=11)&&(j>=0)       		       
	    	) {
	    //  check core availability
			if (
				(cells[i][j]==-3)&&(cells[i][j+1]==-3)&&
				(cells[i+1][j]==-3)&&(cells[i+1][j+1]==-3)
			   ) return true;
	    	else return false;		
		    } else 
	    //  return false as it cannot be placed
  	    return false;
	}

	/**
	 * Does no bounds checks of its own; Shooter calls hasUntouchedCell first, which rejects
	 * footprints past index 11. The result lists cells in the order (x,y+1), (x,y), (x+1,y+1),
	 * (x+1,y), and null means nothing was hit.
	 */
	public int[] fire(int x,int y,int ap) {
		// determine how it looks in depth
		int	weaponShape=Shooter.weaponShapes[ap];
		// Horizontal Tile
		if (weaponShape==0) {
			probed[x][y]=1;
			
			if (strike(x,y))	return new int[] {1};
		} 
		// Vertical Tile
		if (weaponShape==1) {
			int	uResult=0,dResult=0;
			if (strike(x,y+1))	uResult=1;
			if (strike(x,y))	dResult=1;						
			probed[x][y+1]=2;
			if ((uResult!=0)||(dResult!=0))		return new int[] {uResult,dResult};
		}
		// Core
		if (weaponShape==2) {
			int	uResult=0,dResult=0,lResult=0,rResult=0;

			if (strike(x,y+1))	uResult=1;
			if (strike(x,y))	dResult=1;
			if (strike(x+1,y+1))	lResult=1;
			if (strike(x+1,y))	rResult=1;
			probed[x][y+1]=4;
			if ((uResult!=0)||(dResult!=0)||(lResult!=0)||(rResult!=0))	
										return new int[] {uResult,dResult,lResult,rResult};
		}
		// No hits
		
		return null;
	}
	
	/**
	 * A cell already at -2 or -1 counts as a miss and is left unchanged. A unit cell valued 32
	 * decrements weaponStock[3], sets slotGrid[3][2] to -1, records 3 in shipIds and becomes -1.
	 */
	private boolean strike(int x,int y) {
		// a miss only marks an empty cell
		if (
				(cells[x][y]==-3)||
				(cells[x][y]==-2)||
				(cells[x][y]==-1)
		) {
			if (cells[x][y]==-3) cells[x][y]=-2;
			return false;
		} else {
			shooter.weaponStock[(cells[x][y]/10)]-=1;
			shooter.slotGrid[(cells[x][y]/10)][(cells[x][y]%10)]=-1;
			shipIds[x][y]=cells[x][y]/10;
			cells[x][y]=-1;		
			return true;
		}
	}

	/**
	 * Returns true when at least one footprint cell is still -3 or a unit cell.
	 */
	public boolean hasUntouchedCell(int x,int y,int ap) {
		boolean result=false;
		if (ap<0) return false;
		int weaponShape=Shooter.weaponShapes[ap];
		// Determine how it looks depth view
		// Horizontal Tile
		if (weaponShape==0) {
			if (isUntouched(x,y))	result=true;
		}
		// Vertical Tile
		if (weaponShape==1) {
			if (y+1>11) return false; else 
			{
				if (isUntouched(x,y+1))	result=true;
				if (isUntouched(x,y))	result=true;
			}
		}
		// Core
		if (weaponShape==2) {
			if (y+1>11) return false; else
			if (x+1>11) return false; else
			{
				if (isUntouched(x,y+1))	result=true;
				if (isUntouched(x,y))	result=true;
				if (isUntouched(x+1,y+1))	result=true;
				if (isUntouched(x+1,y))	result=true;
			}
		}
		
		return result;
	}
	
	
	private boolean isUntouched(int x,int y) {
		if (
				(cells[x][y]==-2)||
				(cells[x][y]==-1)
		) {
			return false;
		} else 	return true;
	}


	public int shipIdAt(int x, int y) {
		return shipIds[x][y];
	}

}
