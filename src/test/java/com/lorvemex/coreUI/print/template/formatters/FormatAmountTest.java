package com.lorvemex.coreUI.print.template.formatters;

import com.lorvemex.coreUI.format.StandardDataFormatter;

import java.util.Locale;

import junit.framework.TestCase;

import org.testng.annotations.Test;

/**
 * Unit tests for the FormatAmount number formatter.
 * 
 */
@Test(groups = {"com.lorvemex.core.test.categories.Continuous"})
public class FormatAmountTest extends TestCase {
    
    
    /**
     * Test that the number is formatted to the default locale while negate and currency are not set
     * @throws Exception 
     */
    public void testDefaultFormat() throws Exception {
        // The UK formatter fixes the separators, so the expected strings do not change with the
        // machine's locale.
        FormatAmount formatter = new FormatAmount();
        formatter.setDataFormatter(new StandardDataFormatter(Locale.UK));
        // The input is a long in minor units; with no currency set, 1234 is shown with two
        // decimals as "12.34".
        String formatted = formatter.format(Long.valueOf("1234"));
        assertEquals("12.34", formatted);
    }
    
    /**
     * Test that the number is negated when negate is set and currency is not set
     * @throws Exception 
     */
    public void testNegateFormat() throws Exception {
        FormatAmount formatter = new FormatAmount();
        formatter.setDataFormatter(new StandardDataFormatter(Locale.UK));
        formatter.setNegate(true);
        String formatted = formatter.format(Long.valueOf("1234"));
        assertEquals("-12.34", formatted);
    }
    
    /**
     * Test that the number is converted to an absolute number when negate is set and currency is not set
     * @throws Exception 
     */
    public void testAbsoluteFormat() throws Exception {
        FormatAmount formatter = new FormatAmount();
        formatter.setDataFormatter(new StandardDataFormatter(Locale.UK));
        formatter.setNegate(true);
        // Negate flips the sign, so a negative input comes out positive.
        String formatted = formatter.format(Long.valueOf("-1234"));
        assertEquals("12.34", formatted);
    }
    
    /**
     * Test that the number is converted to the correct currency
     * @throws Exception 
     */
    public void testCurrencyFormat() throws Exception {
        FormatAmount formatter = new FormatAmount();
        formatter.setDataFormatter(new StandardDataFormatter(Locale.UK));
        // JPY has no minor unit, so 1234 is shown whole as "1,234", with a grouping separator.
        formatter.setCurrencyId("JPY");
        String formatted = formatter.format(Long.valueOf("1234"));
        assertEquals("1,234", formatted);
    }
    
}
