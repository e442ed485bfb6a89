/*
 * Abstract base for entries tied to a process, adding a process identifier to the checkpoints and
 * delay of recorded entries and giving this level its own element name for XML.
 */
package com.lorvemex.coreUI.processes.script.entries;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Base class for script entries relating to a process
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProcessScriptEntry", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = ProcessScriptEntry.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public abstract class ProcessScriptEntry extends RecordedScriptEntry implements IProcessScriptEntry {

	private static final long serialVersionUID = 1L;
	
	public static final String ENTITY_NAME = "processScriptEntry";
	public static final QName ENTITY_QNAME = new QName( "http://www.lorvemex.com/core", ENTITY_NAME, "core" );

	/**
	 * Null until setProcessID is called or the value is read from XML, and field access binds it
	 * under its field name.
	 */
	private String processID;
	
	protected ProcessScriptEntry() {
	
	}
	
	/**
	 * Protected, so only subclasses construct it, and the identifier is passed up to the base
	 * entry.
	 */
	protected ProcessScriptEntry(String id) {
		super(id);
	}

	public String getProcessID() {
		return processID;
	}
	
	public void setProcessID( String processID ) {
		
		this.processID = processID;
	}
	
	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}
