/*
 * Checks Board on its own: which cells each unit shape may take, what fire returns and marks, how
 * a strike is charged to the board's shooter, which aims still touch a fresh cell, and that random
 * placement puts every part on the board exactly once.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BoardTest extends RunningGame {
	/** A board whose strikes count against a fresh shooter. */
	private static Board board() {
		// Passing the board to a new BattleScreen gives it a shooter, and its strikes then count
		// against board.shooter.
		Board board = new Board(12, 12);
		new BattleScreen(phone.game, board, new Board(12, 12));
		return board;
	}

	@Test
	public void canPlaceKeepsEachUnitShapeOnFreeCellsOfTheBoard() {
		Board board = new Board(12, 12);
		assertTrue(board.canPlace(11, 11, 0));
		assertFalse(board.canPlace(12, 0, 0));
		assertFalse(board.canPlace(0, -1, 0));
		// Units 1 and 2 reach one cell down and unit 3 is two by two, so their last allowed start
		// is row or column 10. Unit 4 has no shape: canPlace refuses it and placeShip leaves the
		// cell at -3.
		assertTrue(board.canPlace(11, 10, 1));
		assertFalse(board.canPlace(11, 11, 2));
		assertTrue(board.canPlace(10, 10, 3));
		assertFalse(board.canPlace(11, 10, 3));
		assertFalse(board.canPlace(10, 11, 3));
		assertFalse(board.canPlace(0, 0, 4));
		// Once the gun takes (5,6), any shape covering that cell is refused, such as unit 1 from
		// (5,5) or unit 3 from (4,5).
		board.placeShip(0, 5, 6);
		assertFalse(board.canPlace(5, 6, 0));
		assertFalse(board.canPlace(5, 5, 1));
		assertFalse(board.canPlace(4, 5, 3));
		board.placeShip(4, 0, 0);
		assertEquals(-3, board.cells[0][0]);
	}

	@Test
	public void fireReportsTheCoveredCellsInItsOrder() {
		Board board = board();
		board.placeShip(0, 0, 0);
		board.placeShip(1, 2, 3);
		board.placeShip(3, 7, 7);
		// fire returns one entry per covered cell in the weapon's own order, 1 for a hit part and
		// 0 otherwise, or null when nothing is hit. probed stores the weapon index plus one: 1, 2
		// and 4 for weapons 0, 1 and 3. For weapon 1, the hit at (2,3) comes first.
		assertArrayEquals(new int[] {1}, board.fire(0, 0, 0));
		assertNull(board.fire(5, 5, 0));
		assertEquals(1, board.probed[5][5]);
		assertEquals(-2, board.cells[5][5]);
		assertArrayEquals(new int[] {1, 0}, board.fire(2, 2, 1));
		assertEquals(2, board.probed[2][3]);
		assertArrayEquals(new int[] {1, 0, 1, 0}, board.fire(7, 6, 3));
		assertEquals(4, board.probed[7][7]);
	}

	@Test
	public void aStrikeCountsAgainstTheBoardsShooter() {
		Board board = board();
		board.placeShip(2, 4, 4);
		// Unit 2 at (4,4) covers (4,4) and (4,5), so this hit is its second part. The shooter's
		// stock for unit 2 drops from 2 to 1 and slotGrid[2][1] becomes -1. The same cell fired
		// again returns null and charges nothing.
		board.fire(4, 5, 0);
		assertEquals(1, board.shooter.weaponStock[2]);
		assertEquals(-1, board.shooter.slotGrid[2][1]);
		assertEquals(-1, board.cells[4][5]);
		assertEquals(2, board.shipIdAt(4, 5));
		assertNull(board.fire(4, 5, 0));
		assertEquals(1, board.shooter.weaponStock[2]);
	}

	@Test
	public void hasUntouchedCellKeepsEachShapeOnTheBoard() {
		Board board = board();
		// True when the weapon shape at (x,y) lies fully on the board and covers at least one cell
		// not yet shot. (5,11) with weapon 1 and (11,5) with weapon 3 run off the edge, and -1 is
		// no weapon. After (3,3) and (3,4) are shot, (3,2) with weapon 1 still counts.
		assertTrue(board.hasUntouchedCell(11, 11, 0));
		assertFalse(board.hasUntouchedCell(5, 11, 1));
		assertFalse(board.hasUntouchedCell(11, 5, 3));
		assertTrue(board.hasUntouchedCell(10, 10, 3));
		assertFalse(board.hasUntouchedCell(0, 0, -1));
		board.fire(3, 3, 1);
		assertFalse(board.hasUntouchedCell(3, 3, 1));
		assertFalse(board.hasUntouchedCell(3, 4, 0));
		assertTrue(board.hasUntouchedCell(3, 2, 1));
	}

	@Test
	public void randomPlacementPutsFourUnitsOnTheBoardWithoutOverlap() {
		GameScreen screen = new GameScreen(phone.game);
		// Parts are numbered as unit times ten plus part index: 0 for the gun, then 10 and 11, 20
		// and 21, and 30 to 33. Each of fifty random boards must hold every one of them exactly
		// once.
		int[] parts = {0, 10, 11, 20, 21, 30, 31, 32, 33};
		for (int game = 0; game < 50; game++) {
			Board board = screen.randomPlacement();
			int[] seen = new int[34];
			for (int[] column : board.cells) {
				for (int cell : column) {
					if (cell >= 0) {
						seen[cell]++;
					}
				}
			}
			for (int part : parts) {
				assertEquals(1, seen[part]);
			}
		}
	}
}
