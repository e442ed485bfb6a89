// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.application.process;

/**
 * The data types the core library itself names; their names are plain type names ("String",
 * "Object", "Exception", …) as the actions that take them declare them.
 */
public final class CoreDataTypes {
	public static final IApplicationProcessDataType EXCEPTION_DATA = new ApplicationProcessDataType("Exception", Throwable.class.getName());
	public static final IApplicationProcessDataType OBJECT_DATA = new ApplicationProcessDataType("Object", Object.class.getName());
	public static final IApplicationProcessDataType CLASSNAME_DATA = new ApplicationProcessDataType("Classname", String.class.getName());
	public static final IApplicationProcessDataType STRING_DATA = new ApplicationProcessDataType("String", String.class.getName());
	public static final IApplicationProcessDataType STRING_KEY_DATA = new ApplicationProcessDataType("StringKey", String.class.getName());
	public static final IApplicationProcessDataType BYTE_DATA = new ApplicationProcessDataType("Byte", Byte.class.getName());
	public static final IApplicationProcessDataType INTEGER_DATA = new ApplicationProcessDataType("Integer", Integer.class.getName());
	public static final IApplicationProcessDataType LONG_DATA = new ApplicationProcessDataType("Long", Long.class.getName());
	public static final IApplicationProcessDataType DOUBLE_DATA = new ApplicationProcessDataType("Double", Double.class.getName());
	public static final IApplicationProcessDataType FLOAT_DATA = new ApplicationProcessDataType("Float", Float.class.getName());
	public static final IApplicationProcessDataType PERCENTAGE_DATA = new ApplicationProcessDataType("Percentage", Float.class.getName());
	public static final IApplicationProcessDataType CURRENCY_AMOUNT_DATA = new ApplicationProcessDataType("CurrencyAmount", Long.class.getName());
	public static final IApplicationProcessDataType CURRENCY_STRING_DATA = new ApplicationProcessDataType("CurrencyString", String.class.getName());
	public static final IApplicationProcessDataType DATE_DATA = new ApplicationProcessDataType("Date", java.util.Date.class.getName());
	public static final IApplicationProcessDataType TIME_DATA = new ApplicationProcessDataType("Time", java.util.Date.class.getName());
	public static final IApplicationProcessDataType TRANSACTION_DATA = new ApplicationProcessDataType("Transaction", Object.class.getName());

	private CoreDataTypes() {
	}
}
