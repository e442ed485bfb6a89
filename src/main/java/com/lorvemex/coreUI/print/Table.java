package com.lorvemex.coreUI.print;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.core.xml.XMLDeserializerUtil;
import com.lorvemex.core.xml.XMLSerializerUtil;
import com.lorvemex.coreUI.pageDefinition.IPageElement;
import com.lorvemex.coreUI.pageDefinition.IPageElementList;
import com.lorvemex.coreUI.pageDefinition.PageElement;
import com.lorvemex.coreUI.print.template.ISwitchTemplateElement;
import com.lorvemex.coreUI.print.template.ITableTemplate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Table of rows with column definitions. Column defs are persisted through the private
 * getColumnDefs and setColumnDefs pair, placed before rows as propOrder sets.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Table", namespace = "http://www.lorvemex.com/core", propOrder =
{"columnDefs", "rows" })
@XmlRootElement(name = "table", namespace = "http://www.lorvemex.com/core")
public class Table extends PageElement implements ITable
{

	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "table";

	/** Full XML qualified name of this entity */
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	/**
	 * The collection of column definitions for the table
	 */
	@XmlTransient
	private IColumnDefContainer columnDefContainer = new ColumnDefContainer();

	// Left null until a row is added, so a table without rows writes no row elements.
	@XmlElements(
	{@XmlElement(name = "row", type = Row.class) })
	private List<IRow> rows = null;

	/**
	 * Constructor.
	 */
	public Table()
	{
		super();
	}

	/**
	 * Constructor. A failure to set the ID is ignored.
	 *
	 * @param id
	 */
	public Table(final String id)
	{
		super();
		if (id != null)
		{
			try
			{
				this.setId(id);
			}
			catch (PropertyValidationException e)
			{
				// nothing to do
			}
		}
	}

	/**
	 * Constructor.
	 *
	 * @param parent
	 * @throws PropertyValidationException
	 *             if the setting of the ID fails.
	 */
	public Table(final ITableTemplate parent) throws PropertyValidationException
	{
		// The shared private constructor copies id and style fields; only a table template also
		// supplies column defs.
		this((IPageElement) parent);

		this.setColumnDefCollection(parent.getColumnDefCollection());
	}

	/**
	 * Constructor.
	 *
	 * @param parent
	 * @throws PropertyValidationException
	 *             if the setting of the ID fails.
	 */
	public Table(final ISwitchTemplateElement parent) throws PropertyValidationException
	{
		this((IPageElement) parent);
	}

	/**
	 * Constructor.
	 *
	 * @param parent
	 * @throws PropertyValidationException
	 *             if the setting of the ID fails.
	 */
	private Table(final IPageElement parent) throws PropertyValidationException
	{
		super();

		// Only the id is required; each later property is copied only when the parent has it set
		// or true, so the defaults stay otherwise.
		this.setId(parent.getId());

		if (StringUtils.notEmpty(parent.getStyle()))
		{
			this.setStyle(parent.getStyle());
		}

		if (StringUtils.notEmpty(parent.getColour()))
		{
			this.setColour(parent.getColour());
		}

		if (StringUtils.notEmpty(parent.getVisibilityExpression()))
		{
			this.setVisibilityExpression(parent.getVisibilityExpression());
		}

		if (StringUtils.notEmpty(parent.getBackgroundColour()))
		{
			this.setBackgroundColour(parent.getBackgroundColour());
		}

		if (StringUtils.notEmpty(parent.getBackgroundImageURL()))
		{
			this.setBackgroundImageURL(parent.getBackgroundImageURL());
		}

		if (parent.getTransparentBackground())
		{
			this.setTransparentBackground(parent.getTransparentBackground());
		}

		if (parent.getSkipPageValidation())
		{
			this.setSkipPageValidation(parent.getSkipPageValidation());
		}
        
	}

	@Override
	public List<IRow> getRows()
	{
		// A missing list gives a fresh empty list, so adding to the result does not change the
		// table.
		return this.rows != null ? this.rows : new ArrayList<>();
	}

	@Override
	public void addRow(final IRow row)
	{
		if (this.rows == null)
		{
			this.rows = new ArrayList<>();
		}
		this.rows.add(row);
	}

	/**
	 * @param rows
	 *            the rows to set
	 * @throws PropertyValidationException
	 *             the exception
	 */
	public void setRows(final List<IRow> rows) throws PropertyValidationException
	{
		this.rows = rows;
	}

	@Override
	public IPageElementList getHeader()
	{
		return null;
	}

	/**
	 * No-op.
	 * @param tableHeader the header (ignored)
	 */
	public void setHeader(final IPageElementList tableHeader)
	{
	}

	@Override
	public IPageElementList getFooter()
	{
		return null;
	}

	/**
	 * No-op.
	 * @param tableFooter the footer (ignored)
	 */
	public void setFooter(final IPageElementList tableFooter)
	{
	}

	public ITable copy()
	{
		ITable copy = null;
		// Any serialising or reading failure gives null instead of an exception, so callers must
		// check the result.
		String entityXML = "";
		try
		{
			// Create copy of Table using XML Serialization/Deserialization
			entityXML = XMLSerializerUtil.getInstance().getXML(this);
			copy = (ITable) XMLDeserializerUtil.getInstance().createFromXML(entityXML);
		}
		catch (Exception e)
		{
			copy = null;
		}
		return copy;
	}

