// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.localisation;

import com.lorvemex.core.entities.IEntityKey;

/**
 * The key of a locale: language, country and variant.
 */
public interface ILocaleKey extends IEntityKey {
	java.util.Locale getLocale();
}
