// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.localisation;

/**
 * The application's default locale.
 */
public class LocaleUtils {
	/** The locale used where no other is given; the JVM's default to start with. */
	public static java.util.Locale defaultLocale = java.util.Locale.getDefault();

	private LocaleUtils() {
	}

	public static java.util.Locale getDefaultLocale() {
		return defaultLocale;
	}
}
