// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.el;

import java.text.MessageFormat;
import java.util.Collection;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The functions every process expression can call without a prefix: text joining, empty tests
 * and message look-up.
 */
public class CoreApplicationProcessFunctionMapper extends StaticMethodsFunctionMapper {

	public static String concat(Object first, Object second) {
		return (first == null ? "" : first.toString()) + (second == null ? "" : second.toString());
	}

	public static boolean isEmpty(Object value) {
		if (value == null)
			return true;
		if (value instanceof String)
			return ((String) value).length() == 0;
		if (value instanceof Collection)
			return ((Collection<?>) value).isEmpty();
		if (value instanceof Map)
			return ((Map<?, ?>) value).isEmpty();
		if (value.getClass().isArray())
			return java.lang.reflect.Array.getLength(value) == 0;
		return false;
	}

	public static boolean notEmpty(Object value) {
		return !isEmpty(value);
	}

	/**
	 * The number of elements of an array, collection or map, or the length of a text; 0 for null.
	 */
	public static int size(Object value) {
		if (value == null)
			return 0;
		if (value instanceof Collection)
			return ((Collection<?>) value).size();
		if (value instanceof Map)
			return ((Map<?, ?>) value).size();
		if (value.getClass().isArray())
			return java.lang.reflect.Array.getLength(value);
		return value.toString().length();
	}

	public static String toUpperCase(String value) {
		return value == null ? null : value.toUpperCase();
	}

	public static String toLowerCase(String value) {
		return value == null ? null : value.toLowerCase();
	}

	public static String trim(String value) {
		return value == null ? null : value.trim();
	}

	/**
	 * The message of the resource bundle (base name with '/' or '.') under the id, with the
	 * variables put in its {0}, {1} … places; the id itself when there is no such message.
	 */
	public static String resolveMessageWithVariables(String baseName, String messageId, String[] variables) {
		String pattern = messageId;
		try {
			pattern = ResourceBundle.getBundle(baseName.replace('/', '.')).getString(messageId);
		}
		catch (MissingResourceException e) {
			// the id stands for the message
		}
		return MessageFormat.format(pattern, (Object[]) variables);
	}
}
