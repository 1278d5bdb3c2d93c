/*
 * Draws one unit as a tile on a board whose columns sit at different x offsets in every row.
 * `update` computes the position from `row` and `column`: x is `originX` plus the `offsetTable`
 * entry for that cell, y is `originY` plus `rowSpacing` times `row` plus `rowOffsets[row]`, and
 * `depth` follows `row`. The same method also drives an optional blink by toggling `visible`. The
 * static `placeTiles` writes a unit's cell codes into a `Board`.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TileSprite extends Sprite {
	
	public GameEngine parentLayer;
	/**
	 * Indexed by unit type 0 to 3; `GameScreen.randomPlacement` uses these values for its edge
	 * checks.
	 */
	public static  int[] sizes = new int[] {1,2,2,4};
	
	public boolean blinking = false;
	public boolean blinkStarted = false;
	/**
	 * When blinking, the blink starts after `delayFrames` + 1 updates (11). After that, `visible`
	 * flips every `visibleFrames` + 1 updates (7).
	 */
	public int visibleFrames = 6;
	public int delayFrames = 10;
	public int frameCounter = 0;
	
	public int column = 0;
	public int row = 0;
	public int slot = 0;
	
	/**
	 * Added to y for each row; all zero until `addRowOffsets` changes them.
	 */
	public int[] rowOffsets = {0,0,0,0,0,0,0,0,0,0,0,0};													

	// each array specifies per row in an map offset which has to applied to
	// draw a given unit
	public int[][] offsetTable = 
	{ 
		{ -47, -39, -30, -22, -13,  -4,  3, 12,  21, 29,  37,  46}, /*0*/
		{ -48, -40, -31, -22, -13,  -4,  3, 12,  21, 30,  38,  47}, /*1*/
		{ -50, -41, -32, -23, -14,  -5,  4, 13,  22, 31,  40,  49}, /*2*/
		{ -52, -42, -33, -24, -14,  -5,  4, 13,  22, 32,  41,  50}, /*3*/
		{ -54, -44, -34, -24, -14,  -5,  4, 13,  23, 33,  42,  52}, /*4*/
		{ -56, -46, -36, -26, -16,  -6,  3, 13,  23, 33,  42,  52},                       /*5*/
		{ -58, -47, -37, -27, -16,  -6,  3, 14,  24, 34,  44,  54},                       
		{ -60, -49, -38, -28, -17,  -6,  3, 14,  24, 35,  45,  56},                     /*7*/
		{ -62, -51, -39, -28, -17,  -6,  3, 14,  25, 36,  46,  57},            /*8*/
		{ -64, -52, -40, -29, -17,  -6,  3, 14,  26, 37,  47,  59},                    /*9*/
		{ -66, -53, -41, -30, -18,  -7,  4, 15,  27, 38,  48,  60},       /*10*/
		{ -67, -54, -42, -31, -18,  -7,  4, 15,  28, 39,  49,  62}       /*11*/
		};

	/**
	 * Pixels between board rows; for example, row 11 sits at `originY` + 66 before its row offset.
	 */
	public int rowSpacing = 6;
	public Image[] frames;
	public int originX, originY;
		
			
	/** create tile sprite */
	public TileSprite(GameEngine layer, String prefixName, int frameCount, 
		int originX, int originY, int depth) {
		// An empty resource loads no base image; drawing uses `frames` instead.
		super("", 0, 0, depth, null);
		this.parentLayer = layer;
		frames = new Image[frameCount];
		
		this.originX = originX; 
		this.originY = originY;
		
		// Frames load from `prefixName` plus index plus ".png". The first failure ends the loop,
		// and later entries stay null.
		try {
			for (int i = 0; i < frameCount; i++) {
				frames[i] = Image.createImage(prefixName + String.valueOf(i) + ".png");
			}
		} catch (Exception ex) {}
	}
	
	/**
	 * Each sprite builds its own `offsetTable` from the field initializer, so adjustments affect
	 * only this sprite; `off` must be at least 12x12.
	 */
	public void addOffsetTable(int[][] off) {
		for (int i=0;i<offsetTable.length;i++) {
			for (int j=0;j<offsetTable[i].length;j++) {
				if (off != null) {
					offsetTable[i][j] += off[i][j];
				}
			}
		}
	}
	
	public void addRowOffsets(int[] off) {
		for (int i=0;i<rowOffsets.length;i++) {
			if (off!=null)
				rowOffsets[i] += off[i];
		}
	}
	
	/**
	 * Codes are 10*type plus the part index. Type 0 fills one cell with 0; types 1 and 2 fill
	 * cells (row, col) and (row, col+1). Type 3 fills a 2x2 block with 30 to 33. The caller keeps
	 * col+1 and row+1 in range.
	 */
	public static void placeTiles(int type,int row,int col,Board when) {
		switch(type) {
			case 0: {
				when.cells[row][col] = 10*type;
				break;
			}
			case 1: {
				when.cells[row][col] = 10*type+0;
				when.cells[row][col+1] = 10*type+1;
				break;
			}
			case 2: {
				when.cells[row][col] = 10*type+0;
				when.cells[row][col+1] = 10*type+1;
				break;
			}
			case 3: {
				when.cells[row][col] = 10*type+0;
				when.cells[row][col+1] = 10*type+1;
				when.cells[row+1][col] = 10*type+2;
				when.cells[row+1][col+1] = 10*type+3;
				break;
			}								
		}
	}

	/**
	 * Draws the tile; with two frames the frame depends on the row.
	 *
	 * @param g        The graphics context
	 * @param screenX  The x offset
	 * @param screenY  The y offset
	 */
	public void paint(Graphics g, int screenX, int screenY)
	{
		if (!super.visible) {
			return;
		}
		
		// With two frames, rows 0 to 5 use frame 1 and rows 6 to 11 use frame 0; any frame count
		// other than 1 or 2 draws nothing.
		if (frames.length == 2)  {			
			if (row < 6) {
				g.drawImage(frames[1], xpos + screenX, ypos + screenY,
					Graphics.TOP | Graphics.LEFT);				
			}
			else {
				g.drawImage(frames[0], xpos + screenX, ypos + screenY,
					Graphics.TOP | Graphics.LEFT);
			}
		}
		
		if (frames.length == 1) {	
			g.drawImage(frames[0], xpos + screenX, ypos + screenY,
				Graphics.TOP | Graphics.LEFT);				
		}
	}

	/**
	 * Handles blinking and moves the tile to its board cell.
	 *
	 * @param screenWidth  The screen width
	 * @param screenHeight The screen height
	 */
	public void update(int screenWidth, int screenHeight) {
		// blink handler if any
		if (blinking) { 
			if (blinkStarted) {
				frameCounter++;
				if (frameCounter > visibleFrames) {
					frameCounter = 0;
					super.visible = !super.visible; 
				}	 	
			} else {
				frameCounter++;

				if (frameCounter > delayFrames) {
					frameCounter = 0;
					blinkStarted = true;
				}
			}
		}
		
		// The position is recomputed every update, so callers only set `row` and `column`.
		// Example: row 0, column 0 gives `originX` - 47 and `originY` + `rowOffsets[0]`.
		xpos = originX + offsetTable[row][column];
		ypos = originY + (rowSpacing * row) + rowOffsets[row];
		depth = row;
	}
}
