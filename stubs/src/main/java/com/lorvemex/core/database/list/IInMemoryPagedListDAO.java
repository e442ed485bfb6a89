// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.database.list;

import java.util.List;

import javax.xml.namespace.QName;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.servers.IListCriteria;
import com.lorvemex.core.servers.IListMetaData;

/**
 * Lists the entities of a name that meet the criteria, each as its key and the values of the data
 * columns (entity properties) asked for.
 */
public interface IInMemoryPagedListDAO {
	void setListMetaData(IListMetaData metaData);

	void setDataColumns(String[] columns);

	void setEntityQName(QName entityQName);

	@SuppressWarnings("rawtypes")
	List<IKeyedListElement> list(IListCriteria criteria) throws DatabaseException;
}
