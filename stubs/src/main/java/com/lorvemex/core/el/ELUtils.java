// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.el;

import javax.el.ELException;

import com.lorvemex.core.application.process.ELContext;

/**
 * Helpers for EL text: telling an expression from plain text, wrapping plain text as an
 * expression, short variable names and type conversion.
 */
public final class ELUtils {
	private ELUtils() {
	}

	/**
	 * True when the text holds an EL expression ({@code #{..}} or {@code ${..}}).
	 */
	public static boolean isExpression(String text) {
		return text != null && (text.contains("#{") || text.contains("${"));
	}

	/**
	 * The text as an expression: as it is when it already is one, else wrapped in {@code #{..}}.
	 */
	public static String createELExpression(String text) {
		if (text == null)
			return null;
		if (isExpression(text))
			return text;
		return "#{" + text + "}";
	}

	/**
	 * The name scripts and expressions use for a data type name: the last part of the dotted
	 * name, starting in lower case ("lorvemex.core.CustomerName" gives "customerName").
	 */
	public static String getShortVariableName(String name) {
		if (name == null)
			return null;
		String shortName = name.substring(name.lastIndexOf('.') + 1);
		if (shortName.length() > 0)
			shortName = Character.toLowerCase(shortName.charAt(0)) + shortName.substring(1);
		return shortName;
	}

	/**
	 * Loads the class named, through the thread's class loader first; null when it can't be
	 * loaded.
	 */
	public static Class<?> loadClass(String className) {
		if (className == null || className.length() == 0)
			return null;
		try {
			ClassLoader loader = Thread.currentThread().getContextClassLoader();
			return Class.forName(className, true, loader != null ? loader : ELUtils.class.getClassLoader());
		}
		catch (ClassNotFoundException e) {
			try {
				return Class.forName(className);
			}
			catch (ClassNotFoundException e2) {
				return null;
			}
		}
	}

	/**
	 * Converts the value to the class named by EL's coercion rules; a value already of that class,
	 * a null value, or a class that can't be loaded leaves the value as it is.
	 */
	public static Object convertType(Object value, String className) {
		Class<?> type = loadClass(className);
		if (value == null || type == null || type == Object.class || type.isInstance(value))
			return value;
		try {
			return ELContext.getDefaultExpressionFactory().coerceToType(value, type);
		}
		catch (ELException e) {
			return value;
		}
	}

	/**
	 * Whether the class is a number, boolean, character or enumeration type: one that EL's
	 * coercion makes a value into or refuses, where another class takes a value as it is.
	 */
	public static boolean isCoercedType(Class<?> type) {
		return Number.class.isAssignableFrom(type) || (type == Boolean.class) || (type == Character.class) || type.isEnum();
	}
}
