package com.lorvemex.coreUI.converters;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.StringUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Locale;

/**
 * Amounts are held as a long count of the smallest unit, scaled by the currency format's maximum
 * fraction digits.
 */
public class CurrencyConverter extends BaseConverter
{
	/**
	 * 
	 * @param name
	 * @param value
	 * @param currencyLocale - Locale for currency
	 * @param userLocale - Locale for user
	 * @return
	 * @throws PropertyValidationException
	 */
	public static long parse(String name, String value, Locale currencyLocale, Locale userLocale)
	throws PropertyValidationException
	{
		// Blank input yields 0 rather than an error, so blank and zero read the same.
		if(StringUtils.isEmpty(value))
			return 0L;
		
		double result = 0.0D;
		DecimalFormat currencyFormat = getCurrencyFormat(currencyLocale, userLocale);
		
		if(!preParseCheck(value, currencyFormat, true, true, false))
			throw new PropertyValidationException(name, value, "InvalidNumber", "INVALID_NUMBER");
		
		try
		{
			result = currencyFormat.parse(value).doubleValue();
		}
		catch(ParseException e)
		{
			// When the user locale differs from the currency locale, it is possible that
			// the user may enter the number in the user format instead of the currency format.
			// So as a fall back...
			
			try
			{
				// Try parsing with the user format
				DecimalFormat numberFormat = getNumberFormat(userLocale);
				// A value read with the user format is still scaled by the currency format's
				// fraction digits below.
				result = numberFormat.parse(value).doubleValue();
			}
			catch(ParseException e2)
			{
				throw new PropertyValidationException(name, value, "InvalidNumber", "INVALID_NUMBER");
			}
		}
		
		// Convert to smallest unit and round
		return Math.round(result * Math.pow(10, currencyFormat.getMaximumFractionDigits()));
	}
	
	/**
	 * 
	 * @param value - number in smallest unit
	 * @param currencyLocale
	 * @param userLocale
	 * @return
	 */
	public static String format(long value, Locale currencyLocale, Locale userLocale)
	{
		// Convert to largest unit
		DecimalFormat currencyFormat = getCurrencyFormat(currencyLocale, userLocale);
		// With 2 fraction digits, 1234 is formatted from 12.34. This is the reverse of the scaling
		// in parse.
		return currencyFormat.format(value / Math.pow(10, currencyFormat.getMaximumFractionDigits()));
	}
}
