// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.listFilters;

/**
 * Base of the list filters: the property tested, the operator it is compared with, and whether the
 * filter is forced to apply.
 */
public abstract class BaseListFilter implements IListFilter {
	private final String propertyName;
	private final ComparisonOperators defaultOperator;
	protected ComparisonOperators comparisonOperator;
	private boolean forceApplicable = false;

	protected BaseListFilter(String propertyName, ComparisonOperators defaultOperator) {
		this.propertyName = propertyName;
		this.defaultOperator = defaultOperator;
		this.comparisonOperator = defaultOperator;
	}

	public String getPropertyName() {
		return propertyName;
	}

	/**
	 * True when the filter has a value to test, or when forced.
	 */
	public boolean isApplicable() {
		return forceApplicable || hasValue();
	}

	protected abstract boolean hasValue();

	public void setForceApplicable(boolean forceApplicable) {
		this.forceApplicable = forceApplicable;
	}

	public void setComparisonOperator(ComparisonOperators comparisonOperator) {
		this.comparisonOperator = (comparisonOperator == null) ? defaultOperator : comparisonOperator;
	}
}
