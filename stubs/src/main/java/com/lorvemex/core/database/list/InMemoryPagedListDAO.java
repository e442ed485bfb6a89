// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.database.list;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.SimpleDataAccessSession;
import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.entities.XMLParseException;
import com.lorvemex.core.listFilters.IListFilter;
import com.lorvemex.core.servers.IListCriteria;
import com.lorvemex.core.servers.IListMetaData;
import com.lorvemex.core.servers.IPageInfo;
import com.lorvemex.core.xml.XMLDeserializerUtil;

/**
 * Lists the entities a session keeps (as XML) under an entity name: it reads them all, keeps the
 * ones whose properties meet every applicable filter of the criteria, and gives their keys with
 * the values of the data columns, the page of them the criteria ask for.
 */
public class InMemoryPagedListDAO implements IInMemoryPagedListDAO {
	private final IDataAccessSession session;

	private IListMetaData metaData;

	private String[] columns = new String[0];

	private QName entityQName;

	public InMemoryPagedListDAO(IDataAccessSession session) {
		this.session = session;
	}

	public void setListMetaData(IListMetaData metaData) {
		this.metaData = metaData;
	}

	public IListMetaData getListMetaData() {
		return metaData;
	}

	public void setDataColumns(String[] columns) {
		this.columns = columns == null ? new String[0] : columns.clone();
	}

	public void setEntityQName(QName entityQName) {
		this.entityQName = entityQName;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public List<IKeyedListElement> list(IListCriteria criteria) throws DatabaseException {
		List<IKeyedListElement> list = new ArrayList<IKeyedListElement>();
		if (!(session instanceof SimpleDataAccessSession))
			throw new DatabaseException("DatabaseUnavailable", "The session keeps no entities");
		for (String xml : ((SimpleDataAccessSession) session).readAllEntityXML(entityQName)) {
			Object o;
			try {
				o = XMLDeserializerUtil.getInstance().createFromXML(xml);
			}
			catch (XMLParseException e) {
				throw new DatabaseException("FailedToLoad", "Could not read a kept " + entityQName + ": " + e.getMessage(), e);
			}
			if (!(o instanceof IKeyedEntity) || !meets(o, criteria))
				continue;
			Map<String, Object> data = new LinkedHashMap<String, Object>();
			for (String column : columns)
				data.put(column, property(o, column));
			list.add(new SimpleKeyedListElement(((IKeyedEntity) o).getKey(), data));
		}
		return page(list, criteria);
	}

	/**
	 * The page of the list the criteria ask for: from the row offset, at most the row count rows.
	 */
	private static List<IKeyedListElement> page(List<IKeyedListElement> list, IListCriteria criteria) {
		IPageInfo pageInfo = (criteria == null) ? null : criteria.getPageInfo();
		if (pageInfo == null)
			return list;
		int from = Math.min(Math.max(pageInfo.getRowOffset(), 0), list.size());
		int to = (pageInfo.getRowCount() > 0) ? Math.min(from + pageInfo.getRowCount(), list.size()) : list.size();
		return new ArrayList<IKeyedListElement>(list.subList(from, to));
	}

	private static boolean meets(Object entity, IListCriteria criteria) {
		if (criteria == null || criteria.getFilters() == null)
			return true;
		for (IListFilter filter : criteria.getFilters()) {
			if (filter.isApplicable() && !filter.matches(property(entity, filter.getPropertyName())))
				return false;
		}
		return true;
	}

	/**
	 * The value of the entity's property of that name (any case of its first letter), or null.
	 */
	public static Object property(Object entity, String name) {
		for (Method m : entity.getClass().getMethods()) {
			if (m.getParameterCount() != 0)
				continue;
			String n = m.getName();
			String p = n.startsWith("get") ? n.substring(3) : n.startsWith("is") ? n.substring(2) : null;
			if (p != null && p.equalsIgnoreCase(name)) {
				try {
					return m.invoke(entity);
				}
				catch (ReflectiveOperationException e) {
					return null;
				}
			}
		}
		return null;
	}
}
