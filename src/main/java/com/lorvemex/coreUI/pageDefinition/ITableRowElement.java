/*
 * A table row that parents table cells, which can be appended, inserted at an index, removed or
 * cleared. It also holds its own variable declarations, as panels and cells do.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.application.process.IApplicationProcessDataType;

public interface ITableRowElement extends IPageElement, IPageElementParent<ITableCellElement> {

	public void addCell(ITableCellElement cellElement);

	public void addCell(int index, ITableCellElement cellElement);

	public void removeCell(ITableCellElement cellElement);

	public void clearCells();

	public IApplicationProcessDataType[] getVariableDeclarations();
	
	public void setVariableDeclarations(IApplicationProcessDataType[] variableDeclarations);

}
