/*
 * Names one filter of a list by an id string and a type string, which the setters store without
 * checks. JAXB writes both fields under the root name listFilterDef, while the entity QName uses
 * the name filter. Inside ListDef each instance appears as a filter element.
 */
package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.entities.PropertyValidationException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(namespace = "http://www.lorvemex.com/core", name = "ListFilterDef")
@XmlRootElement(namespace = "http://www.lorvemex.com/core", name="listFilterDef")
public class ListFilterDef implements IListFilterDef
{
	private static final long serialVersionUID = 1L;

	/** Entity name */
	public final static String ENTITY_NAME = "filter";
	
	/** Entity Qname. */
	public final static QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	/**
	 * Starts empty rather than null, so getId yields null only after setId(null); type behaves the
	 * same way.
	 */
	private String id = "";
	
	private String type = "";

	public QName getEntityQName()
	{
		return ENTITY_QNAME;
	}
	
	public String getId()
	{
		return id;
	}

	public void setId(String id) throws PropertyValidationException
	{
		this.id = id;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type) throws PropertyValidationException
	{
		this.type = type;
	}
}
