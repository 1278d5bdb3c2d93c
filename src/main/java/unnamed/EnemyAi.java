package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

import src.Base;

/**
 * Computer opponent. Each act() picks a weapon and a target cell, fires on the board and updates
 * the battle screen state.
 */
public class EnemyAi {
	public Board board;// for validation of shells
	public CraterLayer holes; // a layer with craters
	public Shooter ownStats;
	public Shooter opponentStats;
	public Base game;
	public BattleScreen playerState;//shortcut to screen battle
	/**
	 * Unit type index (0 to 3) into opponentStats.slotGrid and board.shipX/shipY.
	 */
	public int targetIndex=-1;// unit being hunted, -1 if none
	public Random random = new Random();
	public int targetX = 0;
	public int targetY = 0;
	public Sprite explosion;
	public Sprite explosion1;
	public Sprite explosion2;
	public Sprite explosion3;
	public Sprite explosion4;
	public Sprite explosion5;
	public Sprite explosion6;
	
	public EnemyAi(Base game, BattleScreen playerState, CraterLayer holes,
			Board board, Shooter ownStats, Shooter opponentStats) {
		this.board = board;
		this.holes = holes;
		this.ownStats = ownStats;
		this.opponentStats = opponentStats;
		this.game = game;
		this.playerState = playerState;
	}

	
	/**
	 * Difficulty runs 0 to 3. MEDIUM starts a hunt about 1 time in 9 and then fires at the target
	 * 1 in 15. GENERAL uses 1 in 6 and 1 in 9. MARSHALL starts 1 in 9, then fires at its target
	 * every turn until aimAtUnit fails.
	 */
	public void act() {
		if(game.difficulty==0)//ROOKIE
		{
			randomAim();// random cell
		}
		if(game.difficulty==1)// MEDIUM
		{
			if(targetIndex<0)//no target for enemy's AI
			{
				if(Math.abs(random.nextInt()%9)==0)// opportunity!
				{//for the targetIndex value:pick the unit type from the slotGrid and place it on the board
					targetIndex=pickUnitType();
					// If the first type has no part left, one more type is tried. A second failure
					// leaves targetIndex at -1.
					if(!aimAtUnit(targetIndex)) //taken cell
					{
						targetIndex=pickUnitType();
						aimAtUnit(targetIndex);
					}
				}
				else // autofire
				{
					randomAim();
				}
			}
			else //there is a target for enemy
			{
				if(Math.abs(random.nextInt())%15==0)//opportunity
				{
					if(!aimAtUnit(targetIndex))//taken cell
					{
						targetIndex=pickUnitType();
						aimAtUnit(targetIndex);
					}
				}
				else //autofire
					randomAim();
				}
			}
			
		
		if(game.difficulty==2)//GENERAL
		{
			if(targetIndex<0)//if no target for enemy's AI
			{
				if(Math.abs(random.nextInt()%6)==0)//opportunity!--> for the targetIndex
				{
					targetIndex=pickUnitType();
					if(!aimAtUnit(targetIndex))
					{
						targetIndex=pickUnitType();
						aimAtUnit(targetIndex);
					}
				}
				else
				{
					randomAim();
				}
			}
			else
			{
				if(Math.abs(random.nextInt())%9==0)
				{
					if(!aimAtUnit(targetIndex))//taken cell
					{
						targetIndex=pickUnitType();
						aimAtUnit(targetIndex);
					}
				}
				else
				{
					randomAim();
				}
			}
		}
		
		if(game.difficulty==3)//MARSHALL
		{
			if(targetIndex<0)//if no target for the enemy's AI
			{
				if(Math.abs(random.nextInt()%9)==0)//opportunity!
				{
					targetIndex=pickUnitType();
					if(!aimAtUnit(targetIndex))//taken cell
					{
						targetIndex=pickUnitType();
						aimAtUnit(targetIndex);
					}
				}
				else//autofire
				{
					aimSmart();//aim according to ammo store state
				}
			}
			else
			{
				// A failing aimAtUnit has already reset targetIndex to -1.
				if(!aimAtUnit(targetIndex))//if taken-->aim smartly
				{
					if(Math.abs(random.nextInt()%9)==0)//but randomly with opportunity
					{
						targetIndex=pickUnitType();
						aimAtUnit(targetIndex);
					}
					else
					{
						aimSmart();
					}
				}
			}
		}
		
		//commit action
		if(board.fire(targetX,targetY,ownStats.selectedWeapon)!=null){// shell is valid
			explode();
			playerState.delay+=50;//hit!
			opponentStats.markDepletedWeapons();
			// Phase 6 once the opponent's stock is empty; phase 13 after a null result.
			if(opponentStats.isStockEmpty()){
				playerState.phase=6;
			}
			//for the MARSHALL difficulty get the current shipId in the current boardX,boardY position
			if(game.difficulty==3)
				targetIndex=board.shipIdAt(targetX,targetY);
		}
		else{// invalid
			explode();
			playerState.phase=13;
			playerState.delay+=50;
		}
		
	}

