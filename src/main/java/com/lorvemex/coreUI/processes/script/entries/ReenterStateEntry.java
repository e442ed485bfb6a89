/*
 * Records a return to a process state already visited, holding the state data for it in a
 * container that is written to XML along with the entry.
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
 * State reached when a process state is re-entered
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReenterStateEntry", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = ReenterStateEntry.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class ReenterStateEntry extends StateScriptEntry implements IReenterStateEntry {

	private static final long serialVersionUID = 1L;
	
	public static final String ENTITY_NAME = "reenterState";
	public static final QName ENTITY_QNAME = new QName( "http://www.lorvemex.com/core", ENTITY_NAME, "core" );
	
	/**
	 * Not transient, so field access binds it to XML through the adapter. It is created at
	 * construction, and getStateData returns it without a null check.
	 */
	@XmlJavaTypeAdapter( type = ScriptEntryData.class, value = ScriptEntryData.Adapter.class )
	private IScriptEntryData stateData = new ScriptEntryData();
	
	/**
	 * Private no-argument constructor for JAXB to call while reading.
	 */
	private ReenterStateEntry() {
		
	}
	
	public ReenterStateEntry(String id) {
		super(id);
	}

	@Override
	public IScriptEntryData getStateData() {
		return stateData;
	}

	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}
