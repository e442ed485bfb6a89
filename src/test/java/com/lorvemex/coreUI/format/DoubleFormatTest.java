/*
 * Tests ExtendedDoubleFormat, which formats numeric text as it is typed and parses finished text
 * into numbers. testFormat and testParse use the default constructor. The locale tests build one
 * format per locale and replay typing steps through validateFormat, each step giving the text
 * already present, the text just entered and the expected result. Period-decimal locales go
 * through validatePeriodSeperator. Comma-decimal locales are built with a second argument of 5 and
 * go through validateCommaSeperator. The two helpers mirror each other: the locale's own decimal
 * separator is kept and the other one is dropped.
 */
package com.lorvemex.coreUI.format;

import com.lorvemex.coreUI.format.java.ExtendedDoubleFormat;

import java.text.FieldPosition;
import java.util.Locale;

import junit.framework.TestCase;

import org.testng.annotations.Test;

public class DoubleFormatTest extends TestCase {

    public DoubleFormatTest(String name) {
        super(name);
    }

    @Test(groups={"com.lorvemex.core.test.categories.Continuous"})
    public void testFormat() throws Exception {
        ExtendedDoubleFormat format = new ExtendedDoubleFormat();
        // Formatting is expected to give the input back unchanged, except for a lone point, which
        // gains a leading zero.
        assertEquals("1.0", format.format("1.0"));
        assertEquals("1.123", format.format("1.123"));
        assertEquals("0.0", format.format("0.0"));
        assertEquals("0.", format.format("0."));
        assertEquals("0.", format.format("."));
        assertEquals(".0", format.format(".0"));
        assertEquals("0.206", format.format("0.206"));
        assertEquals(".206", format.format(".206"));
    }

    @Test(groups={"com.lorvemex.core.test.categories.Continuous"})
    public void testParse() throws Exception {
        ExtendedDoubleFormat format = new ExtendedDoubleFormat();
        // assertEquals uses equals, so the type matters: whole values must come back as Long (1.0
        // gives 1) and values with a fraction as Double (1.23).
        assertEquals(Long.valueOf(1), format.parseObject("1.0"));
        assertEquals(Double.valueOf(1.23), format.parseObject("1.23"));
        assertEquals(Double.valueOf(0.001), format.parseObject("0.001"));
        assertEquals(Long.valueOf(0), format.parseObject(".0"));
        assertEquals(Long.valueOf(0), format.parseObject("0.0"));
        assertEquals(Long.valueOf(9), format.parseObject("9"));
    }

    private void validateFormat(StringBuffer originalValue, String inputValue, String output,
            ExtendedDoubleFormat format) {
        // The begin index is set to the end of the existing text, where the newly entered text is
        // added.
        FieldPosition position = new FieldPosition(0);
        position.setBeginIndex(originalValue.length());
        CharSequence pointChar = ".";
        CharSequence commaChar = ",";
        // A result that starts with 0 and has no separator is compared after an int round trip,
        // which strips leading zeros so a result like 01 matches the expected 1. Any other result,
        // the empty string included, is compared as text.
        if (format.format(inputValue, originalValue, position).toString().startsWith("0")
                && !format.format(inputValue, originalValue, position).toString().contains(pointChar)
                && !format.format(inputValue, originalValue, position).toString().contains(commaChar)) {
            assertEquals(output, String.valueOf(Integer.parseInt(format.format(inputValue, originalValue, position)
                    .toString())));
        } else {
            assertEquals(output, format.format(inputValue, originalValue, position).toString());
        }
    }

    private void validatePeriodSeperator(ExtendedDoubleFormat format) {

        // A lone period becomes 0., so typing starts from a valid number.
        validateFormat(new StringBuffer(""), ".", "0.", format);
        validateFormat(new StringBuffer("0."), "1", "0.1", format);
        validateFormat(new StringBuffer("0.1"), "2", "0.12", format);
        validateFormat(new StringBuffer("0.12"), "3", "0.123", format);
        // In a period locale the fraction is capped at three digits: a fourth digit typed after
        // 0.123 is ignored, and 4.5674 is cut to 4.567.
        validateFormat(new StringBuffer("0.123"), "4", "0.123", format);
        validateFormat(new StringBuffer(""), ".564", ".564", format);
        validateFormat(new StringBuffer(""), "12.56", "12.56", format);
        validateFormat(new StringBuffer(""), "4.5674", "4.567", format);
        validateFormat(new StringBuffer(""), "435", "435", format);
        // The comma is not a separator here, so it is dropped: a lone comma gives an empty string,
        // and 12,56 becomes 1256.
        validateFormat(new StringBuffer(""), ",", "", format);
        validateFormat(new StringBuffer("0,"), "1", "1", format);
        validateFormat(new StringBuffer("0,1"), "2", "12", format);
        validateFormat(new StringBuffer("0,12"), "3", "123", format);
        validateFormat(new StringBuffer("0,123"), "9", "1239", format);
        validateFormat(new StringBuffer(""), ",564", "564", format);
        validateFormat(new StringBuffer(""), "12,56", "1256", format);
        validateFormat(new StringBuffer(""), "4,5674", "45674", format);

    }

