// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.listFilters;

import java.util.Arrays;

/**
 * Keeps the list entries whose named text property equals one of the values given.
 */
public class TextValueFilter extends BaseListFilter {
	private final String[] values;

	public TextValueFilter(String propertyName, String... values) {
		super(propertyName, ComparisonOperators.EQUALS);
		this.values = values == null ? new String[0] : values.clone();
	}

	/**
	 * With EQUALS (or no operator), true when the text equals one of the values; with NOT_EQUALS,
	 * true when it equals none; other operators compare the text with the first value.
	 */
	public boolean matches(Object propertyValue) {
		String text = (propertyValue == null) ? "" : propertyValue.toString();
		boolean found = false;
		for (String value : values)
			if (text.equals(value == null ? "" : value))
				found = true;
		if (comparisonOperator == ComparisonOperators.NOT_EQUALS)
			return !found;
		if (comparisonOperator == ComparisonOperators.EQUALS)
			return found;
		return values.length > 0 && comparisonOperator.test(text.compareTo(values[0] == null ? "" : values[0]));
	}

	/**
	 * True when a value is given that is not empty.
	 */
	protected boolean hasValue() {
		for (String value : values)
			if (value != null && value.length() > 0)
				return true;
		return false;
	}

	public String toString() {
		return getPropertyName() + " in " + Arrays.toString(values);
	}
}
