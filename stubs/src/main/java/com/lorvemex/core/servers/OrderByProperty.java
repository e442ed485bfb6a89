// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.servers;

/**
 * A property a list is ordered by, and the direction.
 */
public class OrderByProperty implements IOrderByProperty {
	private final String propertyName;
	private final SortDirection direction;

	public OrderByProperty(String propertyName, SortDirection direction) {
		this.propertyName = propertyName;
		this.direction = direction;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public SortDirection getDirection() {
		return direction;
	}

	public String toString() {
		return propertyName + " " + direction;
	}
}