    private void validateCommaSeperator(ExtendedDoubleFormat format) {

        validateFormat(new StringBuffer(""), ".", "", format); // if entered . first anytime then ignore
        // With 0. already present, the period is dropped, and after the leading zero is stripped
        // only the typed digit remains.
        validateFormat(new StringBuffer("0."), "1", "1", format);
        validateFormat(new StringBuffer("0.1"), "2", "12", format);
        validateFormat(new StringBuffer("0.12"), "3", "123", format);
        validateFormat(new StringBuffer("0.123"), "4", "1234", format);
        validateFormat(new StringBuffer(""), ".564", "564", format);
        validateFormat(new StringBuffer(""), "12.56", "1256", format);
        validateFormat(new StringBuffer(""), "4.5674", "45674", format);
        validateFormat(new StringBuffer(""), "435", "435", format);
        // In a comma locale the comma plays the part the period plays above: a lone comma becomes
        // 0,.
        validateFormat(new StringBuffer(""), ",", "0,", format);
        validateFormat(new StringBuffer("0,"), "1", "0,1", format);
        validateFormat(new StringBuffer("0,1"), "2", "0,12", format);
        validateFormat(new StringBuffer("0,12"), "3", "0,123", format);
        // Built with 5, these formats keep four fraction digits, unlike the three-digit cap in the
        // period helper.
        validateFormat(new StringBuffer("0,123"), "9", "0,1239", format);
        validateFormat(new StringBuffer(""), ",564", ",564", format);
        validateFormat(new StringBuffer(""), "12,56", "12,56", format);
        validateFormat(new StringBuffer(""), "4,5674", "4,5674", format);

    }

    @Test(groups={"com.lorvemex.core.test.categories.Continuous"})
    public void test_US() throws Exception {
        Locale locale = new Locale("en", "US");
        ExtendedDoubleFormat format = new ExtendedDoubleFormat(locale);
        // en_UK is expected to behave like en_US, with a period as the decimal separator.
        validatePeriodSeperator(format);
    }

    @Test(groups={"com.lorvemex.core.test.categories.Continuous"})
    public void test_UK() throws Exception {
        Locale locale = new Locale("en", "UK");
        ExtendedDoubleFormat format = new ExtendedDoubleFormat(locale);
        validatePeriodSeperator(format);
    }

    @Test(groups={"com.lorvemex.core.test.categories.Continuous"})
    public void test_CA() throws Exception {
        Locale locale = new Locale("en", "CA");
        ExtendedDoubleFormat format = new ExtendedDoubleFormat(locale);
        validatePeriodSeperator(format);
    }

    @Test(groups={"com.lorvemex.core.test.categories.Continuous"})
    public void test_fr_CA() throws Exception {
        Locale locale = new Locale("fr", "CA");
        // The comma-decimal locales from here on are all built with a second argument of 5 and
        // share the same expected results.
        ExtendedDoubleFormat format = new ExtendedDoubleFormat(locale, 5);
        validateCommaSeperator(format);
    }

    @Test(groups={"com.lorvemex.core.test.categories.Continuous"})
    public void test_fr_FR() throws Exception {
        Locale locale = new Locale("fr", "FR");
        ExtendedDoubleFormat format = new ExtendedDoubleFormat(locale, 5);
        validateCommaSeperator(format);
    }

    @Test(groups={"com.lorvemex.core.test.categories.Continuous"})
    public void test_es_ES() throws Exception {
        Locale locale = new Locale("es", "ES");
        ExtendedDoubleFormat format = new ExtendedDoubleFormat(locale, 5);
        validateCommaSeperator(format);
    }

    @Test(groups={"com.lorvemex.core.test.categories.Continuous"})
    public void test_es_CL() throws Exception {
        Locale locale = new Locale("es", "CL");
        ExtendedDoubleFormat format = new ExtendedDoubleFormat(locale, 5);
        validateCommaSeperator(format);
    }

    @Test(groups={"com.lorvemex.core.test.categories.Continuous"})
    public void test_pt_BR() throws Exception {
        Locale locale = new Locale("pt", "BR");
        ExtendedDoubleFormat format = new ExtendedDoubleFormat(locale, 5);
        validateCommaSeperator(format);
    }

    @Test(groups={"com.lorvemex.core.test.categories.Continuous"})
    public void test_de_DE() throws Exception {
        Locale locale = new Locale("de", "DE");
        ExtendedDoubleFormat format = new ExtendedDoubleFormat(locale, 5);
        validateCommaSeperator(format);
    }

    @Test(groups={"com.lorvemex.core.test.categories.Continuous"})
    public void test_de_AT() throws Exception {
        Locale locale = new Locale("de", "AT");
        ExtendedDoubleFormat format = new ExtendedDoubleFormat(locale, 5);
        validateCommaSeperator(format);
    }
}
