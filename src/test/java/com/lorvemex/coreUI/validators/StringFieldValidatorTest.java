package com.lorvemex.coreUI.validators;

import com.lorvemex.core.entities.IBrokenRule;
import com.lorvemex.core.validators.StringFieldValidationData;

import junit.framework.TestCase;

public class StringFieldValidatorTest extends TestCase {

	public static final String ATLEAST_ONE_ALPHANUMERIC_REGEX = "^.*[a-zA-Z0-9]+.*$";

	String	fieldName;
	final String NO_ERROR_CODE = ""; 

	@Override
	protected void setUp() throws Exception {
		super.setUp();

		// Everything constant for all tests
		fieldName = "TestField";
	}

	@Override
	protected void tearDown() throws Exception {
		super.tearDown();

		fieldName = null;
	}

	public void testValidate() {

		// For the constructor:
		//	boolean allowNulls,
		//	Integer minimumLength,
		//	Integer maximumLength
		//
		// The validation occurs as:
		//	stringValue.length() >= min && stringValue.length() <= max	=> valid
		//	otherwise													=> invalid
		
		// Standard tests
		assertTrue(runValidatorAndCheckResult(fieldName, null, false, 0, 0, "None", "CannotBeNull"));
		assertTrue(runValidatorAndCheckResult(fieldName, null, true, 0, 0, "None", NO_ERROR_CODE));
		// assertFalse: an empty string with nulls disallowed does not give CannotBeNull, so empty
		// is treated as a zero-length string, not as null.
		assertFalse(runValidatorAndCheckResult(fieldName, "", false, 0, 0, "None", "CannotBeNull"));
		assertTrue(runValidatorAndCheckResult(fieldName, "", true, 0, 0, "None", NO_ERROR_CODE));
		assertTrue(runValidatorAndCheckResult(fieldName, null, true, 100, -100, "None", NO_ERROR_CODE));

		// Minimum tests
		assertTrue(runValidatorAndCheckResult(fieldName, "a", false, 2, 100, "None", "TooShort"));	// invalid
		// A single space counts toward length like any character; it is not trimmed, so length 1
		// is below minimum 2.
		assertTrue(runValidatorAndCheckResult(fieldName, " ", false, 2, 100, "None", "TooShort"));	// invalid
		assertTrue(runValidatorAndCheckResult(fieldName, "a", false, 1, 100, "None", NO_ERROR_CODE));		// valid - equals min
		assertTrue(runValidatorAndCheckResult(fieldName, "ab", false, 1, 100, "None", NO_ERROR_CODE));		// valid - greater than min
		assertTrue(runValidatorAndCheckResult(fieldName, "", true, 0, 100, "None", NO_ERROR_CODE));

		// Maximum tests
		assertTrue(runValidatorAndCheckResult(fieldName, "ab", false, 0, 1, "None", "TooLong"));		// invalid
		assertTrue(runValidatorAndCheckResult(fieldName, "a", false, 0, 1, "None", NO_ERROR_CODE));		// valid - length = maximum
		assertTrue(runValidatorAndCheckResult(fieldName, "a", false, 0, 2, "None", NO_ERROR_CODE));		// valid - length lower than maximum

		// Standard tests
		assertTrue(runValidatorAndCheckResult(fieldName, "a", true, 2, 2, "None", "TooShort"));	// invalid - doesn't matter that nulls allowed
		assertTrue(runValidatorAndCheckResult(fieldName, "a", false, 1, 1, "None", NO_ERROR_CODE));		// valid - equals min and max
		assertTrue(runValidatorAndCheckResult(fieldName, "a", false, 1, 1, "None", NO_ERROR_CODE));		// valid - equals min and max

		// Minimum 100 above maximum -100: the minimum check runs first, so TooShort is reported
		// rather than TooLong.
		assertTrue(runValidatorAndCheckResult(fieldName, "ab", false, 100, -100, "None", "TooShort"));	// invalid - below min, invalid max

		// Parameter validation tests
		assertTrue(runValidatorAndCheckResult(fieldName, new Integer(0), false, 0, 0, "None", "InvalidType"));
		assertTrue(runValidatorAndCheckResult(fieldName, "a", false, null, 1, "None", NO_ERROR_CODE));
		assertTrue(runValidatorAndCheckResult(fieldName, "a", false, 1, null, "None", NO_ERROR_CODE));
		// A negative minimum length imposes no extra restriction; any length of at least zero
		// satisfies it.
		assertTrue(runValidatorAndCheckResult(fieldName, "a", false, -1, 1, "None", NO_ERROR_CODE));

		// Regular expression tests
		assertTrue(runValidatorAndCheckResult(fieldName, "@@@", false, 2, 100, "None", ATLEAST_ONE_ALPHANUMERIC_REGEX, true, "ContainsInvalidCharacters"));	// invalid
		// An empty regular expression means no pattern check, so "@@@" passes even though it has
		// no alphanumeric character.
		assertTrue(runValidatorAndCheckResult(fieldName, "@@@", true, 2, 100, "None", "", true, NO_ERROR_CODE));	// valid - empty regular expression
		// With the evaluation result false, the pattern is not required to match here, so "@@@"
		// passes.
		assertTrue(runValidatorAndCheckResult(fieldName, "@@@", true, 2, 100, "None", "", false, NO_ERROR_CODE));	// valid - regex FALSE

		// Number tests
		assertTrue(runValidatorAndCheckResult(fieldName, "123", false, 1, 20, "Number", NO_ERROR_CODE));	// valid number
		assertTrue(runValidatorAndCheckResult(fieldName, "abc", false, 1, 20, "Number", "InvalidNumber"));	// invalid number

		// Phone tests
		assertTrue(runValidatorAndCheckResult(fieldName, "+44 (0)1632 960 123", false, 1, 20, "Phone", NO_ERROR_CODE));	// valid phone
		// Only the Phone format rejects "-999"; its length of 4 is inside 1..20.
		assertTrue(runValidatorAndCheckResult(fieldName, "-999", false, 1, 20, "Phone", "InvalidPhoneNumber"));	// invalid phone

		// e-mail address tests
		assertTrue(runValidatorAndCheckResult(fieldName, "user@test.example", false, 1, 20, "E-mail", NO_ERROR_CODE));	// valid e-mail address
		// The length of 16 is inside 1..20, so the InvalidEmailAddress code comes only from the
		// E-mail format check.
		assertTrue(runValidatorAndCheckResult(fieldName, "www.test.example", false, 1, 20, "E-mail", "InvalidEmailAddress"));	// invalid e-mail address

		// Alpha tests
		assertTrue(runValidatorAndCheckResult(fieldName, "abcdef", false, 1, 20, "Alpha", NO_ERROR_CODE));	// valid alpha characters
		assertTrue(runValidatorAndCheckResult(fieldName, "abc123", false, 1, 20, "Alpha", "ContainsInvalidCharacters"));	// invalid alpha characters

	}

