package com.lorvemex.coreUI.print;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.pageDefinition.IPageElement;
import com.lorvemex.coreUI.pageDefinition.PageElement;
import com.lorvemex.coreUI.print.template.Assign;
import com.lorvemex.coreUI.print.template.IAssign;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Row of print lines in a printed document; XML element order follows propOrder, so a new
 * persisted field must be added there too or JAXB rejects the type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Row", namespace = "http://www.lorvemex.com/core", propOrder =
{"jaxbStyleClass", "assignElements", "lines", "variables", "overlay", "lineNumber" })
@XmlRootElement(name = "row", namespace = "http://www.lorvemex.com/core")
public class Row extends PageElement implements IRow
{

	private static final long serialVersionUID = 1L;

	/** The name of this entity, used in the GUI */
	public static final String ENTITY_NAME = "row";

	/** Full XML qualified name of this entity */
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	/** Maximum number of lines on a row */
	public static final int MAX_LINES = 100;

	/**
	 * Basic data concerning a fragment of data on a row
	 */
	@XmlTransient
	private List<ILine> lines = new ArrayList<>();

	/** The formatted row, rendered from the lines item, not persisted to XML */
	@XmlTransient
	private Object formattedItem = null;

	// Left null until an assign is added, so a row without assigns writes no assign elements;
	// readers go through getAssignElementsList, which hides the null.
	@XmlElements(
	{@XmlElement(name = "assign", type = Assign.class) })
	private List<IAssign> assignElements = null;

	// Kept as a Boolean so that only false is ever stored and written; null means selectable.
	@XmlAttribute
	private Boolean selectable = null;

	@XmlAttribute
	private String lineNumber = null;

	@XmlElementWrapper(name = "variables")
	@XmlElement(name = "variable", type = ApplicationProcessDataType.class)
	private IApplicationProcessDataType[] variables = null;

	/*
	 * Child overlay element
	 */
	@XmlElement(type = OverlayElement.class)
	private IOverlayElement overlay = null;

	/** Constructor */
	public Row()
	{
		super();
	}

	/**
	 * Creates a Row with the specified number of empty lines.
	 *
	 * @param numberOfLines
	 */
	public Row(final int numberOfLines)
	{
		super();

		// A count outside 0 to MAX_LINES is dropped silently, leaving the row with no lines.
		try
		{
			this.setNumberOfLines(numberOfLines);
		}
		catch (PropertyValidationException e)
		{
			// nothing to do
		}
	}

	public int getNumberOfLines()
	{
		return this.lines.size();
	}

	@Override
	public void setNumberOfLines(final int numberOfLines) throws PropertyValidationException
	{
		// validate
		if (numberOfLines < 0)
		{
			throw new PropertyValidationException("numberOfLines", Integer.valueOf(numberOfLines), "BelowMinimum", "BELOW_MINIMUM");
		}
		else if (numberOfLines > Row.MAX_LINES)
		{
			throw new PropertyValidationException("numberOfLines", Integer.valueOf(numberOfLines), "ExceedsMaximum", "EXCEEDS_MAXIMUM");
		}
		else
		{
			final int currentNumberOfLines = this.lines.size();
			// Shrinking drops lines from the end, so lines 0 to numberOfLines - 1 keep their
			// content.
			if (numberOfLines < currentNumberOfLines)
			{
				// discard all lines with index from numberOfLines to
				// currentNumberOfLines
				this.lines.subList(numberOfLines, currentNumberOfLines).clear();
			}
			else if (numberOfLines > currentNumberOfLines)
			{
				// Add required number of lines
				for (int newLines = numberOfLines - currentNumberOfLines; newLines > 0; newLines--)
				{
					// Growing appends lines that already have this row as parent; the range check
					// above keeps addLine from passing MAX_LINES here.
					this.addLine();
				}
			}
		}
	}

	/**
	 * Gets the data for a row as an array of lines
	 *
	 * @return ILine[]
	 */
	@Override
	@XmlElement(name = "rowLine", type = Line.class)
	public ILine[] getLines()
	{
		// Copies the list into a Line array, so every stored line must be a Line or toArray throws
		// ArrayStoreException; changes to the array do not reach the row.
		return this.lines.toArray(new Line[this.lines.size()]);
	}

