package com.lorvemex.coreUI.validators;

import com.lorvemex.core.entities.IBrokenRule;
import com.lorvemex.core.validators.LongFieldValidationData;

import junit.framework.TestCase;

import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;

public class LongFieldValidatorTest extends TestCase {

	String	fieldName;
	final String NO_ERROR_CODE = ""; 

	@Override
	@BeforeMethod(alwaysRun = true)
	protected void setUp() throws Exception {
		super.setUp();

		// Only need one fieldName for all tests
		fieldName = "TestField";
	}

	@Override
	protected void tearDown() throws Exception {
		super.tearDown();

		fieldName = null;
	}

	@Test(groups = {"com.lorvemex.core.test.categories.Continuous"})
	public void testValidate() {

		// For the constructor:
		//	boolean allowNulls,
		//	Long minimumValue,
		//	Long maximumValue
		//
		// The validation occurs as:
		//	value >= min && value <= max	=> valid
		//	otherwise						=> invalid
		
		// Null tests
		assertTrue(runValidatorAndCheckResult(fieldName, null, false, 0L, 0L, "CannotBeNull"));
		assertTrue(runValidatorAndCheckResult(fieldName, null, true, 0L, 0L, NO_ERROR_CODE));
		// Minimum above maximum is not checked when the value is null; the null check decides
		// first.
		assertTrue(runValidatorAndCheckResult(fieldName, null, true, 100L, -100L, NO_ERROR_CODE));

		// Minimum tests
		assertTrue(runValidatorAndCheckResult(fieldName, 1L, false, 2L, 100L, "BelowMinimum"));	// invalid
		assertTrue(runValidatorAndCheckResult(fieldName, 1L, false, 1L, 100L, NO_ERROR_CODE));	// valid - equals min
		assertTrue(runValidatorAndCheckResult(fieldName, 2L, false, 1L, 100L, NO_ERROR_CODE));	// valid - greater than min

		// Negative min tests
		assertTrue(runValidatorAndCheckResult(fieldName, -2L, false, 0L, 100L, "BelowMinimum"));	// invalid
		// 2 is above the minimum -100 but exceeds maximum 1, so negative bounds compare as signed
		// values.
		assertTrue(runValidatorAndCheckResult(fieldName, 2L, false, -100L, 1L, "ExceedsMaximum"));	// invalid
		assertTrue(runValidatorAndCheckResult(fieldName, 1L, false, -100L, 1L, NO_ERROR_CODE));		// valid - greater than min, 1 is equal to max
		assertTrue(runValidatorAndCheckResult(fieldName, 1L, false, -100L, 2L, NO_ERROR_CODE));		// valid - greater than min, 1 is less than max
		assertTrue(runValidatorAndCheckResult(fieldName, 0L, false, -100L, -2L, "ExceedsMaximum"));	// invalid

		// Maximum tests
		assertTrue(runValidatorAndCheckResult(fieldName, 0L, false, 1L, 1L, "BelowMinimum"));		// invalid
		assertTrue(runValidatorAndCheckResult(fieldName, 0L, false, 0L, 0L, NO_ERROR_CODE));		// valid - equals max, and equals min
		assertTrue(runValidatorAndCheckResult(fieldName, 1L, false, 1L, 1L, NO_ERROR_CODE));		// valid - equals max, and equals min
		// With minimum 100 above maximum -100, the minimum check runs first, so 2 reports
		// BelowMinimum rather than ExceedsMaximum.
		assertTrue(runValidatorAndCheckResult(fieldName, 2L, false, 100L, -100L, "BelowMinimum"));	// invalid - below min, invalid max

		// Parameter validation tests
		assertTrue(runValidatorAndCheckResult(fieldName, "WrongType", false, 0L, 0L, "InvalidType"));
		// A null minimum or maximum means that bound is not applied, so 0 passes.
		assertTrue(runValidatorAndCheckResult(fieldName, 0L, false, null, 0L, NO_ERROR_CODE));
		assertTrue(runValidatorAndCheckResult(fieldName, 0L, false, 0L, null, NO_ERROR_CODE));
	}

	/**
	 * Returns true when the outcome matches: a broken rule whose error code equals the expected
	 * code, or no broken rule when the expected code is empty.
	 */
	private boolean runValidatorAndCheckResult(String fieldName,
			   								   Object value,
			   								   boolean allowNulls,
			   								   Long minValue,
			   								   Long maxValue,
			   								   String expectedErrorCode) {
		IBrokenRule brokenRule;

		// Create the validator, and run validate
		LongFieldValidator validator = new LongFieldValidator();
		
		// A fresh validator per call keeps one case from affecting the next.
		brokenRule = validator.validate(fieldName, value, new LongFieldValidationData(allowNulls, minValue, maxValue));

		// Did validation pass?
		return brokenRule != null ? brokenRule.getErrorCode().equals(expectedErrorCode) : "".equals(expectedErrorCode);
	}
}
