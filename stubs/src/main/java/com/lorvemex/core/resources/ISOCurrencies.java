// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.resources;

import java.util.Currency;
import java.util.Locale;

/**
 * The ISO 4217 currencies, through the JDK's currency data: codes, symbols and the digits after
 * the decimal point.
 */
public final class ISOCurrencies {
	private ISOCurrencies() {
	}

	/**
	 * The digits after the decimal point of the currency (2 for an unknown code or none).
	 */
	public static int getFractionDigits(String currencyCode) {
		try {
			int digits = Currency.getInstance(currencyCode).getDefaultFractionDigits();
			return (digits < 0) ? 0 : digits;
		} catch (RuntimeException e) {
			return 2;
		}
	}

	/**
	 * The currency's symbol in the default locale (the code itself when it has none).
	 */
	public static String getSymbol(String currencyCode) {
		return getSymbol(currencyCode, Locale.getDefault());
	}

	public static String getSymbol(String currencyCode, Locale locale) {
		try {
			return Currency.getInstance(currencyCode).getSymbol(locale);
		} catch (RuntimeException e) {
			return currencyCode;
		}
	}

	/**
	 * The code of the currency of the locale's country, or null when it has none.
	 */
	public static String getAlphaCode(Locale locale) {
		try {
			Currency currency = Currency.getInstance(locale);
			return (currency != null) ? currency.getCurrencyCode() : null;
		} catch (RuntimeException e) {
			return null;
		}
	}
}
