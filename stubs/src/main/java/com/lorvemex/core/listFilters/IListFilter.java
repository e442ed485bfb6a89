// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.listFilters;

/**
 * A condition that entities in a list must meet.
 */
public interface IListFilter {
	/**
	 * The name of the entity property the filter tests.
	 */
	String getPropertyName();

	/**
	 * True when the property value meets the condition.
	 */
	boolean matches(Object propertyValue);

	/**
	 * True when the filter restricts the list: it has a value to test, or it is forced to apply.
	 */
	boolean isApplicable();

	/**
	 * Makes the filter apply even with no value to test (then only entries without the property
	 * meet it).
	 */
	void setForceApplicable(boolean forceApplicable);

	/**
	 * How the property value is compared with the filter's value (equals when not set).
	 */
	void setComparisonOperator(ComparisonOperators comparisonOperator);
}
