// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.localisation;

import java.util.Locale;

/**
 * A locale that can be carried as an entity, with a variant that can be changed.
 */
public interface ILocale {
	Locale getLocale();

	String getVariant();

	void setVariant(String variant);
}
