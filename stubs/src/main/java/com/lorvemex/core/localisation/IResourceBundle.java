// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.localisation;

import java.util.Iterator;

/**
 * Localised texts by key.
 */
public interface IResourceBundle {
	Iterator<String> getKeysIterator();

	/**
	 * The text for the key; throws java.util.MissingResourceException when there is none.
	 */
	String getStringResource(String key);

	/**
	 * The text for the key, or null when there is none.
	 */
	String getStringValue(String key);
}
