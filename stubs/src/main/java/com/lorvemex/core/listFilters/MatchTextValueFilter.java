// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.listFilters;

/**
 * Keeps the list entries whose named text property is exactly the value given. Unlike a
 * {@link TextValueFilter} it always applies: an empty value keeps only entries without the
 * property.
 */
public class MatchTextValueFilter extends TextValueFilter {
	public MatchTextValueFilter(String propertyName, String value) {
		super(propertyName, value);
		setForceApplicable(true);
	}
}
