package com.lorvemex.coreUI.format.java;

import java.text.FieldPosition;
import java.text.Format;
import java.util.Locale;

import org.testng.Assert;
import org.testng.annotations.Test;

/**
 * What a number field shows as the user types into it.
 */
@Test
public class ExtendedDecimalFormatTest
{
	/** The text shown after typing typed at the end of shown. */
	private static String type(Format format, String shown, String typed)
	{
		// Both ends of the position are at the end of the shown text, as if the caret stood there,
		// so the typed text is added at the end.
		FieldPosition position = new FieldPosition(0);
		position.setBeginIndex(shown.length());
		position.setEndIndex(shown.length());
		return format.format(typed, new StringBuffer(shown), position).toString();
	}

	public void testNegativeAmountKeepsItsSign()
	{
		ExtendedDecimalFormat format = new ExtendedDecimalFormat();
		format.applyPattern(Long.class, "0.00");
		// With two fixed decimals the digits shift left: "-1.23" and then 4 gives "-12.34", and
		// the sign stays.
		Assert.assertEquals(type(format, "-1.23", "4"), "-12.34");
	}

	public void testPercentageKeepsItsSignAndTakesALocalFraction()
	{
		Assert.assertEquals(type(new ExtendedPercentageFormat(Locale.UK), "-1", "2"), "-12%");
		ExtendedPercentageFormat german = new ExtendedPercentageFormat(Locale.GERMANY);
		// The German format uses the comma for decimals. The expected text comes from the format
		// itself for 0.125 (12.5%), not from a literal.
		Assert.assertEquals(type(german, "12,", "5"), german.getFormat().format(0.125));
	}
}
