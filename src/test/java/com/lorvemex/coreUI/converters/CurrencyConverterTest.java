/*
 * Checks the currency converter in both directions: parse turns typed text into a whole number of
 * hundredths ("1.00" gives 100), and format turns such a number back into text. Each call takes
 * two locales. The currency locale picks the symbol and where it goes, while the user locale picks
 * the decimal and grouping separators, as the French cases show. A failed parse raises
 * PropertyValidationException carrying the property name, the rejected text and a message key.
 * JUnit finds the test methods by their "test" prefix, and each also carries a TestNG group.
 */
package com.lorvemex.coreUI.converters;

import com.lorvemex.core.entities.PropertyValidationException;

import java.util.Locale;

import junit.framework.TestCase;

import org.testng.annotations.Test;

/**
 * Tests for {@link CurrencyConverter}.
 */
public class CurrencyConverterTest extends TestCase {
	/**
	 * Constructor
	 * @param name the name of the test that is run.
	 */
	public CurrencyConverterTest(String name) {
		// Passes the test name to TestCase, which uses it to choose the method to run.
		super(name);
	}
		
	/**
	 * Test the parsing method of the converter.
	 */
	@Test(groups = {"com.lorvemex.core.test.categories.Continuous"})

	public void testParse() {
		/** Locale to use */
		Locale currencyLocale;
		/** User Locale (decimal point) */
		Locale userLocale;
		
		// Both locales start as UK, so the pound sign, a grouping comma and a decimal point are
		// expected.
		currencyLocale = Locale.UK;
		userLocale = Locale.UK;
		
		// Some invalid values
		try {
			CurrencyConverter.parse("Test", "abc", currencyLocale, userLocale);
			fail("Invalid currency string not trapped");
		} catch(PropertyValidationException ex) {
			// Only this first failure checks the exception contents; the later invalid cases only
			// need some PropertyValidationException to be thrown.
			assertEquals("Test", ex.getPropertyName());
			assertEquals("abc", ex.getNewValue());
			assertEquals("INVALID_NUMBER", ex.getMessageKey());
		}

		try {
			// Letters after a valid amount must still fail, so the whole string has to be read,
			// not just a leading number.
			CurrencyConverter.parse("Test", "\u00A31.23abc", currencyLocale, userLocale);
			fail("Invalid currency string not trapped");
		} catch(PropertyValidationException ex) {
		}
		
		try {
			// A doubled currency symbol must fail as well.
			CurrencyConverter.parse("Test", "\u00A3\u00A31.23", currencyLocale, userLocale);
			fail("Non-numeric currency string not trapped");
		} catch(PropertyValidationException ex) {
		}
		
		try {
			// Two decimal points in a row are rejected even with no symbol present.
			CurrencyConverter.parse("Test", "1..23", currencyLocale, userLocale);
			fail("Non-numeric currency string not trapped");
		} catch(PropertyValidationException ex) {
		}

		// Some valid values
		try {
			assertEquals(0, CurrencyConverter.parse("Test", "0", currencyLocale, userLocale));
		} catch (PropertyValidationException ex) {
			fail("Property: " + ex.getPropertyName() + ", Value: " + ex.getNewValue() + ", Error: " + ex.getMessageKey());
		}
		
		try {
			// The result is in hundredths: "1.00" becomes 1.00 × 100 = 100.
			assertEquals(100, CurrencyConverter.parse("Test", "1.00", currencyLocale, userLocale));
		} catch (PropertyValidationException ex) {
			fail("Property: " + ex.getPropertyName() + ", Value: " + ex.getNewValue() + ", Error: " + ex.getMessageKey());
		}
		
		try {
			// A plain integer with no symbol and no decimals is accepted and scaled: -1234 × 100 =
			// -123400.
			assertEquals(-123400, CurrencyConverter.parse("Test", "-1234", currencyLocale, userLocale));
		} catch (PropertyValidationException ex) {
			fail("Property: " + ex.getPropertyName() + ", Value: " + ex.getNewValue() + ", Error: " + ex.getMessageKey());
		}

		try {
			// Symbol and grouping comma together: £1,234.56 gives 1234.56 × 100 = 123456.
			assertEquals(123456, CurrencyConverter.parse("Test", "\u00A31,234.56",  currencyLocale, userLocale));
		} catch (PropertyValidationException ex) {
			fail("Property: " + ex.getPropertyName() + ", Value: " + ex.getNewValue() + ", Error: " + ex.getMessageKey());
		}
		
		try {
			// In the UK form the minus sign comes before the pound sign.
			assertEquals(-123456, CurrencyConverter.parse("Test", "-\u00A31,234.56",  currencyLocale, userLocale));
		} catch (PropertyValidationException ex) {
			fail("Property: " + ex.getPropertyName() + ", Value: " + ex.getNewValue() + ", Error: " + ex.getMessageKey());
		}
		
		// Only the currency locale changes here; the user locale stays UK, so "." is still the
		// decimal point.
		currencyLocale = Locale.FRANCE;
		
		try {
			// A bare amount with no euro sign is also accepted under the French currency locale.
			assertEquals(100, CurrencyConverter.parse("Test", "1.00", currencyLocale, userLocale));
		} catch (PropertyValidationException ex) {
			fail("Property: " + ex.getPropertyName() + ", Value: " + ex.getNewValue() + ", Error: " + ex.getMessageKey());
		}
		
		try {
			// The euro sign follows the amount after a space, while the grouping and decimal marks
			// still follow the UK user locale.
			assertEquals(123456, CurrencyConverter.parse("Test", "1,234.56 \u20AC", currencyLocale, userLocale));
		} catch (PropertyValidationException ex) {
			fail("Property: " + ex.getPropertyName() + ", Value: " + ex.getNewValue() + ", Error: " + ex.getMessageKey());
		}
		
		// Some variation with French values
		
		userLocale = Locale.FRANCE;

		try {
			// With a French user locale the comma becomes the decimal point, so "1,00" is one
			// unit, which is 100 hundredths.
			assertEquals(100, CurrencyConverter.parse("Test", "1,00", currencyLocale, userLocale));
		} catch (PropertyValidationException ex) {
			fail("Property: " + ex.getPropertyName() + ", Value: " + ex.getNewValue() + ", Error: " + ex.getMessageKey());
		}
		
		try {
			// Under the French user locale a space groups the thousands and a comma marks the
			// decimals.
			assertEquals(123456, CurrencyConverter.parse("Test", "1 234,56 \u20AC", currencyLocale, userLocale));
		} catch (PropertyValidationException ex) {
			fail("Property: " + ex.getPropertyName() + ", Value: " + ex.getNewValue() + ", Error: " + ex.getMessageKey());
		}
	}
	
