package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws a hit or miss image for each board cell, a dot on ship cells when showGrid is set, and the
 * cursor frame when cursorVisible is set.
 */
public class BoardSprite extends Sprite {
	public	Board 	board;
	public	Image 	frames[];
	public	Image	missImage;
	public	Image   hitImage;
	public	boolean	cursorVisible	=false;	
	public	boolean	showGrid		=false;
	public	int		cursorShape=0;
	public 	int		cellX,
					cellY,
					originX,
					originY,
					cellSize;

	public BoardSprite(int ox,int oy,int cS,Board b) {
	 super("",ox,oy,0,null);
	 
		try {
			missImage=Image.createImage("/res/target/4.png");
			hitImage=Image.createImage("/res/target/3.png");
			
			frames = new Image[3];

			for (int i=0;i<3;i++) {
				frames[i] = Image.createImage("/res/target/"+String.valueOf(i)+".png");
			}
		} 
		catch (Exception e) {}		
		
		cellSize=cS;
		originX=ox;
		originY=oy;
		board=b;
	}

	/**
	 * The position comes only from cellX and cellY. For example, cellX 3 with cellSize 10 gives x
	 * = originX + 30.
	 */
	public void update(int cX,int cY) {
		if (cursorVisible) {
			xpos=originX+cellX*cellSize;
			ypos=originY+cellY*cellSize;
		}
	}

	public void paint(Graphics g,int cX,int cY) {
		if (showGrid) g.setColor(0x0000ff00);
		for (int i=0;i<board.rows;i++) {
			for (int j=0;j<board.cols;j++) {
				// Cell (i, j) is drawn at originX + i*cellSize. Cells at -2 are inset 2 px and
				// cells at -1 are inset 1 px.
				if ( 
					( board.cells[i][j]== -2)
				   ) g.drawImage(missImage ,	originX+i*cellSize+2,	originY+j*cellSize+2,	Graphics.TOP|Graphics.LEFT);
				if ( 
					( board.cells[i][j]== -1)
				   ) g.drawImage(hitImage ,	originX+i*cellSize+1,	originY+j*cellSize+1,	Graphics.TOP|Graphics.LEFT);
				// Mark occupied cells with a dot
				if ((showGrid)&&(board.cells[i][j]>=0)) g.fillRect(originX+i*cellSize+3,originY+j*cellSize+3,1,1);
				
			}
		}
		// cursorShape must be 0..2 because frames has three entries. Shooter sets it from
		// weaponShapes, which only holds 0..2.
		if (cursorVisible) g.drawImage(frames[cursorShape],xpos,ypos,Graphics.TOP|Graphics.LEFT);
	}

}
