/*
 * Declares a format entry that is an entity, a list of page elements, a list of column definitions
 * and an entity reference group. It is identified by a String id and classified by a
 * FormatEntryType. It can be cloned with or without its elements and carries variable declarations
 * as an IApplicationProcessDataType array.
 */
package com.lorvemex.coreUI.print.template;

import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.pageDefinition.IPageElement;
import com.lorvemex.coreUI.pageDefinition.IPageElementList;
import com.lorvemex.coreUI.print.IColumnDefList;

public interface IFormatEntry extends IEntity, IPageElementList<IPageElement>, IColumnDefList, IEntityReferenceGroup
{	
	public static final String PROPERTY_ID = "id"; 
		
	public abstract void setId(String id) throws PropertyValidationException;
	public abstract String getId();
	
	public FormatEntryType getType();
	public void setType(FormatEntryType type);
	
	public IFormatEntry clone(boolean withElements) throws CloneNotSupportedException;
	public IApplicationProcessDataType[] getVariableDeclarations();
	public void setVariableDeclarations(IApplicationProcessDataType[] variableTypes);
}
