// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.utilities;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Arithmetic helpers.
 */
public class MathsUtils {
	private MathsUtils() {
	}

	/**
	 * 10 to the power (1 for 0 and below).
	 */
	public static long tenToPower(int power) {
		long result = 1;
		for (int i = 0; i < power; i++)
			result *= 10;
		return result;
	}

	/**
	 * The value rounded half up to a whole number.
	 */
	public static long round(BigDecimal value) {
		return value.setScale(0, RoundingMode.HALF_UP).longValue();
	}
}
