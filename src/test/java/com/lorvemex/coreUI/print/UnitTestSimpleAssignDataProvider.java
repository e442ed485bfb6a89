package com.lorvemex.coreUI.print;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.coreUI.print.template.Assign;
import com.lorvemex.coreUI.print.template.IAssign;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.testng.annotations.DataProvider;

public class UnitTestSimpleAssignDataProvider extends
UnitTestArrayAssignDataProvider {

    private static final Map<Class<?>, String> DEFAULT_TEST_VALUES;
    private static final Map<Class<?>, Object> NUMERIC_TEST_VALUES;

    static {

        DEFAULT_TEST_VALUES = new LinkedHashMap<Class<?>, String>();

        DEFAULT_TEST_VALUES.put(boolean.class, Boolean.toString(false));
        DEFAULT_TEST_VALUES.put(int.class, Integer.toString(0));
        DEFAULT_TEST_VALUES.put(long.class, Long.toString(0));
        DEFAULT_TEST_VALUES.put(short.class, Short.toString((short)0));
        DEFAULT_TEST_VALUES.put(byte.class, Byte.toString((byte)0));
        DEFAULT_TEST_VALUES.put(float.class, Float.toString(0));
        DEFAULT_TEST_VALUES.put(double.class, Double.toString(0));
        DEFAULT_TEST_VALUES.put(char.class, Character.toString('\u0000'));
        DEFAULT_TEST_VALUES.put(Boolean.class, Boolean.FALSE.toString());
        DEFAULT_TEST_VALUES.put(Integer.class, Integer.valueOf(0).toString());
        DEFAULT_TEST_VALUES.put(Long.class, Long.valueOf(0).toString());
        DEFAULT_TEST_VALUES.put(Short.class, Short.valueOf((short)0)
                .toString());
        DEFAULT_TEST_VALUES.put(Byte.class, Byte.valueOf((byte)0).toString());
        DEFAULT_TEST_VALUES.put(Float.class, Float.valueOf(0).toString());
        DEFAULT_TEST_VALUES.put(Double.class, Double.valueOf(0).toString());
        DEFAULT_TEST_VALUES.put(Character.class, Character.valueOf('\u0000')
                .toString());

        NUMERIC_TEST_VALUES = new LinkedHashMap<Class<?>, Object>();

        NUMERIC_TEST_VALUES.put(Integer.class, (short)127);
        NUMERIC_TEST_VALUES.put(Long.class, (short)127);
        NUMERIC_TEST_VALUES.put(Short.class, 127);
        NUMERIC_TEST_VALUES.put(Float.class, 127.0);
        NUMERIC_TEST_VALUES.put(Double.class, 127.0F);
    }

    @DataProvider(
            name = "simpleAssignments",
            parallel = true)
    private Object[][] getSimpleAssignmentParameters() throws Exception {

        List<Object[]> parameters = new ArrayList<Object[]>();

        for (Map.Entry<Class<?>, String> entry : DEFAULT_TEST_VALUES
                .entrySet()) {

            parameters.add(new Object[] {
                    withAssign(entry.getKey()),
                    withNoTestData(),
                    entry.getValue()});
        }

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

        withUntypedValueParameters(parameters, SIMPLE_TEST_VALUES);

        withTypedValueParameters(parameters, SIMPLE_TEST_VALUES);

        withTypedValueParameters(parameters, NUMERIC_TEST_VALUES);

        IApplicationProcessData instanceData =
                withObjectTestData(new TestSubClass());

        parameters.add(new Object[] {
                withAssign("testData.value"),
                instanceData,
                TestSubClass.class.getSimpleName()});

        parameters.add(new Object[] {
                withAssign(TestClass.class, "testData.value"),
                instanceData,
                TestSubClass.class.getSimpleName()});

        parameters.add(new Object[] {
                withAssign(TestClass.class),
                withNoTestData(),
                TestClass.class.getSimpleName()});

        parameters.add(new Object[] {
                withAssign(TestInterface.class, "testData.value"),
                instanceData,
                TestSubClass.class.getSimpleName()});

        return parameters.toArray(new Object[parameters.size()][]);
    }

    @DataProvider(
            name = "failAssignments",
            parallel = true)
    private Object[][] getFailAssignmentParameters() throws Exception {

        List<Object[]> parameters = new ArrayList<Object[]>();

        parameters.add(new Object[] {
                withAssign(TestSubClass.class, "testData.value"),
                withObjectTestData(new TestClass()),
                TestSubClass.class.getSimpleName()});

        // cannot create an instance of interfaces
        parameters.add(new Object[] {
                withAssign(TestInterface.class),
                withNoTestData(),
                TestInterface.class.getSimpleName()});

        return parameters.toArray(new Object[parameters.size()][]);
    }

    @Override
    protected IAssign withAssign(String value) {

        return new Assign("outputValue", value);
    }

    @Override
    protected IAssign withAssign(Class<?> type, String value) {

        return new Assign("outputValue", type.getName(), value);
    }

    @Override
    protected IApplicationProcessData createApplicationProcessData(
            UnitTestData testData)
            throws ApplicationProcessException {

        IApplicationProcessData data = new ApplicationProcessData();

        data.setData(TEST_DATA_TYPE, testData);

        return data;
    }

    @Override
    protected IApplicationProcessData withNoTestData()
            throws ApplicationProcessException {

        return new ApplicationProcessData();
    }
}
