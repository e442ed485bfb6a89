/*
 * Supplies TestNG assignment rows whose target is the nested path "complexOutput.value" instead of
 * a top-level value. Each row holds an IAssign, the process data it runs against, and a string
 * derived from the source value or class. The overridden withAssign overloads fix the target path.
 * Every data builder defined here stores a target object under the "complexOutput" type beside any
 * source data. Number rows cross each declared type with each boxed value and write into Integer
 * or Double target properties.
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

public class UnitTestComplexAssignDataProvider extends
        UnitTestAssignDataProvider {

    /**
     * Its name "complexOutput" is the first segment of the path both withAssign overrides use. It
     * is declared with UnitTestData.class even where a row stores an OutputIntegerData or
     * OutputDoubleData under it.
     */
    private static final ApplicationProcessDataType TEST_COMPLEX_DATA_TYPE =
            new ApplicationProcessDataType("complexOutput",
                    UnitTestData.class);

    /**
     * Maps each declared assign type to its source values. LinkedHashMap keeps insertion order, so
     * rows come out in the same order on every run. All six keys share one array.
     */
    private static final Map<Class<?>, Number[]> INTEGER_TEST_VALUES;
    private static final Map<Class<?>, Number[]> FLOATING_POINT_TEST_VALUES;

    static {

        INTEGER_TEST_VALUES = new LinkedHashMap<Class<?>, Number[]>();

        // 127 as Long, Integer, Short and Byte; 127 is the largest value a byte holds, so it fits
        // every integral type.
        Number[] value = new Number[] {127L, 127, (short)127, (byte)127};

        INTEGER_TEST_VALUES.put(Integer.class, value);
        INTEGER_TEST_VALUES.put(Long.class, value);
        INTEGER_TEST_VALUES.put(Short.class, value);
        INTEGER_TEST_VALUES.put(Byte.class, value);
        INTEGER_TEST_VALUES.put(Float.class, value);
        INTEGER_TEST_VALUES.put(Double.class, value);

        FLOATING_POINT_TEST_VALUES = new LinkedHashMap<Class<?>, Number[]>();

        // Double and Float 127 both print as "127.0", so the expected string does not depend on
        // the boxed type.
        Number[] value1 = new Number[] {127.0, 127.0F};

        FLOATING_POINT_TEST_VALUES.put(Integer.class, value1);
        FLOATING_POINT_TEST_VALUES.put(Long.class, value1);
        FLOATING_POINT_TEST_VALUES.put(Short.class, value1);
        FLOATING_POINT_TEST_VALUES.put(Byte.class, value1);
        FLOATING_POINT_TEST_VALUES.put(Float.class, value1);
        FLOATING_POINT_TEST_VALUES.put(Double.class, value1);
    }

    /**
     * With parallel = true TestNG may run the test for several rows at once; the two rows using
     * instanceData share one object.
     */
    @DataProvider(
            name = "complexAssignments",
            parallel = true)
    private Object[][] getComplexAssignmentParameters() throws Exception {

        List<Object[]> parameters = new ArrayList<Object[]>();

        parameters.add(new Object[] {
                withAssign(boolean.class, "testData.boolean"),
                withBooleanTestData(true),
                Boolean.toString(true)});

        parameters.add(new Object[] {
                withAssign(int.class, "testData.int"),
                withIntTestData(Integer.MIN_VALUE),
                Integer.toString(Integer.MIN_VALUE)});

        parameters.add(new Object[] {
                withAssign(long.class, "testData.long"),
                withLongTestData(Long.MIN_VALUE),
                Long.toString(Long.MIN_VALUE)});

        parameters.add(new Object[] {
                withAssign(short.class, "testData.short"),
                withShortTestData(Short.MIN_VALUE),
                Short.toString(Short.MIN_VALUE)});

        parameters.add(new Object[] {
                withAssign(byte.class, "testData.byte"),
                withByteTestData(Byte.MIN_VALUE),
                Byte.toString(Byte.MIN_VALUE)});

        // Float.MIN_VALUE is the smallest positive float, not the most negative, so the expected
        // text is "1.4E-45"; Double.MIN_VALUE likewise gives "4.9E-324".
        parameters.add(new Object[] {
                withAssign(float.class, "testData.float"),
                withFloatTestData(Float.MIN_VALUE),
                Float.toString(Float.MIN_VALUE)});

        parameters.add(new Object[] {
                withAssign(double.class, "testData.double"),
                withDoubleTestData(Double.MIN_VALUE),
                Double.toString(Double.MIN_VALUE)});

        parameters.add(new Object[] {
                withAssign(char.class, "testData.char"),
                withCharTestData('#'),
                Character.toString('#')});

        // return an empty string because null has no toString() method
        parameters.add(new Object[] {
                withAssign(Object.class, "testData.value"),
                withObjectTestData(null),
                ""});

        // Appends rows built by inherited helpers from the inherited SIMPLE_TEST_VALUES, first
        // untyped, then typed.
        withUntypedValueParameters(parameters, SIMPLE_TEST_VALUES);
        withTypedValueParameters(parameters, SIMPLE_TEST_VALUES);

        // 6 types times 4 values gives 24 rows with an OutputIntegerData target. For the Float key
        // and 127L, the assign declares java.lang.Float, the source is a Long, and the expected
        // text is "127".
        for (Map.Entry<Class<?>, Number[]> entry : INTEGER_TEST_VALUES
                .entrySet()) {

            for (Number value : entry.getValue()) {

                parameters.add(new Object[] {
                        withAssign(entry.getKey(), "testData.value"),
                        withComplexIntegerTestData(value),
                        value.toString()});
            }
        }
        
        // 6 types times 2 values gives 12 rows with an OutputDoubleData target, each expecting
        // "127.0".
        for (Map.Entry<Class<?>, Number[]> entry : FLOATING_POINT_TEST_VALUES
                .entrySet()) {

            for (Number value : entry.getValue()) {

                parameters.add(new Object[] {
                        withAssign(entry.getKey(), "testData.value"),
                        withComplexDoubleTestData(value),
                        value.toString()});
            }
        }

        IApplicationProcessData instanceData = withObjectTestData(new TestSubClass());

        parameters.add(new Object[] {
                withAssign("testData.value"),
                instanceData,
                TestSubClass.class.getSimpleName()});

        // The declared type is TestClass and the value is a TestSubClass, so the expected name is
        // the value's class, not the declared one.
        parameters.add(new Object[] {
                withAssign(TestClass.class, "testData.value"),
                instanceData,
                TestSubClass.class.getSimpleName()});

        // Typed assign with no source path, over data that holds only the target; it expects
        // "TestClass".
        parameters.add(new Object[] {
                withAssign(TestClass.class),
                withNoTestData(),
                TestClass.class.getSimpleName()});

        parameters.add(new Object[] {
                withAssign(TestInterface.class, "testData.value"),
                withObjectTestData(new TestSubClass()),
                TestSubClass.class.getSimpleName()});

        // The same type and value pair is a failing row in UnitTestSimpleAssignDataProvider; here
        // it is listed as succeeding with "TestClass".
        parameters.add(new Object[] {
                withAssign(TestSubClass.class, "testData.value"),
                withObjectTestData(new TestClass()),
                TestClass.class.getSimpleName()});

        // A sized Object[n][] gives one row array per entry, the Object[][] shape a DataProvider
        // returns.
        return parameters.toArray(new Object[parameters.size()][]);
    }

    @DataProvider(
            name = "failAssignments",
            parallel = true)
    private Object[][] getFailAssignmentParameters() throws Exception {

        // Holds a single failing row; its third element is the interface's simple name.
        List<Object[]> parameters = new ArrayList<Object[]>();

        // cannot create an instance of interfaces
        parameters.add(new Object[] {
                withAssign(TestInterface.class),
                withNoTestData(),
                TestInterface.class.getSimpleName()});

        return parameters.toArray(new Object[parameters.size()][]);
    }

    /**
     * No type name is passed; the first Assign argument is "complexOutput.value" where the simple
     * provider uses "outputValue".
     */
    @Override
    protected IAssign withAssign(String value) {

        return new Assign("complexOutput.value", value);
    }

    /**
     * Class.getName gives "int" for int.class and "java.lang.Integer" for Integer.class.
     */
    @Override
    protected IAssign withAssign(Class<?> type, String value) {

        return new Assign("complexOutput.value", type.getName(), value);
    }

    @Override
    protected IApplicationProcessData createApplicationProcessData(
            UnitTestData testData)
            throws ApplicationProcessException {

        // Alongside the source data, a fresh UnitTestData goes under the complex type, so each row
        // built through this hook has a target object.
        IApplicationProcessData data = new ApplicationProcessData();

        data.setData(TEST_DATA_TYPE, testData);

        data.setData(TEST_COMPLEX_DATA_TYPE, new UnitTestData());

        return data;
    }

    @Override
    protected IApplicationProcessData withNoTestData()
            throws ApplicationProcessException {

        // Holds only the target object, with nothing under TEST_DATA_TYPE.
        IApplicationProcessData data = new ApplicationProcessData();

        data.setData(TEST_COMPLEX_DATA_TYPE, new UnitTestData());

        return data;
    }

    /**
     * The target OutputIntegerData has an Integer property, while the source Number may be a Long,
     * Short, Byte or Integer.
     */
    private IApplicationProcessData withComplexIntegerTestData(Number value)
            throws ApplicationProcessException {

        UnitTestData testData = new UnitTestData();

        testData.setValue(value);

        return createComplexApplicationProcessData(testData,
                new OutputIntegerData());
    }

    private IApplicationProcessData withComplexDoubleTestData(Number value)
            throws ApplicationProcessException {

        UnitTestData testData = new UnitTestData();

        testData.setValue(value);

        return createComplexApplicationProcessData(testData,
                new OutputDoubleData());
    }

    /**
     * Stores the caller's target object under the complex type, in place of the fresh UnitTestData
     * that createApplicationProcessData would add.
     */
    private IApplicationProcessData createComplexApplicationProcessData(
            UnitTestData testData, Object output)
            throws ApplicationProcessException {

        IApplicationProcessData data = new ApplicationProcessData();

        data.setData(TEST_DATA_TYPE, testData);

        data.setData(TEST_COMPLEX_DATA_TYPE, output);

        return data;
    }
    
    /**
     * Integer-valued target bean; value stays null until the setter is called.
     */
    public static class OutputIntegerData {

        private Integer value;

        public Integer getValue() {

            return value;
        }

        public void setValue(Integer value) {

            this.value = value;
        }
    }
    
    /**
     * Double-valued counterpart used by the floating-point rows.
     */
    public static class OutputDoubleData {

        private Double value;

        public Double getValue() {

            return value;
        }

        public void setValue(Double value) {

            this.value = value;
        }
    }
}
