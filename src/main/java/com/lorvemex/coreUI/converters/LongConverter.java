/*
 * Parses locale-formatted text into a long, with optional bounds, and raises
 * PropertyValidationException with a message key on bad input; formats longs back with or without
 * the locale's grouping separators.
 */
package com.lorvemex.coreUI.converters;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.StringUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Locale;

public class LongConverter extends BaseConverter
{
	public static long parse(String name, String value, Locale locale)
	throws PropertyValidationException
	{
		return parse(name, value, locale, null, null);
	}

	public static long parse(String name, String value, Locale locale, Long minValue, Long maxValue)
	throws PropertyValidationException
	{
		// Note, if there is no value specified, return zero
		if(StringUtils.isEmpty(value))
			return 0L;

		DecimalFormat numberFormat = getNumberFormat(locale);
		if(!preParseCheck(value, numberFormat, false, false, false))
			throw new PropertyValidationException(name, value, "InvalidNumber", "INVALID_NUMBER");
		
		try
		{
			// Set before parsing so the fraction part is not read: text with a fraction that gets
			// past the pre-check, such as 12.7 in a locale using a dot, gives 12.
			numberFormat.setParseIntegerOnly(true);
			// The max check runs before the min check; a failed min of exactly 0 is reported as
			// CannotBeNegative and any other as NumberTooSmall, so -3 with min 0 gives
			// CannotBeNegative.
			long longValue = numberFormat.parse(value).longValue();
			// Check max
			if(maxValue != null && longValue > maxValue.longValue())
				throw new PropertyValidationException(name, value, "NumberTooLarge", "NUMBER_TOO_LARGE");
			// Check min
			if(minValue != null && longValue < minValue.longValue())
				if(minValue.longValue() == 0L)
					throw new PropertyValidationException(name, value, "CannotBeNegative", "CANNOT_BE_NEGATIVE");
				else
					throw new PropertyValidationException(name, value, "NumberTooSmall", "NUMBER_TOO_SMALL");
			
			return longValue;
		}
		catch(ParseException e)
		{
			throw new PropertyValidationException(name, value, "InvalidNumber", "INVALID_NUMBER");
		}
	}
	
	public static String format(long value, Locale locale, boolean groupingSeparators)
	{
		// Without grouping, String.valueOf gives plain ASCII digits and minus sign whatever the
		// locale, so 1234567 stays "1234567".
		return groupingSeparators ? getNumberFormat(locale).format(value) : String.valueOf(value);
	}
}
