/*
 * Drives one battle through Phone. Each test starts from the player's first turn, which
 * Phone.inBattle sets up, and quits the game afterwards. The helpers aim at the enemy gun's cell
 * or at the first cell holding -3, then press fire. The tests check the HUD text, ammo, phase,
 * weapon stock and which screen follows. Many checks go through Phone.await because the opponent's
 * turn and the screen changes finish after the key press returns.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class BattleTest {
	private Phone phone;
	private BattleScreen battle;
	private Board theirs;

	/**
	 * Runs before each test, so every test gets a fresh emulator session already at phase 1 with
	 * both boards set.
	 */
	@Before
	public void inBattle() throws Exception {
		phone = Phone.inBattle();
		battle = phone.game.battleScreen;
		theirs = battle.enemyBoard;
	}

	/**
	 * Phone.quit only ends the game while it still runs, so a test that already ended the game
	 * through its own screens is not quit twice.
	 */
	@After
	public void quit() {
		phone.quit();
	}

	/**
	 * Entry 0 of shipX and shipY is the gun's cell, as the weaponStock[0] check after this hit
	 * shows. Phone.aim presses RIGHT and DOWN counted from the top left cell, so this only lands
	 * right while the cursor has not moved yet.
	 */
	private void hitTheirGun() {
		phone.aim(theirs.shipX[0], theirs.shipY[0]);
		phone.press(Phone.FIRE);
	}

	/**
	 * Scans columns, then rows, for the first cell holding -3. BoardTest shows that value on a
	 * cell with no unit part, so the shot misses. If no such cell exists, nothing is fired.
	 */
	private void miss() {
		for (int x = 0; x < 12; x++) {
			for (int y = 0; y < 12; y++) {
				if (theirs.cells[x][y] == -3) {
					phone.aim(x, y);
					phone.press(Phone.FIRE);
					return;
				}
			}
		}
	}

	/**
	 * Counts the cells equal to value in any 2D int array; used for the miss marks on the player's
	 * board and the -1 marks in the shot grid.
	 */
	private static int count(int[][] cells, int value) {
		int n = 0;
		for (int[] row : cells) {
			for (int cell : row) {
				n += cell == value ? 1 : 0;
			}
		}
		return n;
	}

	@Test
	public void aHitSaysShootAgainAndGivesFourAmmoBack() throws Exception {
		hitTheirGun();
		assertEquals("Shoot again", battle.hud.scrollString);
		// Starts from 5 ammo, minus 1 for the shot, plus 4 for the hit, giving 8. The miss test
		// shows the same start of 5 dropping to 4.
		assertEquals(5 - 1 + 4, battle.player.ammo);
		assertEquals(1, battle.phase);
		// Phase stays 1, the phase in which the player fires, and the enemy's one gun part is
		// gone.
		assertEquals(0, battle.enemy.weaponStock[0]);
		// the board's aim and hit marks load and paint as GameCanvas.paint paints them
		battle.paintSprites(Image.createImage(176, 208).getGraphics());
	}

	@Test
	public void aMissHandsTheTurnToTheOpponentWhoFiresUntilItMisses() throws Exception {
		// After the miss, ammo is 4 and phase is 4. The opponent's turn then runs by itself, so
		// the test waits for its message and then for phase 1 to come back.
		miss();
		assertEquals(4, battle.player.ammo);
		assertEquals(4, battle.phase);
		phone.await(() -> "Enemy is firing".equals(battle.hud.scrollString));
		// The player gains one ammo when the enemy starts firing, going from 4 to 5.
		assertEquals(5, battle.player.ammo);
		phone.await(() -> battle.phase == 1);
		assertEquals("Choose your target", battle.hud.scrollString);
		Board mine = battle.playerBoard;
		// -2 marks a missed cell, so at least one enemy shot missed before the turn came back.
		assertTrue(count(mine.cells, -2) > 0);
		// the shot grid shows each hit part of the player's units
		assertEquals(count(mine.cells, -1), count(battle.player.slotGrid, -1));
	}

	@Test
	public void theRightSoftKeyAndPoundChangeTheWeapon() {
		// The right soft key moves the weapon from 0 to 1 and the fire info frame follows it. Two
		// pound presses then reach weapon 3, and the target cursor shape becomes 2.
		phone.press(Phone.RIGHT_SOFT);
		assertEquals(1, battle.player.selectedWeapon);
		assertEquals(1, battle.fireInfo.currentFrame);
		phone.press(Canvas.KEY_POUND, Canvas.KEY_POUND);
		assertEquals(3, battle.player.selectedWeapon);
		assertEquals(2, battle.targetPanel.cursorShape);
	}

	@Test
	public void withTooLittleAmmoTheTurnPassesAndOneAmmoIsGained() throws Exception {
		// With 0 ammo in phase 0 the player cannot shoot, so the turn passes to the enemy and the
		// player ends with one ammo.
		battle.player.ammo = 0;
		battle.phase = 0;
		phone.await(() -> "Enemy is firing".equals(battle.hud.scrollString));
		assertEquals(1, battle.player.ammo);
	}

	@Test
	public void destroyingTheOpponentShowsTheWinScreenThenANewMenuOnAKey() throws Exception {
		// Only the gun is left, with a single part, so one hit ends the battle: phase 5, then the
		// win screen with battleScreen cleared.
		battle.enemy.weaponStock = new int[] {1, 0, 0, 0};
		hitTheirGun();
		assertEquals(5, battle.phase);
		phone.await(() -> phone.engine() instanceof WinScreen && phone.game.battleScreen == null);
		WinScreen win = (WinScreen) phone.engine();
		// A FIRE press with timer at 1500 is ignored, while one at 1399 leaves the screen, so the
		// win screen accepts keys only after its timer has run down part way.
		win.timer = 1500;
		phone.press(Phone.FIRE);
		assertSame(win, phone.engine());
		win.timer = 1399;
		phone.press(Phone.FIRE);
		phone.await(() -> phone.current() instanceof MainMenu);
		// The menu shown after a finished game offers "new game" first, not "continue".
		assertEquals("new game", phone.menuItems()[0]);
	}

	@Test
	public void losingAllUnitsShowsGameOverThenANewMenuAfterAWhile() throws Exception {
		// Difficulty 3 with targetIndex 0 makes the opponent hunt unit 0, the gun, as EnemyAiTest
		// shows for a set targetIndex. A player stock of one gun part makes that hit the last one,
		// and the miss hands over the turn.
		phone.game.difficulty = 3;
		battle.controller.targetIndex = 0;
		battle.player.weaponStock = new int[] {1, 0, 0, 0};
		miss();
		phone.await(() -> phone.engine() instanceof GameOverScreen);
		assertEquals(0, battle.player.weaponStock[0]);
		((GameOverScreen) phone.engine()).timer = 0;
		// The game over timer was zeroed just above, so the screen goes on to a new menu without
		// the full wait.
		phone.await(() -> phone.current() instanceof MainMenu);
	}

	@Test
	public void backGoesToTheMenuAndContinueReturnsToTheBattle() throws Exception {
		// Shared with PlacementTest: LEFT_SOFT stops the screen and shows the menu with
		// "continue", and choosing it resumes this same screen.
		phone.backThenContinue(battle);
	}

	@Test
	public void pausingStopsTheLoopAndResumingRunsTheSameScreen() throws Exception {
		// pauseApp stops the loop and startApp restarts it on the same canvas. Delay is then set
		// to 5 and must fall, which shows that the resumed loop really ticks.
		Displayable canvas = phone.current();
		phone.game.pauseApp();
		assertFalse(battle.isRunning());
		phone.game.startApp();
		assertTrue(battle.isRunning());
		assertSame(canvas, phone.current());
		// A final copy of 5 so the lambda can compare against it.
		final int ticks = battle.delay = 5;
		phone.await(() -> battle.delay < ticks);
	}
}
