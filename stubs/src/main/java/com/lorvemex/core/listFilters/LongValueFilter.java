// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.listFilters;

/**
 * Keeps the list entries whose named number property compares with the value as the operator
 * says (equals by default). A property that is text is read as a number; one that is none fails.
 */
public class LongValueFilter implements IListFilter {
	private final String propertyName;
	private final Long value;
	private ComparisonOperators comparisonOperator = ComparisonOperators.EQUALS;
	private boolean forceApplicable = false;

	public LongValueFilter(String propertyName, Long value) {
		this.propertyName = propertyName;
		this.value = value;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public Long getValue() {
		return value;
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

	public boolean isApplicable() {
		return forceApplicable || value != null;
	}

	public void setForceApplicable(boolean forceApplicable) {
		this.forceApplicable = forceApplicable;
	}

	public void setComparisonOperator(ComparisonOperators comparisonOperator) {
		this.comparisonOperator = (comparisonOperator == null) ? ComparisonOperators.EQUALS : comparisonOperator;
	}

	public String toString() {
		return propertyName + " " + comparisonOperator + " " + value;
	}
}
