/*
 * Shared base for TestNG providers of assign-element test cases. Each subclass decides two things:
 * how an assign is built from a value string or from a type and value, and how a UnitTestData
 * holder becomes process data. The final helpers here fill one field of a fresh UnitTestData and
 * pass it to that subclass hook. The two parameter builders turn a map of sample values into rows
 * of assign, data and expected text. TestClass, TestSubClass and TestInterface form a small type
 * hierarchy, and UnitTestData holds one value per primitive type plus an object.
 */
package com.lorvemex.coreUI.print;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.coreUI.print.template.IAssign;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Provides unit test data for the <tt>assign</tt> elements.
 */
abstract class UnitTestAssignDataProvider {

    /**
     * Describes process data named testData that holds a UnitTestData; the name matches the first
     * part of the testData.value path used by the parameter builders.
     */
    protected static final ApplicationProcessDataType TEST_DATA_TYPE =
        new ApplicationProcessDataType("testData", UnitTestData.class);
    /**
     * Holds one sample per boxed type plus String, mostly each type's largest value. Insertion
     * order is kept, so the generated rows come out in a fixed order.
     */
    protected static final Map<Class<?>, Object> SIMPLE_TEST_VALUES;
    static {
        SIMPLE_TEST_VALUES = new LinkedHashMap<Class<?>, Object>();
        SIMPLE_TEST_VALUES.put(Boolean.class, Boolean.TRUE);
        SIMPLE_TEST_VALUES.put(Integer.class, Integer.MAX_VALUE);
        SIMPLE_TEST_VALUES.put(Long.class, Long.MAX_VALUE);
        SIMPLE_TEST_VALUES.put(Short.class, Short.MAX_VALUE);
        SIMPLE_TEST_VALUES.put(Byte.class, Byte.MAX_VALUE);
        SIMPLE_TEST_VALUES.put(Float.class, Float.MAX_VALUE);
        SIMPLE_TEST_VALUES.put(Double.class, Double.MAX_VALUE);
        SIMPLE_TEST_VALUES.put(Character.class, '%');
        SIMPLE_TEST_VALUES.put(String.class, "testValue");
    }

    /**
     * Adds one row per map entry. Each row has an untyped assign of testData.value, data holding
     * the sample in UnitTestData's object field, and the sample's toString as expected text; for
     * example, Integer.MAX_VALUE gives 2147483647.
     */
    protected void withUntypedValueParameters(List<Object[]> parameters, Map<Class<?>, Object> objectValues)
            throws ApplicationProcessException {
        for (Map.Entry<Class<?>, Object> entry : objectValues.entrySet()) {
            Object value = entry.getValue();
            parameters.add(new Object[] { withAssign("testData.value"), withObjectTestData(value), value.toString() });
        }
    }

    /**
     * Works like withUntypedValueParameters, except that the assign also names the entry's key
     * class as its type.
     */
    protected void withTypedValueParameters(List<Object[]> parameters, Map<Class<?>, Object> objectValues)
            throws ApplicationProcessException {
        for (Map.Entry<Class<?>, Object> entry : objectValues.entrySet()) {
            Object value = entry.getValue();
            parameters.add(new Object[] {
                    withAssign(entry.getKey(), "testData.value"), withObjectTestData(value), value.toString() });
        }
    }

    protected abstract IAssign withAssign(String value);

    /**
     * Shortcut for a typed assign with an empty value string.
     */
    protected final IAssign withAssign(Class<?> type) {
        return withAssign(type, "");
    }

    protected abstract IAssign withAssign(Class<?> type, String value);

    /**
     * Each with...TestData helper sets just one field on a new UnitTestData, leaves the rest at
     * their defaults, and hands the holder to the subclass's createApplicationProcessData.
     */
    protected final IApplicationProcessData withBooleanTestData(boolean value) throws ApplicationProcessException {
        UnitTestData testData = new UnitTestData();
        testData.setBoolean(value);
        return createApplicationProcessData(testData);
    }

    protected final IApplicationProcessData withIntTestData(int value) throws ApplicationProcessException {
        UnitTestData testData = new UnitTestData();
        testData.setInt(value);
        return createApplicationProcessData(testData);
    }

    protected final IApplicationProcessData withLongTestData(long value) throws ApplicationProcessException {
        UnitTestData testData = new UnitTestData();
        testData.setLong(value);
        return createApplicationProcessData(testData);
    }

