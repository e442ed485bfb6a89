// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.utilities;

public class DateUtils {
	/**
	 * @return true once at least timeoutMillis have passed between startMillis and nowMillis.
	 */
	public static boolean testTimeout(long startMillis, long nowMillis, long timeoutMillis) {
		return (nowMillis - startMillis) >= timeoutMillis;
	}
}
