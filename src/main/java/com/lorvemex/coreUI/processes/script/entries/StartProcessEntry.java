/*
 * Records the start of a process, holding the input data it was started with on top of the process
 * identifier, checkpoints and delay from its bases.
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
 * State reached at the start of a process
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StartProcessEntry", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = StartProcessEntry.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class StartProcessEntry extends ProcessScriptEntry implements IStartProcessEntry {

	private static final long serialVersionUID = 1L;
	
	public static final String ENTITY_NAME = "startProcess";
	public static final QName ENTITY_QNAME = new QName( "http://www.lorvemex.com/core", ENTITY_NAME, "core" );
	
	/**
	 * Built at construction and returned by reference, so callers populate it in place, and the
	 * adapter converts this container to and from XML.
	 */
	@XmlJavaTypeAdapter( type = ScriptEntryData.class, value = ScriptEntryData.Adapter.class )
	private IScriptEntryData inputData = new ScriptEntryData();
	
	/**
	 * Private no-argument constructor through which JAXB creates the entry before filling its
	 * fields.
	 */
	private StartProcessEntry() {
		
	}
	
	public StartProcessEntry(String id) {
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
