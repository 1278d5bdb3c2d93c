/*
 * Tests GameEngine's sprite list and loop thread, using anonymous subclasses and Mark sprites that
 * log their label when painted. Nothing paints until running is set. Sprites paint in depth order
 * and change layer after an update. Paused sprites are removed, a selected sprite paints last, and
 * stopping and restarting the loop leaves the old thread ended.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class GameEngineTest extends RunningGame {
	/** Logs its paints; each update moves it to the depth in next. */
	static class Mark extends Sprite {
		final String label;
		final StringBuilder log;
		int next;

		Mark(String label, int depth, StringBuilder log) {
			super(null, 0, 0, depth, null);
			this.label = label;
			this.log = log;
			next = depth;
		}

		public void update(int x, int y) {
			depth = next;
		}

		public void paint(Graphics g, int x, int y) {
			log.append(label);
		}
	}

	@Test
	public void spritesArePaintedLayerByLayerAndPausedOnesAreRemoved() {
		StringBuilder log = new StringBuilder();
		GameEngine engine = new GameEngine(phone.game, 176, 208) {};
		Mark a = new Mark("a", 0, log);
		Mark b = new Mark("b", 1, log);
		engine.addSprite(a);
		engine.addSprite(b);
		Graphics g = Image.createImage(176, 208).getGraphics();
		// The engine is not running yet, so paintSprites draws nothing.
		engine.paintSprites(g);
		assertEquals("", log.toString());
		engine.running = true;
		engine.paintSprites(g);
		assertEquals("ab", log.toString());
		// a takes depth 2 during this paint's update, so b at depth 1 now paints first and "ba" is
		// logged. A depth changed in update applies within the same paint.
		a.next = 2;
		engine.paintSprites(g);
		assertEquals("abba", log.toString());
		// A paused sprite is not painted, is taken out of the engine, and has its name cleared.
		b.paused = true;
		engine.paintSprites(g);
		assertEquals("abbaa", log.toString());
		assertEquals(1, engine.spriteCount());
		assertNull(b.name);
		engine.clearSprites();
		engine.addSprite(new Mark("c", 0, log));
		engine.paintSprites(g);
		assertEquals("abbaac", log.toString());
	}

	@Test
	public void aSelectedSpriteIsPaintedOnTopAndTheOthersKeepTheirLayer() {
		StringBuilder log = new StringBuilder();
		GameEngine engine = new GameEngine(phone.game, 176, 208) {};
		Mark a = new Mark("a", 0, log);
		engine.addSprite(a);
		engine.addSprite(new Mark("b", 0, log));
		engine.addSprite(new Mark("c", 0, log));
		engine.running = true;
		// a is selected and rises to depth 1. It paints after b and c, which stay at depth 0 in
		// the order they were added.
		a.selected = true;
		a.next = 1;
		engine.paintSprites(Image.createImage(176, 208).getGraphics());
		assertEquals("bca", log.toString());
	}

	@Test
	public void aLoopStoppedAndStartedAgainRunsInOneThread() throws Exception {
		GameEngine engine = new GameEngine(phone.game, 176, 208) {};
		// The sequence is release, prepare, then release again. The thread taken after the first
		// release must end within a second while isRunning still reports true, and dispose then
		// ends the engine.
		engine.release();
		Thread first = engine.thread;
		engine.prepare();
		engine.release();
		first.join(1000);
		assertFalse(first.isAlive());
		assertTrue(engine.isRunning());
		engine.dispose();
	}
}
