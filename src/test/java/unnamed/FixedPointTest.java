/*
 * Checks FixedPoint's precision setting, rounding and division. The precision is static and
 * shared, so it is reset to 6 after each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

public class FixedPointTest {
	@After
	public void gamePrecision() {
		FixedPoint.setPrecision(6);
	}

	@Test
	public void thePrecisionSetsTheScaleWithinZeroToTwentyFour() {
		// PI is scaled with the precision: 52707178 at precision 24, and that value shifted right
		// by 18 at precision 6.
		assertEquals(8, FixedPoint.setPrecision(24));
		assertEquals(52707178, FixedPoint.PI);
		assertEquals(2, FixedPoint.setPrecision(6));
		assertEquals(64, FixedPoint.fromInt(1));
		assertEquals(52707178 >> 18, FixedPoint.PI);
		// Asking for 25 leaves the precision at 6, so fromInt(1) is still 64, that is 1 shifted
		// left by 6.
		assertEquals(2, FixedPoint.setPrecision(25));
		assertEquals(64, FixedPoint.fromInt(1));
	}

	@Test
	public void toIntRoundsHalvesAwayFromZero() {
		FixedPoint.setPrecision(6);
		assertEquals(3, FixedPoint.toInt(FixedPoint.fromInt(3)));
		// At precision 6, 96/64 = 1.5 rounds to 2 and -96 rounds to -2, while 95/64, just under
		// 1.5, rounds to 1.
		assertEquals(1, FixedPoint.toInt(95));
		assertEquals(2, FixedPoint.toInt(96));
		assertEquals(-2, FixedPoint.toInt(-96));
	}

	@Test
	public void divideByAnIntegerAndByAFraction() {
		FixedPoint.setPrecision(6);
		// divide keeps the scale: 30/8 = 3.75 gives 240, and 3 divided by 0.5 (32) is 6, which
		// gives 384.
		assertEquals(240, FixedPoint.divide(FixedPoint.fromInt(30), FixedPoint.fromInt(8)));
		assertEquals(384, FixedPoint.divide(FixedPoint.fromInt(3), 32));
		assertEquals(-384, FixedPoint.divide(-FixedPoint.fromInt(3), 32));
		assertEquals(100, FixedPoint.divide(100, FixedPoint.fromInt(1)));
	}
}