	/**
	 * Returns the first line from the row, if none exists then one is created
	 * and added to the row. This is used as shorthand for saying
	 * aRow.getLine(0)
	 * 
	 * @return ILine
	 */
	public ILine getLine()
	{
		// Asking for the first line of an empty row adds a line, so this getter can change the
		// row.
		if (this.lines.isEmpty())
		{
			this.addLine();
		}

		return this.lines.get(0); // zero based list index
	}

	/**
	 * Creates a new empty line and appends it to the current list of lines. The
	 * new line is created with the parent reference set to 'this' row.
	 * 
	 * @return ILine
	 */
	public ILine addLine() throws PropertyValidationException
	{
		if (this.lines.size() >= Row.MAX_LINES)
		{
			// The reported value is the count the row would reach, MAX_LINES + 1 = 101.
			throw new PropertyValidationException("lines", Integer.valueOf(Row.MAX_LINES + 1), "ExceedsMaximum", "EXCEEDS_MAXIMUM");
		}

		ILine newLine = new Line();
		newLine.setParent(this);

		this.lines.add(newLine);

		return newLine;
	}

	/**
	 * Add a line to the row. The line to be added will have its parent reference
	 * set to 'this' row.
	 * 
	 * @param addLine
	 * @throws PropertyValidationException
	 */
	@Override
	public void addLine(final ILine addLine) throws PropertyValidationException
	{

		if (this.lines.size() >= Row.MAX_LINES)
		{
			throw new PropertyValidationException("lines", Integer.valueOf(Row.MAX_LINES + 1), "ExceedsMaximum", "EXCEEDS_MAXIMUM");
		}

		// The parent is set before the add, so the line points to this row even if it was made for
		// another.
		addLine.setParent(this);

		this.lines.add(addLine);
	}

	/**
	 * Add an array of lines to the row.
	 * It is assumed that the lines are already correctly created and have 
	 * their parent reference set to 'this' row.
	 * 
	 * @param addLines the lines to add
	 * @throws PropertyValidationException
	 */
	public void addLines(final ILine[] addLines) throws PropertyValidationException
	{
		final int size = this.lines.size();
		// The whole array is checked against the limit before anything is added, so a failing call
		// leaves the row unchanged; 98 lines plus 3 is refused. The lines' parents are not touched
		// here.
		if (size + addLines.length > Row.MAX_LINES)
		{
			throw new PropertyValidationException("lines", Integer.valueOf(Row.MAX_LINES + 1), "ExceedsMaximum", "EXCEEDS_MAXIMUM");
		}
		else
		{
			this.lines.addAll(Arrays.asList(addLines));
		}
	}
    
	/**
	 * Returns the last line from the row, if none exists then one is created
	 * and added to the row.
	 * 
	 * @return
	 */
	public ILine getLastLine()
	{
		if (this.lines.isEmpty())
		{
			this.addLine();
			// After adding to an empty row the one line is both first and last.
			return this.lines.get(0);
		}

		return this.lines.get(this.lines.size() - 1); // zero based list index
	}

	/**
	 * It is assumed that the lines are already correctly created and have 
	 * their parent reference set to 'this' row. E.g. use
	 * {@link #addLines(ILine[])} or {@link #addLine(ILine)}
	 *
	 * @param lines
	 * @throws PropertyValidationException
	 */
	public void setLines(final ILine[] lines) throws PropertyValidationException
	{
		if (lines == null)
		{
			throw new PropertyValidationException("lines", lines, "CannotBeNull", "CANNOT_BE_NULL");
		}
		else if (lines.length > Row.MAX_LINES)
		{
			throw new PropertyValidationException("lines", lines, "ExceedsMaximum", "EXCEEDS_MAXIMUM");
		}
		else
		{
			// Every element is checked before the old lines are cleared, so a null entry throws
			// and leaves the current lines in place.
			for (int i = 0; i < lines.length; i++)
			{
				// Check we don't have any null lines
				if (lines[i] == null)
				{
					throw new PropertyValidationException("lines[" + i + "]", null, "CannotBeNull", "CANNOT_BE_NULL");
				}
			}
			// Replace the existing data
			this.lines.clear();
			this.lines.addAll(Arrays.asList(lines));
		}
	}

