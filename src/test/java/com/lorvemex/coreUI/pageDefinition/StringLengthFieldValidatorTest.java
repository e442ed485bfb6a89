/*
 * Tests StringLengthFieldValidator on two paths: validate(), which returns null for an accepted
 * value or a result that carries an error code, and getFormatter(), which returns a
 * java.text.Format or null. A fresh validator is built before each test method. The formatter
 * tests insert text into an existing buffer at a FieldPosition's begin index and read back the
 * result, checking that the formatter enforces the configured maximum length.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.validators.DateFieldValidationData;
import com.lorvemex.core.validators.StringFieldValidationData;
import com.lorvemex.coreUI.format.java.MaskFormat;

import java.text.FieldPosition;
import java.text.Format;

import junit.framework.TestCase;

import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;

public class StringLengthFieldValidatorTest
    extends TestCase
{
    /**
     * Field identifier for the FieldPosition built in testAddingTo. Only its begin index is used,
     * as the insertion point.
     */
    private static final int FIELD_POSITION_FIELD_ID = 0;
    /**
     * Maximum length used by every insertion case. With 5, "abcd" can still take one character,
     * but "abcde" can take none.
     */
    private static final int STRING_MAX_LENGTH = 5;

    /**
     * Replaced before each test by setUp, so state from one test never reaches the next.
     */
    StringLengthFieldValidator testClass = null;

    @Override
    @BeforeMethod(alwaysRun = true)
    public void setUp()
    {
        // With both JUnit's setUp override and TestNG's BeforeMethod on it, the validator is
        // rebuilt before each test under either runner.
        testClass = new StringLengthFieldValidator();
    }

    @Override
    public void tearDown()
    {
        // Carries only the JUnit override, with no TestNG annotation.
        testClass = null;
    }

    @Test(groups = "com.lorvemex.core.test.categories.Continuous")
    public void testValidate()
        throws Exception
    {
        // The two data objects show how the validator responds to string rules versus date rules.
        // The limits are min 5 and max 10 characters.
        StringFieldValidationData stringVal = new StringFieldValidationData();
        DateFieldValidationData dateVal = new DateFieldValidationData();
        stringVal.setMinLength(5);
        stringVal.setMaxLength(10);

        // With date validation data, even a null value yields no error result.
        assertNull(testClass.validate("testField", null, dateVal));
        assertNotNull(testClass.validate("testField", null, stringVal));
        // Nulls are not allowed by default, so null with string data gives CannotBeNull. Once
        // setAllowNulls(true) is called, the same call returns null.
        assertEquals("CannotBeNull", testClass.validate("testField", null, stringVal).getErrorCode());
        stringVal.setAllowNulls(true);
        assertNull(testClass.validate("testField", null, stringVal));

        assertNotNull(testClass.validate("testField", (long)10, stringVal));
        // A Long is not a string, so the result is InvalidFormat rather than a length error.
        assertEquals("InvalidFormat", testClass.validate("testField", (long)10, stringVal).getErrorCode());

        assertNotNull(testClass.validate("testField", "one", stringVal));
        // "one" has 3 characters, below the minimum of 5, giving TooShort.
        assertEquals("TooShort", testClass.validate("testField", "one", stringVal).getErrorCode());

        assertNotNull(testClass.validate("testField", "oneoneoneone", stringVal));
        // "oneoneoneone" has 12 characters, above the maximum of 10, giving TooLong.
        assertEquals("TooLong", testClass.validate("testField", "oneoneoneone", stringVal).getErrorCode());

        // "oneoneone1" is exactly 10 characters, so the maximum is inclusive and the value passes.
        assertNull(testClass.validate("testField", "oneoneone1", stringVal));

        stringVal.setMinLength(1);
        assertNotNull(testClass.validate("testField", "", stringVal));
        // With a minimum of 1, the empty string gets the distinct code TooShortSingle instead of
        // TooShort.
        assertEquals("TooShortSingle", testClass.validate("testField", "", stringVal).getErrorCode());

        stringVal.setMinLength(0);
        stringVal.setMaxLength(1);
        assertNotNull(testClass.validate("testField", "11", stringVal));
        // With a maximum of 1, "11" gets TooLongSingle. allowNulls is still true here, but both
        // values are non-null.
        assertEquals("TooLongSingle", testClass.validate("testField", "11", stringVal).getErrorCode());
    }

    @Test(groups = "com.lorvemex.core.test.categories.Continuous")
    public void testGetFormatterWithInputMask()
        throws Exception
    {
        StringFieldValidationData stringVal = new StringFieldValidationData();

        // A data object with neither mask nor max length set yields no formatter.
        assertNull(testClass.getFormatter(stringVal));
        stringVal.setInputMask("A?*");

        Format formatter = testClass.getFormatter(stringVal);
        assertTrue(formatter instanceof MaskFormat);
        // getFormatter is called again here and still returns a MaskFormat carrying the same mask
        // string.
        assertEquals("A?*", ((MaskFormat) testClass.getFormatter(stringVal)).getMask());
    }

    @Test(groups = "com.lorvemex.core.test.categories.Continuous")
    public void testGetFormatterWithMaxLengthSet()
        throws Exception
    {
        // Insertions below the limit succeed: "abc" plus "d" at 3 gives "abcd", and "abcd" plus
        // "e" at 4 reaches exactly 5.
        String resultingString = testAddingTo("abc", "d", 3, STRING_MAX_LENGTH);
        assertEquals("abcd", resultingString);

        resultingString = testAddingTo("abcd", "e", 4, STRING_MAX_LENGTH);
        assertEquals("abcde", resultingString);

        resultingString = testAddingTo("abcde", "f", 5, STRING_MAX_LENGTH);
        // Adding "f" would make 6 characters, so the buffer comes back unchanged as "abcde".
        assertEquals("abcde", resultingString);

        resultingString = testAddingTo("abc", "~", 1, STRING_MAX_LENGTH);
        // The text goes in at the begin index, not at the end: "~" at index 1 of "abc" gives
        // "a~bc".
        assertEquals("a~bc", resultingString);

        resultingString = testAddingTo("abcde", "~", 1, STRING_MAX_LENGTH);
        // A full buffer rejects an insertion at any position, not just at the end.
        assertEquals("abcde", resultingString);
    }

    /**
     * Builds validation data with only a max length, gets its formatter, and calls Format.format
     * with the existing text as the buffer and beginIndex as the insertion point. Returns the text
     * of the buffer that format returns.
     */
    private String testAddingTo(String existingString, String stringToAdd, int beginIndex, int maxLength)
        throws PropertyValidationException
    {
        StringFieldValidationData stringVal = new StringFieldValidationData();
        stringVal.setMaxLength(maxLength);
        Format formatter = testClass.getFormatter(stringVal);

        StringBuffer existingStringBuffer = new StringBuffer(existingString);
        FieldPosition fieldPosition = new FieldPosition(FIELD_POSITION_FIELD_ID);
        fieldPosition.setBeginIndex(beginIndex);

        StringBuffer resultingStringBuffer = formatter.format(stringToAdd, existingStringBuffer, fieldPosition);

        return resultingStringBuffer.toString();
    }
}
