package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws a hit or miss image for each board cell, a dot on ship cells when showGrid is set, and the
 * cursor frame when visible2 is set.
 */
public class BoardSprite extends Sprite {
	public	Board 	board;
	public	Image 	frames[];
	public	Image	hitImage;
	public	Image   missImage;
	public	boolean	visible2	=false;	
	public	boolean	showGrid		=false;
	public	int		frameIndex2=0;
	public 	int		cellX,
					cellY,
					originX3,
					originY3,
					cellSize;

	public BoardSprite(int ox,int oy,int cS,Board b) {
	 super("",ox,oy,0,null);
	 
		try {
			hitImage=Image.createImage("/res/target/4.png");
			missImage=Image.createImage("/res/target/3.png");
			
			frames = new Image[3];

			for (int i=0;i<3;i++) {
				frames[i] = Image.createImage("/res/target/"+String.valueOf(i)+".png");
			}
		} 
		catch (Exception e) {}		
		
		cellSize=cS;
		originX3=ox;
		originY3=oy;
		board=b;
	}

	/**
	 * The position comes only from cellX and cellY. For example, cellX 3 with cellSize 10 gives x
	 * = originX3 + 30.
	 */
	public void update(int cX,int cY) {
		if (visible2) {
			xpos=originX3+cellX*cellSize;
			ypos=originY3+cellY*cellSize;
		}
	}

	public void paint(Graphics g,int cX,int cY) {
		if (showGrid) g.setColor(0x0000ff00);
		for (int i=0;i<board.rows;i++) {
			for (int j=0;j<board.cols;j++) {
				// Cell (i, j) is drawn at originX3 + i*cellSize. Cells at -2 are inset 2 px and
				// cells at -1 are inset 1 px.
				if ( 
					( board.cells[i][j]== -2)
				   ) g.drawImage(hitImage ,	originX3+i*cellSize+2,	originY3+j*cellSize+2,	Graphics.TOP|Graphics.LEFT);
				if ( 
					( board.cells[i][j]== -1)
				   ) g.drawImage(missImage ,	originX3+i*cellSize+1,	originY3+j*cellSize+1,	Graphics.TOP|Graphics.LEFT);
				// Mark occupied cells with a dot
				if ((showGrid)&&(board.cells[i][j]>=0)) g.fillRect(originX3+i*cellSize+3,originY3+j*cellSize+3,1,1);
				
			}
		}
		// frameIndex2 must be 0..2 because frames has three entries. Shooter sets it from
		// weaponShapes, which only holds 0..2.
		if (visible2) g.drawImage(frames[frameIndex2],xpos,ypos,Graphics.TOP|Graphics.LEFT);
	}

}
