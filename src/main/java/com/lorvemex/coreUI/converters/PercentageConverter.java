package com.lorvemex.coreUI.converters;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.StringUtils;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

/**
 * Percentages are held as fractions: "12.5%" parses to 0.125, and 0.125 formats as "12.5%".
 */
public class PercentageConverter extends BaseConverter
{
	/**
	 * Parse and return a float percentage value from a localised string
	 * 
	 * @param name the name of the property (for error reporting)
	 * @param value the localised string percentage to parse
	 * @param locale the locale to use for formatting
	 * @return the percentage value as a float
	 * @throws PropertyValidationException if the string is not a valid percentage number
	 */
	public static float parseFloat(String name, String value, Locale locale)
	throws PropertyValidationException
	{
		// Parsed in double, then narrowed to float.
		return (float)parseDouble(name, value, locale, null, null);
	}
	
	/**
	 * Parse and return a double percentage value from a localised string
	 * 
	 * @param name the name of the property (for error reporting)
	 * @param value the localised string percentage to parse
	 * @param locale the locale to use for formatting
	 * @return the percentage value as a double
	 * @throws PropertyValidationException if the string is not a valid percentage number
	 */
	public static double parseDouble(String name, String value, Locale locale)
	throws PropertyValidationException
	{
		return parseDouble(name, value, locale, null, null);
	}
	
	/**
	 * Parse and return a float percentage value from a localised string
	 * 
	 * @param name the name of the property (for error reporting)
	 * @param value the localised string percentage to parse
	 * @param locale the locale to use for formatting
	 * @param minValue the lower boundary of the number (as a float percentage)
	 * @param maxValue the upper boundary of the number (as a float percentage)
	 * @return the percentage value as a float
	 * @throws PropertyValidationException if the string is not a valid percentage number or is outside the
	 * specified range
	 */
	public static float parseFloat(String name, String value, Locale locale, Float minValue, Float maxValue)
	throws PropertyValidationException
	{
		// A null bound stays null, so that side is not checked.
		Double doubleMinValue = minValue == null ? null : new Double(minValue.floatValue());
		Double doubleMaxValue = maxValue == null ? null : new Double(maxValue.floatValue());

		return (float)parseDouble(name, value, locale, doubleMinValue, doubleMaxValue);
	}
	
	/**
	 * Parse and return a double percentage value from a localised string
	 * 
	 * @param name the name of the property (for error reporting)
	 * @param value the localised string percentage to parse
	 * @param locale the locale to use for formatting
	 * @param minValue the lower boundary of the number (as a double percentage)
	 * @param maxValue the upper boundary of the number (as a double percentage)
	 * @return the percentage value as a double
	 * @throws PropertyValidationException if the string is not a valid percentage number or is outside the
	 * specified range
	 */
	public static double parseDouble(String name, String value, Locale locale, Double minValue, Double maxValue)
	throws PropertyValidationException
	{
		// Note, if there is no value specified, return zero
		if(StringUtils.isEmpty(value))
			return 0.0D;
		
		// The percent format reads input with a percent sign. The plain format is the fallback for
		// input without one. Both follow the locale's separators.
		NumberFormat percentFormat = NumberFormat.getPercentInstance(locale);
		NumberFormat numberFormat = NumberFormat.getInstance(locale);
		
		// The pre-check runs against the percent format, even for input that is later read by the
		// plain fallback.
		if(!preParseCheck(value, percentFormat, true, false, true))
			throw new PropertyValidationException(name, value, "InvalidNumber", "INVALID_NUMBER");
		
		// Holds the fraction, not the typed number, and the bounds below are compared against it,
		// so a maximum of 100% is passed as 1.0. Max is checked before min. A minimum of 0 reports
		// CannotBeNegative, and any other minimum reports NumberTooSmall.
		double percentage = 0.0D;
		try
		{
			// "12.5%" gives 0.125 here. "12.5" fails and falls through to the plain parse, which
			// divides by 100 for the same 0.125.
			percentage = percentFormat.parse(value).doubleValue();
		}
		catch(ParseException e)
		{
			// The value may have been entered without a percent sign,
			// so as a fall back...
			
			try
			{
				// Try parsing as a plain number and convert to a fraction
				percentage = numberFormat.parse(value).doubleValue() / 100;
			}
			catch(ParseException e2)
			{
				// Neither the percent form nor the plain form could be parsed.
				throw new PropertyValidationException(name, value, "InvalidNumber", "INVALID_NUMBER");
			}
		}

		// Check max
		if(maxValue != null && percentage > maxValue.doubleValue())
			throw new PropertyValidationException(name, value, "NumberTooLarge", "NUMBER_TOO_LARGE");
		// Check min
		if(minValue != null && percentage < minValue.doubleValue())
			if(minValue.doubleValue() == 0.0D)
				throw new PropertyValidationException(name, value, "CannotBeNegative", "CANNOT_BE_NEGATIVE");
			else
				throw new PropertyValidationException(name, value, "NumberTooSmall", "NUMBER_TOO_SMALL");
		
		return percentage;
	}
	
	/**
	 * Format a percentage number a towards a 2 decimal place
	 * 
	 * @param value the percentage number to format
	 * @param locale the locale to use for formatting
	 * @return the localised string representing the percentage
	 */
	public static String format(float value, Locale locale)
	{
		// Defaults to 0 to 2 fraction digits: 0.125 gives "12.5%", 0.1 gives "10%" and 0.1234
		// gives "12.34%".
		return format((double)value, locale, 0, 2);
	}
	
	/**
	 * Format a percentage number a towards a 2 decimal place
	 * 
	 * @param value the percentage number to format
	 * @param locale the locale to use for formatting
	 * @return the localised string representing the percentage
	 */
	public static String format(double value, Locale locale)
	{
		return format(value, locale, 0, 2);
	}
	
	/**
	 * Format a percentage value towards a specified number of decimal places
	 * 
	 * @param value the percentage number to format
	 * @param locale the locale to use for formatting
	 * @param minimumFractionDigits the preferred minimum number of fraction digits
	 * @param maximumFractionDigits the maximum number of fraction digits
	 * @return the localised string representing the percentage
	 */
	public static String format(float value, Locale locale, int minimumFractionDigits, int maximumFractionDigits)
	{
		return format((double)value, locale, minimumFractionDigits, maximumFractionDigits);
	}
	
	/**
	 * Format a percentage value towards a specified number of decimal places
	 * 
	 * @param value the percentage number to format
	 * @param locale the locale to use for formatting
	 * @param minimumFractionDigits the preferred minimum number of fraction digits
	 * @param maximumFractionDigits the maximum number of fraction digits
	 * @return the localised string representing the percentage
	 */
	public static String format(double value, Locale locale, int minimumFractionDigits, int maximumFractionDigits)
	{
		// A fresh percent instance, so the digit settings set here do not leak to other callers.
		// The format multiplies by 100 on output.
		NumberFormat numberFormat = NumberFormat.getPercentInstance(locale);
		numberFormat.setMinimumFractionDigits(minimumFractionDigits);
		numberFormat.setMaximumFractionDigits(maximumFractionDigits);
		// DecimalFormat rounds half-even by default when cutting the value to
		// maximumFractionDigits.
		return numberFormat.format(value);
	}
}
