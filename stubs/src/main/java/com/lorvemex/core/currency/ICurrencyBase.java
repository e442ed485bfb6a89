// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.currency;

import java.util.Locale;

/**
 * A currency known to the currency manager, identified by its id (the ISO code).
 *
 * @param <T> the type of the currency's own description
 */
public interface ICurrencyBase<T> {
	/**
	 * The currency's symbol as shown in the locale.
	 */
	String getSymbol(Locale locale);
}
