// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.listFilters;

/**
 * Keeps the list entries whose named number property compares with the value as the operator
 * says (equals by default). A property that is text is read as a number; one that is none fails.
 */
public class LongValueFilter extends BaseListFilter {
	private final Long value;

	public LongValueFilter(String propertyName, Long value) {
		super(propertyName, ComparisonOperators.EQUALS);
		this.value = value;
	}

	public boolean matches(Object propertyValue) {
		if (propertyValue == null || value == null)
			return propertyValue == null && value == null && comparisonOperator == ComparisonOperators.EQUALS;
		long number;
		try {
			number = (propertyValue instanceof Number) ? ((Number) propertyValue).longValue() : Long.parseLong(propertyValue.toString().trim());
		}
		catch (NumberFormatException e) {
			return false;
		}
		return comparisonOperator.test(Long.compare(number, value.longValue()));
	}

	protected boolean hasValue() {
		return value != null;
	}

	public String toString() {
		return getPropertyName() + " " + comparisonOperator + " " + value;
	}
}
