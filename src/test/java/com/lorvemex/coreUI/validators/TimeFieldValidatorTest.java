package com.lorvemex.coreUI.validators;

import com.lorvemex.core.entities.IBrokenRule;

import java.util.Calendar;
import java.util.Date;

import junit.framework.TestCase;

import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;

public class TimeFieldValidatorTest extends TestCase {

	String fieldName;
	Date earliest;
	Date earlier;
	Date now;
	Date nowTomorrow;
	Date later;
	Date latest;
	final String NO_ERROR_CODE = ""; 

	@Override
	@BeforeMethod(alwaysRun = true)
	protected void setUp() throws Exception {
		super.setUp();

		// Only need one fieldName for all tests
		fieldName = "TestField";

	    earliest = new Date();
	    Calendar earliestCal = Calendar.getInstance();
	    // Calendar months are zero-based, so 2 is March; milliseconds are not cleared by set, so
	    // each date keeps the current millisecond part.
	    earliestCal.set(2007, 2, 27, 7, 0, 0); 
	    earliest.setTime(earliestCal.getTimeInMillis());

		earlier = new Date();
	    Calendar earlierCal = Calendar.getInstance();
	    earlierCal.set(2007, 2, 27, 11, 59, 59); 
	    earlier.setTime(earlierCal.getTimeInMillis());

		now = new Date();
	    Calendar nowCal = Calendar.getInstance();
	    nowCal.set(2007, 2, 27, 12, 0, 0); 
	    now.setTime(nowCal.getTimeInMillis());

		nowTomorrow = new Date();
	    Calendar nowTomorrowCal = Calendar.getInstance();
	    // Same clock time as now but one day later, used to show the check compares time of day
	    // only.
	    nowTomorrowCal.set(2007, 2, 28, 12, 0, 0); 
	    nowTomorrow.setTime(nowTomorrowCal.getTimeInMillis());

		later = new Date();
	    Calendar laterCal = Calendar.getInstance();
	    // One second after now and one second before it in earlier give tight checks that the
	    // bounds are inclusive.
	    laterCal.set(2007, 2, 27, 12, 0, 1); 
	    later.setTime(laterCal.getTimeInMillis());

		latest = new Date();
	    Calendar latestCal = Calendar.getInstance();
	    latestCal.set(2007, 2, 27, 19, 0, 0); 
	    latest.setTime(latestCal.getTimeInMillis());
	}

	@Override
	protected void tearDown() throws Exception {
		super.tearDown();

		fieldName = null;
	    earliest = null;
	    earlier = null;
	    now = null;
	    nowTomorrow = null;
	    later = null;
	    latest = null;
	}

	@Test(groups = {"com.lorvemex.core.test.categories.Continuous"})
	public void testValidate() {

		// For validate:
		//	boolean allowNulls,
		//	Date minimumDateTime,
		//	Date maximumDateTime
		//
		// The validation occurs as:
		//	value >= min && value <= max	=> valid
		//	otherwise						=> invalid
		// e.g. where minimum = now and maximum = now:
		//	value = earlier				=> invalid
		//	value = now					=> valid
		//	value = later				=> invalid
		
		// Null tests
		assertTrue(runValidatorAndCheckResult(fieldName, null, false, now, now, "CannotBeNull"));
		assertTrue(runValidatorAndCheckResult(fieldName, null, true, now, now, NO_ERROR_CODE));	// nulls OK
		// Maximum earlier than minimum is not checked when the value is null and nulls are
		// allowed.
		assertTrue(runValidatorAndCheckResult(fieldName, null, true, latest, earliest, NO_ERROR_CODE));	// maximum earlier than minimum, nulls OK

		// Minimum tests
		assertTrue(runValidatorAndCheckResult(fieldName, now, false, later, latest, "DateTooEarly"));	// invalid asset - too early
		assertTrue(runValidatorAndCheckResult(fieldName, now, false, now, latest, NO_ERROR_CODE));		// equals min, valid max
		assertTrue(runValidatorAndCheckResult(fieldName, later, false, now, latest, NO_ERROR_CODE));	// valid asset - later than min, valid max

		// Maximum tests
		assertTrue(runValidatorAndCheckResult(fieldName, later, false, earliest, now, "DateTooLate"));	// invalid asset - too late
		assertTrue(runValidatorAndCheckResult(fieldName, now, false, earliest, now, NO_ERROR_CODE));	// valid asset - equals max, valid min
		assertTrue(runValidatorAndCheckResult(fieldName, now, false, earliest, later, NO_ERROR_CODE));	// valid asset - between min and max

		// Min and max tests
		assertTrue(runValidatorAndCheckResult(fieldName, now, false, latest, latest, "DateTooEarly"));	// asset too early for latest as max and latest as min 
		assertTrue(runValidatorAndCheckResult(fieldName, now, false, now, now, NO_ERROR_CODE));	// same times, valid asset
		// The validator compares time of day only: nowTomorrow at 12:00:00 fits a 12:00:00 window
		// even though its date is a day later.
		assertTrue(runValidatorAndCheckResult(fieldName, nowTomorrow, false, now, now, NO_ERROR_CODE));	// same times, valid asset - NOTE same time but different day is VALID
		// With minimum after maximum, the minimum check runs first, so DateTooEarly is reported.
		assertTrue(runValidatorAndCheckResult(fieldName, now, false, latest, earliest, "DateTooEarly"));	// invalid asset - too early, maximum too early 

		// Parameter validation tests
		assertTrue(runValidatorAndCheckResult(fieldName, "WrongType", false, now, now, "InvalidType"));
		// A null bound is not applied, so now passes on the other bound alone.
		assertTrue(runValidatorAndCheckResult(fieldName, now, false, null, now, NO_ERROR_CODE));
		assertTrue(runValidatorAndCheckResult(fieldName, now, false, now, null, NO_ERROR_CODE));
	}

	private boolean runValidatorAndCheckResult(String fieldName,
			   								   Object value,
			   								   boolean allowNulls,
			   								   Date earliestTimeAllowed,
			   								   Date latestTimeAllowed,
			   								   String expectedErrorCode) {
		IBrokenRule brokenRule;

		// Run the static validate
		brokenRule = TimeFieldValidator.validate(fieldName, value, allowNulls, earliestTimeAllowed, latestTimeAllowed);

		// Did validation pass?
		return brokenRule != null ? brokenRule.getErrorCode().equals(expectedErrorCode) : "".equals(expectedErrorCode);
	}
}
