package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.entities.PropertyValidationException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * A link to a link definition, identified by its link ID.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(namespace = "http://www.lorvemex.com/core", name = "ProcessNoteLink")
@XmlRootElement(namespace = "http://www.lorvemex.com/core", name=ProcessNoteLink.ENTITY_NAME)
public class ProcessNoteLink implements IProcessNoteLink
{
	private static final long serialVersionUID = 1L;
	/** Entity name */
	public final static String ENTITY_NAME = "processNoteLink";
	
	/** Entity Qname. */
	public final static QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
	
	/**
	 * The id is transient, so it is lost on an XML round trip. Only linkID is persisted.
	 */
	@XmlTransient
	private String id = null;

	@XmlElement(required=true)
	private String linkID = "";
	
	public ProcessNoteLink()
	{
		//No-op
	}
	
	/**
	 * Only the link ID is kept; the action and state IDs are ignored.
	 * @param linkID
	 * @param actionID
	 * @param stateID
	 */
	public ProcessNoteLink(String linkID, String actionID, String stateID)
	{
		this.linkID  = linkID;
	}

	public void setKeyProperties(IUILinkDefKey key)
	{
		// The instanceof test is false only for null, so a null key leaves linkID unchanged
		// instead of throwing.
		if (key instanceof IUILinkDefKey)
		{
			this.linkID = key.getLinkID();
		}
	}

	/**
	 * A new key object is built on every call.
	 */
	public IUILinkDefKey getKey()
	{
		return new UILinkDefKey(linkID);
	}
	
	public String getId()
	{
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(String id)
	{
		this.id = id;
	}

	/**
	 * @return the linkID
	 */
	public String getLinkID()
	{
		return linkID;
	}

	/**
	 * @param linkID the linkID to set
	 */
	public void setLinkID(String linkID) throws PropertyValidationException
	{
		this.linkID = linkID;
	}
	
	public QName getEntityQName()
	{
		return ENTITY_QNAME;
	}
}
