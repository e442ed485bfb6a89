// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.listFilters;

import java.util.Date;

/**
 * Keeps the list entries whose named date property is at or after the start date (or compares
 * with it as another operator says).
 */
public class StartDateTimeValueFilter extends BaseListFilter {
	private final Date start;

	public StartDateTimeValueFilter(String propertyName, Date start) {
		super(propertyName, ComparisonOperators.GREATER_THAN_OR_EQUALS);
		this.start = start;
	}

	public boolean matches(Object propertyValue) {
		if (!(propertyValue instanceof Date) || start == null)
			return false;
		return comparisonOperator.test(((Date) propertyValue).compareTo(start));
	}

	protected boolean hasValue() {
		return start != null;
	}

	public String toString() {
		return getPropertyName() + " " + comparisonOperator + " " + start;
	}
}
