/*
 * Drops units by key from a fresh placement screen and checks three things: a refused drop, the
 * cells each unit fills, and the battle that follows with the same player board and an enemy board
 * of nine parts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PlacementTest {
	private Phone phone;
	private GameScreen screen;

	@Before
	public void placing() throws Exception {
		phone = Phone.placing();
		screen = phone.game.gameScreen;
	}

	@After
	public void quit() {
		phone.quit();
	}

	@Test
	public void theFourUnitsAreDroppedInTurnThenTheBattleStarts() throws Exception {
		phone.press(Phone.FIRE);
		assertEquals(1, screen.unitsPlaced);
		// A second FIRE at the occupied cell is refused with a message, and the count stays at 1.
		phone.press(Phone.FIRE);
		assertEquals("Can't drop here", screen.messageLabel.scrollString);
		assertEquals(1, screen.unitsPlaced);
		phone.press(Phone.RIGHT, Phone.FIRE, Phone.RIGHT, Phone.RIGHT, Phone.FIRE);
		phone.press(Phone.RIGHT, Phone.RIGHT, Phone.RIGHT, Phone.FIRE);
		Board mine = screen.board;
		// Rows 0 and 1 of columns 0 to 4: the gun takes (0,0) and leaves (0,1) at -3, units 1 and
		// 2 fill both rows of columns 1 and 2, and unit 3 covers columns 3 and 4.
		int[][] expected = {{0, -3}, {10, 11}, {20, 21}, {30, 31}, {32, 33}};
		for (int col = 0; col < expected.length; col++) {
			assertEquals(expected[col][0], mine.cells[col][0]);
			assertEquals(expected[col][1], mine.cells[col][1]);
		}
		phone.await(() -> phone.engine() instanceof BattleScreen);
		BattleScreen battle = phone.game.battleScreen;
		assertSame(mine, battle.playerBoard);
		int parts = 0;
		for (int[] column : battle.enemyBoard.cells) {
			for (int cell : column) {
				parts += cell >= 0 ? 1 : 0;
			}
		}
		// The nine part cells are 1 + 2 + 2 + 4 over the four enemy units.
		assertEquals(9, parts);
	}

	@Test
	public void backGoesToTheMenuAndContinueReturnsToPlacement() throws Exception {
		phone.backThenContinue(screen);
	}
}
