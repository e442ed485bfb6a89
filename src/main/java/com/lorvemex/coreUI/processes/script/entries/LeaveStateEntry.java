/*
 * Records the exit from a process state, holding the output data produced by the state in a
 * container that is bound to XML through its adapter.
 */
package com.lorvemex.coreUI.processes.script.entries;

import com.lorvemex.coreUI.processes.script.IScriptEntryData;
import com.lorvemex.coreUI.processes.script.ScriptEntryData;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

/**
 * State reached prior to the exit of a process state
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LeaveStateEntry", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = LeaveStateEntry.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class LeaveStateEntry extends StateScriptEntry implements ILeaveStateEntry {

	private static final long serialVersionUID = 1L;
	
	public static final String ENTITY_NAME = "leaveState";
	public static final QName ENTITY_QNAME = new QName( "http://www.lorvemex.com/core", ENTITY_NAME, "core" );
	
	/**
	 * Created with the entry and never reassigned here, so every call to getOutputData returns the
	 * same container, and its contents are what get written.
	 */
	@XmlJavaTypeAdapter( type = ScriptEntryData.class, value = ScriptEntryData.Adapter.class )
	private IScriptEntryData outputData = new ScriptEntryData();
	
	/**
	 * Private no-argument constructor used by JAXB when it creates the entry from XML.
	 */
	private LeaveStateEntry() {
		
	}
	
	public LeaveStateEntry(String id) {
		super(id);
	}

	@Override
	public IScriptEntryData getOutputData() {
		return outputData;
	}

	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}
