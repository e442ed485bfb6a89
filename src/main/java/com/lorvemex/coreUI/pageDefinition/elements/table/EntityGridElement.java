/*
 * A JAXB-mapped data table of entity grid cells, read as the qualified 'entityGrid' element. On
 * top of the inherited table behaviour, it holds a set of entity qualified names and a view
 * expression. Both are plain fields, filled by the setters or, through field access, by the
 * unmarshaller, and returned exactly as stored.
 */
package com.lorvemex.coreUI.pageDefinition.elements.table;

import com.lorvemex.coreUI.pageDefinition.DataTableElement;

import java.util.Set;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EntityGridElement"  , namespace="http://www.lorvemex.com/core")
@XmlRootElement(name="entityGrid", namespace="http://www.lorvemex.com/core")
public class EntityGridElement extends DataTableElement<IEntityGridCellElement>  implements IEntityGridElement
{
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME="entityGrid";

	public static final QName ENTITY_QNAME= new QName( "http://www.lorvemex.com/core", ENTITY_NAME,"core");

	/**
	 * Held by reference with no copy, so a caller that changes the set it passed in or got back
	 * changes this element's set as well. It is null until set.
	 */
	private Set<QName> entityQNames;
	private String viewExpression;

	@Override
	public void setEntityQNames(Set<QName> entityQNames)
	{
		this.entityQNames=entityQNames;
	}

	@Override
	public Set<QName> getEntityQNames()
	{
		return this.entityQNames;
	}

	@Override
	public void setViewExpression(String viewExpression)
	{
		this.viewExpression=viewExpression;
	}

	@Override
	public String getViewExpression()
	{
		return this.viewExpression;
	}

	@Override
	public void afterUnmarshal(Unmarshaller u, Object parent)
	{
		// Delegates unchanged to the table's post-unmarshal hook and does no extra work for the
		// grid fields.
		super.afterUnmarshal(u, parent);
	}
}
