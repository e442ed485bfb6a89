/*
 * Tests field validation, formatting, parsing and EL format functions, all set up for the UK
 * locale and GBP. The factory chooses a validator from the type of a field's validation data. The
 * validator turns text into an amount in pence and checks it against range data. A shared
 * formatter writes amounts, dates and words, and a shared parser reads dates and numbers. The same
 * formatter is also registered in an EL evaluator's context, so expressions can call formatAmount
 * and formatCurrency.
 */
package com.lorvemex.coreUI.format;

import com.lorvemex.core.el.ApplicationProcessELEvaluator;
import com.lorvemex.core.validators.CurrencyFieldValidationData;
import com.lorvemex.core.validators.LongFieldValidationData;
import com.lorvemex.coreUI.factories.FieldFormatValidatorFactory;
import com.lorvemex.coreUI.validators.IBaseFieldValidator;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.testng.Assert;
import org.testng.annotations.Test;

/**
 * Data formatting and parsing as fields and expressions use them: the validator the factory gives
 * for a field parses and checks its text, the formatter of a locale and currency writes amounts,
 * dates and words, and expressions call the format functions.
 */
@Test
public class DataFormattingTest
{
	/**
	 * Shared by every test: the UK locale with GBP as the currency.
	 */
	private final IDataFormatter formatter = DataFormatter.getInstance(Locale.UK, "GBP");
	private final IDataParser parser = DataParser.getInstance(Locale.UK, "GBP");

	/** A currency field's text is parsed, checked against its range and formatted back. */
	public void testParseValidateAndFormatACurrencyField() throws Exception
	{
		CurrencyFieldValidationData field = new CurrencyFieldValidationData();
		// The validator's kind is chosen from the type of the field data, here currency.
		IBaseFieldValidator validator = (IBaseFieldValidator) FieldFormatValidatorFactory.getInstance().getValidatorByType(field);
		validator.setLocale(Locale.UK);
		validator.setCurrencyId("GBP");
		Object amount = validator.parse("12.50", field);
		// "12.50" becomes 1250, the amount in pence.
		Assert.assertEquals(amount, Long.valueOf(1250));
		// A null result means no error: 1250 lies within 0 to 5000. With a maximum of 1000 the
		// same amount gives ExceedsMaximum.
		Assert.assertNull(validator.validate("price", amount, new LongFieldValidationData(false, 0L, 5000L)));
		Assert.assertEquals(validator.validate("price", amount, new LongFieldValidationData(false, 0L, 1000L)).getErrorCode(), "ExceedsMaximum");
		Assert.assertEquals(formatter.formatCurrencyAmount(((Long) amount).longValue()), "£12.50");

		ApplicationProcessELEvaluator evaluator = new ApplicationProcessELEvaluator();
		// Registering the formatter in the evaluator's context lets the expression call the format
		// functions. 4250 gives "42.50" with no symbol, and "£42.50" as currency.
		DataFormatterFunctionMapper.setDataFormatter(evaluator.getContext(), formatter);
		evaluator.addInputData("total", Long.valueOf(4250));
		Assert.assertEquals(evaluator.evaluate("#{formatAmount(total)} #{formatCurrency(total)}", String.class.getName()), "42.50 £42.50");
	}

	public void testDatesAreWrittenAndReadInTheLocaleForms() throws Exception
	{
		Date date = new GregorianCalendar(2024, Calendar.JANUARY, 31).getTime();
		// The UK short form is day/month/year. The compact form has the same digits with no
		// separators.
		Assert.assertEquals(formatter.formatDate(date), "31/01/2024");
		Assert.assertEquals(formatter.formatCompactDate(date), "31012024");
		Assert.assertEquals(parser.parseDate("31/01/2024"), date);
		// A null pattern reads the compact form, and an explicit pattern reads ISO order.
		Assert.assertEquals(parser.parseDate("31012024", null), date);
		Assert.assertEquals(parser.parseDate("2024-01-31", "yyyy-MM-dd"), date);
	}

	@Test(expectedExceptions = DataParseException.class)
	public void testTextThatIsNoNumberIsRefused() throws Exception
	{
		// Text with a letter among the digits must raise DataParseException.
		parser.parseLong("4x2");
	}

	public void testNumbersAndAmountsInWords()
	{
		// British style puts "and" before the tens: 1050 gives "one thousand and fifty".
		Assert.assertEquals(formatter.formatNumberInWords(1234), "one thousand, two hundred and thirty-four");
		Assert.assertEquals(formatter.formatNumberInWords(1050), "one thousand and fifty");
		// Amounts are in pence: 1234 is twelve pounds and thirty-four pence. 101 takes the
		// singular "pound" and "penny".
		Assert.assertEquals(formatter.formatCurrencyInWords(1234), "Twelve pounds and thirty-four pence");
		Assert.assertEquals(formatter.formatCurrencyInWords(101), "One pound and one penny");
	}

	public void testPostCodesAreUpperCasedAndSpacedBeforeTheInwardCode()
	{
		// A full code is upper-cased, with a space before the last three characters. "ab" comes
		// back unchanged, and "a b" gives " AB".
		Assert.assertEquals(DataFormatterFunctionMapper.formatPostCode("sw1a1aa"), "SW1A 1AA");
		Assert.assertEquals(DataFormatterFunctionMapper.formatPostCode("ab"), "ab");
		Assert.assertEquals(DataFormatterFunctionMapper.formatPostCode("a b"), " AB");
	}
}
