/*
 * Tests DataParser instances built for the UK with GBP and for France with EUR, covering dates,
 * times, ints, floats, longs and currency amounts. Each case sits in its own try block: invalid
 * input must throw DataParseException, or the fail call right after the parse is reached, and
 * valid input must return the expected value. Amounts come back as a long count of minor units, so
 * 1.23 becomes 123. The class carries both JUnit 3 and TestNG annotations, and setUp builds fresh
 * parsers before each test under either runner.
 */
package com.lorvemex.coreUI.format;

import com.lorvemex.core.entities.PropertyValidationException;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import junit.framework.TestCase;

import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;

public class DataParserTest extends TestCase {

    /**
     * Both parsers are rebuilt in setUp and cleared in tearDown, so no state carries over between
     * tests.
     */
    IDataParser ukParser;
    IDataParser franceParser;

    public DataParserTest(String name) {
        super(name);
    }

    @Override
    @BeforeMethod(alwaysRun = true)
    protected void setUp() throws Exception {
        super.setUp();
        // The second argument is the default currency code, used when parseAmount is called
        // without a code.
        ukParser = DataParser.getInstance(Locale.UK, "GBP");
        franceParser = DataParser.getInstance(new Locale("fr", "FR", ""), "EUR");
    }

    @Override
    protected void tearDown() throws Exception {
        super.tearDown();
        ukParser = null;
        franceParser = null;
    }

    @Test(groups={"com.lorvemex.core.test.categories.Continuous"})
    public void testParseDate() {

        try {
            // 2007 is not a leap year, so the parser must reject 29 February rather than roll it
            // over into March.
            ukParser.parseDate("29/02/07");
            fail("invalid date not trapped 29/02/07");
        } catch (DataParseException e) {

        }

        try {
            // Month 13 is out of range and must be rejected, not wrapped into the next year.
            ukParser.parseDate("29/13/07");
            fail("invalid date not trapped 29/13/07");
        } catch (DataParseException e) {

        }

        try {
            // The UK order is day/month/year and the two-digit year 08 must come back as 2008,
            // with every time field at zero.
            Date date = ukParser.parseDate("07/05/08");
            Calendar cal = Calendar.getInstance(Locale.UK);
            cal.setTime(date);
            assertEquals(7, cal.get(Calendar.DAY_OF_MONTH));
            // Calendar.MONTH counts from zero, hence the +1 to compare with May as 5.
            assertEquals(5, cal.get(Calendar.MONTH) + 1);
            assertEquals(2008, cal.get(Calendar.YEAR));
            assertEquals(0, cal.get(Calendar.HOUR_OF_DAY));
            assertEquals(0, cal.get(Calendar.MINUTE));
            assertEquals(0, cal.get(Calendar.SECOND));
            assertEquals(0, cal.get(Calendar.MILLISECOND));
        } catch (DataParseException e) {
            fail(e.toString());
        }
    }

    @Test(groups={"com.lorvemex.core.test.categories.Continuous"})
    public void testParseTime() {
        try {
            // Hours run from 0 to 23, so 24:00 must fail. The catch wraps the error's code,
            // message base, key and data into a PropertyValidationException, which checks that
            // these getters can feed that constructor, and then discards it.
            ukParser.parseTime("24:00");
            fail("invalid time not trapped 24:00");
        } catch (DataParseException de) {
            try {
                throw new PropertyValidationException("Propname", "24:00", de
                        .getErrorCode(), de.getMessageBase(), de.getMessageKey(), de
                                .getMessageData());
            } catch (PropertyValidationException e) {
                // do nothing.
            }
        }

        try {
            // Minute 60 is out of range.
            ukParser.parseTime("07:60");
            fail("invalid date not trapped 07:60");
        } catch (DataParseException e) {

        }

        try {
            // A time on its own comes back on 1 January 1970, read here in the default time zone,
            // with only the hour and minute set.
            Date date = ukParser.parseTime("15:47");
            Calendar cal = Calendar.getInstance(Locale.UK);
            cal.setTime(date);
            assertEquals(1, cal.get(Calendar.DAY_OF_MONTH));
            assertEquals(1, cal.get(Calendar.MONTH) + 1);
            assertEquals(1970, cal.get(Calendar.YEAR));
            assertEquals(15, cal.get(Calendar.HOUR_OF_DAY));
            assertEquals(47, cal.get(Calendar.MINUTE));
            assertEquals(0, cal.get(Calendar.SECOND));
            assertEquals(0, cal.get(Calendar.MILLISECOND));
        } catch (DataParseException e) {
            fail(e.toString());
        }

    }

