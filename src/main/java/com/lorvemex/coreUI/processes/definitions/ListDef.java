/*
 * Describes a list as one method definition plus a list of filter definitions, bound by JAXB on
 * fields under the listDef element. The method starts null and the filters start as an empty
 * SimpleEntityList. Filters are written as repeated filter elements and read back as
 * ListFilterDef, and the method is read back as MethodDef. getFilters hands out the live list, so
 * callers add filters through it, while setFilters replaces it outright.
 */
package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.entities.SimpleEntityList;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(namespace = "http://www.lorvemex.com/core", name = "ListDef")
@XmlRootElement(namespace = "http://www.lorvemex.com/core", name=ListDef.ENTITY_NAME)
public class ListDef implements IListDef
{
	private static final long serialVersionUID = 1L;

	/** Entity name */
	public final static String ENTITY_NAME = "listDef";
	
	/** Entity Qname. */
	public final static QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	@XmlElement(type=MethodDef.class)
	private IMethodDef method = null;

	@XmlElement(name="filter", type=ListFilterDef.class)
	private List<IListFilterDef> filters = new SimpleEntityList<IListFilterDef>();

	public IMethodDef getMethod()
	{
		return method;
	}

	/**
	 * Declared to throw PropertyValidationException, but it stores any value, null included,
	 * without checking.
	 */
	public void setMethod(IMethodDef method) throws PropertyValidationException
	{
		this.method = method;
	}
	
	public List<IListFilterDef> getFilters()
	{
		return filters;
	}

	public void setFilters(List<IListFilterDef> filters) throws PropertyValidationException
	{
		this.filters = filters;
	}

	public QName getEntityQName()
	{
		return ENTITY_QNAME;
	}
}
