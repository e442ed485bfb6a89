package com.lorvemex.coreUI.converters;

import com.lorvemex.core.entities.PropertyValidationException;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

/**
 * Parses and formats with the locale's DateFormat styles. A null style leaves that part, date or
 * time, out.
 */
public class DateConverter extends BaseConverter
{
	/**
	 * Returns a Date by parsing a string date according to the short date format
	 * specified in the locale
	 * 
	 * @param name
	 * @param value
	 * @param locale
	 * @return
	 * @throws PropertyValidationException
	 */
	public static Date parseShortDate(String name, String value, Locale locale)
	throws PropertyValidationException
	{
		return parse(name, value, locale, DateFormat.SHORT, null);
	}

	/**
	 * Returns a Date by parsing a string date and time according to the short formats
	 * specified in the locale
	 * 
	 * @param name
	 * @param value
	 * @param locale
	 * @return
	 * @throws PropertyValidationException
	 */
	public static Date parseShortDateTime(String name, String value, Locale locale)
	throws PropertyValidationException
	{
		return parse(name, value, locale, DateFormat.SHORT, DateFormat.SHORT);
	}

	/**
	 * Returns a Date by parsing a string time according to the short time format
	 * specified in the locale
	 * 
	 * @param name
	 * @param value
	 * @param locale
	 * @return
	 * @throws PropertyValidationException
	 */
	public static Date parseShortTime(String name, String value, Locale locale)
	throws PropertyValidationException
	{
		return parse(name, value, locale, null, DateFormat.SHORT);
	}

	/**
	 * At least one of dateFormat and timeFormat must be non-null. With both null, getDateFormat
	 * unboxes a null dateFormat.
	 */
	public static Date parse(String name, String value, Locale locale, Integer dateFormat, Integer timeFormat)
	throws PropertyValidationException
	{
		// A new instance per call, so the leniency set here does not carry over to other callers.
		DateFormat dateTimeFormat = getDateFormat(locale, dateFormat, timeFormat);
		// Strict parsing rejects out-of-range fields, such as month 13, instead of rolling them
		// into the next year.
		dateTimeFormat.setLenient(false);
		// Parse
		try
		{
			return dateTimeFormat.parse(value);
		}
		catch(ParseException e)
		{
			throw new PropertyValidationException(name, value, "InvalidDate", "INVALID_DATE");
		}
	}

	/**
	 * Returns a string date based on the short date format specified in the locale
	 * 
	 * 
	 * @param value
	 * @param locale
	 * @return
	 */
	public static String formatShortDate(Date value, Locale locale)
	{
		return format(value, locale, DateFormat.SHORT, null);
	}

	/**
	 * Returns a string date and time based on the short formats specified in the locale
	 * 
	 * 
	 * @param value
	 * @param locale
	 * @return
	 */
	public static String formatShortDateTime(Date value, Locale locale)
	{
		return format(value, locale, DateFormat.SHORT, DateFormat.SHORT);
	}

	/**
	 * Returns a string time based on the short time format specified in the locale
	 * 
	 * @param value
	 * @param locale
	 * @return
	 */
	public static String formatShortTime(Date value, Locale locale)
	{
		return format(value, locale, null, DateFormat.SHORT);
	}

	public static String format(Date value, Locale locale, Integer dateFormat, Integer timeFormat)
	{
		// A null date formats as the current time rather than failing.
		if(value == null)
			value = new Date();

		DateFormat dateTimeFormat = getDateFormat(locale, dateFormat, timeFormat);
		dateTimeFormat.setLenient(false);
		
		return dateTimeFormat.format(value);
	}

	/**
	 * Both styles give a date-time format, and only a time style gives a time format. Anything
	 * else gives a date format.
	 */
	private static DateFormat getDateFormat(Locale locale, Integer dateFormat, Integer timeFormat)
	{
		if(dateFormat != null && timeFormat != null)
		{
			return DateFormat.getDateTimeInstance(dateFormat.intValue(), timeFormat.intValue(), locale);
		}
		else if(timeFormat != null)
		{
			return DateFormat.getTimeInstance(timeFormat.intValue(), locale);
		}
		else
		{
			return DateFormat.getDateInstance(dateFormat.intValue(), locale);
		}
	}
}
