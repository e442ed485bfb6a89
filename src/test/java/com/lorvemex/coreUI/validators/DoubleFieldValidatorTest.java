/*
 * Checks DoubleFieldValidator against a table of cases covering nulls, inclusive bounds, negative
 * bounds, reversed bounds, a non-Double value and missing bounds. Each case runs a fresh validator
 * with new validation data and passes only if the returned rule's error code matches the expected
 * one.
 */
package com.lorvemex.coreUI.validators;

import com.lorvemex.core.entities.IBrokenRule;
import com.lorvemex.core.validators.DoubleFieldValidationData;

import junit.framework.TestCase;

import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;

public class DoubleFieldValidatorTest extends TestCase {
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
    // error even when min 100.0 exceeds max -100.0.
    assertTrue(runValidatorAndCheckResult(fieldName, null, false, Double.valueOf(0.0), Double.valueOf(0.0),
        "CannotBeNull"));
    assertTrue(runValidatorAndCheckResult(fieldName, null, true, Double.valueOf(0.0), Double.valueOf(0.0),
        NO_ERROR_CODE));
    assertTrue(runValidatorAndCheckResult(fieldName, null, true, Double.valueOf(100.0), Double.valueOf(
        -100.0), NO_ERROR_CODE));

    // The minimum is inclusive: 1.0 against min 2.0 gives BelowMinimum, while 1.0 against min 1.0
    // passes.
    assertTrue(runValidatorAndCheckResult(fieldName, Double.valueOf(1.0), false, Double.valueOf(2.0),
        Double.valueOf(100.0), "BelowMinimum"));
    assertTrue(runValidatorAndCheckResult(fieldName, Double.valueOf(1.0), false, Double.valueOf(1.0),
        Double.valueOf(100.0), NO_ERROR_CODE));

    assertTrue(runValidatorAndCheckResult(fieldName, Double.valueOf(2.0), false, Double.valueOf(1.0),
        Double.valueOf(100.0), NO_ERROR_CODE));

    assertTrue(runValidatorAndCheckResult(fieldName, Double.valueOf(-2.0), false, Double.valueOf(0.0),
        Double.valueOf(100.0), "BelowMinimum"));

    // The maximum mirrors it: 2.0 over max 1.0 gives ExceedsMaximum, 1.0 at max 1.0 passes, and
    // 0.0 over max -2.0 fails.
    assertTrue(runValidatorAndCheckResult(fieldName, Double.valueOf(2.0), false, Double.valueOf(-100.0),
        Double.valueOf(1.0), "ExceedsMaximum"));
    assertTrue(runValidatorAndCheckResult(fieldName, Double.valueOf(1.0), false, Double.valueOf(-100.0),
        Double.valueOf(1.0), NO_ERROR_CODE));
    assertTrue(runValidatorAndCheckResult(fieldName, Double.valueOf(1.0), false, Double.valueOf(-100.0),
        Double.valueOf(2.0), NO_ERROR_CODE));
    assertTrue(runValidatorAndCheckResult(fieldName, Double.valueOf(0.0), false, Double.valueOf(-100.0),
        Double.valueOf(-2.0), "ExceedsMaximum"));
    // A zero-width range accepts only its single value: 0.0 below [1.0, 1.0] fails, while 0.0 in
    // [0.0, 0.0] and 1.0 in [1.0, 1.0] pass.
    assertTrue(runValidatorAndCheckResult(fieldName, Double.valueOf(0.0), false, Double.valueOf(1.0),
        Double.valueOf(1.0), "BelowMinimum"));
    assertTrue(runValidatorAndCheckResult(fieldName, Double.valueOf(0.0), false, Double.valueOf(0.0),
        Double.valueOf(0.0), NO_ERROR_CODE));
    assertTrue(runValidatorAndCheckResult(fieldName, Double.valueOf(1.0), false, Double.valueOf(1.0),
        Double.valueOf(1.0), NO_ERROR_CODE));
    // With reversed bounds 2.0 is both below min 100.0 and above max -100.0, and BelowMinimum is
    // expected, so the minimum is reported first.
    assertTrue(runValidatorAndCheckResult(fieldName, Double.valueOf(2.0), false, Double.valueOf(100.0),
        Double.valueOf(-100.0), "BelowMinimum"));

    assertTrue(runValidatorAndCheckResult(fieldName, "WrongType", false, Double.valueOf(0.0),
        Double.valueOf(0.0), "InvalidType"));

    // Either bound may be null, and the value then expects no error.
    assertTrue(runValidatorAndCheckResult(fieldName, Double.valueOf(0.0), false, null, Double.valueOf(0.0),
        NO_ERROR_CODE));
    assertTrue(runValidatorAndCheckResult(fieldName, Double.valueOf(0.0), false, Double.valueOf(0.0), null,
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
    Double minValue,
    Double maxValue,
    String expectedErrorCode) {
    IBrokenRule rule = (new DoubleFieldValidator()).validate(fieldName, value,
        new DoubleFieldValidationData(allowNulls, minValue, maxValue));

    return rule != null ? rule.getErrorCode().equals(expectedErrorCode) : "".equals(
        expectedErrorCode);
  }
}
