/*
 * Contract for a data table of entity-bound cells that also carries the entity qualified names it
 * covers and a view expression.
 */
package com.lorvemex.coreUI.pageDefinition.elements.table;

import com.lorvemex.coreUI.pageDefinition.IDataTableElement;

import java.util.Set;

import javax.xml.namespace.QName;

public interface IEntityGridElement extends IDataTableElement<IEntityGridCellElement>
{

	public void setEntityQNames(Set<QName> entityQNames);
	public Set<QName> getEntityQNames();
	public void setViewExpression(String viewExpression);
	public String getViewExpression();

}
