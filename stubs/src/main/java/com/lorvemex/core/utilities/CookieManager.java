// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.utilities;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Named values a view outside a browser keeps as its cookies, for the life of the virtual machine
 * or until they expire.
 */
public class CookieManager {
	private static final ConcurrentHashMap<String, Object[]> COOKIES = new ConcurrentHashMap<String, Object[]>();

	private CookieManager() {
	}

	/**
	 * The cookie's value, or null when there is none or it has expired.
	 */
	public static String getCookie(String name) {
		Object[] cookie = COOKIES.get(name);
		if (cookie == null)
			return null;
		long expiry = (Long) cookie[1];
		if (expiry > 0 && System.currentTimeMillis() > expiry) {
			COOKIES.remove(name);
			return null;
		}
		return (String) cookie[0];
	}

	public static boolean setCookie(String name, String value) {
		return setCookie(name, value, 0);
	}

	/**
	 * Sets the cookie (a null value removes it); it expires after the days given (never for 0 or
	 * less).
	 */
	public static boolean setCookie(String name, String value, int expireInDays) {
		if (name == null)
			return false;
		if (value == null) {
			COOKIES.remove(name);
			return true;
		}
		long expiry = expireInDays > 0 ? System.currentTimeMillis() + expireInDays * 24L * 60 * 60 * 1000 : 0L;
		COOKIES.put(name, new Object[] { value, Long.valueOf(expiry) });
		return true;
	}
}
