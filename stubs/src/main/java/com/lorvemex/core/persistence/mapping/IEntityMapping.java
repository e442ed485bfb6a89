// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.persistence.mapping;

import javax.xml.namespace.QName;

/**
 * How an entity is kept in a store: for a database, the table it lives in.
 */
public interface IEntityMapping {
	QName getEntityQName();

	String getTableName();
}
