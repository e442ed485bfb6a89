/*
 * Marks a point where a state waits for events and holds state data for it, which is kept only in
 * memory.
 */
package com.lorvemex.coreUI.processes.script.entries;

import com.lorvemex.coreUI.processes.script.IScriptEntryData;
import com.lorvemex.coreUI.processes.script.ScriptEntryData;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * State reached while awaiting expected events.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AwaitingEventsEntry", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = AwaitingEventsEntry.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class AwaitingEventsEntry extends StateScriptEntry implements IAwaitingEventsEntry {

	private static final long serialVersionUID = 1L;
	
	public static final String ENTITY_NAME = "awaitingEvents";
	public static final QName ENTITY_QNAME = new QName( "http://www.lorvemex.com/core", ENTITY_NAME, "core" );
	
	/**
	 * Transient, so neither JAXB field binding nor Java serialization stores it, and after Java
	 * deserialization the field is null, which is why getStateData checks for null.
	 */
	private transient IScriptEntryData stateData = new ScriptEntryData();

	private AwaitingEventsEntry() {
		
	}
	
	public AwaitingEventsEntry(String id) {
		super(id);
	}

	@Override
	public IScriptEntryData getStateData() {
		// Recreating the container on the first access after deserialization means callers always
		// receive a non-null, though possibly empty, data object.
		if (stateData == null) {
			stateData = new ScriptEntryData();
		}
		return stateData;
	}

	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}
