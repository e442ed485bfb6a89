/*
 * Exercises conversions between percentage strings and fractions under the UK locale, where a
 * percent figure such as 17.5 maps to the fraction 0.175 whether or not a % sign is present. Each
 * parse case sits in its own try block. Failure cases expect a PropertyValidationException
 * carrying the property name, the raw input and a message key. Success cases turn any such
 * exception into a failure that prints those three fields. The float and double tests mirror each
 * other input for input, and the format test runs the reverse direction, from fraction to percent
 * string.
 */
package com.lorvemex.coreUI.converters;

import com.lorvemex.core.entities.PropertyValidationException;

import java.util.Locale;

import junit.framework.TestCase;

import org.testng.annotations.Test;

public class PercentageConverterTest extends TestCase
{
    /**
     * Passes the name through to TestCase, which in the JUnit 3 style uses it to pick the test
     * method to run.
     */
    public PercentageConverterTest(String name)
    {
        super(name);
    }

    @Test(groups = "com.lorvemex.core.test.categories.Continuous")
    public void testParseFloat()
    {
        Locale locale = Locale.UK;

        try
        {
            // Letters alone hold no number, so the key is INVALID_NUMBER; fail sits inside the try
            // because it throws AssertionFailedError, which this catch does not intercept, so a
            // missing exception still fails the test.
            PercentageConverter.parseFloat("Test", "abc", locale);
            fail("Non-numeric percentage string not trapped");
        }
        catch (PropertyValidationException exception)
        {
            assertEquals("Test", exception.getPropertyName());
            assertEquals("abc", exception.getNewValue());
            assertEquals("INVALID_NUMBER", exception.getMessageKey());
        }

        try
        {
            // A valid leading number followed by junk is still rejected, so the whole string must
            // parse, not just a prefix of it.
            PercentageConverter.parseFloat("Test", "75abc", locale);
            fail("Non-numeric percentage string not trapped");
        }
        catch (PropertyValidationException exception)
        {
            assertEquals("Test", exception.getPropertyName());
            assertEquals("75abc", exception.getNewValue());
            assertEquals("INVALID_NUMBER", exception.getMessageKey());
        }

        try
        {
            // A currency sign is not accepted as part of a percentage, even in the UK locale whose
            // currency it is.
            PercentageConverter.parseFloat("Test", "£75", locale);
            fail("Non-numeric percentage string not trapped");
        }
        catch (PropertyValidationException exception)
        {
            assertEquals("Test", exception.getPropertyName());
            assertEquals("£75", exception.getNewValue());
            assertEquals("INVALID_NUMBER", exception.getMessageKey());
        }

        try
        {
            // Bounds are given as fractions, not percents: 20% parses to 0.2, above the 0.1
            // maximum (10%), giving NUMBER_TOO_LARGE.
            PercentageConverter.parseFloat("Test", "20%", locale, -0.1f, 0.1f);
            fail("Too large percentage string not trapped");
        }
        catch (PropertyValidationException exception)
        {
            assertEquals("Test", exception.getPropertyName());
            // The exception keeps the raw input text, 20%, rather than the parsed 0.2.
            assertEquals("20%", exception.getNewValue());
            assertEquals("NUMBER_TOO_LARGE", exception.getMessageKey());
        }

        try
        {
            // No percent sign is needed: -20 parses to -0.2, which is below the -0.1 minimum.
            PercentageConverter.parseFloat("Test", "-20", locale, -0.1f, 0.1f);
            fail("Too small percentage string not trapped");
        }
        catch (PropertyValidationException exception)
        {
            assertEquals("Test", exception.getPropertyName());
            assertEquals("-20", exception.getNewValue());
            assertEquals("NUMBER_TOO_SMALL", exception.getMessageKey());
        }

        try
        {
            // With a minimum of exactly zero the same -0.2 gives CANNOT_BE_NEGATIVE instead of
            // NUMBER_TOO_SMALL, so a zero floor is reported as a sign rule.
            PercentageConverter.parseFloat("Test", "-20", locale, 0f, 0.1f);
            fail("Negative integer string not trapped");
        }
        catch (PropertyValidationException exception)
        {
            assertEquals("Test", exception.getPropertyName());
            assertEquals("-20", exception.getNewValue());
            assertEquals("CANNOT_BE_NEGATIVE", exception.getMessageKey());
        }


        try
        {
            // Null input parses to zero rather than throwing; these two-argument assertEquals
            // calls box both sides and compare with equals, so the result must match the literal
            // exactly, with no tolerance.
            assertEquals(0f, PercentageConverter.parseFloat("Test", null, locale));
        }
        catch (PropertyValidationException exception)
        {
            fail("Property: " + exception.getPropertyName() + ", Value: " + exception.getNewValue() + ", Error: " + exception.getMessageKey());
        }

        try
        {
            // Empty input is treated like null and also yields zero.
            assertEquals(0f, PercentageConverter.parseFloat("Test", "", locale));
        }
        catch (PropertyValidationException exception)
        {
            fail("Property: " + exception.getPropertyName() + ", Value: " + exception.getNewValue() + ", Error: " + exception.getMessageKey());
        }

        try
        {
            // A value with a % sign is divided by 100: 50% gives 0.5.
            assertEquals(0.5f, PercentageConverter.parseFloat("Test", "50%", locale));
        }
        catch (PropertyValidationException exception)
        {
            fail("Property: " + exception.getPropertyName() + ", Value: " + exception.getNewValue() + ", Error: " + exception.getMessageKey());
        }

        try
        {
            // A bare number is read as a percent too, so 75 gives 0.75, not 75.
            assertEquals(0.75f, PercentageConverter.parseFloat("Test", "75", locale));
        }
        catch (PropertyValidationException exception)
        {
            fail("Property: " + exception.getPropertyName() + ", Value: " + exception.getNewValue() + ", Error: " + exception.getMessageKey());
        }

        try
        {
            // Within bounds of -1.0 to 1.0 (-100% to 100%) a decimal percent converts as 17.5 /
            // 100 = 0.175.
            assertEquals(0.175f, PercentageConverter.parseFloat("Test", "17.5%", locale, -1.0f, 1.0f));
        }
        catch (PropertyValidationException exception)
        {
            fail("Property: " + exception.getPropertyName() + ", Value: " + exception.getNewValue() + ", Error: " + exception.getMessageKey());
        }

        try
        {
            // A negative value is accepted when the minimum is below zero.
            assertEquals(-0.175f, PercentageConverter.parseFloat("Test", "-17.5", locale, -1.0f, 1.0f));
        }
        catch (PropertyValidationException exception)
        {
            fail("Property: " + exception.getPropertyName() + ", Value: " + exception.getNewValue() + ", Error: " + exception.getMessageKey());
        }
    }

