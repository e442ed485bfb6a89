/*
 * Abstract base for entries tied to a single action, adding an action identifier on top of the
 * state entry fields and giving this level its own element name for XML.
 */
package com.lorvemex.coreUI.processes.script.entries;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Base class for script entries relating to an action
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ActionScriptEntry", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = ActionScriptEntry.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public abstract class ActionScriptEntry extends StateScriptEntry implements IActionScriptEntry {

	private static final long serialVersionUID = 1L;
	
	public static final String ENTITY_NAME = "actionScriptEntry";
	public static final QName ENTITY_QNAME = new QName( "http://www.lorvemex.com/core", ENTITY_NAME, "core" );
	
	/**
	 * Bound to XML by field access under its field name, and it stays null until setActionID is
	 * called or the element is read.
	 */
	private String actionID;
	
	protected ActionScriptEntry() {
		
	}
	
	public ActionScriptEntry(String id) {
		super(id);
	}

	public String getActionID() {
		return actionID;
	}
	
	public void setActionID(String actionID) {
		
		this.actionID = actionID;
	}

	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}
