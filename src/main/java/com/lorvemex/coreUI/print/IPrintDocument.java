/*
 * Declares a printable document that is also a page definition, a list of page elements, a list of
 * column definitions and XML-serializable. It adds a width, a page length, a pagination flag and
 * four margins. Every setter declares PropertyValidationException, so an implementation may reject
 * a value, while the getters return plain ints or booleans.
 */
package com.lorvemex.coreUI.print;

import com.lorvemex.core.entities.IXMLSerializable;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.pageDefinition.IPageDefinition;
import com.lorvemex.coreUI.pageDefinition.IPageElement;
import com.lorvemex.coreUI.pageDefinition.IPageElementList;

import java.util.Map;

public interface IPrintDocument
    extends IPageDefinition, IPageElementList<IPageElement>, IColumnDefList, IXMLSerializable
{	
	/**
	 * Returns an IPrintDocument rather than Object and, unlike Object.clone, declares no checked
	 * exception.
	 */
	public IPrintDocument copy();
	/**
	 * Takes another IPrintDocument as the source and can fail with PropertyValidationException.
	 */
	public abstract void merge(IPrintDocument source) throws PropertyValidationException;
	
	public abstract int getWidth();
	public abstract void setWidth(int width) throws PropertyValidationException;
	
	public abstract int getPageLength();
	public abstract void setPageLength(int length) throws PropertyValidationException;
		
	public abstract boolean isPaginated();
	public abstract void setPaginated(boolean paginated) throws PropertyValidationException;
	
	/**
	 * Column definitions keyed by a String; the interface leaves the key's meaning to
	 * implementations.
	 */
	public Map<String,IColumnDef> getColumnDefMap();
	
	public void setMarginTop(int marginTop) throws PropertyValidationException;
	public int getMarginTop();
	
	public void setMarginBottom(int marginBottom) throws PropertyValidationException;
	public int getMarginBottom();
	
	public void setMarginLeft(int marginLeft) throws PropertyValidationException;
	public int getMarginLeft();
	
	public void setMarginRight(int marginRight) throws PropertyValidationException;
	public int getMarginRight();
}
