// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.persistence.mapping;

/**
 * How an entity is kept in a store: for a database, the table it lives in and the columns of its
 * properties.
 */
public interface IEntityMapping {
	String getTableName();

	/**
	 * The mapping of the property (the property "id" is the column that holds the key id), or
	 * null when the property is not kept in a column of its own.
	 */
	IPropertyMapping getPropertyMapping(String propertyName);

	/**
	 * Every property kept in a column of its own, the id first.
	 */
	java.util.List<IPropertyMapping> getPropertyMappings();
}
