/*
 * Parses and formats int values by widening them to long and delegating to LongConverter, so empty
 * input, bad text and range errors follow its rules, with the int range as the default bounds.
 */
package com.lorvemex.coreUI.converters;

import com.lorvemex.core.entities.PropertyValidationException;

import java.util.Locale;

public class IntegerConverter extends BaseConverter
{
	public static int parse(String name, String value, Locale locale)
	throws PropertyValidationException
	{
		return parse(name, value, locale, null, null);
	}
	
	public static int parse(String name, String value, Locale locale, Integer minValue, Integer maxValue)
	throws PropertyValidationException
	{
		// A null bound becomes the matching Integer limit, so any value that passes
		// LongConverter's range check fits the int cast below.
		Long longMinValue = minValue == null ? new Long(Integer.MIN_VALUE) : new Long(minValue.intValue());
		Long longMaxValue = maxValue == null ? new Long(Integer.MAX_VALUE) : new Long(maxValue.intValue());
		return (int)LongConverter.parse(name, value, locale, longMinValue, longMaxValue);
	}
	
	public static String format(int value, Locale locale, boolean groupingSeparators)
	{
		return LongConverter.format(value, locale, groupingSeparators);
	}
}
