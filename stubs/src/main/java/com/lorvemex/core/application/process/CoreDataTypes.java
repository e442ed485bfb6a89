// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.application.process;

/**
 * The data types the core library itself names.
 */
public final class CoreDataTypes {
	public static final IApplicationProcessDataType EXCEPTION_DATA = new ApplicationProcessDataType("Exception", Throwable.class.getName());
	public static final IApplicationProcessDataType OBJECT_DATA = new ApplicationProcessDataType("lorvemex.core.Object", Object.class.getName());
	public static final IApplicationProcessDataType CLASSNAME_DATA = new ApplicationProcessDataType("lorvemex.core.ClassName", String.class.getName());
	public static final IApplicationProcessDataType STRING_DATA = new ApplicationProcessDataType("lorvemex.core.String", String.class.getName());
	public static final IApplicationProcessDataType STRING_KEY_DATA = new ApplicationProcessDataType("lorvemex.core.StringKey", String.class.getName());
	public static final IApplicationProcessDataType BYTE_DATA = new ApplicationProcessDataType("lorvemex.core.Byte", Byte.class.getName());
	public static final IApplicationProcessDataType INTEGER_DATA = new ApplicationProcessDataType("lorvemex.core.Integer", Integer.class.getName());
	public static final IApplicationProcessDataType LONG_DATA = new ApplicationProcessDataType("lorvemex.core.Long", Long.class.getName());
	public static final IApplicationProcessDataType DOUBLE_DATA = new ApplicationProcessDataType("lorvemex.core.Double", Double.class.getName());
	public static final IApplicationProcessDataType FLOAT_DATA = new ApplicationProcessDataType("lorvemex.core.Float", Float.class.getName());
	public static final IApplicationProcessDataType PERCENTAGE_DATA = new ApplicationProcessDataType("lorvemex.core.Percentage", Float.class.getName());
	public static final IApplicationProcessDataType CURRENCY_AMOUNT_DATA = new ApplicationProcessDataType("lorvemex.core.CurrencyAmount", Long.class.getName());
	public static final IApplicationProcessDataType CURRENCY_STRING_DATA = new ApplicationProcessDataType("lorvemex.core.CurrencyString", String.class.getName());
	public static final IApplicationProcessDataType DATE_DATA = new ApplicationProcessDataType("lorvemex.core.Date", java.util.Date.class.getName());
	public static final IApplicationProcessDataType TIME_DATA = new ApplicationProcessDataType("lorvemex.core.Time", java.util.Date.class.getName());
	public static final IApplicationProcessDataType TRANSACTION_DATA = new ApplicationProcessDataType("lorvemex.core.Transaction", Object.class.getName());

	private CoreDataTypes() {
	}
}
