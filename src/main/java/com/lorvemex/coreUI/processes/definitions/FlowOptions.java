package com.lorvemex.coreUI.processes.definitions;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Options of a flow: comment, locked and visible flags.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(namespace = "http://www.lorvemex.com/core", name = "FlowOptions", 
propOrder = {"comment", "isLocked", "isVisible"})
@XmlRootElement(namespace = "http://www.lorvemex.com/core", name=FlowOptions.ENTITY_NAME)
public class FlowOptions implements IFlowOptions
{
	/** Entity name */
	public final static String ENTITY_NAME = "flowOptions";
	
	/** Entity Qname. */
	public final static QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
	
	public FlowOptions()
	{
		
	}
	
	private String comment = null;
	
	private Boolean isLocked = null;

	private Boolean isVisible = null;


	public QName getEntityQName()
	{
		return ENTITY_QNAME;
	}


	/**
	 * @return the comment
	 */
	public String getComment()
	{
		return comment;
	}


	/**
	 * @param comment the comment to set
	 */
	public void setComment(String comment)
	{
		this.comment = comment;
	}

	public boolean isLocked()
	{
		// An absent value reads as false.
		return (isLocked == null) ? false : isLocked;
	}


	/**
	 * Stores true, or null when not locked.
	 */
	public void setLocked(boolean isLocked)
	{
		// Storing null rather than FALSE leaves the attribute out of the XML when the flag is off.
		this.isLocked = isLocked? Boolean.TRUE : null;
	}


	public boolean isVisible()
	{
		return (isVisible == null) ? false : isVisible;
	}


	/**
	 * @param isVisible the isVisible to set
	 */
	public void setVisible(boolean isVisible)
	{
		this.isVisible = isVisible? Boolean.TRUE : null;
	}
}
