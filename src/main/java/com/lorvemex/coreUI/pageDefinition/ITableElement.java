/*
 * A panel whose child elements are table rows, which can be appended, inserted at an index,
 * removed or cleared.
 */
package com.lorvemex.coreUI.pageDefinition;

public interface ITableElement extends IPanelElement<ITableRowElement> {

	public void addRow(ITableRowElement rowElement);
	
	public void addRow(int index, ITableRowElement rowElement);

	public void removeRow(ITableRowElement rowElement);

	public void clearRows();

}
