package com.lorvemex.coreUI.converters;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.format.java.ForceCaseFormat;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.testng.Assert;
import org.testng.annotations.Test;

/**
 * The converters between entered text and values: bounds and their error codes, currency amounts
 * in their smallest unit, percentages as fractions, strict dates; and the forced-case format.
 */
@Test
public class ConvertersTest
{
	private interface Parse
	{
		Object parse() throws PropertyValidationException;
	}

	/** The message key of the error the parse raises, or null. */
	private static String codeOf(Parse parse)
	{
		try
		{
			parse.parse();
			return null;
		}
		catch (PropertyValidationException e)
		{
			// null means the parse succeeded. Otherwise this is the error's message key.
			return e.getMessageKey();
		}
	}

	/** Whole numbers: blank is 0, no fractions, bounds give their own codes (0 as minimum means no negatives). */
	public void testWholeNumbers() throws Exception
	{
		// Blank text parses to 0 and raises no error.
		Assert.assertEquals(LongConverter.parse("n", "", Locale.UK), 0L);
		Assert.assertEquals(LongConverter.parse("n", "1,234", Locale.UK), 1234L);
		Assert.assertEquals(LongConverter.format(1234567L, Locale.UK, true), "1,234,567");
		Assert.assertEquals(LongConverter.format(1234567L, Locale.UK, false), "1234567");
		Assert.assertEquals(codeOf(() -> LongConverter.parse("n", "12x", Locale.UK)), "INVALID_NUMBER");
		// A fraction is refused, not rounded or cut off.
		Assert.assertEquals(codeOf(() -> LongConverter.parse("n", "12.9", Locale.UK)), "INVALID_NUMBER");
		// A minimum of 0 gives its own code, CANNOT_BE_NEGATIVE, in place of NUMBER_TOO_SMALL.
		Assert.assertEquals(codeOf(() -> LongConverter.parse("n", "-1", Locale.UK, 0L, 10L)), "CANNOT_BE_NEGATIVE");
		Assert.assertEquals(codeOf(() -> LongConverter.parse("n", "1", Locale.UK, 2L, 10L)), "NUMBER_TOO_SMALL");
		// 3000000000 is above Integer.MAX_VALUE (2147483647), so it is too large for the int
		// converter.
		Assert.assertEquals(codeOf(() -> IntegerConverter.parse("n", "3000000000", Locale.UK)), "NUMBER_TOO_LARGE");
	}

	/** Currency amounts are held in the smallest unit; a value in the user's format is taken where the currency's fails. */
	public void testCurrencyAmounts() throws Exception
	{
		// £12.34 is held as 1234 pence.
		Assert.assertEquals(CurrencyConverter.parse("a", "£12.34", Locale.UK, Locale.UK), 1234L);
		// Without the symbol the currency format fails, and the text is read in the user's number
		// format.
		Assert.assertEquals(CurrencyConverter.parse("a", "12.34", Locale.UK, Locale.UK), 1234L);
		Assert.assertEquals(CurrencyConverter.format(1234L, Locale.UK, Locale.UK), "£12.34");
		// In the German format the comma is the decimal separator, so 12,34 is 1234 cents.
		Assert.assertEquals(CurrencyConverter.parse("a", "12,34", Locale.GERMANY, Locale.GERMANY), 1234L);
		Assert.assertEquals(codeOf(() -> CurrencyConverter.parse("a", "twelve", Locale.UK, Locale.UK)), "INVALID_NUMBER");
	}

	/** Percentages read as fractions and are bounded as fractions. */
	public void testPercentages() throws Exception
	{
		// 50% is read as the fraction 0.5.
		Assert.assertEquals(PercentageConverter.parseFloat("p", "50%", Locale.UK), 0.5f);
		Assert.assertEquals(PercentageConverter.format(0.25f, Locale.UK), "25%");
		// The bounds are fractions: 20% is 0.2, which is above the maximum of 0.1.
		Assert.assertEquals(codeOf(() -> PercentageConverter.parseFloat("p", "20%", Locale.UK, -0.1f, 0.1f)), "NUMBER_TOO_LARGE");
	}

	/** Dates are read strictly in the locale's short form. */
	public void testDates() throws Exception
	{
		Date date = DateConverter.parseShortDate("d", "31/12/2024", Locale.UK);
		// GregorianCalendar gives midnight in the default time zone, the same instant the parse is
		// expected to return.
		Assert.assertEquals(date, new GregorianCalendar(2024, Calendar.DECEMBER, 31).getTime());
		Assert.assertEquals(DateConverter.parseShortDate("d", DateConverter.formatShortDate(date, Locale.UK), Locale.UK), date);
		// Month 13 is refused, not rolled over into the next year.
		Assert.assertNotNull(codeOf(() -> DateConverter.parseShortDate("d", "31/13/2024", Locale.UK)));
	}

	/** The forced-case format changes the case of what it formats and parses. */
	public void testForceCaseFormat() throws Exception
	{
		Assert.assertEquals(new ForceCaseFormat().format("Mixed Case"), "MIXED CASE");
		Assert.assertEquals(new ForceCaseFormat(ForceCaseFormat.CaseChange.TO_LOWER).parseObject("Mixed Case"), "mixed case");
	}
}
