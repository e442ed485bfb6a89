/*
 * Declares a row of a print layout: a page element whose children are ILine objects, which is also
 * an assign-element list. It carries a style class, a formatted item, a selectable flag, variable
 * declarations, an overlay and a line number held as a String. The line and style methods declare
 * PropertyValidationException, while the formatted item, selectable, variable, overlay and
 * line-number accessors declare no exception.
 */
package com.lorvemex.coreUI.print;

import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.pageDefinition.IPageElement;
import com.lorvemex.coreUI.pageDefinition.IPageElementParent;

public interface IRow extends IPageElement, IAssignElementList, IPageElementParent<ILine>
{
	/**
	 * Property name for the style class, matching setStyleClass and getStyleClass.
	 */
	public static final String PROPERTY_STYLE_CLASS = "styleClass";
	
	public abstract int getNumberOfLines();
	public abstract void setNumberOfLines(int numberOfLines) throws PropertyValidationException;
	public abstract ILine[] getLines();
	public abstract ILine getLine();
	/**
	 * Of the two addLine overloads, the no-argument one returns the ILine it adds and the other
	 * appends a line the caller supplies.
	 */
	public abstract ILine addLine() throws PropertyValidationException;
	public abstract void addLine(ILine line) throws PropertyValidationException;	
	public abstract void addLines(ILine lines[]) throws PropertyValidationException;
	/**
	 * insertLine and deleteLine address a line by its int position in the row's lines.
	 */
	public abstract void insertLine(int i,ILine line) throws PropertyValidationException;
	public abstract void deleteLine(int i) throws PropertyValidationException;	
	public abstract ILine getLastLine();	
	public abstract void setLines(ILine lines[]) throws PropertyValidationException;
	public abstract void setStyleClass(String styleClass) throws PropertyValidationException;
	public abstract String getStyleClass();
	/**
	 * The boolean chooses whether the clone gets the row's elements; like Object.clone it declares
	 * CloneNotSupportedException.
	 */
	public abstract IRow clone(boolean withElements) throws CloneNotSupportedException;
	
	public Object getFormattedItem();
	public void setFormattedItem(Object toSet);
	public boolean getSelectable();
	public void setSelectable(boolean selectable);
	public IApplicationProcessDataType[] getVariableDeclarations();
	public void setVariableDeclarations(IApplicationProcessDataType[] variableDeclarations);
	public void setOverlay(IOverlayElement overlay);
	public IOverlayElement getOverlay();
	public void setLineNumber(String lineNumber);
	public String getLineNumber();
}
