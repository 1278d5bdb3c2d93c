/*
 * Drives the player's Shooter from a BattleScreen built on the running game, with one ship on the
 * enemy 12x12 board. Keys go straight to handleKey. The tests check when ammo counts as spent, how
 * the cursor is clamped for each weapon shape, and when a fire key actually shoots.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class ShooterTest extends RunningGame {
	private Shooter shooter;
	private Board theirs;

	@Before
	public void battle() {
		theirs = new Board(12, 12);
		theirs.placeShip(0, 6, 6);
		shooter = new BattleScreen(phone.game, new Board(12, 12), theirs).player;
	}

	private void keys(int... keys) {
		for (int key : keys) {
			shooter.handleKey(key);
		}
	}

	@Test
	public void outOfAmmoWhenNoWeaponInStockCanBePaidFor() {
		shooter.ammo = 0;
		assertTrue(shooter.outOfAmmo());
		shooter.ammo = 1;
		assertFalse(shooter.outOfAmmo());
		// With stock {0,2,2,4}, one ammo counts as out and two does not. With {0,0,0,4}, three is
		// out and four is not.
		shooter.weaponStock = new int[] {0, 2, 2, 4};
		assertTrue(shooter.outOfAmmo());
		shooter.ammo = 2;
		assertFalse(shooter.outOfAmmo());
		shooter.weaponStock = new int[] {0, 0, 0, 4};
		shooter.ammo = 3;
		assertTrue(shooter.outOfAmmo());
		shooter.ammo = 4;
		assertFalse(shooter.outOfAmmo());
	}

	@Test
	public void theAimStaysOnTheBoardForEachWeaponShape() {
		// Fourteen presses of 2 and 20 are more than the board's width, so the cursor has to stop
		// at 11,11.
		for (int i = 0; i < 14; i++) {
			keys(2, 20);
		}
		assertEquals(11, shooter.cursorX);
		assertEquals(11, shooter.cursorY);
		shooter.weaponStock[1] = 0;
		// With weapon 1's stock at zero, -2 skips to weapon 2, and cursorY is pulled back to 10.
		keys(-2);
		assertEquals(2, shooter.selectedWeapon);
		assertEquals(11, shooter.cursorX);
		assertEquals(10, shooter.cursorY);
		// -13 selects weapon 3, which pulls cursorX back to 10, and the cursor sprite follows.
		keys(-13);
		assertEquals(3, shooter.selectedWeapon);
		assertEquals(10, shooter.cursorX);
		assertEquals(10, shooter.cursorSprite.cellX);
		for (int i = 0; i < 14; i++) {
			keys(1, 10);
		}
		assertEquals(0, shooter.cursorX);
		assertEquals(0, shooter.cursorY);
	}

	@Test
	public void aShotNeedsAmmoStockAndAnUntouchedCell() {
		shooter.ammo = 0;
		keys(30);
		// Cell 0,0 keeps -3 because the shot without ammo is refused, and the next one, without
		// stock, is refused too.
		assertEquals(-3, theirs.cells[0][0]);
		shooter.ammo = 5;
		shooter.weaponStock[0] = 0;
		keys(30);
		assertEquals(-3, theirs.cells[0][0]);
		shooter.weaponStock[0] = 1;
		// Marking cell 0,0 as -2 means the next fire there spends no ammo.
		theirs.cells[0][0] = -2;
		keys(30);
		assertEquals(5, shooter.ammo);
		keys(2, 30);
		assertEquals(4, shooter.ammo);
		assertEquals(-2, theirs.cells[1][0]);
		shooter.ammo = 1;
		// Three -2 presses land on weapon 3, and with one ammo that shot is refused, so cell 2,0
		// stays at -3.
		keys(-2, -2, -2, 30);
		assertEquals(3, shooter.selectedWeapon);
		assertEquals(1, shooter.ammo);
		assertEquals(-3, theirs.cells[2][0]);
	}
}
