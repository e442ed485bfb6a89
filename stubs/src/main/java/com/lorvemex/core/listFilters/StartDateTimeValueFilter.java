// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.listFilters;

import java.util.Date;

/**
 * Keeps the list entries whose named date property is at or after the start date (or compares
 * with it as another operator says).
 */
public class StartDateTimeValueFilter implements IListFilter {
	private final String propertyName;
	private final Date start;
	private ComparisonOperators comparisonOperator = ComparisonOperators.GREATER_THAN_OR_EQUALS;
	private boolean forceApplicable = false;

	public StartDateTimeValueFilter(String propertyName, Date start) {
		this.propertyName = propertyName;
		this.start = start;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public boolean matches(Object propertyValue) {
		if (!(propertyValue instanceof Date) || start == null)
			return false;
		return comparisonOperator.test(((Date) propertyValue).compareTo(start));
	}

	public boolean isApplicable() {
		return forceApplicable || start != null;
	}

	public void setForceApplicable(boolean forceApplicable) {
		this.forceApplicable = forceApplicable;
	}

	public void setComparisonOperator(ComparisonOperators comparisonOperator) {
		this.comparisonOperator = (comparisonOperator == null) ? ComparisonOperators.GREATER_THAN_OR_EQUALS : comparisonOperator;
	}

	public String toString() {
		return propertyName + " " + comparisonOperator + " " + start;
	}
}
