/*
 * Declares a table that is also an entity reference group. It holds an item expression, an item
 * variable name and a list of IFormatElement formats, and the two String properties have PROPERTY_
 * name constants. addFormat appends one format, while setFormatElements replaces the list and may
 * throw PropertyValidationException.
 */
package com.lorvemex.coreUI.print.template;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.print.ITable;

import java.util.List;

public interface ISwitchTemplateElement extends ITable, IEntityReferenceGroup
{
	public static final String PROPERTY_ITEM_EXPRESSION = "itemExpression";
	public static final String PROPERTY_ITEM_VARIABLE_NAME = "itemVariableName";
	
	public void setItemVariableName(String itemVariableName) throws PropertyValidationException;
	public String getItemVariableName();
	
	public void setItemExpression(String itemExpression) throws PropertyValidationException;
	public String getItemExpression();
	
	public List<IFormatElement> getFormatElements();
	public void addFormat(IFormatElement formatElement);
	public void setFormatElements(List<IFormatElement> formatElements) throws PropertyValidationException;	
}
