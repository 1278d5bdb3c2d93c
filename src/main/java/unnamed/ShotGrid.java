package unnamed;

import javax.microedition.lcdui.Graphics;

// shot layout
public class ShotGrid extends Sprite {
	public Shooter shots;

	public int gridX;
	public int gridY;
	public int cellWidth = 18;
	public int cellHeight = 12;

	public ShotGrid(int x, int y, int layer, Shooter shooter) {
		super("/res/grid.png", x, y, layer, null);

		this.shots = shooter;
		this.gridX = x;
		this.gridY = y;
	}

	public void update(int offsetX, int offsetY) {

	}

	/**
	 * Draws the grid image on each slot whose value is -1. Rows 0 to 2 sit at gridY + (5 - i) *
	 * 12, so row 0 is at +60 and row 2 at +36, and each needs TileSprite.sizes[i] entries. Row 3 is a
	 * 2x2 block at +12 and +24 and needs four entries. The engine offsets are not applied.
	 */
	public void paint(Graphics g, int offsetX, int offsetY) {
		g.setColor(0xFF, 0, 0x00);

		// 4 is the number of rows
		for (int i = 0; i < 4; i++) {
			if (i != 3) {
				// the number of cells corresponds to the size of the row
				for (int j = 0; j < TileSprite.sizes[i]; j++) {
					if (shots.slotGrid[i][j] == -1) {
						g.drawImage(image, (gridX + (j * cellWidth)),
								gridY + (( (4 - i) + 1) * cellHeight),
								this.anchor);
					}
				}
			} else {
				// the last row is split over two lines
				for (int j = 0; j < 2; j++) {
					if (shots.slotGrid[i][j] == -1) {
						g.drawImage(image, (gridX + (j * cellWidth)),
								gridY + (( (4 - i) * cellHeight)), anchor);
					}
				}

				for (int j = 2; j < 4; j++) {
					if (shots.slotGrid[i][j] == -1) {
						g.drawImage(image, (gridX + ( (j - 2) * cellWidth)),
								gridY + (( (4 - i) + 1) * cellHeight),
								anchor);
					}
				}

			}
		}
	}
}
