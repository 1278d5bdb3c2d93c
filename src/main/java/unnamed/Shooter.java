/*
 * Holds one side's firing state: the cursor, ammo, selected weapon, weaponStock and slotGrid.
 * handleKey moves the cursor, switches weapons and fires at targetBoard. It launches shells and
 * hit effects and sets game.phase for the next turn. When another Board strikes this side's unit
 * cells, it decrements weaponStock and marks slotGrid. The starting stock {1,2,2,4} equals each
 * unit's cell count, so isStockEmpty becomes true once every unit cell is hit.
 */
package unnamed;

import java.util.Random;

public class Shooter {
	public	CraterLayer	craters;
	/**
	 * Footprint per weapon index: shape 0 is one cell, shape 1 is (x,y) and (x,y+1), and shape 2
	 * is a 2-by-2 block.
	 */
	public static final 	int	   weaponShapes[]={0,1,1,2};	
	public static final 	int	   weaponCosts[]={1,2,2,4};
	public	int		     selectedWeapon	=0,
					 	 cursorY		=0,
					 	 cursorX		=0,
					 	 maxCols,
				     	 maxRows,
				     	 ammo			=5,
					 	 slotGrid[][]	=new int[4][4],
					 	 weaponStock[]	={1,2,2,4};

	public	Board		targetBoard;
	public	Board		ownBoard;
	public	Random		random=new Random();
	
	public	BoardSprite	cursorSprite;	
	public	BattleScreen game;
	public  TimedFireSprite markerA,markerB;
	public Shell leftShell;
	public Shell rightShell;	

	public Shooter(BattleScreen game,Board targetBoard,Board ownBoard,BoardSprite cursorSprite,CraterLayer craters) {
		this.game=game;
		maxCols=this.game.boardCols;
		maxRows=this.game.boardRows;
		this.targetBoard=targetBoard;
		this.ownBoard=ownBoard;
		this.cursorSprite=cursorSprite;
		this.craters=craters;
		markerA=new TimedFireSprite(0,0,0,25,null);
		markerB=new TimedFireSprite(0,0,0,25,null);
		leftShell=new Shell(0,0,0,0,0,20);
		rightShell=new Shell(0,0,0,0,0,20);
		this.game.addSprite(leftShell).visible=false;			
		this.game.addSprite(rightShell).visible=false;
		this.game.addSprite(markerA).visible=false;
		this.game.addSprite(markerB).visible=false;

		for (int i=0;i<4;i++) {
			for (int j=0;j<4;j++) {
				slotGrid[i][j]=0;
			}
		}							
		
	}

	/**
	 * Cycles 0 to 3 with wraparound and skips weapons with no stock. At least one positive stock
	 * is needed for the loop to stop.
	 */
	private void selectNextWeapon() {
		boolean selection=false;
		while (!selection) {
			selectedWeapon++;
			if (selectedWeapon>3) selectedWeapon=0;
			if (weaponStock[selectedWeapon]>0) {
				cursorSprite.cursorShape=weaponShapes[selectedWeapon];
				game.fireInfo.setFrame(selectedWeapon);
				selection=true;
			}
		}
	}
	
	/**
	 * True when no weapon with stock is affordable: with ammo 3 and stock {0,0,0,4}, only weapon 3
	 * remains and it costs 4.
	 */
	public boolean outOfAmmo() {
		if (
				(weaponStock[0]>0)&&(ammo>=1)
			) return false;
		if (
				(weaponStock[1]>0)&&(ammo>=2)
			) return false;
		if (
				(weaponStock[2]>0)&&(ammo>=2)
			) return false;
		if (
				(weaponStock[3]>0)&&(ammo>=4)
			) return false;
		return true;
	}
	
