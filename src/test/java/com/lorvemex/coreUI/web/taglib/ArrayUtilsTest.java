/*
 * Checks that ArrayUtils.concat joins string arrays in order, whether it gets two arrays as
 * separate arguments or one array of arrays. Both tests expect the same four-element result.
 */
package com.lorvemex.coreUI.web.taglib;

import junit.framework.TestCase;

import org.testng.annotations.Test;

@Test(groups =
{
    "com.lorvemex.core.test.categories.Continuous"
})
public class ArrayUtilsTest extends TestCase
{
    public void testConcat_TwoArrays()
    {
        final String[] testArray1 =
        {
            "One", "Two"
        };
        final String[] testArray2 =
        {
            "Three", "Four"
        };

        final Object resultObj = ArrayUtils.concat(testArray1, testArray2);
        // The result is typed Object, so this check proves concat builds an array of the inputs'
        // component type String rather than a plain Object array.
        assertTrue(resultObj instanceof String[]);

        final String[] result = (String[]) resultObj;
        // Two arrays of length two give 4, and the elements of the first array come before those
        // of the second.
        assertEquals(4, result.length);
        assertEquals("One", result[0]);
        assertEquals("Two", result[1]);
        assertEquals("Three", result[2]);
        assertEquals("Four", result[3]);
    }

    public void testConcat_ArrayOfArrays()
    {
        final String[] testArray1 =
        {
            "One", "Two"
        };
        final String[] testArray2 =
        {
            "Three", "Four"
        };
        final String[][] arrays =
        {
            testArray1,
            testArray2
        };

        final Object resultObj = ArrayUtils.concat(arrays);
        assertTrue(resultObj instanceof String[]);

        final String[] result = (String[]) resultObj;
        assertEquals(4, result.length);
        assertEquals("One", result[0]);
        assertEquals("Two", result[1]);
        assertEquals("Three", result[2]);
        assertEquals("Four", result[3]);
    }
}
