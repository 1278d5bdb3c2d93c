package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Single-line label. Text at least stringWidth wide scrolls by rotating characters through
 * scrollBuffer; shorter text is drawn statically and aligned.
 */
public class ScrollingText extends Sprite {
	
	public TextBuffer scrollBuffer = new TextBuffer();
	public String scrollString    = null;
	public Font scrollFont       = null;
	public int firstCharPos;
	public int basePos;
	public int reelSize      = 0;
	public int stringWidth   = 0;
	public int offsetChar    = 1;
	public int frameCount    = 0;
	public int offsetStep    = 0;
	public int offsetPos     = 0;
	public boolean isRunning     = false;
	public int direction     = 0;
	public int spacing       = 10;
	public int color         = 0xffffff;

	public ScrollingText(int xpos, int ypos, int spr, int rsize,
						 int strwidth, int step, int spos, int direct) {
		super("", xpos, ypos, spr, null);
		firstCharPos = xpos + ((rsize - strwidth) / 2);
		basePos = xpos;
		reelSize = rsize;
		stringWidth = strwidth;
		scrollFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		offsetStep = step;
		offsetChar = spos;
		direction = direct;
	}

	public void setText(String text) {
		// is the same as previous ?
		if (scrollBuffer.matches(text)) {
			return;
		} 
		
		// clear scrolling buffer in any case
		scrollBuffer.clear();
		offsetPos = 0;
		xpos = basePos;
		
		if (scrollFont.stringWidth(text) >= stringWidth) {
			isRunning = true;
			scrollString = text;
			//string size is bigger. we'll scroll text 
			offsetPos = 0;
			int currentLen = 0;
			// Fills the buffer until its measured width reaches stringWidth. offsetPos ends at the
			// next character to feed in; scrolling right feeds from the string's end instead.
			while (currentLen < stringWidth) {
				scrollBuffer.appendChar(scrollString.charAt(offsetPos++));
				currentLen += scrollFont.charWidth(scrollString.charAt(offsetPos - 1));
			}
			if (direction == 1) {
				offsetPos = scrollString.length() - 1;
			}

			// 10: centered, 11: left aligned, 12: right aligned
			if (spacing == 10) {
				firstCharPos = basePos + ((reelSize - stringWidth) / 2);
			}
			if (spacing == 11) {
				firstCharPos = basePos;
			}
			if (spacing == 12) {
				firstCharPos = basePos + (reelSize - stringWidth);
			}

			xpos = firstCharPos;
		} else {
			isRunning = false;

			//then we will populate display buffers
			scrollString = text;
			scrollBuffer.append(text);

			if (spacing == 10) {
				xpos = firstCharPos = basePos + ((reelSize - scrollFont.stringWidth(text)) / 2);
			}
			if (spacing == 11) {
				xpos = firstCharPos = basePos;
			}
			if (spacing == 12) {
				xpos = firstCharPos = basePos + (reelSize - scrollFont.stringWidth(text));
			}
		}
	}

	/**
	 * Shifts by offsetChar pixels once every offsetStep + 1 calls; with step 5 that is every 6th
	 * call.
	 */
	public void update(int w, int h) {
		if (isRunning == false) {
			return; //done
		} 
		
		if (scrollBuffer.validLength() <= 0) {
			return; //no text
		}

		frameCount++;
		if (frameCount > offsetStep) {
			frameCount = 0;
		}
		else {
			return; // return, do not shift yet
		}

		//what direction will we scroll text?
		if (direction == 0) {
			xpos -= offsetChar;
			//do we need to chop a letter?
			if (scrollFont.charWidth(scrollBuffer.charAt(0)) <= (firstCharPos - xpos)) {
				scrollBuffer.deleteAt(0); //kill a first letter
				if (offsetPos >= scrollString.length()) {
					offsetPos = 0;
				}
				scrollBuffer.appendChar(scrollString.charAt(offsetPos++));
				xpos = firstCharPos - offsetChar;
			}
		}
		if (direction == 1) {
			xpos += offsetChar;
			//do we need to chop a letter?
			if (scrollFont.charWidth(scrollBuffer.charAt(scrollBuffer.validLength() - 1)) <= (xpos - firstCharPos)) {
				scrollBuffer.deleteAt(scrollBuffer.validLength() - 1); //kill a last letter
				// Rightward scrolling reads backwards through the string and wraps to the last
				// index.
				scrollBuffer.insertChar(scrollString.charAt(offsetPos--), 0);
				if (offsetPos < 0) {
					offsetPos = scrollString.length() - 1;
				}
				xpos = firstCharPos + offsetChar;
			}
		}
	}

	public void paint(Graphics g, int x, int y) {
		if (scrollBuffer.getChars() == null || scrollBuffer.validLength() == 0) {
			return;
		}

		g.setFont(scrollFont);
		g.setColor(color);
		g.drawChars(scrollBuffer.getChars(), 0, scrollBuffer.validLength(), xpos + x, ypos + y, Graphics.TOP | Graphics.LEFT);
	}
}
