/*
 * Checks DateFieldValidator against a table of cases covering nulls, inclusive bounds, reversed
 * bounds, a wrong value type and missing bounds. Each case runs a fresh validator with new
 * validation data and compares the broken rule's error code with the expected one, while setUp
 * builds the ordered dates that all cases share.
 */
package com.lorvemex.coreUI.validators;

import com.lorvemex.core.entities.IBrokenRule;
import com.lorvemex.core.validators.DateFieldValidationData;

import java.util.Calendar;
import java.util.Date;

import junit.framework.TestCase;

import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;

public class DateFieldValidatorTest extends TestCase {
  String fieldName;
  Date earliest;
  Date earlier;
  Date now;
  Date laterToday;
  Date later;
  Date latest;
  
  final String NO_ERROR_CODE = "";

  /**
   * Overrides the JUnit hook and is also marked for TestNG, so the dates are rebuilt before each
   * test under either runner.
   */
  @Override
  @BeforeMethod(alwaysRun=true)
  protected void setUp() throws Exception {
    super.setUp();
    
    fieldName = "TestField";
    
    earliest = new Date();
    Calendar earliestCal = Calendar.getInstance();
    // Calendar months are zero-based, and set(year, month, day) leaves the other fields alone, so
    // the day-only dates keep the clock time of the run.
    earliestCal.set(2006, 10, 30);    
    earliest.setTime(earliestCal.getTimeInMillis());

    earlier = new Date();
    Calendar earlierCal = Calendar.getInstance();
    earlierCal.set(2006, 11, 29);    
    earlier.setTime(earlierCal.getTimeInMillis());

    now = new Date();
    Calendar nowCal = Calendar.getInstance();
    // Hour, minute and second pin now to noon while milliseconds stay from the current instant;
    // laterToday is set the same way one hour later.
    nowCal.set(2006, 11, 30, 12, 0, 0);
    now.setTime(nowCal.getTimeInMillis());
    
    laterToday = new Date();
    Calendar laterTodayCal = Calendar.getInstance();
    laterTodayCal.set(2006, 11, 30, 13, 0, 0);
    laterToday.setTime(laterTodayCal.getTimeInMillis());
    
    later = new Date();
    Calendar laterCal = Calendar.getInstance();
    laterCal.set(2006, 11, 31);    
    later.setTime(laterCal.getTimeInMillis());

    latest = new Date();
    Calendar latestCal = Calendar.getInstance();
    latestCal.set(2007, 0, 1);    
    latest.setTime(latestCal.getTimeInMillis());
  }

  @Override
  protected void tearDown() throws Exception {
    super.tearDown();
    fieldName = null;
    earliest  = null;
    earlier   = null;
    now       = null;
    laterToday = null;
    later     = null;
    latest    = null;
  }

  @Test(groups = "com.lorvemex.core.test.categories.Continuous")
  public void testValidate() {
    // Null gives CannotBeNull only when allowNulls is false; with nulls allowed it expects no
    // error even with min after max.
    assertTrue(runValidatorAndCheckResult(fieldName, null, false, now, now, "CannotBeNull"));
    assertTrue(runValidatorAndCheckResult(fieldName, null, true, now, now, NO_ERROR_CODE));
    assertTrue(runValidatorAndCheckResult(fieldName, null, true, latest, earliest, NO_ERROR_CODE));

    // Both bounds are inclusive: a value equal to a bound passes, one before the minimum gives
    // DateTooEarly, one after the maximum DateTooLate.
    assertTrue(runValidatorAndCheckResult(fieldName, now, false, later, latest, "DateTooEarly"));
    assertTrue(runValidatorAndCheckResult(fieldName, now, false, now, latest, NO_ERROR_CODE));
    assertTrue(runValidatorAndCheckResult(fieldName, later, false, now, latest, NO_ERROR_CODE));
    assertTrue(runValidatorAndCheckResult(fieldName, later, false, earliest, now, "DateTooLate"));
    assertTrue(runValidatorAndCheckResult(fieldName, now, false, earliest, now, NO_ERROR_CODE));
    assertTrue(runValidatorAndCheckResult(fieldName, now, false, earliest, later, NO_ERROR_CODE));
    assertTrue(runValidatorAndCheckResult(fieldName, now, false, latest, latest, "DateTooEarly"));
    assertTrue(runValidatorAndCheckResult(fieldName, now, false, now, now, NO_ERROR_CODE));
    // A value one hour past the maximum on the same day still expects no error.
    assertTrue(runValidatorAndCheckResult(fieldName, laterToday, false, now, now, NO_ERROR_CODE));
    // With min after max the value fails the minimum first, so DateTooEarly is expected.
    assertTrue(runValidatorAndCheckResult(fieldName, now, false, latest, earliest, "DateTooEarly"));
    
    assertTrue(runValidatorAndCheckResult(fieldName, "WrongType", false, now, now, "InvalidType"));

    assertTrue(runValidatorAndCheckResult(fieldName, now, false, null, now, NO_ERROR_CODE));
    assertTrue(runValidatorAndCheckResult(fieldName, now, false, now, null, NO_ERROR_CODE));
  }

  /**
   * Returns true when the rule's error code equals the expected code, or when no rule comes back
   * and NO_ERROR_CODE was expected.
   */
  private boolean runValidatorAndCheckResult(
    String fieldName,
    Object value,
    boolean allowNulls,
    Date minValue,
    Date maxValue,
    String expectedErrorCode)
  {
    IBrokenRule rule = (new DateFieldValidator()).validate(fieldName, value, new DateFieldValidationData(allowNulls, minValue, maxValue));
    
    return rule != null  ? rule.getErrorCode().equals(expectedErrorCode) : "".equals(expectedErrorCode);
  }

}
