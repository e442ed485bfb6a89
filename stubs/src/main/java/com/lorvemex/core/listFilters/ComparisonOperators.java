// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.listFilters;

/**
 * How a list filter compares an entity's property value with its own value.
 */
public enum ComparisonOperators {
	EQUALS, NOT_EQUALS, GREATER_THAN, GREATER_THAN_OR_EQUALS, LESS_THAN, LESS_THAN_OR_EQUALS;

	/**
	 * Whether a comparison result (negative, zero, positive: the property value against the
	 * filter's) meets the operator.
	 */
	public boolean test(int comparison) {
		switch (this) {
		case EQUALS:
			return comparison == 0;
		case NOT_EQUALS:
			return comparison != 0;
		case GREATER_THAN:
			return comparison > 0;
		case GREATER_THAN_OR_EQUALS:
			return comparison >= 0;
		case LESS_THAN:
			return comparison < 0;
		default:
			return comparison <= 0;
		}
	}
}
