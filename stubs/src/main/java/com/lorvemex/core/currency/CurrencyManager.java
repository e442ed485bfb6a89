// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.currency;

import java.util.Currency;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The currencies the program knows, by id: the ISO 4217 currencies, with the JDK's symbols.
 */
public class CurrencyManager {
	private static final CurrencyManager INSTANCE = new CurrencyManager();

	private final Map<String, ICurrencyBase<Currency>> currencies = new ConcurrentHashMap<String, ICurrencyBase<Currency>>();

	public static CurrencyManager getInstance() {
		return INSTANCE;
	}

	/**
	 * The currency with the id, or null when there is none.
	 */
	public ICurrencyBase<?> getCurrency(String currencyId) {
		if (currencyId == null) {
			return null;
		}
		ICurrencyBase<Currency> currency = currencies.get(currencyId);
		if (currency == null) {
			final Currency iso;
			try {
				iso = Currency.getInstance(currencyId);
			} catch (IllegalArgumentException e) {
				return null;
			}
			currency = new ICurrencyBase<Currency>() {
				/**
				 * The symbol in the locale, or, where the locale knows only the code, the
				 * shortest symbol the currency has in its own countries ("$" for USD).
				 */
				public String getSymbol(Locale locale) {
					String symbol = iso.getSymbol(locale);
					if (!symbol.equals(iso.getCurrencyCode())) {
						return symbol;
					}
					for (Locale home : Locale.getAvailableLocales()) {
						if (home.getCountry().length() == 2) {
							try {
								String own = iso.getSymbol(home);
								if (iso.equals(Currency.getInstance(home)) && (own.length() < symbol.length())) {
									symbol = own;
								}
							} catch (IllegalArgumentException e) {
								// a country without a currency
							}
						}
					}
					return symbol;
				}
			};
			currencies.put(currencyId, currency);
		}
		return currency;
	}

	public static ICurrencyBase<?> getCurrencyS(String currencyId) {
		return getInstance().getCurrency(currencyId);
	}
}
