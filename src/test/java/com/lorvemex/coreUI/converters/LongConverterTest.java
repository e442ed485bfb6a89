/*
 * Checks the long converter with the same cases as the int converter tests, but using long values.
 * Parse reads locale-formatted text, with an optional minimum and maximum, and format writes a
 * long back with or without grouping. Invalid text gives INVALID_NUMBER, and range faults give
 * NUMBER_TOO_LARGE, NUMBER_TOO_SMALL or CANNOT_BE_NEGATIVE. Each is raised as a
 * PropertyValidationException that keeps the property name and the typed text. Null and empty
 * input parse as zero.
 */
package com.lorvemex.coreUI.converters;

import com.lorvemex.core.entities.PropertyValidationException;

import java.util.Locale;

import junit.framework.TestCase;

import org.testng.annotations.Test;

/**
 * Tests for {@link LongConverter}.
 */
public class LongConverterTest extends TestCase {
	/**
	 * Constructor
	 * @param name the name of the test that is run.
	 */
	public LongConverterTest(String name) {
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
			// Text with no digits at all gives INVALID_NUMBER.
			LongConverter.parse("Test", "abc", userLocale);
			fail("Invalid numeric string not trapped");
		} catch(PropertyValidationException ex) {
			assertEquals("Test", ex.getPropertyName());
			assertEquals("abc", ex.getNewValue());
			assertEquals("INVALID_NUMBER", ex.getMessageKey());
		}

		try {
			// Trailing letters make the whole text invalid, even after a valid leading number.
			LongConverter.parse("Test", "1234abc", userLocale);
			fail("Invalid numeric string not trapped");
		} catch(PropertyValidationException ex) {
			assertEquals("Test", ex.getPropertyName());
			assertEquals("1234abc", ex.getNewValue());
			assertEquals("INVALID_NUMBER", ex.getMessageKey());
		}
		
		try {
			// A percent sign is refused in a plain number.
			LongConverter.parse("Test", "1234%", userLocale);
			fail("Invalid numeric string not trapped");
		} catch(PropertyValidationException ex) {
			assertEquals("Test", ex.getPropertyName());
			assertEquals("1234%", ex.getNewValue());
			assertEquals("INVALID_NUMBER", ex.getMessageKey());
		}
		
		// Some valid values - but out of range
		try {
			// The long literals -5L and 5L select the bounded long form; 10 exceeds the maximum of
			// 5.
			LongConverter.parse("Test", "10", userLocale,
					-5L, 5L);
			fail("Too large numeric string not trapped");
		} catch(PropertyValidationException ex) {
			assertEquals("Test", ex.getPropertyName());
			assertEquals("10", ex.getNewValue());
			assertEquals("NUMBER_TOO_LARGE", ex.getMessageKey());
		}

		try {
			// -10 is under the minimum of -5, so the key is NUMBER_TOO_SMALL.
			LongConverter.parse("Test", "-10", userLocale,
					-5L, 5L);
			fail("Too small numeric string not trapped");
		} catch(PropertyValidationException ex) {
			assertEquals("Test", ex.getPropertyName());
			assertEquals("-10", ex.getNewValue());
			assertEquals("NUMBER_TOO_SMALL", ex.getMessageKey());
		}
		
		try {
			// A zero minimum turns the below-range message into CANNOT_BE_NEGATIVE.
			LongConverter.parse("Test", "-10", userLocale,
					0L, 5L);
			fail("Negative numeric string not trapped");
		} catch(PropertyValidationException ex) {
			assertEquals("Test", ex.getPropertyName());
			assertEquals("-10", ex.getNewValue());
			assertEquals("CANNOT_BE_NEGATIVE", ex.getMessageKey());
		}
			
		// A few valid values
		try {
			// Null parses as 0 rather than failing; the 0L literal makes assertEquals compare
			// longs.
			assertEquals(0L, LongConverter.parse("Test", null, userLocale));
		} catch (PropertyValidationException ex) {
			fail("Property: " + ex.getPropertyName() + ", Value: " + ex.getNewValue() + ", Error: " + ex.getMessageKey());
		}
		
		try {
			assertEquals(0L, LongConverter.parse("Test", "", userLocale));
		} catch (PropertyValidationException ex) {
			fail("Property: " + ex.getPropertyName() + ", Value: " + ex.getNewValue() + ", Error: " + ex.getMessageKey());
		}
		
		try {
			assertEquals(1234L, LongConverter.parse("Test", "1234", userLocale));
		} catch (PropertyValidationException ex) {
			fail("Property: " + ex.getPropertyName() + ", Value: " + ex.getNewValue() + ", Error: " + ex.getMessageKey());
		}
		
		try {
			// The UK grouping comma is read and ignored, leaving 1234.
			assertEquals(1234L, LongConverter.parse("Test", "1,234", userLocale));
		} catch (PropertyValidationException ex) {
			fail("Property: " + ex.getPropertyName() + ", Value: " + ex.getNewValue() + ", Error: " + ex.getMessageKey());
		}
		
		try {
			assertEquals(-1234L, LongConverter.parse("Test", "-1234", userLocale));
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
		
		assertEquals("0", LongConverter.format(0L, userLocale, false));
		assertEquals("1234", LongConverter.format(1234L, userLocale, false));
		// Passing true adds the grouping comma, so 1234 prints as 1,234.
		assertEquals("1,234", LongConverter.format(1234L, userLocale, true));
		assertEquals("-1234", LongConverter.format(-1234L, userLocale, false));
	}
}
