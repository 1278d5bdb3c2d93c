/*
 * Draws a text string in a fixed small bold monospace font and colour, with three alignment modes.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class TextLabel extends Sprite{
	
	public String text;
	public int alignment;
	public int color = 0xffffff;

	public Font font= Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_BOLD,Font.SIZE_SMALL);

	public TextLabel(String text, int x, int y, int depth, int alignment) {
		super(null,x, y,depth,null);
		this.alignment = alignment;
		this.text = text;
	}

	public void paint(Graphics g, int xOffset, int yOffset) {

		if (text != null) {
			g.setFont(font);
			g.setColor(color);

			// Only mode 0 adds the paint offsets. Modes 1 and 2 draw at the raw ypos and shift x
			// by half or by all of the string's width.
			if (alignment == 0) {
				g.drawString(text, xpos + xOffset, ypos + yOffset, anchor);
			}
			if (alignment == 1) {
				g.drawString(text, xpos - (font.stringWidth(text) / 2), ypos, anchor);
			}
			if (alignment == 2) {
				g.drawString(text, xpos + (font.stringWidth(text)), ypos, anchor);
			}
		}
	}
}