	/**
	 * clone this instance, optionally only cloning the column defs and not the list of rows.
	 *
	 * @param cloneElementList
	 * @return cloned object
	 */
	@Override
	public ITable clone(final boolean cloneElementList) throws CloneNotSupportedException
	{
		/*
		 * Clone all from super
		 */
		Table element = (Table) super.clone();

		// columnDefContainer not cloned
		element.columnDefContainer = new ColumnDefContainer();

		// clone and apply to this clone
		for (IColumnDef columnDef : this.columnDefContainer.asMap().values())
		{
			try
			{
				element.addColumnDef((IColumnDef) columnDef.clone());
			}
			catch (PropertyValidationException e)
			{
				// nothing to do
			}
		}

		// Rows are cleared first so a shallow copy never shares the source's list; with
		// cloneElementList false the clone has no rows.
		element.rows = null;
		if (cloneElementList)
		{
			if (this.rows != null)
			{
				// clone every row
				for (IRow row : this.rows)
				{
					element.addRow(row.clone(cloneElementList));
				}
			}
		}

		return element;
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return this.clone(true);
	}
    
	@Override
	public void merge(final ITable inputTable) throws PropertyValidationException
	{
		List<IRow> inputRows = inputTable.getRows();
		for (IRow row : inputRows)
		{
			// Rows are added by reference, not cloned, so the merged tables share row objects.
			this.addRow(row);
		}
		Collection<IColumnDef> inputColumnDefs = inputTable.getColumnDefCollection();
		for (IColumnDef columnDef : inputColumnDefs)
		{
			this.addColumnDef(columnDef);
		}
		
		
		// copy header and footer if they are set on the table we are merging
		if (inputTable.getHeader() != null)
		{
			// getHeader and getFooter always return null here and the setters do nothing, so these
			// steps have no effect on a Table.
			this.setHeader(inputTable.getHeader());
		}
		if (inputTable.getFooter() != null)
		{
			this.setFooter(inputTable.getFooter());
		}

		// copy the table styles
		if (StringUtils.notEmpty(inputTable.getStyle()))
		{
			this.setStyle(inputTable.getStyle());
		}
		if (StringUtils.notEmpty(inputTable.getColour()))
		{
			this.setColour(inputTable.getColour());
		}
	}

	/**
	 * Get the Collection of column defs applied to this Table
	 *
	 * @return the column defs attached to this table
	 */
	@Override
	public Collection<IColumnDef> getColumnDefCollection()
	{
		return this.columnDefContainer.getColumnDefCollection();
	}

	/**
	 * Add a Column Definition to this table
	 *
	 * @param columnDef
	 */
	@Override
	public void addColumnDef(final IColumnDef columnDef) throws PropertyValidationException
	{
		this.columnDefContainer.addColumnDef(columnDef);
	}

	public void setColumnDefCollection(final Collection<IColumnDef> columnDefs) throws PropertyValidationException
	{
		this.columnDefContainer.setColumnDefCollection(columnDefs);
	}

	/**
	 * Get the column definition identified by the given ID.
	 *
	 * @param id
	 *            the ID of the required column definition.
	 * @return the required column definition.
	 */
	@Override
	public IColumnDef getColumnDef(final String id)
	{
		return this.columnDefContainer.getColumnDef(id);
	}

	/**
	 * @return IColumnDef[] array of column defs, as used for XML stream processing
	 */
	@XmlElements(
	{@XmlElement(name = "columnDef", type = ColumnDef.class) })
	@XmlElementWrapper(name = "columnDefs")
	private IColumnDef[] getColumnDefs()
	{
		// Returns null for an empty container so no empty columnDefs wrapper is written.
		return this.columnDefContainer.isEmpty() ? null : this.columnDefContainer.toArray();
	}

	/**
	 * @param defs
	 *            the defs to set
	 */
	private void setColumnDefs(final IColumnDef[] defs)
	{
		if (defs != null)
		{
			for (int i = 0; i < defs.length; i++)
			{
				IColumnDef columnDef = defs[i];
				try
				{
					// Used while reading XML; a def the container rejects is skipped and the rest
					// still load.
					this.addColumnDef(columnDef);
				}
				catch (PropertyValidationException e)
				{
					// nothing to do
				}
			}
		}
	}

	@Override
	public QName getEntityQName()
	{
		return Table.ENTITY_QNAME;
	}

	@Override
	public void afterUnmarshal(final Unmarshaller u, final Object parent)
	{
		super.afterUnmarshal(u, parent);
	}

	@Override
	public String toString()
	{
		return "Table:" + this.getId() + ";" + this.getRows();
	}
	
	@Override
	public int hashCode()
	{
		return Objects.hash(getId(), getRows());
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		
		if (!(obj instanceof ITable))
		{
			return false;
		}
		
		ITable other = (ITable) obj; 
		
		if (!Objects.equals(this.getId(), other.getId()))
		{
			return false;
		}
		
		if (!Objects.equals(this.getVisibilityExpression(), other.getVisibilityExpression()))
		{
			return false;
		}
        
        // Header and footer are always null for a Table, so these checks only matter against other
        // ITable kinds.
        if (!Objects.equals(this.getHeader(), other.getHeader()))
		{
			return false;
		}
        
        if (!Objects.equals(this.getFooter(), other.getFooter()))
		{
			return false;
		}
		
		return Objects.equals(this.getRows(), other.getRows());
	}
}