	// Returns null so that styleClass is never written out; it only feeds the inherited style
	// class when reading.
	@SuppressWarnings("null")
	private String getJaxbStyleClass()
	{
		return null;
	}

	/**
	 * styleClass is only used in serialization and intercepted by
	 * setJaxbStyleClass.
	 */
	@XmlElement(name = "styleClass")
	private void setJaxbStyleClass(final String styleClass) throws PropertyValidationException
	{
		super.setStyleClass(styleClass);
	}

	/**
	 * clone this instance, optionally only cloning the element and not its
	 * children.
	 *
	 * @param cloneElementList
	 * @return cloned object
	 */
	@Override
	public IRow clone(final boolean cloneElementList) throws CloneNotSupportedException
	{
		// super.clone is shallow, so the lines list must be replaced here or the copy and the
		// original would share and change one list.
		final Row element = (Row) super.clone();

		element.lines = new ArrayList<>(this.getNumberOfLines());

		if (cloneElementList)
		{
			for (ILine line : this.lines)
			{
				// Each cloned line is given the copy as parent so it does not point back to the
				// source row.
				ILine clonedLine = line.clone(cloneElementList);
				clonedLine.setParent(element);
				element.lines.add(clonedLine);
			}

            if (this.assignElements != null)
            {
                element.assignElements = null;
                for (IAssign assign : this.assignElements)
                {
                    // The assign list from super.clone was dropped above, so appending here
                    // builds a new list and leaves the source's list untouched.
                    element.addAssignElement((IAssign)assign.clone());
                }
            }

			if (this.overlay != null)
			{
				element.overlay = (IOverlayElement) this.overlay.clone();
			}
		}
		else
		{
			// Row guaranteed to always have at least one line, and this blank no formatting or text
			ILine emptyLine = new Line();
			emptyLine.setParent(element);
			element.lines.add(emptyLine);

			element.overlay = null;
		}

		return element;
	}

