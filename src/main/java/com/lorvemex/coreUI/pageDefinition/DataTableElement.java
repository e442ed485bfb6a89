/*
 * Holds the definition of a table bound to a list, read from and written to XML by JAXB field
 * access. The template cells live in the element list inherited from PanelElement and are reached
 * through the cell methods. Header and footer rows, and the attributes for the data expression,
 * variable names, selection look and repeat limits, are plain fields. The drawn rows are a
 * separate list, filled by addRow and emptied by clearRows. That list is transient, so only the
 * template is written. Clone gives each copy its own header and footer and an empty drawn-row
 * list.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.entities.PropertyValidationException;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * A table whose rows come from a list: its cells (the panel's elements) are the template of one
 * row, repeated for each item of the list the data expression gives, the item being held under the
 * list variable name (and its index under the row index variable name). Optional header and
 * footer rows are fixed. The rows made when the table is drawn are held apart from the template
 * and are not written to XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DataTableElement", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = DataTableElement.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class DataTableElement<C extends ITableCellElement> extends PanelElement<C> implements IDataTableElement<C>
{
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "dataTable";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	/**
	 * JAXB needs a concrete class to build this interface-typed field from XML, so headerRow and
	 * footerRow are read as TableRowElement; null means the table has no such row.
	 */
	@XmlElement(name = "headerRow", type = TableRowElement.class)
	private ITableRowElement headerRow = null;

	@XmlElement(name = "footerRow", type = TableRowElement.class)
	private ITableRowElement footerRow = null;

	@XmlTransient
	private List<ITableRowElement> rows = new ArrayList<ITableRowElement>();

	/**
	 * Read from the attribute named data; selectedRowExpression and maxRepeatCountExpression
	 * likewise use the shorter attribute names selectedRow and maxRepeatCount.
	 */
	@XmlAttribute(name = "data")
	private String dataExpression = null;

	@XmlAttribute
	private String listVariableName = null;

	@XmlAttribute(name = "selectedRow")
	private String selectedRowExpression = null;

	/**
	 * Primitive attributes keep their defaults (false, or 0 for the count) when the XML leaves
	 * them out.
	 */
	@XmlAttribute
	private boolean rowSelectionEnabled = false;

	@XmlAttribute
	private String selectedRowImage = null;

	@XmlAttribute
	private String unselectedRowImage = null;

	@XmlAttribute
	private String selectedRowClass = null;

	@XmlAttribute
	private String rowClass = null;

	@XmlAttribute
	private String selectedBackgroundColour = null;

	@XmlAttribute
	private String selectedForegroundColour = null;

	@XmlAttribute
	private String rowIndexVariableName = null;

	@XmlAttribute
	private boolean repeatColumns = false;

	/**
	 * A fixed number stored alongside the maxRepeatCountExpression attribute; this class stores
	 * both and combines neither.
	 */
	@XmlAttribute
	private int maximumRepeatCount = 0;

	@XmlAttribute(name = "maxRepeatCount")
	private String maxRepeatCountExpression = null;

	public DataTableElement()
	{
		super();
	}

	/**
	 * Cells are the panel's own elements: this goes through addElement of PanelElement, so the row
	 * template is the panel's element list.
	 */
	public void addCell(C cell)
	{
		addElement(cell);
	}

	public void addCell(int index, C cell)
	{
		addElement(index, cell);
	}

	public void removeCell(C cell)
	{
		removeElement(cell);
	}

	/**
	 * Empties the row template through the list getElementsList gives, rather than calling
	 * removeCell for each cell.
	 */
	public void clearCells()
	{
		getElementsList().clear();
	}

	public ITableRowElement getHeaderRow()
	{
		return headerRow;
	}

	public void setHeaderRow(ITableRowElement headerRow)
	{
		this.headerRow = headerRow;
	}

	public ITableRowElement getFooterRow()
	{
		return footerRow;
	}

	public void setFooterRow(ITableRowElement footerRow)
	{
		this.footerRow = footerRow;
	}

	public void addRow(ITableRowElement row)
	{
		rows.add(row);
	}

	public void clearRows()
	{
		rows.clear();
	}

	/**
	 * Gives the list itself, not a copy, so changes made through it change the drawn rows of this
	 * table.
	 */
	public List<ITableRowElement> getRows()
	{
		return rows;
	}

	public String getDataExpression()
	{
		return dataExpression;
	}

	public void setDataExpression(String dataExpression) throws PropertyValidationException
	{
		this.dataExpression = dataExpression;
	}

	public String getListVariableName()
	{
		return listVariableName;
	}

	public void setListVariableName(String listVariableName) throws PropertyValidationException
	{
		this.listVariableName = listVariableName;
	}

	public String getSelectedRowExpression()
	{
		return selectedRowExpression;
	}

	public void setSelectedRowExpression(String selectedRowExpression)
	{
		this.selectedRowExpression = selectedRowExpression;
	}

	public boolean getRowSelectionEnabled()
	{
		return rowSelectionEnabled;
	}

	public void setRowSelectionEnabled(boolean rowSelectionEnabled) throws PropertyValidationException
	{
		this.rowSelectionEnabled = rowSelectionEnabled;
	}

	public String getSelectedRowImage()
	{
		return selectedRowImage;
	}

	public void setSelectedRowImage(String selectedRowImage) throws PropertyValidationException
	{
		this.selectedRowImage = selectedRowImage;
	}

	public String getUnselectedRowImage()
	{
		return unselectedRowImage;
	}

	public void setUnselectedRowImage(String unselectedRowImage) throws PropertyValidationException
	{
		this.unselectedRowImage = unselectedRowImage;
	}

	public String getSelectedRowClass()
	{
		return selectedRowClass;
	}

	public void setSelectedRowClass(String selectedRowClass) throws PropertyValidationException
	{
		this.selectedRowClass = selectedRowClass;
	}

	public String getRowClass()
	{
		return rowClass;
	}

	public void setRowClass(String rowClass) throws PropertyValidationException
	{
		this.rowClass = rowClass;
	}

	public String getSelectedBackgroundColour()
	{
		return selectedBackgroundColour;
	}

	public void setSelectedBackgroundColour(String selectedBackgroundColour)
	{
		this.selectedBackgroundColour = selectedBackgroundColour;
	}

	public String getSelectedForegroundColour()
	{
		return selectedForegroundColour;
	}

	public void setSelectedForegroundColour(String selectedForegroundColour)
	{
		this.selectedForegroundColour = selectedForegroundColour;
	}

	public String getRowIndexVariableName()
	{
		return rowIndexVariableName;
	}

	public void setRowIndexVariableName(String rowIndexVariableName)
	{
		this.rowIndexVariableName = rowIndexVariableName;
	}

	public boolean getRepeatColumns()
	{
		return repeatColumns;
	}

	public void setRepeateColumns(boolean repeatColumns)
	{
		this.repeatColumns = repeatColumns;
	}

	public int getMaximumRepeatCount()
	{
		return maximumRepeatCount;
	}

	public void setMaximumRepeatCount(int maximumRepeatCount)
	{
		this.maximumRepeatCount = maximumRepeatCount;
	}

	public String getMaxRepeatCountExpression()
	{
		return maxRepeatCountExpression;
	}

	public void setMaxRepeatCountExpression(String maxRepeatCountExpression)
	{
		this.maxRepeatCountExpression = maxRepeatCountExpression;
	}

	/**
	 * The copy has its own header and footer rows and no drawn rows.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		// super.clone gives an Object, so the cast to the generic type cannot be checked at run
		// time.
		@SuppressWarnings("unchecked")
		DataTableElement<C> element = (DataTableElement<C>) super.clone();
		// Header and footer are cloned rather than shared, so the copy and this table never hold
		// the same row objects; a missing row stays null.
		element.headerRow = (headerRow != null) ? (ITableRowElement) headerRow.clone() : null;
		element.footerRow = (footerRow != null) ? (ITableRowElement) footerRow.clone() : null;
		// Drawn rows are not carried over: the copy starts with its own new, empty list.
		element.rows = new ArrayList<ITableRowElement>();
		return element;
	}

	@Override
	public QName getEntityQName()
	{
		return ENTITY_QNAME;
	}
}