    @Test(groups={"com.lorvemex.core.test.categories.Continuous"})
    public void testParseInt() {
        try {
            // The subtraction is done in long to avoid int wraparound, giving the text
            // -2147483649, one below the int range.
            ukParser.parseInt(String.valueOf((long) Integer.MIN_VALUE - 1));
            fail("int value too small not trapped");
        } catch (DataParseException e) {

        }

        try {
            // 2147483648 is one above Integer.MAX_VALUE.
            ukParser.parseInt(String.valueOf((long) Integer.MAX_VALUE + 1));
            fail("int value too big not trapped");
        } catch (DataParseException e) {

        }

        try {
            int value = ukParser.parseInt("1234");
            assertEquals(1234, value);

        } catch (DataParseException e) {
            fail(e.toString());
        }

        try {
            int value = ukParser.parseInt("-1234");
            assertEquals(-1234, value);

        } catch (DataParseException e) {
            fail(e.toString());
        }
    }

    @Test(groups={"com.lorvemex.core.test.categories.Continuous"})
    public void testParseFloat() {
        try {
            // The test expects even the limit -Float.MAX_VALUE, given as a double string in
            // exponent form, to be rejected.
            ukParser.parseFloat(String.valueOf((double) -Float.MAX_VALUE));
            fail("float value too small not trapped");
        } catch (DataParseException e) {

        }

        try {
            ukParser.parseFloat(String.valueOf((double) Float.MAX_VALUE));
            fail("float value too big not trapped");
        } catch (DataParseException e) {

        }

        try {
            // Float.valueOf wraps both sides so assertEquals uses equals, which needs the parsed
            // float to round to exactly the same value as the literal 12345.678f.
            float value = ukParser.parseFloat("12345.678");
            assertEquals(Float.valueOf(12345.678f), Float.valueOf(value));

        } catch (DataParseException e) {
            fail(e.toString());
        }

        try {
            float value = ukParser.parseFloat("-12345.678");
            assertEquals(Float.valueOf(-12345.678f), Float.valueOf(value));

        } catch (DataParseException e) {
            fail(e.toString());
        }
    }

    @Test(groups={"com.lorvemex.core.test.categories.Continuous"})
    public void testParseLong() {
        try {
            long value = ukParser.parseLong("12345678");
            assertEquals(12345678l, value);

        } catch (DataParseException e) {
            fail(e.toString());
        }

        try {
            long value = ukParser.parseLong("-12345678");
            assertEquals(-12345678l, value);

        } catch (DataParseException e) {
            fail(e.toString());
        }
    }

