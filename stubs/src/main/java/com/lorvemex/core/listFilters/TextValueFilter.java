// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.listFilters;

import java.util.Arrays;

/**
 * Keeps the list entries whose named text property equals one of the values given.
 */
public class TextValueFilter implements IListFilter {
	private final String propertyName;
	private final String[] values;
	private boolean forceApplicable = false;
	private ComparisonOperators comparisonOperator = ComparisonOperators.EQUALS;

	public TextValueFilter(String propertyName, String... values) {
		this.propertyName = propertyName;
		this.values = values == null ? new String[0] : values.clone();
	}

	public String getPropertyName() {
		return propertyName;
	}

	public String[] getValues() {
		return values.clone();
	}

	/**
	 * @return whether the property value is one of the values
	 */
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

	public void setComparisonOperator(ComparisonOperators comparisonOperator) {
		this.comparisonOperator = (comparisonOperator == null) ? ComparisonOperators.EQUALS : comparisonOperator;
	}

	/**
	 * True when a value is given that is not empty, or when forced.
	 */
	public boolean isApplicable() {
		if (forceApplicable)
			return true;
		for (String value : values)
			if (value != null && value.length() > 0)
				return true;
		return false;
	}

	public void setForceApplicable(boolean forceApplicable) {
		this.forceApplicable = forceApplicable;
	}

	public String toString() {
		return propertyName + " in " + Arrays.toString(values);
	}
}
