// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.utilities;

import com.lorvemex.core.el.ELUtils;

/**
 * Converts text to the type named (numbers, booleans, characters, enums …) by EL's rules.
 */
public class TypeConversionUtils {
	private TypeConversionUtils() {
	}

	public static Object convertType(Object value, String className) throws ClassNotFoundException {
		if (ELUtils.loadClass(className) == null)
			throw new ClassNotFoundException(className);
		return ELUtils.convertType(value, className);
	}
}
