// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.validators;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import com.lorvemex.core.entities.BrokenRule;
import com.lorvemex.core.entities.IBrokenRule;

/**
 * Checks an entity against the rules its setters declare: {@link Required} (a value must be set),
 * {@link ValidateString} (the length of a text that is set) and {@link ValidateInteger} (the range
 * of a number that is set). Each rule broken is one broken rule, named by its property.
 */
public final class BrokenRulesValidator {
	private static final BrokenRulesValidator INSTANCE = new BrokenRulesValidator();

	private BrokenRulesValidator() {
	}

	public static BrokenRulesValidator getInstance() {
		return INSTANCE;
	}

	public List<IBrokenRule> validate(Object entity) {
		List<IBrokenRule> broken = new ArrayList<IBrokenRule>();
		for (Method setter : entity.getClass().getMethods()) {
			if (!setter.getName().startsWith("set") || (setter.getParameterTypes().length != 1) || (setter.getName().length() < 4))
				continue;
			String property = Character.toLowerCase(setter.getName().charAt(3)) + setter.getName().substring(4);
			Required required = setter.getAnnotation(Required.class);
			ValidateString string = setter.getAnnotation(ValidateString.class);
			ValidateInteger integer = setter.getAnnotation(ValidateInteger.class);
			if ((required == null) && (string == null) && (integer == null))
				continue;
			Object value = read(entity, setter.getName().substring(3));
			if ((required != null) && ((value == null) || "".equals(value))) {
				broken.add(new BrokenRule("Required", "REQUIRED", property));
			}
			if ((string != null) && (value instanceof String)) {
				int length = ((String) value).length();
				if (length < string.minLength())
					broken.add(new BrokenRule("TooShort", "TOO_SHORT", new String[] { String.valueOf(string.minLength()) }, property));
				if ((string.maxLength() > 0) && (length > string.maxLength()))
					broken.add(new BrokenRule("TooLong", "TOO_LONG", new String[] { String.valueOf(string.maxLength()) }, property));
			}
			if ((integer != null) && (value instanceof Number)) {
				long number = ((Number) value).longValue();
				if ((number < integer.minValue()) || (number > integer.maxValue()))
					broken.add(new BrokenRule("OutOfRange", "OUT_OF_RANGE", new String[] { String.valueOf(integer.minValue()), String.valueOf(integer.maxValue()) }, property));
			}
		}
		return broken;
	}

	private static Object read(Object entity, String name) {
		for (String prefix : new String[] { "get", "is" }) {
			try {
				return entity.getClass().getMethod(prefix + name).invoke(entity);
			}
			catch (NoSuchMethodException e) {
				// try the next form
			}
			catch (ReflectiveOperationException e) {
				return null;
			}
		}
		return null;
	}
}