    //aims at a still untouched part of the given unit type,
	//returns false when no such part is left
	private boolean aimAtUnit(int x){
		int hasGap=-1;//defaultGap Index
	
		for(int i=0;i<TileSprite.sizes[x];i++){// x is the unit type
			if(opponentStats.slotGrid[x][i]==0){//if the target is free
				if(x==0){
					targetX=board.shipX[x];//shipX is the tank array on the Board
					targetY=board.shipY[x];
				}
				if(x==1||x==2){
					targetX=board.shipX[x];//shipX is the tank array on the Board
					targetY=board.shipY[x]+i;
				}
				if(x==3){//TankSquad
					//4 cases on the same position depending on the corresponding frame's target
					if(i==0){ //offset value for frame 0
					 targetX=board.shipX[x];//shipX is the tank square array on the Board
					 targetY=board.shipY[x];
					}
					if(i==1){ //offset value for frame 1
					 targetX=board.shipX[x];//shipX is the tank square array on the Board
					 targetY=board.shipY[x]+1;
					}
					if(i==2){ //offset value for frame 2
					 targetX=board.shipX[x]+1;//shipX is the tank square array on the Board
					 targetY=board.shipY[x];
					}
					if(i==3){ //offset value for frame 3
					 targetX=board.shipX[x]+1;//shipX is the tank square array on the Board
					 targetY=board.shipY[x]+1;
					}
				}
				
				hasGap=i;
				break;
			}
		}
		
		// With every part hit, the target is dropped so the caller picks a new one.
		if(hasGap==-1){//not a single frame space found--> occupied!
			targetIndex=-1;
			return false;
		}
		
		// Weapon preference: type 3 uses 3 on its first part, 1 on parts 1 and 2, and 0 on the
		// last. Types 1 and 2 use 1, then 0. Type 0 uses 0.
		if((hasGap==0)&&(x==3))
			chooseWeapon(3);
		else if((hasGap>2)&&(x==3)){
			chooseWeapon(0);
		}else if((hasGap>1)&&(x==3)){
			chooseWeapon(1);
		}else if((hasGap>0)&&(x==3)){
			chooseWeapon(1);
		}
		
		else if((hasGap==0)&&((x==1)||(x==2))){
			chooseWeapon(1);
		}else if((hasGap>=1)&&((x==1)||(x==2))){
			chooseWeapon(0);	
		}
		
		else{
			chooseWeapon(0);
		}
		
		// If the chosen weapon finds no untouched cell here, fall back to weapon 0.
		if(!board.hasUntouchedCell(targetX,targetY,ownStats.selectedWeapon))
			ownStats.selectedWeapon=0;
		
		return true;// found a gap
	}
	
	//selects the first weapon in stock by the preferred order
	private void chooseWeapon(int preferredWeapon){
		if(preferredWeapon==3){
			for(int i=3;i>0;i--){
				if(ownStats.weaponStock[i]>0){
					ownStats.selectedWeapon=i;
					return;
				}
			}
		}
		if(preferredWeapon==2||preferredWeapon==1){
			if(ownStats.weaponStock[2]>0){
				ownStats.selectedWeapon=2;
				return;
			}else
			if(ownStats.weaponStock[1]>0){
				ownStats.selectedWeapon=1;
				return;
			}
			else{
				for(int i=3;i>0;i--){
					if(ownStats.weaponStock[i]>0){
						ownStats.selectedWeapon=i;
						return;
					}
				}
			}
		}
		if(preferredWeapon==0){
			for(int i=0;i<ownStats.weaponStock.length;i++){
				if(ownStats.weaponStock[i]>0){
					ownStats.selectedWeapon=i;
					return;
				}
			}
		}	
	}
	
