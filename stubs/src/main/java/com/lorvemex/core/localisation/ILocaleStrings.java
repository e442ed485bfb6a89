// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.localisation;

/**
 * A text held in one or more languages.
 */
public interface ILocaleStrings {
	/**
	 * The text in the locale (or the nearest held).
	 */
	String getString(java.util.Locale locale);
}