    protected final IApplicationProcessData withShortTestData(short value) throws ApplicationProcessException {
        UnitTestData testData = new UnitTestData();
        testData.setShort(value);
        return createApplicationProcessData(testData);
    }

    protected final IApplicationProcessData withByteTestData(byte value) throws ApplicationProcessException {
        UnitTestData testData = new UnitTestData();
        testData.setByte(value);
        return createApplicationProcessData(testData);
    }

    protected final IApplicationProcessData withFloatTestData(float value) throws ApplicationProcessException {
        UnitTestData testData = new UnitTestData();
        testData.setFloat(value);
        return createApplicationProcessData(testData);
    }

    protected final IApplicationProcessData withDoubleTestData(double value) throws ApplicationProcessException {
        UnitTestData testData = new UnitTestData();
        testData.setDouble(value);
        return createApplicationProcessData(testData);
    }

    protected final IApplicationProcessData withCharTestData(char value) throws ApplicationProcessException {
        UnitTestData testData = new UnitTestData();
        testData.setChar(value);
        return createApplicationProcessData(testData);
    }

    protected final IApplicationProcessData withObjectTestData(Object value) throws ApplicationProcessException {
        UnitTestData testData = new UnitTestData();
        testData.setValue(value);
        return createApplicationProcessData(testData);
    }

    protected abstract IApplicationProcessData createApplicationProcessData(UnitTestData testData)
            throws ApplicationProcessException;

    protected abstract IApplicationProcessData withNoTestData() throws ApplicationProcessException;

    public static class TestClass implements TestInterface {

        /*
         * (non-Javadoc)
         * @see java.lang.Object#toString()
         */
        @Override
        public String toString() {
            // Uses the runtime class, so a TestSubClass instance prints TestSubClass rather than
            // TestClass.
            return this.getClass().getSimpleName();
        }
    }

    public static class TestSubClass extends TestClass {
    }

    public interface TestInterface {
    }

    public static class UnitTestData {

        /**
         * Each field backs one accessor pair. A new instance holds Java defaults (false, zero, the
         * zero char, null), and toString treats these defaults as unset.
         */
        private boolean bool;
        private int i;
        private long l;
        private short s;
        private byte b;
        private float f;
        private double d;
        private char c;
        private Object o;

        public boolean getBoolean() {
            return bool;
        }

        public void setBoolean(boolean b) {
            this.bool = b;
        }

        public int getInt() {
            return i;
        }

        public void setInt(int i) {
            this.i = i;
        }

        public long getLong() {
            return l;
        }

        public void setLong(long l) {
            this.l = l;
        }

        public short getShort() {
            return s;
        }

        public void setShort(short s) {
            this.s = s;
        }

        public byte getByte() {
            return b;
        }

        public void setByte(byte b) {
            this.b = b;
        }

        public float getFloat() {
            return f;
        }

        public void setFloat(float f) {
            this.f = f;
        }

        public double getDouble() {
            return d;
        }

        public void setDouble(double d) {
            this.d = d;
        }

        public char getChar() {
            return c;
        }

        public void setChar(char c) {
            this.c = c;
        }

        public Object getValue() {
            return o;
        }

        public void setValue(Object o) {
            this.o = o;
        }

        /*
         * (non-Javadoc)
         * @see java.lang.Object#toString()
         */
        @Override
        public String toString() {
            // Reports only the first field that differs from its default, checked in this order:
            // object, char, double, float, long, int, short, byte. If all of them are default, it
            // prints the boolean. For example, setInt(7) alone gives UnitTestData:int=7;, while
            // setInt(0) alone gives UnitTestData:boolean=false;.
            StringBuilder string = new StringBuilder();
            string.append("UnitTestData:");
            if (getValue() != null) {
                string.append("value=").append(getValue()).append(";");
            } else if (getChar() != 0) {
                string.append("char=").append(getChar()).append(";");
            } else if (getDouble() != 0.0) {
                string.append("double=").append(getDouble()).append(";");
            } else if (getFloat() != 0.0f) {
                string.append("float=").append(getFloat()).append(";");
            } else if (getLong() != 0) {
                string.append("long=").append(getLong()).append(";");
            } else if (getInt() != 0) {
                string.append("int=").append(getInt()).append(";");
            } else if (getShort() != 0) {
                string.append("short=").append(getShort()).append(";");
            } else if (getByte() != 0) {
                string.append("byte=").append(getByte()).append(";");
            } else {
                string.append("boolean=").append(getBoolean()).append(";");
            }
            return string.toString();
        }
    }
}
