/*
 * Checks FloatFieldValidator against a table of cases covering nulls, inclusive bounds, negative
 * bounds, reversed bounds, a non-Float value and missing bounds. Each case runs a fresh validator
 * with new validation data and passes only if the returned rule's error code matches the expected
 * one.
 */
package com.lorvemex.coreUI.validators;

import com.lorvemex.core.entities.IBrokenRule;
import com.lorvemex.core.validators.FloatFieldValidationData;

import junit.framework.TestCase;

import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;

public class FloatFieldValidatorTest extends TestCase {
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
    // error even when min 100.0f exceeds max -100.0f.
    assertTrue(runValidatorAndCheckResult(fieldName, null, false, Float.valueOf(0.0f), Float.valueOf(0.0f),
        "CannotBeNull"));
    assertTrue(runValidatorAndCheckResult(fieldName, null, true, Float.valueOf(0.0f), Float.valueOf(0.0f),
        NO_ERROR_CODE));
    assertTrue(runValidatorAndCheckResult(fieldName, null, true, Float.valueOf(100.0f),
        Float.valueOf(-100.0f), NO_ERROR_CODE));

    // The minimum is inclusive: 1.0f against min 2.0f gives BelowMinimum, while 1.0f against min
    // 1.0f passes.
    assertTrue(runValidatorAndCheckResult(fieldName, Float.valueOf(1.0f), false, Float.valueOf(2.0f),
        Float.valueOf(100.0f), "BelowMinimum"));
    assertTrue(runValidatorAndCheckResult(fieldName, Float.valueOf(1.0f), false, Float.valueOf(1.0f),
        Float.valueOf(100.0f), NO_ERROR_CODE));

    assertTrue(runValidatorAndCheckResult(fieldName, Float.valueOf(2.0f), false, Float.valueOf(1.0f),
        Float.valueOf(100.0f), NO_ERROR_CODE));

    assertTrue(runValidatorAndCheckResult(fieldName, Float.valueOf(-2.0f), false, Float.valueOf(0.0f),
        Float.valueOf(100.0f), "BelowMinimum"));

    // The maximum mirrors it: 2.0f over max 1.0f gives ExceedsMaximum, 1.0f at max 1.0f passes,
    // and 0.0f over max -2.0f fails.
    assertTrue(runValidatorAndCheckResult(fieldName, Float.valueOf(2.0f), false, Float.valueOf(-100.0f),
        Float.valueOf(1.0f), "ExceedsMaximum"));
    assertTrue(runValidatorAndCheckResult(fieldName, Float.valueOf(1.0f), false, Float.valueOf(-100.0f),
        Float.valueOf(1.0f), NO_ERROR_CODE));
    assertTrue(runValidatorAndCheckResult(fieldName, Float.valueOf(1.0f), false, Float.valueOf(-100.0f),
        Float.valueOf(2.0f), NO_ERROR_CODE));
    assertTrue(runValidatorAndCheckResult(fieldName, Float.valueOf(0.0f), false, Float.valueOf(-100.0f),
        Float.valueOf(-2.0f), "ExceedsMaximum"));
    // A zero-width range accepts only its single value: 0.0f below [1.0f, 1.0f] fails, while 0.0f
    // in [0.0f, 0.0f] and 1.0f in [1.0f, 1.0f] pass.
    assertTrue(runValidatorAndCheckResult(fieldName, Float.valueOf(0.0f), false, Float.valueOf(1.0f),
        Float.valueOf(1.0f), "BelowMinimum"));
    assertTrue(runValidatorAndCheckResult(fieldName, Float.valueOf(0.0f), false, Float.valueOf(0.0f),
        Float.valueOf(0.0f), NO_ERROR_CODE));
    assertTrue(runValidatorAndCheckResult(fieldName, Float.valueOf(1.0f), false, Float.valueOf(1.0f),
        Float.valueOf(1.0f), NO_ERROR_CODE));
    // With reversed bounds 2.0f is both below min 100.0f and above max -100.0f, and BelowMinimum
    // is expected, so the minimum is reported first.
    assertTrue(runValidatorAndCheckResult(fieldName, Float.valueOf(2.0f), false, Float.valueOf(100.0f),
        Float.valueOf(-100.0f), "BelowMinimum"));

    assertTrue(runValidatorAndCheckResult(fieldName, "WrongType", false, Float.valueOf(0.0f),
        Float.valueOf(0.0f), "InvalidType"));

    // Either bound may be null, and the value then expects no error.
    assertTrue(runValidatorAndCheckResult(fieldName, Float.valueOf(0.0f), false, null, Float.valueOf(0.0f),
        NO_ERROR_CODE));
    assertTrue(runValidatorAndCheckResult(fieldName, Float.valueOf(0.0f), false, Float.valueOf(0.0f), null,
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
    Float minValue,
    Float maxValue,
    String expectedErrorCode) {
    IBrokenRule rule = (new FloatFieldValidator()).validate(fieldName, value,
        new FloatFieldValidationData(allowNulls, minValue, maxValue));

    return rule != null ? rule.getErrorCode().equals(expectedErrorCode) : "".equals(
        expectedErrorCode);
  }
}
