package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class ShooterTest extends RunningGame {
	private Shooter turret;
	private Board theirs;

	@Before
	public void battle() {
		theirs = new Board(12, 12);
		theirs.placeShip(0, 6, 6);
		turret = new BattleScreen(phone.game, new Board(12, 12), theirs).turret;
	}

	private void keys(int... keys) {
		for (int key : keys) {
			turret.handleKey(key);
		}
	}

	@Test
	public void outOfAmmoWhenNoWeaponInStockCanBePaidFor() {
		turret.ammo = 0;
		assertTrue(turret.outOfAmmo());
		turret.ammo = 1;
		assertFalse(turret.outOfAmmo());
		turret.weaponStock = new int[] {0, 2, 2, 4};
		assertTrue(turret.outOfAmmo());
		turret.ammo = 2;
		assertFalse(turret.outOfAmmo());
		turret.weaponStock = new int[] {0, 0, 0, 4};
		turret.ammo = 3;
		assertTrue(turret.outOfAmmo());
		turret.ammo = 4;
		assertFalse(turret.outOfAmmo());
	}

	@Test
	public void theAimStaysOnTheBoardForEachWeaponShape() {
		for (int i = 0; i < 14; i++) {
			keys(2, 20);
		}
		assertEquals(11, turret.cursorX);
		assertEquals(11, turret.cursorY);
		turret.weaponStock[1] = 0;
		keys(-2);
		assertEquals(2, turret.selectedWeapon);
		assertEquals(11, turret.cursorX);
		assertEquals(10, turret.cursorY);
		keys(-13);
		assertEquals(3, turret.selectedWeapon);
		assertEquals(10, turret.cursorX);
		assertEquals(10, turret.cursorSprite.cellX);
		for (int i = 0; i < 14; i++) {
			keys(1, 10);
		}
		assertEquals(0, turret.cursorX);
		assertEquals(0, turret.cursorY);
	}

	@Test
	public void aShotNeedsAmmoStockAndAnUntouchedCell() {
		turret.ammo = 0;
		keys(30);
		assertEquals(-3, theirs.cells[0][0]);
		turret.ammo = 5;
		turret.weaponStock[0] = 0;
		keys(30);
		assertEquals(-3, theirs.cells[0][0]);
		turret.weaponStock[0] = 1;
		theirs.cells[0][0] = -2;
		keys(30);
		assertEquals(5, turret.ammo);
		keys(2, 30);
		assertEquals(4, turret.ammo);
		assertEquals(-2, theirs.cells[1][0]);
		turret.ammo = 1;
		keys(-2, -2, -2, 30);
		assertEquals(3, turret.selectedWeapon);
		assertEquals(1, turret.ammo);
		assertEquals(-3, theirs.cells[2][0]);
	}
}