	/**
	 * Clone this, and all contained objects.
	 * 
	 * @return
	 * @throws CloneNotSupportedException
	 */
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return this.clone(true);
	}

	/**
	 * Getter for the formatted row data (Not persisted in XML)
	 * 
	 * @return
	 */
	public Object getFormattedItem()
	{
		return this.formattedItem;
	}

	@Override
	public void setFormattedItem(final Object formattedItem)
	{
		this.formattedItem = formattedItem;
	}

	// Index may equal the size, which appends. The inserted line's parent is not set and MAX_LINES
	// is not checked here.
	public void insertLine(final int index, final ILine line) throws PropertyValidationException
	{
		if (index < 0)
		{
			throw new PropertyValidationException("lines", this.lines, "NumberTooSmall", "NUMBER_TOO_SMALL");
		}

		if (index > this.lines.size())
		{
			throw new PropertyValidationException("lines", this.lines, "NumberTooLarge", "NUMBER_TOO_LARGE");
		}

		this.lines.add(index, line);
	}

	public void deleteLine(final int index) throws PropertyValidationException
	{
		if (index < 0)
		{
			throw new PropertyValidationException("lines", this.lines, "NumberTooSmall", "NUMBER_TOO_SMALL");
		}

		if (index >= this.lines.size())
		{
			throw new PropertyValidationException("lines", this.lines, "NumberTooLarge", "NUMBER_TOO_LARGE");
		}

		// Removal uses the int index, not the object overload of remove.
		this.lines.remove(index);

		// Ensure there is always at least one line
		if (this.lines.isEmpty())
		{
			// Removing the last line leaves an empty blank line, so the row never ends with zero
			// lines after a delete.
			this.addLine();
		}
	}

	/**
	 * Returns if the Row can be selected by the user to perform actions on.
	 * 
	 * @return
	 */
	public boolean getSelectable()
	{
		return this.selectable != null ? this.selectable.booleanValue() : true;
	}

	/**
	 * Sets if the Row can be selected by the user to perform actions on.
	 * 
	 * @param selectable
	 */
	public void setSelectable(final boolean selectable)
	{
		/*
		 * This is stored as Boolean so that it will not appear in the XML
		 * file if not set (and is always considered true).
		 */
		if (!selectable)
		{
			// Only false is stored; true is stored as null so the attribute is left out of the
			// XML.
			this.selectable = selectable;
		}
		else
		{
			this.selectable = null;
		}

	}

	public IApplicationProcessDataType[] getVariableDeclarations()
	{
		return this.variables;
	}

	public void setVariableDeclarations(final IApplicationProcessDataType[] variables)
	{
		this.variables = variables;
	}

	@Override
	public IOverlayElement getOverlay()
	{
		return this.overlay;
	}

	@Override
	public void setOverlay(final IOverlayElement overlay)
	{
		this.overlay = overlay;
	}

	/**
	 * @param list
	 *            the assignElementsList to set
	 */
	public void setAssignElementsList(final List<IAssign> list) throws PropertyValidationException
	{
		this.assignElements = list;
	}
	
	/**
	 * @param assign
	 *            the assign element to add to the assignElements list
	 */
	public void addAssignElement(final IAssign assign)
	{
	    if (this.assignElements == null)
	    {
	        this.assignElements = new ArrayList<>();
	    }
	    
	    this.assignElements.add(assign);
	}

	/**
	 * @return the assignElementsList
	 */
	@Override
	public List<IAssign> getAssignElementsList()
	{
		// A missing list gives a fresh empty list, so adding to the result has no effect on the
		// row.
		return this.assignElements != null ? this.assignElements : new ArrayList<>();
	}
	
	/**
	 * @return true if there are assign elements
	 */
	@Override
	public boolean hasAssignElements()
	{
	    return this.assignElements != null && !this.assignElements.isEmpty();
	}

	@Override
	public QName getEntityQName()
	{
		return Row.ENTITY_QNAME;
	}

	/**
	 * Set the parent row reference for all lines after unmarshal (i.e. when
	 * loading from XML).
	 */
	@Override
	public void afterUnmarshal(final Unmarshaller u, final Object parent)
	{
		super.afterUnmarshal(u, parent);

		// Lines are read through getLines' XML mapping, so their parent has to be set here after
		// loading.
		if (this.lines != null)
		{
			for (ILine line : this.lines)
			{
				line.setParent(this);
			}
		}
	}

	@Override
	public List<ILine> getElementsList()
	{
		return this.lines;
	}

	/**
	 *
	 * @param id
	 * @return ILine
	 */
	@Override
	public ILine getElement(final String id)
	{
		for (ILine line : this.lines)
		{
			// A line with a null id throws NullPointerException here; the first line with a
			// matching id wins.
			if (line.getId().equals(id))
			{
				return line;
			}
		}
		return null;
	}

	/**
	 *
	 * @param id
	 * @return IPageElement
	 */
	@Override
	public IPageElement findElement(final String id)
	{
		return this.getElement(id);
	}

	/**
	 * This is a display only property for the editor, which emulates how it
	 * will look if output in a printed document.
	 *
	 * @param lineNumber
	 */
	@Override
	public void setLineNumber(final String lineNumber)
	{
		this.lineNumber = lineNumber;
	}
        
        public String getLineNumber()
        {
            return this.lineNumber;
        }

	@Override
	public String toString()
	{
		return "Row:" + this.getId() + ";" + this.getElementsList();
	}
	
	@Override
	public int hashCode()
	{
		return Objects.hash(getId(), getElementsList());
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		
		if (!(obj instanceof IRow))
		{
			return false;
		}
		
		IRow other = (IRow) obj; 
		
		// Row equality covers id, visibility expression, assigns and lines; hashCode uses only id
		// and lines, which keeps equal rows with equal hashes.
		if (!Objects.equals(this.getId(), other.getId()))
		{
			return false;
		}
		
		if (!Objects.equals(this.getVisibilityExpression(), other.getVisibilityExpression()))
		{
			return false;
		}
		
		// Uses the getter so a null list and an empty list compare as equal.
		if (!Objects.equals(this.getAssignElementsList(), other.getAssignElementsList()))
		{
			return false;
		}
		
		return Objects.equals(this.getElementsList(), other.getElementsList());
	}
}