	/**
	 * Seven-argument form for cases without a regular expression; the nine-argument overload below
	 * adds the pattern and its expected evaluation result.
	 */
	private boolean runValidatorAndCheckResult(String fieldName,
			   								   Object value,
			   								   boolean allowNulls,
			   								   Integer minimumLength,
			   								   Integer maximumLength,
			   								   String expectedFormat,
			   								   String expectedErrorCode) {
		IBrokenRule brokenRule;

		// Create the validator, and run validate
		StringFieldValidator validator = new StringFieldValidator();
		
		brokenRule = validator.validate(fieldName, value, new StringFieldValidationData(allowNulls, minimumLength, maximumLength, expectedFormat));

		// Did validation pass?
		return brokenRule != null ? brokenRule.getErrorCode().equals(expectedErrorCode) : "".equals(expectedErrorCode);
	}

	private boolean runValidatorAndCheckResult(String fieldName,
			   								   Object value,
			   								   boolean allowNulls,
			   								   Integer minimumLength,
			   								   Integer maximumLength,
			   								   String expectedFormat,
			   								   String expectedRegularExpression,
			   								   boolean regularExpressionEvaluationResult,
			   								   String expectedErrorCode) {
		IBrokenRule brokenRule;

		// Create the validator, and run validate
		StringFieldValidator validator = new StringFieldValidator();
		
		brokenRule = validator.validate(fieldName, value, new StringFieldValidationData(allowNulls, minimumLength, maximumLength, expectedFormat, expectedRegularExpression, regularExpressionEvaluationResult));

		// Did validation pass?
		return brokenRule != null ? brokenRule.getErrorCode().equals(expectedErrorCode) : "".equals(expectedErrorCode);
	}
}
