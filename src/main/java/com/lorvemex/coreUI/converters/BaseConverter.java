package com.lorvemex.coreUI.converters;

import com.lorvemex.core.currency.CurrencyManager;
import com.lorvemex.core.currency.ICurrencyBase;
import com.lorvemex.core.resources.ISOCurrencies;
import com.lorvemex.core.utilities.StringUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

/**
 * This class contains some base functions for building and checking
 * number and currency formats.
 */
public class BaseConverter {

	/**
	 * This obtains the number format for a specific locale.
	 * In the resulting DecimalFormat, the Grouping Separator (the symbol
	 * traditionally used to separate thousands in numbers, eg. comma in
	 * English) is changed from a nbsp (160) to a normal space (32).
	 *
	 * @param  userLocale the locale for which the DecimalFormat will be created.
	 * @return the number format for a specific locale.
	 */
	protected static DecimalFormat getNumberFormat(Locale userLocale) {
		DecimalFormat numberFormat = (DecimalFormat)DecimalFormat.getNumberInstance(userLocale);
		DecimalFormatSymbols userFormatSymbols = numberFormat.getDecimalFormatSymbols();

		char groupingSeparator = userFormatSymbols.getGroupingSeparator();
		// A no-break space (char 160) is replaced by an ordinary space so that user input typed
		// with a normal space still matches the grouping separator.
		if ((short)groupingSeparator == 160)
			groupingSeparator = ' ';
		userFormatSymbols.setGroupingSeparator(groupingSeparator);

		numberFormat.setDecimalFormatSymbols(userFormatSymbols);

		return numberFormat;
	}

	/**
	 * Generates the format object to display a currency.
	 * The separators used are taken from the user locale; when the user
	 * locale differs from the currency locale, the currency symbol is looked
	 * up for the user locale and the fraction digits of the currency are used.
	 *
	 * @param currencyLocale the currency's locale
	 * @param userLocale the user's locale
	 * @return The currency format
	 */
	protected static DecimalFormat getCurrencyFormat(Locale currencyLocale,
													 Locale userLocale) {
		// The currency format starts from the currency locale so its pattern and symbol placement
		// are kept; only the separators are overridden from the user locale below.
		DecimalFormat currencyFormat = (DecimalFormat)DecimalFormat.getCurrencyInstance(currencyLocale);
		DecimalFormatSymbols currencyFormatSymbols = currencyFormat.getDecimalFormatSymbols();

		DecimalFormat userFormat = (DecimalFormat)DecimalFormat.getCurrencyInstance(userLocale);
		DecimalFormatSymbols userFormatSymbols = userFormat.getDecimalFormatSymbols();

		char groupingSeparator = userFormatSymbols.getGroupingSeparator();
		// Same no-break space substitution as in getNumberFormat, applied to the separator taken
		// from the user locale.
		if ((short)groupingSeparator == 160)
			groupingSeparator = ' ';
		currencyFormatSymbols.setGroupingSeparator(groupingSeparator);
		currencyFormatSymbols.setMonetaryGroupingSeparator(groupingSeparator);
		currencyFormatSymbols.setDecimalSeparator(userFormatSymbols.getDecimalSeparator());
		currencyFormatSymbols.setMonetaryDecimalSeparator(userFormatSymbols.getMonetaryDecimalSeparator());

		String currencySymbol = null;
		// When both locales are equal the currency instance already has the right symbol and
		// fraction digits, so nothing is overridden.
		if (!userLocale.equals(currencyLocale))  {
			// Currency.getInstance throws IllegalArgumentException if the locale has no country,
			// so currencyLocale must carry one here.
			Currency currency = Currency.getInstance(currencyLocale);

			ICurrencyBase mjCurrency = CurrencyManager.getCurrencyS(currency.getCurrencyCode());
			if (mjCurrency != null)
				currencySymbol = mjCurrency.getSymbol(userLocale);
			// The ISO table is the fallback when the manager has no entry or no symbol for the
			// user locale.
			if (currencySymbol == null)
				currencySymbol = ISOCurrencies.getSymbol(currency.getCurrencyCode());

			// setCurrency also resets the currency symbol on these symbols, so the explicit symbol
			// must be set after it, not before.
			currencyFormatSymbols.setCurrency(currency);
			if (currencySymbol != null)
				currencyFormatSymbols.setCurrencySymbol(currencySymbol);
			// Only the maximum is set, so for example JPY (0 digits) rounds 12.5 to 12 on format,
			// while a minimum inherited from the currency locale may stay higher.
			currencyFormat.setMaximumFractionDigits(currency.getDefaultFractionDigits());
		}

		currencyFormat.setDecimalFormatSymbols(currencyFormatSymbols);

		return currencyFormat;
	}

