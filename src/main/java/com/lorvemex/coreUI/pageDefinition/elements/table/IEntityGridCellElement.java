/*
 * Contract for a table cell bound to an entity, identified by qualified name, and to one property
 * of that entity.
 */
package com.lorvemex.coreUI.pageDefinition.elements.table;

import com.lorvemex.coreUI.pageDefinition.ITableCellElement;

import javax.xml.namespace.QName;

public interface IEntityGridCellElement extends ITableCellElement
{
	public void setBoundEntityQName(QName boundEntityQName);
	public QName getBoundEntityQName();
	public void setPropertyName(String propertyName);
	public String getPropertyName();

}
