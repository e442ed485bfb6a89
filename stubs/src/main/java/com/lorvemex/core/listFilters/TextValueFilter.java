// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.listFilters;

import java.util.Arrays;

/**
 * Keeps the list entries whose named text property equals one of the values given.
 */
public class TextValueFilter implements IListFilter {
	private final String propertyName;
	private final String[] values;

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
	public boolean matches(Object propertyValue) {
		return propertyValue != null && Arrays.asList(values).contains(propertyValue.toString());
	}

	public String toString() {
		return propertyName + " in " + Arrays.toString(values);
	}
}
