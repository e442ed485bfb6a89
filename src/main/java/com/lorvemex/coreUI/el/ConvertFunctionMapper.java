package com.lorvemex.coreUI.el;

import com.lorvemex.core.el.StaticMethodsFunctionMapper;
import com.lorvemex.core.resources.ISOCurrencies;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.MathsUtils;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ConvertFunctionMapper extends StaticMethodsFunctionMapper {

	private final static Logger logger = Logger.getLogger(ConvertFunctionMapper.class);

	/**
	 * SimpleDateFormat is not thread safe, so this shared instance, used from concurrent EL calls,
	 * is used under its own lock.
	 */
	private final static SimpleDateFormat XML_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

	/**
	 * @param time a time/date
	 * @return the java Date object related to the given time (in millis)
	 */
	public static Date toDate(long time) {
		return new Date(time);
	}

	/**
	 * @param value A number/date etc
	 * @return The value converted to a string, or the empty string if null
	 */
	public static String toString(Object value) {
		if (value == null)
			return("");
		if (value instanceof Date) {
			synchronized (XML_DATE_FORMAT) {
				return(XML_DATE_FORMAT.format((Date)value));
			}
		}
		return(value.toString());
	}

	/**
	 * @param value Any Number or a String.
	 * @return int from given number/string (parsed if string), or 0 otherwise
	 * @throws NumberFormatException If string could not be converted properly into a number.
	 */
	public static int toInt(Object value) throws NumberFormatException {
		if (value instanceof Number)
			return(((Number)value).intValue());
		if ((value instanceof String) && (((String)value).length() != 0)) {
			try {
				// Parsing uses the default locale and stops at the first invalid character, so
				// "12abc" gives 12, while "abc" throws.
				return(NumberFormat.getInstance().parse((String)value).intValue());
			} catch (ParseException e) {
				throw((NumberFormatException)new NumberFormatException("Exception while parsing number").initCause(e));
			}
		}
		return(0);
	}

	/**
	 * @param value Any Number or a String.
	 * @return long from given number/string (parsed if string), or 0 otherwise
	 * @throws NumberFormatException If string could not be converted properly into a number.
	 */
	public static long toLong(Object value) throws NumberFormatException {
		if (value instanceof Number)
			return(((Number)value).longValue());
		if ((value instanceof String) && (((String)value).length() != 0)) {
			try {
				return(NumberFormat.getInstance().parse((String)value).longValue());
			} catch (ParseException e) {
				throw((NumberFormatException)new NumberFormatException("Exception while parsing number").initCause(e));
			}
		}
		return(0);
	}

	/**
	 * @param value Any Number or a String.
	 * @return double from given number/string (parsed if string), or 0 otherwise
	 * @throws NumberFormatException If string could not be converted properly into a number.
	 */
	public static double toDouble(Object value) throws NumberFormatException {
		if (value instanceof Number)
			return(((Number)value).doubleValue());
		if ((value instanceof String) && (((String)value).length() != 0)) {
			try {
				return(NumberFormat.getInstance().parse((String)value).doubleValue());
			} catch (ParseException e) {
				throw((NumberFormatException)new NumberFormatException("Exception while parsing number").initCause(e));
			}
		}
		return(0.0);
	}

	/**
	 * @param value Any Number or a String.
	 * @param defaultValue the value to return should value be neither a number nor a non-empty string
	 * @return int from given number/string (parsed if string), or defaultValue otherwise
	 * @throws NumberFormatException If string could not be converted properly into a number.
	 */
	public static int toIntDefault(Object value, int defaultValue) throws NumberFormatException {
		if (value instanceof Number)
			return(((Number)value).intValue());
		if ((value instanceof String) && (((String)value).length() != 0)) {
			try {
				return(NumberFormat.getInstance().parse((String)value).intValue());
			} catch (ParseException e) {
				throw((NumberFormatException)new NumberFormatException("Exception while parsing number").initCause(e));
			}
		}
		return(defaultValue);
	}

	/**
	 * @param value Any Boolean or a String.
	 * @return boolean from given boolean/string (parsed if string), or false otherwise
	 */
	public static boolean toBoolean(Object value) {
		if (value instanceof Boolean)
			return((Boolean)value);
		if ((value instanceof String) && (((String)value).length() != 0))
			return(Boolean.parseBoolean((String)value));
		return(false);
	}

	/**
	 * @param value a bigDecimal
	 * @param multiplier the factor the given value is multiplied by before rounding
	 * @return rounded long value of given bigDecimal times the multiplier, or 0 if value is null
	 */
	public static long toLongFromBigDecimal(BigDecimal value, int multiplier) {
		if (value != null) {
			value = value.multiply(BigDecimal.valueOf(multiplier));
			// The product is rounded to a long, for example 1.235 with multiplier 100 gives 124 or
			// 123 depending on MathsUtils.round.
			return(MathsUtils.round(value));
		}
		return(0);
	}

	/**
	 * @param value a long
	 * @param multiplier the factor the given value is multiplied by
	 * @return BigDecimal value of given long times the multiplier
	 */
	public static BigDecimal toBigDecimalFromLong(long value, int multiplier) {
		return(new BigDecimal(value).multiply(new BigDecimal(multiplier)));
	}

	/**
	 * @param value the value to convert
	 * @param currencyAlphaCode the alpha currency code of the monetaryAmount being converted
	 * @return The amount as a bigdecimal in the given currency
	 */
	public static BigDecimal toExternalCurrencyAmount(long value, String currencyAlphaCode) {
		long multiplier = MathsUtils.tenToPower(ISOCurrencies.getFractionDigits(currencyAlphaCode));
		// Division by a power of ten always terminates, so no rounding mode is needed; 1234 with
		// two fraction digits gives 12.34.
		return(new BigDecimal(value).divide(new BigDecimal(multiplier)));
	}

	/**
	 * @param value the value to convert
	 * @param currencyAlphaCode the alpha currency code of the monetaryAmount being converted
	 * @return The given amount as a long, using the given currency
	 */
	public static long toInternalCurrencyAmount(BigDecimal value, String currencyAlphaCode) {
		long multiplier = MathsUtils.tenToPower(ISOCurrencies.getFractionDigits(currencyAlphaCode));
		// longValue truncates, so 12.349 with two fraction digits gives 1234, not 1235.
		return(value.multiply(new BigDecimal(multiplier)).longValue());
	}

	/**
	 * @param value the value to convert
	 * @param currencyAlphaCode the alpha currency code of the monetaryAmount being converted
	 * @return The given amount as a long, using the given currency
	 */
	public static long doubleAmountToLongAmount(double value, String currencyAlphaCode) {
		long multiplier = MathsUtils.tenToPower(ISOCurrencies.getFractionDigits(currencyAlphaCode));
		// Rounding absorbs binary error, for example 0.29 * 100 is 28.999999999999996 and rounds
		// to 29.
		return(Math.round(value * multiplier));
	}

	/**
	 * @param value the value to convert
	 * @return The given value converted to a hex string
	 */
	public static String toHexStringFromLong(long value) {
		// Negative values come out in two's complement, for example -1 gives ffffffffffffffff.
		return(Long.toHexString(value));
	}

	/**
	 * @param value the value to convert
	 * @return The given value converted to a hex string
	 */
	public static String toHexStringFromInteger(int value) {
		return(Integer.toHexString(value));
	}
}
