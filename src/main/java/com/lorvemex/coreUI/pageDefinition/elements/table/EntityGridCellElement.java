/*
 * A JAXB-mapped table cell, read and written as the qualified 'entityCell' element, that records
 * the qualified name of the entity it is bound to and the property it shows. With field access,
 * the unmarshaller fills both fields directly, and the setters store values as given without
 * checks.
 */
package com.lorvemex.coreUI.pageDefinition.elements.table;

import com.lorvemex.coreUI.pageDefinition.TableCellElement;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EntityGridCellElement", namespace="http://www.lorvemex.com/core")
@XmlRootElement(name="entityCell", namespace="http://www.lorvemex.com/core")
public class EntityGridCellElement extends TableCellElement implements IEntityGridCellElement
{
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME="entityCell";

	/**
	 * Uses the same namespace and local name as the root element mapping above, with the 'core'
	 * prefix.
	 */
	public static final QName ENTITY_QNAME= new QName( "http://www.lorvemex.com/core", ENTITY_NAME,"core");

	/**
	 * Null until it is set by a setter or by unmarshalling.
	 */
	private QName boundEntityQName;
	private String propertyName;

	@Override
	public void setBoundEntityQName(QName boundEntityQName)
	{
		this.boundEntityQName=boundEntityQName;
	}

	@Override
	public QName getBoundEntityQName()
	{
		return boundEntityQName;
	}

	@Override
	public void setPropertyName(String propertyName)
	{
		this.propertyName=propertyName;
	}

	@Override
	public String getPropertyName()
	{
		return propertyName;
	}


}
