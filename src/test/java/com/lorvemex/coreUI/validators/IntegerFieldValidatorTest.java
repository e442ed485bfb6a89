/*
 * Checks IntegerFieldValidator against a table of cases covering nulls, inclusive bounds, negative
 * bounds, reversed bounds, a non-Integer value and missing bounds. Each case runs a fresh
 * validator with new validation data and passes only if the returned rule's error code matches the
 * expected one.
 */
package com.lorvemex.coreUI.validators;

import com.lorvemex.core.entities.IBrokenRule;
import com.lorvemex.core.validators.IntegerFieldValidationData;

import junit.framework.TestCase;

import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;

public class IntegerFieldValidatorTest extends TestCase {
  String fieldName;

  final String NO_ERROR_CODE = "";

  /**
   * Overrides the JUnit hook and is also marked for TestNG, so fieldName is set before each test
   * under either runner.
   */
  @Override
  @BeforeMethod(alwaysRun = true)
  protected void setUp() throws Exception {
    super.setUp();

    fieldName = "TestField";
  }

  @Override
  protected void tearDown() throws Exception {
    super.tearDown();

    fieldName = null;
  }

  @Test(groups = "com.lorvemex.core.test.categories.Continuous")
  public void testValidate() {
    // Null gives CannotBeNull only when allowNulls is false; with nulls allowed it expects no
    // error even when min 100 exceeds max -100.
    assertTrue(runValidatorAndCheckResult(fieldName, null, false, Integer.valueOf(0), Integer.valueOf(0),
        "CannotBeNull"));
    assertTrue(runValidatorAndCheckResult(fieldName, null, true, Integer.valueOf(0), Integer.valueOf(0),
        NO_ERROR_CODE));
    assertTrue(runValidatorAndCheckResult(fieldName, null, true, Integer.valueOf(100),
        Integer.valueOf(-100), NO_ERROR_CODE));

    // The minimum is inclusive: 1 against min 2 gives BelowMinimum, while 1 against min 1 passes.
    assertTrue(runValidatorAndCheckResult(fieldName, Integer.valueOf(1), false, Integer.valueOf(2),
        Integer.valueOf(100), "BelowMinimum"));
    assertTrue(runValidatorAndCheckResult(fieldName, Integer.valueOf(1), false, Integer.valueOf(1),
        Integer.valueOf(100), NO_ERROR_CODE));

    assertTrue(runValidatorAndCheckResult(fieldName, Integer.valueOf(2), false, Integer.valueOf(1),
        Integer.valueOf(100), NO_ERROR_CODE));

    assertTrue(runValidatorAndCheckResult(fieldName, Integer.valueOf(-2), false, Integer.valueOf(0),
        Integer.valueOf(100), "BelowMinimum"));

    // The maximum mirrors it: 2 over max 1 gives ExceedsMaximum, 1 at max 1 passes, and 0 over max
    // -2 fails.
    assertTrue(runValidatorAndCheckResult(fieldName, Integer.valueOf(2), false, Integer.valueOf(-100),
        Integer.valueOf(1), "ExceedsMaximum"));
    assertTrue(runValidatorAndCheckResult(fieldName, Integer.valueOf(1), false, Integer.valueOf(-100),
        Integer.valueOf(1), NO_ERROR_CODE));
    assertTrue(runValidatorAndCheckResult(fieldName, Integer.valueOf(1), false, Integer.valueOf(-100),
        Integer.valueOf(2), NO_ERROR_CODE));
    assertTrue(runValidatorAndCheckResult(fieldName, Integer.valueOf(0), false, Integer.valueOf(-100),
        Integer.valueOf(-2), "ExceedsMaximum"));
    // A zero-width range accepts only its single value: 0 below [1, 1] fails, while 0 in [0, 0]
    // and 1 in [1, 1] pass.
    assertTrue(runValidatorAndCheckResult(fieldName, Integer.valueOf(0), false, Integer.valueOf(1),
        Integer.valueOf(1), "BelowMinimum"));
    assertTrue(runValidatorAndCheckResult(fieldName, Integer.valueOf(0), false, Integer.valueOf(0),
        Integer.valueOf(0), NO_ERROR_CODE));
    assertTrue(runValidatorAndCheckResult(fieldName, Integer.valueOf(1), false, Integer.valueOf(1),
        Integer.valueOf(1), NO_ERROR_CODE));
    // With reversed bounds 2 is both below min 100 and above max -100, and BelowMinimum is
    // expected, so the minimum is reported first.
    assertTrue(runValidatorAndCheckResult(fieldName, Integer.valueOf(2), false, Integer.valueOf(100),
        Integer.valueOf(-100), "BelowMinimum"));

    assertTrue(runValidatorAndCheckResult(fieldName, "WrongType", false, Integer.valueOf(0), Integer.valueOf(
        0), "InvalidType"));

    // Either bound may be null, and the value then expects no error.
    assertTrue(runValidatorAndCheckResult(fieldName, Integer.valueOf(0), false, null, Integer.valueOf(0),
        NO_ERROR_CODE));
    assertTrue(runValidatorAndCheckResult(fieldName, Integer.valueOf(0), false, Integer.valueOf(0), null,
        NO_ERROR_CODE));
  }

  /**
   * Returns true when the rule's error code equals the expected code, or when no rule comes back
   * and NO_ERROR_CODE was expected.
   */
  private boolean runValidatorAndCheckResult(
    String fieldName,
    Object value,
    boolean allowNulls,
    Integer minValue,
    Integer maxValue,
    String expectedErrorCode) {
    IBrokenRule rule = (new IntegerFieldValidator()).validate(fieldName, value,
        new IntegerFieldValidationData(allowNulls, minValue, maxValue));

    return rule != null ? rule.getErrorCode().equals(expectedErrorCode) : "".equals(
        expectedErrorCode);
  }
}
