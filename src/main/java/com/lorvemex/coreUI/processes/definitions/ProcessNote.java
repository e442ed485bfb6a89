/*
 * Makes the abstract note persistable as a processNote element, writing the id, description and
 * bounds constraint inherited from DiagramNote as child elements in that order. Every getter and
 * setter delegates to the superclass, which holds the state. The overriding getters carry
 * @XmlElement, replacing the @XmlTransient markings on DiagramNote.
 */
package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.editors.IUIBoundsConstraint;
import com.lorvemex.core.editors.UIBoundsConstraint;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Represents a process note, which can be persisted to XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(namespace = "http://www.lorvemex.com/core", name = "ProcessNote", 
propOrder = { "noteId", "description", "constraint" })
@XmlRootElement(namespace = "http://www.lorvemex.com/core", name=ProcessNote.ENTITY_NAME)
public class ProcessNote extends DiagramNote implements IProcessNote
{	
	private static final long serialVersionUID = 1L;

	/** Entity name */
	public final static String ENTITY_NAME = "processNote";
	
	/** Entity Qname. */
	public final static QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	@XmlElement(namespace = "http://www.lorvemex.com/core")
	public String getNoteId()
	{
		return super.getNoteId();
	}

	@XmlElement(namespace = "http://www.lorvemex.com/core")
	public String getDescription()
	{
		return super.getDescription();
	}
	
	// JAXB pairs this setter with the annotated getter to fill in the description when reading
	// XML.
	public void setDescription(String description)
	{
		super.setDescription(description);
	}
	
	public void setNoteId(String noteId)
	{
		super.setNoteId(noteId);
	}
	
	// The type attribute makes JAXB build a UIBoundsConstraint when reading a constraint back,
	// because the interface itself cannot be instantiated.
	@XmlElement(namespace = "http://www.lorvemex.com/core", type=UIBoundsConstraint.class)
	public IUIBoundsConstraint getConstraint()
	{
		return super.getConstraint();
	}
	
	public void setConstraint(IUIBoundsConstraint constraint)
	{
		super.setConstraint(constraint);
	}

	// Replaces DiagramNote's documentNote name with processNote.
	public QName getEntityQName()
	{
		return ENTITY_QNAME;
	}
}