	/**
	 * Performs checks on the string before it is parsed into a number or
	 * currency.
	 * <p>
	 * It will simply strip out currency symbols and then check the numeric
	 * part of the value, with the given rules having precedence over
	 * the format (therefore for instance even if digits after a decimal
	 * point aren't used in the format, if decimalPointAllowed is true the
	 * function will still allow the string to parse).
	 *
	 * @param value The string to check
	 * @param numberFormat The number format to use in the check
	 * @param decimalPointAllowed If true the string can contain a decimal point
	 * @param currencySymbolAllowed If true the string is allowed to contain one currency symbol (positioned anywhere in it)
	 * @param percentSymbolAllowed If true the string is allowed to contain one percentage symbol (positioned anywhere in it)
	 * @return True if the given string is valid for conversion
	 */
	public static boolean preParseCheck(String value,
										 NumberFormat numberFormat,
										 boolean decimalPointAllowed,
										 boolean currencySymbolAllowed,
										 boolean percentSymbolAllowed) {

		DecimalFormatSymbols formatSymbols = null;
		if (numberFormat instanceof DecimalFormat)
			formatSymbols = ((DecimalFormat)numberFormat).getDecimalFormatSymbols();

		if (formatSymbols != null) {

			String symbol = formatSymbols.getCurrencySymbol();
			// An empty currency symbol would match at index 0 of every value and make it look like
			// a currency string.
			int symbolIndex = value.indexOf(symbol);
			String intlSymbol = formatSymbols.getInternationalCurrencySymbol();
			int intlSymbolIndex = value.indexOf(intlSymbol);
			if ((symbolIndex != -1) || (intlSymbolIndex != -1)) {
				if (!currencySymbolAllowed)
					return false;

				// A currency symbol is valid, but only if it's unique
				int firstSymbol = (symbolIndex == -1) ? intlSymbolIndex : symbolIndex;
				if ((value.indexOf(symbol, firstSymbol + 1) != -1) ||
						(value.indexOf(intlSymbol, firstSymbol + 1) != -1))
					return false;
			}

			// Finally the currency symbols can be stripped from the string
			value = StringUtils.findAndReplace(value, symbol, "");
			value = StringUtils.findAndReplace(value, intlSymbol, "");

		}

		// Finally trim off white space
		value = value.trim();

		// Now check the numeric part of the value too
		char groupingSeparator = (formatSymbols != null) ? formatSymbols.getGroupingSeparator() : Character.MAX_VALUE;
		char decimalSeparator = (formatSymbols != null) ? formatSymbols.getDecimalSeparator() : Character.MAX_VALUE;
		char monetaryDecimalSeparator = (formatSymbols != null) ? formatSymbols.getMonetaryDecimalSeparator() : Character.MAX_VALUE;
		char percentSymbol = (formatSymbols != null) ? formatSymbols.getPercent() : Character.MAX_VALUE;
		char minusSymbol = (formatSymbols != null) ? formatSymbols.getMinusSign() : Character.MAX_VALUE;
		int decimalSeparatorCount = 0;
		int percentCount = 0;
		char ch;
		for (int i = 0; i < value.length(); ++i) {
			ch = value.charAt(i);
			if (((ch >= '0') && (ch <= '9')) ||
					(ch == groupingSeparator) ||
					(ch == ' ')) {
				continue;
			}
			// The decimal and monetary separators share one count, so "1.2,3" fails when they
			// differ, just as "1.2.3" does.
			if ((ch == decimalSeparator) || (ch == monetaryDecimalSeparator)) {
				if (!decimalPointAllowed)
					return false;
				decimalSeparatorCount++;
				if (decimalSeparatorCount > 1)
					return false;
			} else if (ch == percentSymbol) {
				if (!percentSymbolAllowed)
					return false;
				percentCount++;
				if (percentCount > 1)
					return false;
			} else if ((ch == '+') || (ch == minusSymbol)) {
				// A sign is accepted only as the first character after trimming; a trailing minus,
				// as in "5-", is rejected.
				if (i > 0)
					return false;
			} else
				return false;
		}

		return true;
	}


}
