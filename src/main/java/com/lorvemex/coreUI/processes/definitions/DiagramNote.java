/*
 * Abstract base that holds a note's id, description text and bounds constraint as plain fields
 * with no checks, and reports a fixed entity QName named documentNote. Its getters carry
 * @XmlTransient, so JAXB binds none of them here; ProcessNote overrides them with @XmlElement to
 * choose what is written.
 */
package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.editors.IUIBoundsConstraint;

import javax.xml.bind.annotation.XmlTransient;
import javax.xml.namespace.QName;

/**
 * Base class for note definitions
 */
public abstract class DiagramNote implements IDiagramNote
{	
	private static final long serialVersionUID = 1L;

	/** Entity name */
	public final static String ENTITY_NAME = "documentNote";
	
	/** Entity Qname. */
	public final static QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
		
	private String noteId = null;

	private String description = null;
	
	private IUIBoundsConstraint constraint;
	
	@XmlTransient
	public String getNoteId()
	{
		return noteId;
	}

	public void setNoteId(String noteId)
	{
		this.noteId = noteId;
	}
	
	@XmlTransient
	public String getDescription()
	{
		return description;
	}
	
	public void setDescription(String description)
	{
		this.description = description;
	}
	
	@XmlTransient
	public IUIBoundsConstraint getConstraint()
	{
		return constraint;
	}
	
	public void setConstraint(IUIBoundsConstraint constraint)
	{
		this.constraint = constraint;
	}

	/**
	 * ProcessNote overrides this, so a ProcessNote reports processNote instead.
	 */
	public QName getEntityQName()
	{
		return ENTITY_QNAME;
	}
}