    @Test(groups={"com.lorvemex.core.test.categories.Continuous"})
    public void testParseAmount() {
        try {
            ukParser.parseAmount("\u20AC1.23");
            fail("wrong currency symbol not trapped");
        } catch (DataParseException e) {

        }

        try {
            long value = ukParser.parseAmount("\u00A31.23");
            assertEquals(123l, value);

        } catch (DataParseException e) {
            fail(e.toString());
        }

        try {
            // With the symbol present, a whole number of pounds is scaled by 100: £1 gives 100.
            long value = ukParser.parseAmount("\u00A31");
            assertEquals(100l, value);

        } catch (DataParseException e) {
            fail(e.toString());
        }

        try {
            // The currency symbol is optional, and the decimal point alone sets the scale.
            long value = ukParser.parseAmount("1.23");
            assertEquals(123l, value);

        } catch (DataParseException e) {
            fail(e.toString());
        }

        try {
            // Without a symbol or a decimal point the digits are already taken as minor units, so
            // 123 gives 123, unlike £1 which gives 100.
            long value = ukParser.parseAmount("123");
            assertEquals(123l, value);

        } catch (DataParseException e) {
            fail(e.toString());
        }

        try {
            // The minus sign comes before the currency symbol.
            long value = ukParser.parseAmount("-\u00A31.23");
            assertEquals(-123l, value);

        } catch (DataParseException e) {
            fail(e.toString());
        }

        try {
            long value = ukParser.parseAmount("-1.23");
            assertEquals(-123l, value);

        } catch (DataParseException e) {
            fail(e.toString());
        }

        try {
            long value = ukParser.parseAmount("-123");
            assertEquals(-123l, value);

        } catch (DataParseException e) {
            fail(e.toString());
        }

        try {
            // The explicit code USD replaces the parser's GBP, so the dollar sign is accepted. The
            // digits after the second decimal place are dropped: 1.23123 gives 123.
            long value = ukParser.parseAmount("$1.23123", "USD");
            assertEquals(123l, value);

        } catch (DataParseException e) {
            fail(e.toString());
        }

        try {
            long value = ukParser.parseAmount("1.23", "USD");
            assertEquals(123l, value);

        } catch (DataParseException e) {
            fail(e.toString());
        }

        try {
            long value = ukParser.parseAmount("123", "USD");
            assertEquals(123l, value);

        } catch (DataParseException e) {
            fail(e.toString());
        }

        try {
            long value = ukParser.parseAmount("-$1.23", "USD");
            assertEquals(-123l, value);

        } catch (DataParseException e) {
            fail(e.toString());
        }

        try {
            long value = ukParser.parseAmount("-1.23", "USD");
            assertEquals(-123l, value);

        } catch (DataParseException e) {
            fail(e.toString());
        }

        try {
            long value = ukParser.parseAmount("-123", "USD");
            assertEquals(-123l, value);

        } catch (DataParseException e) {
            fail(e.toString());
        }
        // French amounts
        try {
            // French amounts use a comma as the decimal separator and put the euro sign after the
            // number, separated by a space.
            long value = franceParser.parseAmount("1,23 \u20AC");
            assertEquals(123l, value);

        } catch (DataParseException e) {
            fail(e.toString());
        }

        try {
            long value = franceParser.parseAmount("1,23");
            assertEquals(123l, value);

        } catch (DataParseException e) {
            fail(e.toString());
        }

        try {
            // As with the UK parser, a bare integer is read as minor units.
            long value = franceParser.parseAmount("123");
            assertEquals(123l, value);

        } catch (DataParseException e) {
            fail(e.toString());
        }

        try {
            long value = franceParser.parseAmount("-1,23 \u20AC");
            assertEquals(-123l, value);

        } catch (DataParseException e) {
            fail(e.toString());
        }

        try {
            long value = franceParser.parseAmount("-1,23");
            assertEquals(-123l, value);

        } catch (DataParseException e) {
            fail(e.toString());
        }

        try {
            long value = franceParser.parseAmount("-123");
            assertEquals(-123l, value);

        } catch (DataParseException e) {
            fail(e.toString());
        }

        try {
            // Under the explicit USD code, the French format accepts the code written after the
            // number, and again keeps only two decimal places.
            long value = franceParser.parseAmount("1,23123 USD", "USD");
            assertEquals(123l, value);

        } catch (DataParseException e) {
            fail(e.toString());
        }

        try {
            long value = franceParser.parseAmount("1,23", "USD");
            assertEquals(123l, value);

        } catch (DataParseException e) {
            fail(e.toString());
        }

        try {
            long value = franceParser.parseAmount("123", "USD");
            assertEquals(123l, value);

        } catch (DataParseException e) {
            fail(e.toString());
        }

        try {
            // The minus sign goes before the digits, with the currency code after them.
            long value = franceParser.parseAmount("-1,23 USD", "USD");
            assertEquals(-123l, value);

        } catch (DataParseException e) {
            fail(e.toString());
        }

        try {
            long value = franceParser.parseAmount("-1,23", "USD");
            assertEquals(-123l, value);

        } catch (DataParseException e) {
            fail(e.toString());
        }

        try {
            long value = franceParser.parseAmount("-123", "USD");
            assertEquals(-123l, value);

        } catch (DataParseException e) {
            fail(e.toString());
        }

    }

}
