/*
 * Runs the opponent's controller directly on a BattleScreen whose two boards both hold the four
 * units in row 5. The controller's Random is seeded with the level, so each run repeats. Each act
 * fires one shot at the player's board. The tests check that every shot touches a new cell, that
 * delay grows by 50 per shot, that a hunted unit is shot at its first untouched part, and that
 * shots stay on the board.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Random;

import org.junit.Test;

public class EnemyAiTest extends RunningGame {
	private Board mine;

	/** A battle at the level, the player's units in row 5: gun at 0, tanks at 3, 6 and 9. */
	private BattleScreen battle(int level) {
		// Units start at x 0, 3, 6 and 9. Unit 3 covers columns 9 and 10 and rows 5 and 6, so no
		// two shapes overlap.
		mine = new Board(12, 12);
		Board theirs = new Board(12, 12);
		for (int unit = 0; unit < 4; unit++) {
			mine.placeShip(unit, 3 * unit, 5);
			theirs.placeShip(unit, 3 * unit, 5);
		}
		phone.game.difficulty = level;
		BattleScreen battle = new BattleScreen(phone.game, mine, theirs);
		// Seeding with the level makes each test's shot sequence the same on every run.
		battle.controller.random = new Random(level);
		return battle;
	}

	/**
	 * Counts the player cells marked -1 or -2, the marks a hit or a miss leaves.
	 */
	private int touched() {
		int n = 0;
		for (int[] column : mine.cells) {
			for (int cell : column) {
				n += cell == -1 || cell == -2 ? 1 : 0;
			}
		}
		return n;
	}

	private void firesAtUntouchedCellsUntilItMisses(int level) {
		BattleScreen battle = battle(level);
		// Loops until phase 13, the opponent's miss. Each act must raise the touched count, and
		// delay must equal 50 times the shot number. The bound fails the test if no miss comes
		// within 59 shots.
		for (int shot = 1; battle.phase != 13; shot++) {
			assertTrue("no miss in 60 shots", shot < 60);
			int before = touched();
			battle.controller.act();
			assertTrue(touched() > before);
			assertEquals(50 * shot, battle.delay);
		}
	}

	@Test
	public void easyFiresAtUntouchedCellsUntilItMisses() {
		firesAtUntouchedCellsUntilItMisses(0);
	}

	@Test
	public void normalFiresAtUntouchedCellsUntilItMisses() {
		firesAtUntouchedCellsUntilItMisses(1);
	}

	@Test
	public void hardFiresAtUntouchedCellsUntilItMisses() {
		firesAtUntouchedCellsUntilItMisses(2);
	}

	@Test
	public void insaneFiresAtUntouchedCellsUntilItMisses() {
		firesAtUntouchedCellsUntilItMisses(3);
	}

	@Test
	public void aHuntedUnitIsShotAtItsFirstUntouchedPart() {
		BattleScreen battle = battle(3);
		// Weapon 1 at (9,5) hits unit 3 at (9,5) and (9,6), dropping its stock from 4 to 2. With
		// targetIndex 3, the next act aims at (10,5), the first untouched part. Afterwards all
		// four entries of slotGrid[3] are -1, so that shot took the two remaining parts, and
		// targetIndex stays 3.
		mine.fire(9, 5, 1);
		assertEquals(2, battle.player.weaponStock[3]);
		battle.controller.targetIndex = 3;
		battle.controller.act();
		assertEquals(10, battle.controller.targetX);
		assertEquals(5, battle.controller.targetY);
		assertArrayEquals(new int[] {-1, -1, -1, -1}, battle.player.slotGrid[3]);
		assertEquals(3, battle.controller.targetIndex);
	}

	@Test
	public void insaneKeepsItsShotsOnTheBoardOnceThePlayersGunIsLost() {
		BattleScreen battle = battle(3);
		// With the player's gun already lost and only row 11 left untouched, three acts must keep
		// targetY at 11 or less.
		battle.player.weaponStock[0] = 0;
		// only the last row is left untouched
		for (int x = 0; x < 12; x++) {
			for (int y = 0; y < 11; y++) {
				mine.cells[x][y] = -2;
			}
		}
		for (int shot = 0; shot < 3; shot++) {
			battle.controller.act();
			assertTrue(battle.controller.targetY <= 11);
		}
	}
}
