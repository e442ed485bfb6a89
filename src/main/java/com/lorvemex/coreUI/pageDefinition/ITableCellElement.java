/*
 * A table cell that holds a list of any page elements. It carries its own border, horizontal and
 * vertical alignment, and variable declarations, the same alignment and declaration accessors that
 * IPanelElement declares.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.coreUI.print.Alignment;

public interface ITableCellElement extends IPageElementList<IPageElement>, IPageElement, IBorderElement {

	Alignment getHorizontalAlignment();

	void setHorizontalAlignment(Alignment horizontalAlignment);

	Alignment getVerticalAlignment();

	void setVerticalAlignment(Alignment verticalAlignment);

	IApplicationProcessDataType[] getVariableDeclarations();

	void setVariableDeclarations(IApplicationProcessDataType[] variableDeclarations);
	
}
