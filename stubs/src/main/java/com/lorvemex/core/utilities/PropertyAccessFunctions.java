// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.utilities;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import com.lorvemex.core.el.ELUtils;

/**
 * Sets and reads bean properties by name.
 */
public final class PropertyAccessFunctions {
	private PropertyAccessFunctions() {
	}

	/**
	 * Calls the one-argument setter of the property (setName), converting the value to the
	 * setter's type where it is not one already.
	 *
	 * @throws NoSuchMethodException when the object has no such setter
	 * @throws InvocationTargetException holding what the setter threw
	 */
	public static void invokeSetter(Object target, String propertyName, Object value)
			throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
		String name = "set" + Character.toUpperCase(propertyName.charAt(0)) + propertyName.substring(1);
		for (Method m : target.getClass().getMethods()) {
			if (m.getName().equals(name) && (m.getParameterTypes().length == 1)) {
				Class<?> type = m.getParameterTypes()[0];
				Object arg = value;
				if ((value != null) && !wrap(type).isInstance(value)) {
					arg = ELUtils.convertType(value, wrap(type).getName());
				}
				m.invoke(target, arg);
				return;
			}
		}
		throw new NoSuchMethodException(target.getClass().getName() + "." + name);
	}

	private static Class<?> wrap(Class<?> type) {
		if (!type.isPrimitive()) {
			return type;
		}
		if (type == int.class) return Integer.class;
		if (type == long.class) return Long.class;
		if (type == boolean.class) return Boolean.class;
		if (type == double.class) return Double.class;
		if (type == float.class) return Float.class;
		if (type == short.class) return Short.class;
		if (type == byte.class) return Byte.class;
		return Character.class;
	}
}
