/*
 * Checks the int converter. Parse reads locale-formatted text into an int, optionally checked
 * against a minimum and maximum, and format writes an int back with or without grouping
 * separators. Each rejection is a PropertyValidationException whose message key names the failure:
 * INVALID_NUMBER for bad text, or NUMBER_TOO_LARGE, NUMBER_TOO_SMALL and CANNOT_BE_NEGATIVE for
 * range faults. Null and empty text both parse as zero.
 */
package com.lorvemex.coreUI.converters;

import com.lorvemex.core.entities.PropertyValidationException;

import java.util.Locale;

import junit.framework.TestCase;

import org.testng.annotations.Test;

/**
 * Tests for {@link IntegerConverter}.
 */
public class IntegerConverterTest extends TestCase {
	/**
	 * Constructor
	 * @param name the name of the test that is run.
	 */
	public IntegerConverterTest(String name) {
		super(name);
	}
		
	/**
	 * Test the parsing method of the converter.
	 */
	@Test(groups = {"com.lorvemex.core.test.categories.Continuous"})

	public void testParse() {
		/** Locale to use */
		Locale userLocale;
		
		userLocale = Locale.UK;
		
		// Some invalid values
		try {
			// The three-argument form has no range; text with no digits at all gives
			// INVALID_NUMBER.
			IntegerConverter.parse("Test", "abc", userLocale);
			fail("Invalid numeric string not trapped");
		} catch(PropertyValidationException ex) {
			assertEquals("Test", ex.getPropertyName());
			assertEquals("abc", ex.getNewValue());
			assertEquals("INVALID_NUMBER", ex.getMessageKey());
		}

		try {
			// Trailing letters fail too, so a valid leading number is not enough, and the
			// exception keeps the full text as typed.
			IntegerConverter.parse("Test", "1234abc", userLocale);
			fail("Invalid numeric string not trapped");
		} catch(PropertyValidationException ex) {
			assertEquals("Test", ex.getPropertyName());
			assertEquals("1234abc", ex.getNewValue());
			assertEquals("INVALID_NUMBER", ex.getMessageKey());
		}
		
		try {
			// A currency sign is not allowed in a plain integer.
			IntegerConverter.parse("Test", "\u00A31234", userLocale);
			fail("Invalid numeric string not trapped");
		} catch(PropertyValidationException ex) {
			assertEquals("Test", ex.getPropertyName());
			assertEquals("\u00A31234", ex.getNewValue());
			assertEquals("INVALID_NUMBER", ex.getMessageKey());
		}

		try {
			// A percent suffix is refused as well.
			IntegerConverter.parse("Test", "1234%", userLocale);
			fail("Invalid numeric string not trapped");
		} catch(PropertyValidationException ex) {
			assertEquals("Test", ex.getPropertyName());
			assertEquals("1234%", ex.getNewValue());
			assertEquals("INVALID_NUMBER", ex.getMessageKey());
		}
		
		try {
			// Twenty digits is about 1.2 × 10^19, far beyond the int range; only the failure is
			// checked, not its message key.
			IntegerConverter.parse("Test", "12345678901234567890", userLocale);
			fail("Too long numeric string not trapped");
		} catch(PropertyValidationException ex) {
		}
		
		// Some valid values - but out of range
		try {
			// The five-argument form adds bounds of -5 to 5; 10 is above the maximum, so the key
			// is NUMBER_TOO_LARGE.
			IntegerConverter.parse("Test", "10", userLocale,
					-5, 5);
			fail("Too large numeric string not trapped");
		} catch(PropertyValidationException ex) {
			assertEquals("Test", ex.getPropertyName());
			assertEquals("10", ex.getNewValue());
			assertEquals("NUMBER_TOO_LARGE", ex.getMessageKey());
		}

		try {
			// -10 is below the minimum of -5, so the key is NUMBER_TOO_SMALL.
			IntegerConverter.parse("Test", "-10", userLocale,
					-5, 5);
			fail("Too small numeric string not trapped");
		} catch(PropertyValidationException ex) {
			assertEquals("Test", ex.getPropertyName());
			assertEquals("-10", ex.getNewValue());
			assertEquals("NUMBER_TOO_SMALL", ex.getMessageKey());
		}
		
		try {
			// With a minimum of 0, the same -10 gives CANNOT_BE_NEGATIVE rather than
			// NUMBER_TOO_SMALL, so a zero lower bound has its own message key.
			IntegerConverter.parse("Test", "-10", userLocale,
					0, 5);
			fail("Negative numeric string not trapped");
		} catch(PropertyValidationException ex) {
			assertEquals("Test", ex.getPropertyName());
			assertEquals("-10", ex.getNewValue());
			assertEquals("CANNOT_BE_NEGATIVE", ex.getMessageKey());
		}
			
		// A few valid values
		try {
			// Null input is not an error and parses as 0.
			assertEquals(0, IntegerConverter.parse("Test", null, userLocale));
		} catch (PropertyValidationException ex) {
			fail("Property: " + ex.getPropertyName() + ", Value: " + ex.getNewValue() + ", Error: " + ex.getMessageKey());
		}
		
		try {
			assertEquals(0, IntegerConverter.parse("Test", "", userLocale));
		} catch (PropertyValidationException ex) {
			fail("Property: " + ex.getPropertyName() + ", Value: " + ex.getNewValue() + ", Error: " + ex.getMessageKey());
		}
		
		try {
			assertEquals(1234, IntegerConverter.parse("Test", "1234", userLocale));
		} catch (PropertyValidationException ex) {
			fail("Property: " + ex.getPropertyName() + ", Value: " + ex.getNewValue() + ", Error: " + ex.getMessageKey());
		}
		
		try {
			// The UK grouping comma is accepted on input and ignored.
			assertEquals(1234, IntegerConverter.parse("Test", "1,234", userLocale));
		} catch (PropertyValidationException ex) {
			fail("Property: " + ex.getPropertyName() + ", Value: " + ex.getNewValue() + ", Error: " + ex.getMessageKey());
		}
		
		try {
			assertEquals(-1234, IntegerConverter.parse("Test", "-1234", userLocale));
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
		Locale userLocale;
		
		userLocale = Locale.UK;
		
		assertEquals("0", IntegerConverter.format(0, userLocale, false));
		assertEquals("1234", IntegerConverter.format(1234, userLocale, false));
		// The boolean switches grouping separators: off gives 1234 and on gives 1,234.
		assertEquals("1,234", IntegerConverter.format(1234, userLocale, true));
		assertEquals("-1234", IntegerConverter.format(-1234, userLocale, false));
	}
}
