/*
 * Records the point just before an action runs, holding the input data passed to it alongside the
 * action identifier from its parent.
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
 * State reached just prior to action execution
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExecuteActionEntry", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = ExecuteActionEntry.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class ExecuteActionEntry extends ActionScriptEntry implements IExecuteActionEntry {

	private static final long serialVersionUID = 1L;
	
	public static final String ENTITY_NAME = "executeAction";
	public static final QName ENTITY_QNAME = new QName( "http://www.lorvemex.com/core", ENTITY_NAME, "core" );

	/**
	 * Initialised at construction and returned by reference from getInputData, so callers add
	 * values to this one container, and its adapter converts it for XML.
	 */
	@XmlJavaTypeAdapter( type = ScriptEntryData.class, value = ScriptEntryData.Adapter.class )
	private IScriptEntryData inputData = new ScriptEntryData();
	
	/**
	 * Private no-argument constructor for JAXB to use while reading XML.
	 */
	private ExecuteActionEntry() {
		
	}
	
	public ExecuteActionEntry(String id) {
		super(id);
	}

	@Override
	public IScriptEntryData getInputData() {
		return inputData;
	}
	
	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}	
}
