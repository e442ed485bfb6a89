/*
 * Supplies TestNG parameter rows for assign elements whose type is an array. Each row holds three
 * things: an assign targeting outputArray, the process data it runs against, and a count string.
 * In every row, that count equals the declared array length or the length of the stored array.
 * withArrayAssign builds typed assigns whose type is the class's canonical name with a length
 * placed inside the last brackets. Process data comes only from withArrayTestData or
 * withNoTestData, because createApplicationProcessData is unsupported here.
 */
package com.lorvemex.coreUI.print;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.coreUI.print.template.Assign;
import com.lorvemex.coreUI.print.template.IAssign;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.testng.annotations.DataProvider;

/**
 * Provides unit test data for the <tt>assign</tt> elements for "array" types.
 */
public class UnitTestArrayAssignDataProvider extends UnitTestAssignDataProvider {

    /**
     * Named testArray, the same string the untyped assigns below pass as their value;
     * withArrayTestData stores each sample array under this type.
     */
    private static final ApplicationProcessDataType TEST_ARRAY_DATA_TYPE =
        new ApplicationProcessDataType("testArray", Object.class);
    /**
     * Keys name the declared array type. Each value is a one-element boxed array, even for the
     * primitive keys, holding the type's largest value or '%' for characters. LinkedHashMap keeps
     * the generated rows in insertion order.
     */
    private static final Map<Class<?>, Object> ARRAY_TEST_VALUES;
    private static final Map<Class<?>, Object> UNSUPPORTED_ARRAY_TEST_VALUES;
    static {
        ARRAY_TEST_VALUES = new LinkedHashMap<Class<?>, Object>();
        ARRAY_TEST_VALUES.put(boolean[].class, new Boolean[] { Boolean.TRUE });// boolean[]
        ARRAY_TEST_VALUES.put(int[].class, new Integer[] { Integer.MAX_VALUE });// int[]
        ARRAY_TEST_VALUES.put(long[].class, new Long[] { Long.MAX_VALUE });// long[]
        ARRAY_TEST_VALUES.put(short[].class, new Short[] { Short.MAX_VALUE });// short[]
        ARRAY_TEST_VALUES.put(byte[].class, new Byte[] { Byte.MAX_VALUE });// byte[]
        ARRAY_TEST_VALUES.put(float[].class, new Float[] { Float.MAX_VALUE });// float[]
        ARRAY_TEST_VALUES.put(double[].class, new Double[] { Double.MAX_VALUE });// double[]
        ARRAY_TEST_VALUES.put(char[].class, new Character[] { '%' });// char[]

        ARRAY_TEST_VALUES.put(Boolean[].class, new Boolean[] { Boolean.TRUE });// Boolean[]
        ARRAY_TEST_VALUES.put(Integer[].class, new Integer[] { Integer.MAX_VALUE });// Integer[]
        ARRAY_TEST_VALUES.put(Long[].class, new Long[] { Long.MAX_VALUE });// Long[]
        ARRAY_TEST_VALUES.put(Short[].class, new Short[] { Short.MAX_VALUE });// Short[]
        ARRAY_TEST_VALUES.put(Byte[].class, new Byte[] { Byte.MAX_VALUE });// Byte[]
        ARRAY_TEST_VALUES.put(Float[].class, new Float[] { Float.MAX_VALUE });// Float[]
        ARRAY_TEST_VALUES.put(Double[].class, new Double[] { Double.MAX_VALUE });// Double[]
        ARRAY_TEST_VALUES.put(Character[].class, new Character[] { '%' });// Character[]

        // Two- and three-dimensional arrays, each holding a single true value. Their typed forms
        // appear only in failAssignments; arrayAssignments uses them only through the untyped
        // testArray assign.
        UNSUPPORTED_ARRAY_TEST_VALUES = new LinkedHashMap<Class<?>, Object>();
        UNSUPPORTED_ARRAY_TEST_VALUES.put(boolean[][].class, new boolean[][] { { true } });// boolean[][]
        UNSUPPORTED_ARRAY_TEST_VALUES.put(boolean[][][].class, new boolean[][][] { { { true } } });// boolean[][][]
        UNSUPPORTED_ARRAY_TEST_VALUES.put(Boolean[][].class, new Boolean[][] { { Boolean.TRUE } });// Boolean[][]
        UNSUPPORTED_ARRAY_TEST_VALUES.put(Boolean[][][].class, new Boolean[][][] { { { Boolean.TRUE } } });// Boolean[][][]

    }

