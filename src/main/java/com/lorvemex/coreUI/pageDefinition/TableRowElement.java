/*
 * Holds the cells of one table row, plus optional variable declarations, and maps them to XML
 * under tableRow. Cells are read and written as cell or sortableHeader children, the element name
 * picking the class, and the variables sit inside a variables wrapper. Lookup by id scans only
 * this row's own cells, and findElement uses that same scan. Cloning gives the copy a new cell
 * list filled with clones of each cell.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.ICloneable;

import java.util.Collections;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="TableRow", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name="tableRow", namespace = "http://www.lorvemex.com/core")
public class TableRowElement extends PageElement implements ITableRowElement
{
	private static final long serialVersionUID = 1L;
	
	public static final String ENTITY_NAME = "tableRow";	
	public static final QName ENTITY_QNAME = new QName( "http://www.lorvemex.com/core", ENTITY_NAME, "core" );

	@XmlElements
	( {
		// The child element name decides the class: cell gives TableCellElement and sortableHeader
		// gives SortableHeaderElement, and both kinds keep their document order in the one list.
		@XmlElement(name="cell", 		  type=TableCellElement.class),
		@XmlElement(name="sortableHeader", type=SortableHeaderElement.class)
	})
	private ParentingElementList<ITableCellElement> cellList = new ParentingElementList<>(this);

	/**
	 * Variables appear in XML as variable elements inside a variables wrapper, each read as
	 * ApplicationProcessDataType; the field stays null when the wrapper is absent.
	 */
	@XmlElementWrapper(name="variables")
	@XmlElement(name="variable", type=ApplicationProcessDataType.class)
	private IApplicationProcessDataType[] variables = null;
	
	public void addCell(ITableCellElement cell)
	{
		cellList.add(cell);
	}

	public void addCell(int index, ITableCellElement cell)
	{
		cellList.add(index, cell);
	}

	public void clearCells(){ cellList.clear(); }
	
	@Override
	public List<ITableCellElement> getElementsList()
	{
		return Collections.unmodifiableList(cellList);
	}
	
	@Override
	public ITableCellElement getElement(String elementId) {
		for ( ITableCellElement element : getElementsList() ) {
			// elementId is the receiver of equals, so it must not be null; a cell whose id is null
			// simply does not match.
			if ( elementId.equals( element.getId() ) ) {
				return element;
			}
		}

		return null;
	}

	@Override
	public IPageElement findElement(String elementId) {
		// Searches only the direct cells of this row, by the same scan as getElement.
		return getElement(elementId);
	}
	
	public void removeCell(ITableCellElement cell){ cellList.remove(cell); }

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		TableRowElement element = null;
		
		// Clone row element.
		element = ( TableRowElement ) super.clone();
		
		// Clone cell elements.
		if ( cellList != null )
		{
			// The copy gets a new list passed the copy itself, so adding clones does not touch the
			// source row's cells.
			element.cellList = new ParentingElementList<>( element );
			for ( ITableCellElement e : cellList )
			{
				// Every cell must implement ICloneable here, or the cast throws ClassCastException
				// and the whole clone fails.
				ICloneable c = ( ICloneable ) e;
				element.cellList.add( (ITableCellElement) c.clone() );
			}
		}
		
		return element;
	}
	
	public IApplicationProcessDataType[] getVariableDeclarations() {
		// Returns the stored array itself, not a copy, so changing its entries changes this row;
		// it is null until set or read from XML.
		return this.variables;
	}

	public void setVariableDeclarations( IApplicationProcessDataType[] variables ) {
		this.variables = variables;
	}	
	
	@Override
	public QName getEntityQName()
	{
		return ENTITY_QNAME;
	}
}
