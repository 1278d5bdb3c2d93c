package unnamed;

//  Fixed point arithmetic

public abstract class FixedPoint {

	/** The number of bits below the binary point */
	private static int precision = 24;
	/** the number of decimal digits of ONE */
	private static int digitCount = 8;
	/** decimal number 1 in fixed point */
	private static long ONE = (long)1<<precision;
	/** the fraction mask */
	private static long fractionMask = ONE - 1;
	/** used to convert a fixed point number to decimal number */
	private static long decimalDivider = 100000000;
	/** difference between the default precision (24) and the current one */
	private static long precisionDif = 0;
	private static long PI_IN_FF_TAYLOR = 52707178;
	/** powers of e (e^0 .. e^4) at the default precision */
	private static long[] ePowers = new long[] {ONE, 45605201, 123967790,
			336979391, 916004956};
	/** PI */
	public static long PI = PI_IN_FF_TAYLOR;
	/** E */
	public static long E = ePowers[1];


	/** 
	 * Set the precision in bits for the fractional part of the
	 * fixed-point numbers. It must lie between 0 and 24.
	 * @param f The precision in bits
	 * @return The number of decimal digits of ONE
	 */
	public static int setPrecision(int f) {
		// Out-of-range input changes nothing and returns the current digit count.
		if (f > 24 || f < 0) {
			return digitCount;
		}

		precision = f;
		ONE = 1L << precision;
		precisionDif = 24 - f;
		long l = ONE;
		digitCount = 0;
		decimalDivider = 1;
		fractionMask = ONE - 1;

		// PI and E are stored at 24 bits and are rescaled by dropping precisionDif low bits; at
		// precision 6 that is a shift of 18.
		PI = PI_IN_FF_TAYLOR >> precisionDif;
		E = ePowers[1] >> precisionDif;

		// Counts the decimal digits of ONE; at precision 6, ONE is 64, giving digitCount 2 and
		// decimalDivider 100.
		while (l != 0) {
			l /= 10;
			digitCount = digitCount + 1;
			decimalDivider = decimalDivider * 10;
		}

		return digitCount;
	}

	/** 
	 * Converts a fixed-point number to an integer
	 * @param f The number that is to be converted
	 * @return The integer value
	 */
	public static long toInt(long f) {
		// Rounding acts on the magnitude, so halves round away from zero: at 6 bits, -96 (-1.5)
		// becomes -2.
		if (f < 0) {
			return -(addRounding(-f, 0) >> precision);
		} else {
			return addRounding(f, 0) >> precision;
		}
	}

	/**
	 * Converts an integer to a fixed-point number
	 * @param f The integer to be converted
	 * @return The fixed-point number
	 */
	public static long fromInt(long f) {
		return f << precision;
	}

	public static long max(long f1, long f2) {
		return (f1 < f2) ? f2 : f1;
	}

	/**
	 * Rounds a fixed-point number to a given precision
	 * @param f1 The fixed-point number
	 * @param precision The precision given
	 * @return The rounded number
	 */
	public static long addRounding(long f1, int precision) {

		// This parameter shadows the field. temp is 10^(precision+1), so ff is half of the last
		// kept decimal; with 0 it is 0.5, which is 32 at 6 bits.
		long temp = 10;
		for (int i = 0; i < precision; i++)
			temp *= 10;
		long ff = divide(fromInt(5), fromInt(temp));
		if (f1 < 0)
			ff = -ff;
		return f1 + ff;
	}

	public static long divide(long leftOper, long rightOper) {
		int k = precision;

		if (rightOper == ONE) {
			return leftOper;
		}

		// An integral divisor allows plain long division, which keeps the scale and truncates
		// toward zero; a zero divisor throws ArithmeticException.
		if ((rightOper & fractionMask) == 0) {
			// Division by integer
			return leftOper / (rightOper >> precision);
		}

		boolean negative = false;

		if ((leftOper < 0 && rightOper > 0) || (leftOper > 0 && rightOper < 0)) {
			negative = true;
		}
		if (leftOper < 0) {
			leftOper = -leftOper;
		}
		if (rightOper < 0) {
			rightOper = -rightOper;
		}

		// Shifts both operands right until leftOper << k cannot overflow. Each shift loses one low
		// bit and lowers k; the bound is 1 << (63 - k).
		while (max(leftOper, rightOper) >= ((long) 1 << 63 - k)) {
			leftOper >>= 1;
			rightOper >>= 1;
			k = k - 1;
		}

		// The quotient carries k fraction bits, and the final shift restores the full precision.
		long r = ((leftOper << k) / rightOper) << precision - k;
		if (negative) {
			r = -r;
		}
		return r;
	}

	/**
	 * Add two fixed-point numbers.
	 * @param f1 first fixed-point number.
	 * @param f2 second fixed-point number.
	 * @return ( f1 + f2 )
	 */
	public static long add(long f1, long f2) {
		return f1 + f2;
	}
}