	public void ensureWeaponAvailable() {
		if (
				(weaponStock[selectedWeapon]<=0)
			) selectNextWeapon();		
	}
	

	
	/// 0-horiz
	/// 1-vertical
	/// 2-area
	public void handleKey(int key) {
		// Keys -13 and -2 switch weapon; the pairs 1/52, 2/54, 10/50 and 20/56 move the cursor;
		// 30/53 fires.
		if  (
			 ( (key==-13) )||
			 ( (key==-2) )
			 ) {
			selectNextWeapon();
		}
		
		if (
			( (key==1) )||
			((key==52))
		   ) {
			cursorX--;
			if (cursorX<0) cursorX=0;			 
		}
		if (
			( (key==2) )||
			((key==54))
		   ) {
			cursorX++;
			if (
					(weaponShapes[selectedWeapon]==2)&&
					(cursorX+1>11)
				) cursorX=10;
			if (cursorX>maxCols-1) cursorX=maxCols-1;			 
		}
		
		if (
			( (key==10) )||
			((key==50))
		   ) {
			cursorY--;
			if (cursorY<0) cursorY=0;			 
		}
		if (
			( (key==20) )||
			((key==56))
		   ) {
			cursorY++;
			if (cursorY>maxRows-1) cursorY=maxRows-1;			 
		}
		// These clamps run after every key, including a weapon switch, so a footprint never
		// extends past index 11. With shape 2 selected at cursorX 11, the cursor moves to 10.
		if (
				(weaponShapes[selectedWeapon]==2)&&
				(cursorX+1>11)
			) cursorX=10;
		if (
				(weaponShapes[selectedWeapon]!=0)&&
				(cursorY+1>11)
			) cursorY=10;
		
		// BoardSprite.update reads these to place the cursor frame.
		cursorSprite.cellX=cursorX;
		cursorSprite.cellY=cursorY;
		if (
				( (key==30) )||
				((key==53))
			) {
			// A shot needs the selected weapon's cost in ammo and stock for it.
			if ((ammo<weaponCosts[selectedWeapon])||(weaponStock[selectedWeapon]==0)) {
				return;
			}

			// A footprint with no untouched cell is skipped before any ammo is spent.
			if (targetBoard.hasUntouchedCell(cursorX,cursorY,selectedWeapon)) {
				// depending on weapon we create these shells
				switch (selectedWeapon) {
					case 0:
						// Shell targets are the cell's pixel position, originX+cursorX*cellSize.
						// Case 3 adds half a cell to aim at its centre.
						leftShell.reset(game.gunSprite.xpos+1,game.gunSprite.ypos-3,cursorSprite.originX+cursorX*cursorSprite.cellSize,cursorSprite.originY+cursorY*cursorSprite.cellSize,cursorSprite.depth+1,30);
						rightShell.reset(game.gunSprite.xpos+6,game.gunSprite.ypos-3,cursorSprite.originX+cursorX*cursorSprite.cellSize,cursorSprite.originY+cursorY*cursorSprite.cellSize,cursorSprite.depth+1,30);												
						game.gunSprite.spawnEffect();
						ammo-=1;
						game.playSound("/res/snd/gun.amr");
						break;
					case 1:
						leftShell.reset(game.smallTankSprite.xpos+4,game.smallTankSprite.ypos-3,cursorSprite.originX+cursorX*cursorSprite.cellSize,cursorSprite.originY+cursorY*cursorSprite.cellSize,cursorSprite.depth+1,30);
						game.smallTankSprite.spawnEffect();
						ammo-=2;
						game.playSound("/res/snd/smtank.amr");
						break;
					case 2:
						leftShell.reset(game.btrSprite.xpos+2,game.btrSprite.ypos-3,cursorSprite.originX+cursorX*cursorSprite.cellSize,cursorSprite.originY+cursorY*cursorSprite.cellSize,cursorSprite.depth+1,30);
						rightShell.reset(game.btrSprite.xpos+4,game.btrSprite.ypos-3,cursorSprite.originX+cursorX*cursorSprite.cellSize,cursorSprite.originY+(cursorY+1)*cursorSprite.cellSize,cursorSprite.depth+1,30);												

						game.btrSprite.spawnEffect();
						ammo-=2;
						game.playSound("/res/snd/btr.amr");
						break;
					case 3:
						leftShell.reset(game.bigTankSprite.xpos+8,game.bigTankSprite.ypos-3,cursorSprite.originX+cursorX*cursorSprite.cellSize+cursorSprite.cellSize/2,cursorSprite.originY+cursorY*cursorSprite.cellSize+cursorSprite.cellSize/2,cursorSprite.depth+1,30);							
						game.bigTankSprite.spawnEffect();
						ammo-=4;						
						game.playSound("/res/snd/bigtank.amr");
						break;						
				}
								
				// Each ammo deduction above equals weaponCosts for that case.
				int []result=targetBoard.fire(cursorX,cursorY,selectedWeapon);
				if (result!=null)
				{
					if (weaponShapes[selectedWeapon]==0) {
						game.addSprite(new ExpiringSprite("/res/uphit.png",cursorSprite.originX+cursorX*cursorSprite.cellSize-2,cursorSprite.originY+cursorY*cursorSprite.cellSize,5,100,null));																		
					}					
					// Board.fire returns (x,y+1) first, so result[1] is the cursor cell and
					// result[0] the cell below it.
					if (weaponShapes[selectedWeapon]==1) {
						if (result[1]==1) 
							game.addSprite(new ExpiringSprite("/res/uphit.png",cursorSprite.originX+cursorX*cursorSprite.cellSize-2,cursorSprite.originY+cursorY*cursorSprite.cellSize,5,100,null));																		
						if (result[0]==1) 
							game.addSprite(new ExpiringSprite("/res/uphit.png",cursorSprite.originX+cursorX*cursorSprite.cellSize-2,cursorSprite.originY+(cursorY+1)*cursorSprite.cellSize,5,100,null));																		
					}
					if (weaponShapes[selectedWeapon]==2) {
						if (result[0]==1) 
							game.addSprite(new ExpiringSprite("/res/uphit.png",cursorSprite.originX+cursorX*cursorSprite.cellSize-2,cursorSprite.originY+(cursorY+1)*cursorSprite.cellSize,5,100,null));																					
						if (result[1]==1) 
							game.addSprite(new ExpiringSprite("/res/uphit.png",cursorSprite.originX+cursorX*cursorSprite.cellSize-2,cursorSprite.originY+cursorY*cursorSprite.cellSize,5,100,null));
						if (result[2]==1) 
							game.addSprite(new ExpiringSprite("/res/uphit.png",cursorSprite.originX+(cursorX+1)*cursorSprite.cellSize-2,cursorSprite.originY+(cursorY+1)*cursorSprite.cellSize,5,100,null));
						if (result[3]==1) 
							game.addSprite(new ExpiringSprite("/res/uphit.png",cursorSprite.originX+(cursorX+1)*cursorSprite.cellSize-2,cursorSprite.originY+cursorY*cursorSprite.cellSize,5,100,null));
					}														
					// Any hit refunds 4 ammo and keeps the turn: with ammo 5, weapon 3 leaves 1,
					// and a hit brings it back to 5.
					ammo+=4;
					game.hud.setText("Shoot again");
                    game.ammoText.text = String.valueOf(ammo);
					game.delay=100;
					// Enemy has no units left
					if (game.enemy.isStockEmpty()) {
						game.phase=5;					
					}					
				} else {
					//  switch flag for enemy turn
					game.phase=4;
					game.delay=100;
				}
			}
		}
	}
	
	public void refresh() {
		game.controller.act();
	}
	
	/**
	 * Pauses the sprite of each weapon whose stock is 0; missing sprites are skipped.
	 */
	public void markDepletedWeapons() {
		for (int i=0;i<weaponStock.length;i++) {
			if (weaponStock[i]==0) {
				switch (i) {
					case 0:
							if (game.gunSprite!=null) game.gunSprite.paused=true;
							break;
					case 1:
							if (game.smallTankSprite!=null) game.smallTankSprite.paused=true;							
							break;
					case 2:
							if (game.btrSprite!=null)	game.btrSprite.paused=true;	
							break;						
					case 3:
							if (game.bigTankSprite!=null) game.bigTankSprite.paused=true;							
							break;					
				}
			}
		}
	}
	
	/**
	 * True only when all four stocks sum to zero.
	 */
	public boolean isStockEmpty() {
		int sum=0;
		for (int i=0;i<weaponStock.length;i++) {
			sum+=weaponStock[i];
		}
		if (sum==0) return true;
		
		return false;
	}

}