    @Test(groups = "com.lorvemex.core.test.categories.Continuous")
    public void testParseDouble()
    {
        Locale locale = Locale.UK;

        try
        {
            // Same inputs and expected keys as the float test, run through the double overloads.
            PercentageConverter.parseDouble("Test", "abc", locale);
            fail("Non-numeric percentage string not trapped");
        }
        catch (PropertyValidationException exception)
        {
            assertEquals("Test", exception.getPropertyName());
            assertEquals("abc", exception.getNewValue());
            assertEquals("INVALID_NUMBER", exception.getMessageKey());
        }

        try
        {
            PercentageConverter.parseDouble("Test", "75abc", locale);
            fail("Non-numeric percentage string not trapped");
        }
        catch (PropertyValidationException exception)
        {
            assertEquals("Test", exception.getPropertyName());
            assertEquals("75abc", exception.getNewValue());
            assertEquals("INVALID_NUMBER", exception.getMessageKey());
        }

        try
        {
            PercentageConverter.parseDouble("Test", "£75", locale);
            fail("Non-numeric percentage string not trapped");
        }
        catch (PropertyValidationException exception)
        {
            assertEquals("Test", exception.getPropertyName());
            assertEquals("£75", exception.getNewValue());
            assertEquals("INVALID_NUMBER", exception.getMessageKey());
        }

        try
        {
            // The double bounds work the same way: 0.2 exceeds the 0.1 maximum.
            PercentageConverter.parseDouble("Test", "20%", locale, -0.1, 0.1);
            fail("Too large percentage string not trapped");
        }
        catch (PropertyValidationException exception)
        {
            assertEquals("Test", exception.getPropertyName());
            assertEquals("20%", exception.getNewValue());
            assertEquals("NUMBER_TOO_LARGE", exception.getMessageKey());
        }

        try
        {
            PercentageConverter.parseDouble("Test", "-20", locale, -0.1, 0.1);
            fail("Too small percentage string not trapped");
        }
        catch (PropertyValidationException exception)
        {
            assertEquals("Test", exception.getPropertyName());
            assertEquals("-20", exception.getNewValue());
            assertEquals("NUMBER_TOO_SMALL", exception.getMessageKey());
        }

        try
        {
            // A zero double minimum also gives CANNOT_BE_NEGATIVE for -0.2.
            PercentageConverter.parseDouble("Test", "-20", locale, 0.0, 0.1);
            fail("Negative integer string not trapped");
        }
        catch (PropertyValidationException exception)
        {
            assertEquals("Test", exception.getPropertyName());
            assertEquals("-20", exception.getNewValue());
            assertEquals("CANNOT_BE_NEGATIVE", exception.getMessageKey());
        }

        try
        {
            // Exact comparison again, now on boxed doubles.
            assertEquals(0.0, PercentageConverter.parseDouble("Test", null, locale));
        }
        catch (PropertyValidationException exception)
        {
            fail("Property: " + exception.getPropertyName() + ", Value: " + exception.getNewValue() + ", Error: " + exception.getMessageKey());
        }

        try
        {
            assertEquals(0.0, PercentageConverter.parseDouble("Test", "", locale));
        }
        catch (PropertyValidationException exception)
        {
            fail("Property: " + exception.getPropertyName() + ", Value: " + exception.getNewValue() + ", Error: " + exception.getMessageKey());
        }

        try
        {
            assertEquals(0.5, PercentageConverter.parseDouble("Test", "50%", locale));
        }
        catch (PropertyValidationException exception)
        {
            fail("Property: " + exception.getPropertyName() + ", Value: " + exception.getNewValue() + ", Error: " + exception.getMessageKey());
        }

        try
        {
            assertEquals(0.75, PercentageConverter.parseDouble("Test", "75", locale));
        }
        catch (PropertyValidationException exception)
        {
            fail("Property: " + exception.getPropertyName() + ", Value: " + exception.getNewValue() + ", Error: " + exception.getMessageKey());
        }

        try
        {
            // 17.5% must give exactly the double literal 0.175.
            assertEquals(0.175, PercentageConverter.parseDouble("Test", "17.5%", locale, -1.0, 1.0));
        }
        catch (PropertyValidationException exception)
        {
            fail("Property: " + exception.getPropertyName() + ", Value: " + exception.getNewValue() + ", Error: " + exception.getMessageKey());
        }

        try
        {
            assertEquals(-0.175, PercentageConverter.parseDouble("Test", "-17.5", locale, -1.0, 1.0));
        }
        catch (PropertyValidationException exception)
        {
            fail("Property: " + exception.getPropertyName() + ", Value: " + exception.getNewValue() + ", Error: " + exception.getMessageKey());
        }
    }

