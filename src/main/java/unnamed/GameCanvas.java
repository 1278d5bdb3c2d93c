/*
 * Connects one GameEngine to the display: the engine's loop calls run to request a repaint and
 * advance game state, paint draws the engine's sprites, and key, release and prepare calls are
 * passed on to the engine.
 */
package unnamed;

import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Graphics;

public class GameCanvas extends FullCanvas implements Task {
	public GameEngine engine;

	public GameCanvas(GameEngine engine) {
		this.engine = engine;

		// The engine constructor builds this canvas before it computes its offsets, so those
		// offsets use these sizes.
		this.engine.width = 176;
		this.engine.height = 208;
	}

	public void run() {
		if (this.isShown()) {
			this.repaint();
			engine.update();
		}
	}

	public void paint(Graphics g) {
		engine.paintSprites(g);
	}

	public void keyPressed(int keyCode) {
		// the mapped key is kept by the engine, the raw key is passed on
		engine.mappedKey = Platform.mapKeyCode(keyCode);
		engine.keyPressed(keyCode);
	}

	public void keyReleased(int keyCode) {
		engine.keyReleased(keyCode);
	}

	public void release() {
		engine.release();
	}

	public void prepare() {
		engine.prepare();
	}
}
