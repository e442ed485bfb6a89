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
		String text = (propertyValue == null) ? "" : propertyValue.toString();
		for (String value : values)
			if (text.equals(value == null ? "" : value))
				return true;
		return false;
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