    @Test(groups = "com.lorvemex.core.test.categories.Continuous")
    public void testFormat()
    {
        float  floatValue;
        double doubleValue;
        Locale locale = Locale.UK;

        // Formatting multiplies by 100 and appends %, with no trailing decimals: 0.0 gives 0%, not
        // 0.0%.
        floatValue = 0.0f;
        assertEquals("0%", PercentageConverter.format(floatValue, locale));

        floatValue = 0.175f;
        // One decimal is kept when the value has one: 0.175 gives 17.5%.
        assertEquals("17.5%", PercentageConverter.format(floatValue, locale));

        // Values above 1 are not capped: 2.5 gives 250%.
        floatValue = 2.5f;
        assertEquals("250%", PercentageConverter.format(floatValue, locale));

        floatValue = 0.333333f;
        // With the extra arguments 0 and 2 the expected text keeps two decimals, so 33.3333
        // becomes 33.33.
        assertEquals("33.33%", PercentageConverter.format(floatValue, locale, 0, 2));

        // The double overloads must give the same strings as the float ones for the same values.
        doubleValue = 0.0;
        assertEquals("0%", PercentageConverter.format(doubleValue, locale));

        doubleValue = 0.175;
        assertEquals("17.5%", PercentageConverter.format(doubleValue, locale));

        doubleValue = 2.5;
        assertEquals("250%", PercentageConverter.format(doubleValue, locale));

        doubleValue = 0.333333;
        assertEquals("33.33%", PercentageConverter.format(doubleValue, locale, 0, 2));
    }
}
