/*
 * Checks the date converter, which turns text into a Date and back using the user locale and two
 * java.text.DateFormat style codes, one for the date and one for the time. Passing null for either
 * style leaves that part out, so the same calls cover date only, date with time, and time only. A
 * parse failure raises PropertyValidationException with the property name, the rejected text and a
 * message key.
 */
package com.lorvemex.coreUI.converters;

import com.lorvemex.core.entities.PropertyValidationException;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import junit.framework.TestCase;

import org.testng.annotations.Test;

/**
 * Tests for {@link DateConverter}.
 */
public class DateConverterTest extends TestCase {
	/**
	 * Constructor
	 * @param name the name of the test that is run.
	 */
	public DateConverterTest(String name) {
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
			// The date style is SHORT and the time style is null, so only a UK short date such as
			// 31/12/08 is expected.
			DateConverter.parse("Test", "abc", userLocale, DateFormat.SHORT, null);
			fail("Invalid date string not trapped");
		} catch(PropertyValidationException ex) {
			assertEquals("Test", ex.getPropertyName());
			assertEquals("abc", ex.getNewValue());
			assertEquals("INVALID_DATE", ex.getMessageKey());
		}

		try {
			// A bare number is not accepted as a short date.
			DateConverter.parse("Test", "123", userLocale, DateFormat.SHORT, null);
			fail("Invalid date string not trapped");
		} catch(PropertyValidationException ex) {
		}
		
		try {
			// Day 32 and month 13 must be rejected rather than rolled over into later dates.
			DateConverter.parse("Test", "32/13/08", userLocale, DateFormat.SHORT, null);
			fail("Invalid date string not trapped");
		} catch(PropertyValidationException ex) {
		}
		
		// Some valid values
		try {
			Calendar cal = Calendar.getInstance();
			
			cal.setTime(DateConverter.parse("Test", "31/12/08", userLocale, DateFormat.SHORT, null));
			assertEquals(31, cal.get(Calendar.DATE));
			// Calendar months count from zero, so December is 11.
			assertEquals(11, cal.get(Calendar.MONTH));
			// The two-digit year 08 is read as 2008.
			assertEquals(2008, cal.get(Calendar.YEAR));
		} catch (PropertyValidationException ex) {
			fail("Property: " + ex.getPropertyName() + ", Value: " + ex.getNewValue() + ", Error: " + ex.getMessageKey());
		}
		
		try {
			Calendar cal = Calendar.getInstance();
			
			// With both styles set, the time follows the date after a space, and the HOUR_OF_DAY
			// check confirms a 24-hour reading.
			cal.setTime(DateConverter.parse("Test", "31/12/08 12:34", userLocale, DateFormat.SHORT, DateFormat.SHORT));
			assertEquals(31, cal.get(Calendar.DATE));
			assertEquals(11, cal.get(Calendar.MONTH));
			assertEquals(2008, cal.get(Calendar.YEAR));
			assertEquals(12, cal.get(Calendar.HOUR_OF_DAY));
			assertEquals(34, cal.get(Calendar.MINUTE));
		} catch (PropertyValidationException ex) {
			fail("Property: " + ex.getPropertyName() + ", Value: " + ex.getNewValue() + ", Error: " + ex.getMessageKey());
		}
		
		try {
			Calendar cal = Calendar.getInstance();
			
			// A time-only parse is checked for hour and minute only; its date part is not
			// asserted.
			cal.setTime(DateConverter.parse("Test", "12:34", userLocale, null, DateFormat.SHORT));
			assertEquals(12, cal.get(Calendar.HOUR_OF_DAY));
			assertEquals(34, cal.get(Calendar.MINUTE));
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
		
		// The deprecated Date constructor counts years from 1900, so 108 is 2008. The SHORT time
		// style drops the seconds, and a null time style drops the time entirely.
		assertEquals("31/12/08", DateConverter.format(new Date(108, Calendar.DECEMBER, 31, 12, 34, 56), userLocale, DateFormat.SHORT, null));
		assertEquals("31/12/08 12:34", DateConverter.format(new Date(108, Calendar.DECEMBER, 31, 12, 34, 56), userLocale, DateFormat.SHORT, DateFormat.SHORT));
		assertEquals("12:34", DateConverter.format(new Date(108, Calendar.DECEMBER, 31, 12, 34, 56), userLocale, null, DateFormat.SHORT));
	}
}
