/*
 * Declares a table page element that holds IRow rows, column definitions, and a header and footer
 * each kept as a page element list. It can be cloned and merged with another table.
 */
package com.lorvemex.coreUI.print;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.pageDefinition.IPageElement;
import com.lorvemex.coreUI.pageDefinition.IPageElementList;

import java.util.List;

public interface ITable extends IPageElement, IColumnDefList
{
	public List<IRow> getRows();
	public void addRow(IRow row);
	public void setRows(List<IRow> rows) throws PropertyValidationException;
	
	public IPageElementList getHeader();
	public void setHeader(IPageElementList header);
	
	public IPageElementList getFooter();
	public void setFooter(IPageElementList footer);
	
	/**
	 * copyRows chooses whether the clone gets this table's rows.
	 */
	public ITable clone(boolean copyRows) throws CloneNotSupportedException;
	
	public void merge(ITable table) throws PropertyValidationException;
}
