/*
 * Declares a table template: a table that is also an entity reference group, with a list
 * expression, a list variable name, a list of IFormatElement formats, and list header and footer
 * ids. The expression, variable and format setters declare PropertyValidationException, but the
 * header and footer setters do not.
 */
package com.lorvemex.coreUI.print.template;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.print.ITable;

import java.util.List;

public interface ITableTemplate extends ITable, IEntityReferenceGroup 
{
	public static final String PROPERTY_LIST_EXPRESSION = "listExpression";
	public static final String PROPERTY_LIST_VARIABLE_NAME = "listVariableName";
	
	public void setListVariableName(String listVariableName) throws PropertyValidationException;
	/**
	 * The getter is spelled getListVariablename, with a lowercase n, while the setter is
	 * setListVariableName.
	 */
	public String getListVariablename();
	
	public void setListExpression(String listExpression) throws PropertyValidationException;
	public String getListExpression();
	
	public List<IFormatElement> getFormatElements();
	public void addFormat(IFormatElement formatElement);
	public void setFormatElements(List<IFormatElement> formatElements) throws PropertyValidationException;
	
    public void setListHeaderId(String listHeaderId);
    public String getListHeaderId();
    
    public void setListFooterId(String listFooterId);
    public String getListFooterId();	
}