	//..............................................
	private int pickUnitType()
	{
		boolean picked=false;
		int r=0;
		
		while(!picked)
		{
			if(++r>3)
				r=0;
			
			if(opponentStats.weaponStock[r]>0&&random.nextInt()%2==0)
			{
				return r;
			}
		}
		return -1;
	}

	
	/**
	 * Shape 0 costs 1 ammo with one explosion. Shape 1 costs 2, at the target row and the row
	 * below. Shape 2 costs 4, in a 2x2 block. Ammo may go below zero. Each explosion's depth is
	 * its cell row.
	 */
	private void explode(){
		// All explosions from one shot share this config object.
		AnimationConfig config=new AnimationConfig();
		config.playOnce=true;// removed once its frames have played
		config.alignX=AnimatedSprite.ALIGN_CENTER;
		config.alignY=AnimatedSprite.ALIGN_MIDDLE;
		config.frameDelay=5;
		config.frameMode=AnimatedSprite.FRAME_FORWARDS;
		config.anchor=Graphics.BOTTOM|Graphics.HCENTER;
		
		if(Shooter.weaponShapes[ownStats.selectedWeapon]==0){
			// Position example for (3,2): x = originX2 + holeOffsets[2][3] (-23) + 2, y = originY2
			// + 2*6 + 2.
			explosion=new AnimatedSprite("/res/groundexplosion/",5,holes.originX2+
					holes.holeOffsets[targetY][targetX]+2,
					holes.originY2+holes.rowHeight*targetY+2,
					targetY,
					config);
			playerState.addSprite(explosion);
			ownStats.ammo--;
		}
		//......................
		if(Shooter.weaponShapes[ownStats.selectedWeapon]==1){
			explosion1=new AnimatedSprite("/res/groundexplosion/",5,holes.originX2+
					holes.holeOffsets[targetY][targetX]+2,
					holes.originY2+holes.rowHeight*targetY+2,
					targetY,
					config);
			playerState.addSprite(explosion1);	
			explosion2=new AnimatedSprite("/res/groundexplosion/",5,holes.originX2+
					holes.holeOffsets[targetY+1][targetX]+2,
					holes.originY2+holes.rowHeight*(targetY+1)+2,
					targetY+1,
					config);
			playerState.addSprite(explosion2);
			ownStats.ammo-=2;
		}
		//...........................
		if(Shooter.weaponShapes[ownStats.selectedWeapon]==2){
			explosion3=new AnimatedSprite("/res/groundexplosion/",5,holes.originX2+
					holes.holeOffsets[targetY][targetX]+2,
					holes.originY2+holes.rowHeight*targetY+2,
					targetY,
					config);
			playerState.addSprite(explosion3);	
			explosion4=new AnimatedSprite("/res/groundexplosion/",5,holes.originX2+
					holes.holeOffsets[targetY+1][targetX]+2,
					holes.originY2+holes.rowHeight*(targetY+1)+2,
					targetY+1,
					config);
			playerState.addSprite(explosion4);	
			explosion5=new AnimatedSprite("/res/groundexplosion/",5,holes.originX2+
					holes.holeOffsets[targetY][targetX+1]+2,
					holes.originY2+holes.rowHeight*(targetY)+2,
					targetY,
					config);
			playerState.addSprite(explosion5);		
			explosion6=new AnimatedSprite("/res/groundexplosion/",5,holes.originX2+
					holes.holeOffsets[targetY+1][targetX+1]+2,
					holes.originY2+holes.rowHeight*(targetY+1)+2,
					targetY+1,
					config);
			playerState.addSprite(explosion6);		
			ownStats.ammo-=4;
		}
	}
	
//	--------------------------------------------------------------------------------------
	
	/**
	 * This is method used for ROOKIE, MEDIUM and GENERAL AI
	 * where the shell will be fired randomly
	 *
	 */
	private void randomAim(){
		boolean ok=false;
		
		while (!ok){
			ownStats.selectedWeapon=Math.abs(random.nextInt()%4);//0 to 3
			if(ownStats.selectedWeapon>3)
				ownStats.selectedWeapon=3;
			
			if(ownStats.weaponStock[ownStats.selectedWeapon]==0)
				continue;
			
			targetX=Math.abs(random.nextInt()%12);//0 to 11
			targetY=Math.abs(random.nextInt()%12);
			if(targetX>11||targetY>11)
				continue;
			
			if(!board.hasUntouchedCell(targetX,targetY,ownStats.selectedWeapon))
				continue;
			ok=true;
		}
	}
	
	/**
	 * This aiming method is used only in the MARSHALL difficulty
	 */
	private void aimSmart(){
		boolean ok=false;
		
		while (!ok)
		{
			ownStats.selectedWeapon=Math.abs(random.nextInt()%4);
			if(ownStats.selectedWeapon>3) 
				ownStats.selectedWeapon=3;
			
			if(ownStats.weaponStock[ownStats.selectedWeapon]==0)
				continue;
			
			targetX=Math.abs(random.nextInt()%12); // a random default position(each time!)
			targetY=Math.abs(random.nextInt()%12);
			if(targetX>11||targetY>11)
				continue;
			
			if(!board.hasUntouchedCell(targetX,targetY,ownStats.selectedWeapon))
				continue;
			
			// While opponentStats.weaponStock[0] is non-zero, low ammo steps down to cheaper
			// weapons: 3 becomes 2 at 4 or less, and any weapon becomes 0 at 2 or less.
			if(opponentStats.weaponStock[0]!=0)
			{//with little ammo left switch to a cheaper weapon
				if(ownStats.ammo<=4&&
						ownStats.selectedWeapon==3&&
						   ownStats.weaponStock[2]>0)
					ownStats.selectedWeapon=2;// use only as much as it needs
				// -----------------
				if(ownStats.ammo<=2&&
						ownStats.weaponStock[0]>0)
					ownStats.selectedWeapon=0;
				
				ok=true;
			}
			else
			{
				// Moves one row down only when that row is on the board and untouched for the weapon.
				if(targetY<11&&board.hasUntouchedCell(targetX,targetY+1,ownStats.selectedWeapon))
				{
					targetY++;// shift to tail as best predicted!
				}
				ok=true;
			}
		}
	}
	//--------------------------------------------------------------------------------------------------------


}
