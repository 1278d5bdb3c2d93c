/*
 * Draws a crater for each shelled cell of the board, reading board.probed on every paint and
 * choosing one of three images by the cell's value: 1, 2 or 4. Each position is originX2/originY2
 * plus an x offset from holeOffsets and a vertical step of rowHeight per table row. The layer
 * keeps only its images and origins, and update does nothing.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * This object represents a layer with craters that are the
 * results of the shelling
 *
 */
public class CraterLayer extends Sprite{
	public Board board;
	public int originX2; // the x coordinate of the board
	public int originY2;// the y coordinate of the board
	public int rowHeight = 6;//each row size is 6 pixels
	public int[] rowLengths = { 13, 13, 13, 12, 12, 12, 11, 11, 11, 11, 11, 10 };
	/**
	 * Indexed [tableRow][column], where the first index also sets the vertical step (index ×
	 * rowHeight); EnemyAi reads it the same way as holeOffsets[targetY][targetX]. Rows widen
	 * further down the table.
	 */
	public int[][] holeOffsets = { 
			{ -48, -39, -30, -22, -13, -4, 3, 12, 21, 29, 37, 46 }, 
			{ -48, -40, -31, -22, -13, -4, 3, 12, 21, 30, 38, 47 },
			{ -50, -41, -32, -23, -14, -5, 4, 13, 22, 31, 40, 49 },
			{ -52, -42, -33, -24, -14, -5, 4, 13, 22, 32, 41, 50 },
			{ -54, -44, -34, -24, -14, -5, 4, 13, 23, 33, 42, 52 },
			{ -55, -45, -35, -25, -15, -5, 4, 14, 24, 34, 44, 54 },
			{ -57, -46, -36, -26, -16, -5, 4, 14, 24, 34, 44, 55 },
			{ -58, -46, -36, -26, -16, -4, 4, 15, 25, 36, 46, 57 },
			{ -62, -51, -39, -28, -17, -5, 4, 14, 25, 36, 46, 57 },
			{ -63, -52, -40, -29, -17, -6, 4, 15, 27, 38, 49, 60 },
			{ -65, -53, -41, -29, -18, -6, 4, 16, 28, 39, 49, 61 },
			{ -66, -53, -41, -30, -18, -6, 4, 15, 28, 40, 50, 61 } };
	
	/**
	 * Each image is set once in the constructor and stays null if its load fails.
	 */
	public Image holeImage0;
	public Image holeImage2;
	public Image holeImage1;
 
// -------------------------------------------------------------

	public CraterLayer(int originX, int originY, Board board) {
		super("",0,0, 0,null);
		// A failed image load is only printed; the origins and board below are still assigned, so
		// the layer is built either way.
		try
		{holeImage0 = Image.createImage("/res/groundholes/0.png");//frame 0
		 holeImage2 = Image.createImage("/res/groundholes/2.png");//frame 2
		 holeImage1 = Image.createImage("/res/groundholes/1.png");//frame 1

		}
		catch (Exception e) {
			e.printStackTrace();
		}
		originX2 = originX;
		originY2 = originY;
		this.board = board;
	}

// ----------------------------------------------------------------
	
	public void update(int yOffset, int xOffset) {// no need to update
	}

// -----------------------------------------------------------------
	
	public void paint(Graphics g, int x, int y) {
		// Both loop indices index the 12-by-12 holeOffsets, so board.rows and board.cols must not
		// exceed 12; here the col index picks the table row and the vertical position.
		for (int row = 0; row < board.rows; row++)
			for (int col = 0; col < board.cols; col++) {
				// Value 1 is centred on its cell. For example, row 2 and col 3 give x = originX2 +
				// holeOffsets[3][2] (−33) + x + 3 and y = originY2 + 3 × 6 + y + 2.
				if (board.probed[row][col] == 1)
					g.drawImage(holeImage0, originX2 + holeOffsets[col][row]
							+ x+3, originY2 + col * rowHeight + y+2, Graphics.HCENTER//holetile0 
							| Graphics.VCENTER);
				// Values 2 and 4 read entry col − 1 and are anchored top-left, one table row above
				// value 1. A col of exactly 5, or row 5 with col above 5, falls to the last branch
				// with x − 2.
				if (board.probed[row][col] == 2) {
					// for Tank
					if (col < 5)
						g.drawImage(holeImage2, originX2 + holeOffsets[col - 1][row]
								+ x-2, originY2 +  (col - 1) * rowHeight + y+1,
								Graphics.LEFT | Graphics.TOP);
					else if(col>5&&row>5)
						g.drawImage(holeImage2, originX2 + holeOffsets[col - 1][row]
							+x-1, originY2 +  (col - 1) * rowHeight + y+1,
							Graphics.LEFT | Graphics.TOP);
					else if(col>5&&row<5)
						g.drawImage(holeImage2, originX2 + holeOffsets[col - 1][row]
							               + x-3, originY2 +  (col - 1) * rowHeight + y+1,
								Graphics.LEFT | Graphics.TOP);
					else
						g.drawImage(holeImage2, originX2 + holeOffsets[col - 1][row]
								               + x-2, originY2 +  (col - 1) * rowHeight + y+1,
								Graphics.LEFT | Graphics.TOP);
				}
				// Branches are tried in order, so col above 10 is taken before the row < 5 tests.
				// With row < 5, cols 8 to 10 get no x nudge, col 7 gets −1 and lower cols get −2.
				if (board.probed[row][col] == 4) {
					// for BTR
					if(col>10){
						// Only cols above 10 lift y by 2; a row below 4 also moves x left by 2.
						if(row<4)
						g.drawImage(holeImage1, originX2 + holeOffsets[col - 1][row]
								+ x - 2, originY2 +   (col - 1) * rowHeight + y+2,
								Graphics.LEFT | Graphics.TOP);
						else
							g.drawImage(holeImage1, originX2 + holeOffsets[col - 1][row]
									+ x, originY2 +   (col - 1) * rowHeight + y+2,
									Graphics.LEFT | Graphics.TOP);
					}
					else
					if(col>7&&row<5)
						g.drawImage(holeImage1, originX2 + holeOffsets[col - 1][row]
								               + x, originY2 +  (col - 1) * rowHeight + y,
								Graphics.LEFT | Graphics.TOP);
					else if(col>6&&row<5)
						g.drawImage(holeImage1, originX2 + holeOffsets[col - 1][row]
								+ x-1, originY2 +  (col - 1) * rowHeight + y,
								Graphics.LEFT | Graphics.TOP);
					else if(row<5)
						g.drawImage(holeImage1, originX2 + holeOffsets[col - 1][row]
								+ x-2, originY2 +  (col - 1) * rowHeight + y,
								Graphics.LEFT | Graphics.TOP);
					else if(col>5&&row>5)
						g.drawImage(holeImage1, originX2 + holeOffsets[col - 1][row]
						                       + x , originY2 +  (col - 1) * rowHeight + y,
						                      Graphics.LEFT | Graphics.TOP);
					else
						g.drawImage(holeImage1, originX2 + holeOffsets[col - 1][row]
								+ x-2, originY2 +  (col - 1) * rowHeight + y,
								Graphics.LEFT | Graphics.TOP);
				}
			}
	}
// --------------------------------------------------------------
}