	/**
	 * Test the formatting method of the converter.
	 * 
	 */
	@Test(groups = {"com.lorvemex.core.test.categories.Continuous"})
	public void testFormat() {
		/** Locale to use */
		Locale currencyLocale;
		/** User Locale (decimal point) */
		Locale userLocale;
		
		currencyLocale = Locale.UK;
		userLocale = Locale.UK;
		
		// Zero still prints with two decimals and the symbol, as £0.00.
		assertEquals("\u00A30.00", CurrencyConverter.format(0, currencyLocale, userLocale));
		assertEquals("\u00A31.00", CurrencyConverter.format(100, currencyLocale, userLocale));
		// Format output uses grouping, and the minus sign comes before the symbol.
		assertEquals("-\u00A31,234.00", CurrencyConverter.format(-123400, currencyLocale, userLocale));
		assertEquals("\u00A31,234.56", CurrencyConverter.format(123456, currencyLocale, userLocale));
		
		currencyLocale = Locale.FRANCE;

		// The French currency locale moves the euro sign after the amount, but the separators stay
		// UK.
		assertEquals("0.00 \u20AC", CurrencyConverter.format(0, currencyLocale, userLocale));
		assertEquals("1,234.56 \u20AC", CurrencyConverter.format(123456, currencyLocale, userLocale));
		
		// If the user locale changes, so do the separators
		userLocale = Locale.FRANCE;
		
		assertEquals("0,00 \u20AC", CurrencyConverter.format(0, currencyLocale, userLocale));
		assertEquals("1 234,56 \u20AC", CurrencyConverter.format(123456, currencyLocale, userLocale));
	}
}
