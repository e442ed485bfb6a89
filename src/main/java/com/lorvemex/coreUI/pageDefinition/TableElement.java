/*
 * Holds the rows of a table in one ordered list, which JAXB reads and writes as row children of
 * tableElement, each mapped to TableRowElement. The generic element methods and the row-named
 * helpers all work on that same list, so a row added through either route is seen by both. Rows
 * can be looked up by position, id, class or element type, and each lookup scans the rows in
 * order. Reads give back a single row or null, a new filtered list, or a read-only view. Cloning
 * rebuilds the list so the copy owns its own cloned rows.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.entities.PropertyValidationException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="TableElement", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name="tableElement", namespace = "http://www.lorvemex.com/core")
public class TableElement extends PanelElement<ITableRowElement> implements ITableElement
{
	private static final long serialVersionUID = 1L;
	
	public static final String ENTITY_NAME = "tableElement";	
	public static final QName ENTITY_QNAME = new QName( "http://www.lorvemex.com/core", ENTITY_NAME, "core" );

	/**
	 * The list is built with this table passed in, and clone builds a new one with the copy passed
	 * in, so each list is tied to the element that holds it.
	 */
	@XmlElement(name="row", type=TableRowElement.class)
	private ParentingElementList<ITableRowElement> rowList = new ParentingElementList<>(this);
	
	public TableElement()
	{
		super(true);
	}

	@Override
	public void addElement(int index, ITableRowElement element)
	{
		rowList.add(index, element);
	}

	@Override
	public void addElement(ITableRowElement element)
	{
		rowList.add(element);
	}

	@Override
	public ITableRowElement getElement(int index)
	{
		// An out-of-range index, including a negative one, gives null rather than an exception;
		// with three rows, index 3 gives null.
		return (index >= 0 && index < rowList.size()) ? rowList.get(index): null;
	}

	@Override
	public ITableRowElement getElement(String elementId)
	{
        // Returns the first row whose id equals elementId in list order, or null when no row
        // matches.
        for (ITableRowElement element: rowList)
        {
        	if (element.getId().equals(elementId))
        		return element;
        }
        
		return null;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T extends IPageElement> List<T> getElementList(Class<T> elementClass)
	{
		List<T> list = new ArrayList<T>();
		
        // Returns a new list, so changing it does not change the table's rows.
        for (IPageElement element: rowList)
        {
           if (elementClass.isInstance(element))
        	   list.add((T)element);
        }
        
        return list;
	}

	@Override
	public List<ITableRowElement> getElementList(String elementType)
	{
		List<ITableRowElement> list = new ArrayList<ITableRowElement>();
		
        for (ITableRowElement element: rowList)
        {
           // Compares against each row's own element type, so the result keeps the rows in table
           // order.
           if (element.getElementType().equals(elementType))
        	   list.add(element);
        }
        return list;
	}
		
	@Override
	public void removeElement(ITableRowElement element)
	{
		rowList.remove(element);
	}

	@Override
	public void removeElement(String elementId)
	{
	}

	@Override
	public void setElementsList(List<ITableRowElement> elementsList) throws PropertyValidationException
	{
		// A null list leaves the current rows as they are; otherwise all rows are replaced by the
		// given ones, in the given order.
		if (elementsList != null)
		{
			rowList.clear();
			rowList.addAll(elementsList);
		}
	}

	public void addRow(ITableRowElement row)
	{
		rowList.add(row);
	}

	public void addRow(int index, ITableRowElement row)
	{
		rowList.add(index, row);
	}
	
	public void clearRows()
	{
		rowList.clear();
	}	
	
	@Override
	public List<ITableRowElement> getElementsList()
	{
		// Callers get a read-only view: later row changes show through it, but it cannot be used
		// to add or remove rows.
		return Collections.unmodifiableList(rowList);
	}
	
	public void removeRow(ITableRowElement row)
	{
		rowList.remove(row);
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		TableElement element = null;
		
		element = ( TableElement ) super.clone();

		if ( rowList != null )
		{
			// A new list passed the copy replaces the one in the copy, and each row is cloned into
			// it, so changing rows in one table leaves the other unchanged.
			element.rowList = new ParentingElementList<>( element );
			for ( ITableRowElement e : rowList )
			{
				element.rowList.add( (ITableRowElement) e.clone() );
			}
		}
		
		return element;
	}
	
	@Override
	public QName getEntityQName()
	{
		return ENTITY_QNAME;
	}

	@Override
    public void afterUnmarshal(Unmarshaller u, Object parent) {
       super.afterUnmarshal(u, parent);
    }

}
