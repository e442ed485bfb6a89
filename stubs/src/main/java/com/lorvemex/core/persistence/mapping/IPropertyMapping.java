// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.persistence.mapping;

import com.lorvemex.core.database.dataTypes.DataType;

/**
 * How one property of an entity is kept: the column, its type and (for strings) its length.
 */
public interface IPropertyMapping {
	String getPropertyName();

	String getColumnName();

	DataType getDataType();

	/**
	 * The most characters a string column holds (0 for no limit).
	 */
	int getLength();
}