    @DataProvider(name = "arrayAssignments", parallel = true)
    private Object[][] getArrayAssignmentParameters() throws Exception {
        List<Object[]> parameters = new ArrayList<Object[]>();
        // Test fully qualified array assignments
        for (Map.Entry<Class<?>, Object> entry : ARRAY_TEST_VALUES.entrySet()) {
            Object value = entry.getValue();
            // Each type gives four rows. For int[] they are: type int[0] with no data expecting 0;
            // int[5] with no data expecting 5; int[1] with value testArray and the one-element
            // array stored, expecting 1; and an untyped testArray assign expecting 1.
            parameters.add(new Object[] { withAssign(entry.getKey()), withNoTestData(), Integer.toString(0) });
            parameters.add(new Object[] { withArrayAssign(entry.getKey(), 5), withNoTestData(), Integer.toString(5) });
            parameters.add(new Object[] { withArrayAssign(entry.getKey(), 1, "testArray"), withArrayTestData(value),
                Integer.toString(1) });
            // Test non fully qualified array assignments
            parameters.add(new Object[] { withAssign("testArray"), withArrayTestData(value), Integer.toString(1) });
        }

        for (Map.Entry<Class<?>, Object> entry : UNSUPPORTED_ARRAY_TEST_VALUES.entrySet()) {
            Object value = entry.getValue();
            // Test non fully qualified array assignments
            parameters.add(new Object[] { withAssign("testArray"), withArrayTestData(value), Integer.toString(1) });
        }
        return parameters.toArray(new Object[][] { });
    }

    @DataProvider(name = "failAssignments", parallel = true)
    private Object[][] getFailAssignmentParameters() throws Exception {
        List<Object[]> parameters = new ArrayList<Object[]>();
        for (Map.Entry<Class<?>, Object> entry : UNSUPPORTED_ARRAY_TEST_VALUES.entrySet()) {
            // These are the same three typed forms as in arrayAssignments, applied to the
            // multi-dimensional types; for boolean[][] the type strings become boolean[][1],
            // boolean[][0] and boolean[][5].
            parameters.add(new Object[] { withArrayAssign(entry.getKey(), 1, "testArray"),
                withArrayTestData(entry.getValue()), Integer.toString(1) });
            parameters.add(new Object[] { withAssign(entry.getKey()), withNoTestData(), Integer.toString(0) });
            parameters.add(new Object[] { withArrayAssign(entry.getKey(), 5), withNoTestData(), Integer.toString(5) });
        }
        return parameters.toArray(new Object[][] { });
    }

    @Override
    protected IAssign withAssign(String value) {
        return new Assign("outputArray", value); //$NON-NLS-1$
    }

    @Override
    protected IAssign withAssign(Class<?> type, String value) {
        // Delegates with length 0, so the base class's withAssign(type) yields a type such as
        // int[0] with an empty value string.
        return withArrayAssign(type, 0, value);
    }

    private IAssign withArrayAssign(Class<?> type, int length) {
        return withArrayAssign(type, length, "");
    }

    private IAssign withArrayAssign(Class<?> type, int length, String value) {
        String canonicalName = type.getCanonicalName();
        StringBuilder typeName = new StringBuilder(canonicalName);
        // Replaces only the final ']' of the canonical name. For example, int[] with length 5
        // becomes int[5], and Boolean[][] with length 1 becomes java.lang.Boolean[][1].
        typeName.replace(canonicalName.length()-1, canonicalName.length(), length + "]");
        return new Assign("outputArray", typeName.toString(), value);
    }

    private IApplicationProcessData withArrayTestData(Object arrayValue) throws ApplicationProcessException {
        IApplicationProcessData data = new ApplicationProcessData();
        // A fresh ApplicationProcessData holds just this one entry, so each row's data carries
        // only its own sample array.
        data.setData(TEST_ARRAY_DATA_TYPE, arrayValue);
        return data;
    }

    @Override
    protected IApplicationProcessData createApplicationProcessData(UnitTestData testData)
            throws ApplicationProcessException {
        // Because this throws, the base class's with...TestData helpers cannot be used with this
        // provider; its rows get their data from withArrayTestData or withNoTestData instead.
        throw new UnsupportedOperationException("Not used for these tests");
    }

    @Override
    protected IApplicationProcessData withNoTestData() throws ApplicationProcessException {
        return new ApplicationProcessData();
    }

}
