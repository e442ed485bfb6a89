/*
 * Line is a print-layout row that keeps its child elements in the inherited element list and also
 * indexes its columns by number in a fixed array, so callers can fetch the column for a slot
 * directly. Columns added directly, columns one level inside an added container, and columns found
 * after XML reading all go through addToArray. That method parses the column's id, or its column
 * def id when the id is empty, into a slot from 0 to MAX_COLUMN_INDEX. The array is not bound to
 * XML, so afterUnmarshal and clone rebuild it from the element list.
 */
package com.lorvemex.coreUI.print;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.pageDefinition.ElementListPageElement;
import com.lorvemex.coreUI.pageDefinition.IPageElement;

import java.util.Objects;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * The Class Line.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
		name = "Line", 
		namespace = "http://www.lorvemex.com/core", 
		propOrder = {})
@XmlRootElement(name = Line.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class Line extends ElementListPageElement<IPageElement> implements ILine {

	private static final Logger logger = Logger.getLogger(Line.class.getName());
	
	private static final long serialVersionUID = 1L;
	
	public static final String ENTITY_NAME = "line";
	
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME,
			"core");
	
	// Highest usable slot; the array is sized one larger, so slots 0 to 10 inclusive exist, eleven
	// in all.
	public static final int MAX_COLUMN_INDEX = 10;
	
	// A slot holds the last column added with that number, or null when no column has it.
	@XmlTransient
	private IColumn[] columnArray = new IColumn[MAX_COLUMN_INDEX + 1]; 

	// Written as a variables wrapper holding variable children, with ApplicationProcessDataType as
	// the class created when reading; stays null until set or read.
	@XmlElementWrapper(name = "variables")
	@XmlElement(name = "variable", type = ApplicationProcessDataType.class)
	private IApplicationProcessDataType[] variables = null;	

	/**
	 * Constructor.
	 */
	public Line() {
		
	}

	// Null is rejected before the list is touched. The inherited addElement is called, not this
	// class's override, so adding does not loop back into addElement.
	public void addColumn(IColumn column) throws PropertyValidationException {
		if (column == null){
			throw new PropertyValidationException("column", null, "CannotBeNull", "CANNOT_BE_NULL");
		}
		
		super.addElement(column);
		addToArray(column);
	}
	
	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.pageDefinition.ElementListPageElement#addElement(com.lorvemex.coreUI.pageDefinition.IPageElement)
	 */
	@Override
	public void addElement(IPageElement element) {
		// Columns go through addColumn; its checked exception is logged here because this override
		// cannot declare it.
		if (element instanceof IColumn){
			try {
				this.addColumn((IColumn)element);
			}	catch (PropertyValidationException pve){
				logger.log(1000, "Error adding column to line " + element, pve);
			}
		}	else if (element instanceof IContainer) {
			// Only the container's direct children are indexed, and only at this moment; a column
			// added to the container later is not indexed.
			for (IPageElement e : ((IContainer)element).getElementsList()){
				if (e instanceof IColumn){
					this.addToArray((IColumn)e);
				}
			}
			
			super.addElement(element);
		}	else {
			super.addElement(element);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.print.ILine#getColumnArray()
	 */
	@Override
	public IColumn[] getColumnArray() {
		return columnArray;
	}
	
	@Override
	public ILine clone(boolean cloneElementList) throws CloneNotSupportedException {
		// Passing false keeps the superclass from copying the list, so each element can be
		// re-added below through addElement and indexed into the new line's array.
		Line newLine = (Line) super.clone(false);
		
		// A fresh array keeps the copy from writing into the original's slots; it stays empty when
		// the element list is not cloned.
		newLine.columnArray = new IColumn[MAX_COLUMN_INDEX + 1];
		
		if (cloneElementList) {
			for (IPageElement e : this.getElementsList()) {
				try {
					// Elements are re-added as clones; one failed clone is logged and makes the
					// whole method return null.
					newLine.addElement((IPageElement)e.clone());
				}	catch (CloneNotSupportedException cnse) {
					logger.log(1000, "Error cloning element list:" + this, cnse);
					return null;
				}
			}
		}
		
		return newLine;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return this.clone(true);
	}

	/**
	 * Stores the column at the index given by its numeric id (or column def id), if within range.
	 */
	private void addToArray(IColumn column){
		try {
			// Example: id "3" fills slot 3; an empty id with column def id "7" fills slot 7; "12"
			// or "-1" is out of range and ignored; "abc" throws NumberFormatException, which is
			// caught, leaving the column in the element list but in no slot.
			String id = column.getId();
			if (id == null || id.length() == 0){
				id = column.getColumnDefId();
			}
			
			if (id != null && id.length() != 0){
				int index = Integer.parseInt(id);
				if (index >= 0 && index <= MAX_COLUMN_INDEX) {
					columnArray[index] = column;
				}
			}	
		}	catch (NumberFormatException nfe){
		}
	}

	public IApplicationProcessDataType[] getVariableDeclarations(){
		return this.variables;
	}

	public void setVariableDeclarations(IApplicationProcessDataType[] variables){
		this.variables = variables;
	}
	
	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.pageDefinition.ElementListPageElement#afterUnmarshal(javax.xml.bind.Unmarshaller, java.lang.Object)
	 */
	@Override
	public void afterUnmarshal(Unmarshaller u, Object parent) {
		// The superclass runs first so the element list is filled before it is scanned.
		super.afterUnmarshal(u, parent);
		for (IPageElement element : getElementsList()) {
			// Columns directly inside a container are indexed as well, as in addElement.
			if (element instanceof IColumn) {
				this.addToArray((IColumn) element);
			} else if (element instanceof IContainer){
				for (IPageElement e : ((IContainer)element).getElementsList()){
					if (e instanceof IColumn){
						this.addToArray((IColumn)e);
					}
				}
			}
		}
	}

	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
	
	@Override
	public String toString(){
		return "Line:" + this.getId() + ";" + this.getElementsList();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int hashCode() {
		// Uses only id and element list; lines equal under equals share both, so their hashes
		// match.
		return Objects.hash(this.getId(), this.getElementsList());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		
		// Any ILine is accepted, not only Line, so the other side's values come through its
		// interface methods.
		if (obj instanceof ILine == false) {
			return false;
		}
		
		ILine other = (ILine) obj;
		
		if (Objects.equals(this.getId(), other.getId()) == false) {
			return false;
		}
		
		if (Objects.equals(this.getVisibilityExpression(), other.getVisibilityExpression()) == false) {
			return false;
		}
		
		// All eleven slots are compared one by one, so two lines with the same columns in
		// different slots are unequal.
		if (Objects.deepEquals(this.getColumnArray(), other.getColumnArray()) == false) {
			return false;
		}
		
		return Objects.equals(this.getElementsList(), other.getElementsList());
	}
}
