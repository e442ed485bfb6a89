/*
 * Records the end of a process: the output data it produced and its outcome, on top of the process
 * identifier, checkpoints and delay inherited from the process and recorded entry bases.
 */
package com.lorvemex.coreUI.processes.script.entries;

import com.lorvemex.core.application.process.ApplicationProcessOutcome;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.coreUI.processes.script.IScriptEntryData;
import com.lorvemex.coreUI.processes.script.ScriptEntryData;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

/**
 * State reached following the termination of a process
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EndProcessEntry", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = EndProcessEntry.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class EndProcessEntry extends ProcessScriptEntry implements IEndProcessEntry {

	private static final long serialVersionUID = 1L;
	
	public static final String ENTITY_NAME = "endProcess";
	public static final QName ENTITY_QNAME = new QName( "http://www.lorvemex.com/core", ENTITY_NAME, "core" );
	
	/**
	 * Created empty at construction and returned by reference, so callers fill it in place, and
	 * the adapter handles its conversion to and from XML.
	 */
	@XmlJavaTypeAdapter( type = ScriptEntryData.class, value = ScriptEntryData.Adapter.class )
	private IScriptEntryData outputData = new ScriptEntryData();
	/**
	 * The outcome is null until setOutcome runs, and the concrete outcome class is named so that
	 * JAXB can create it when reading.
	 */
	@XmlElement( type = ApplicationProcessOutcome.class )
	private IApplicationProcessOutcome outcome = null;

	/**
	 * Private no-argument constructor for JAXB, which builds the entry and then fills its fields
	 * from XML.
	 */
	private EndProcessEntry() {
		
	}
	
	public EndProcessEntry(String id) {
		super(id);
	}

	@Override
	public IScriptEntryData getOutputData() {
		return outputData;
	}

	public IApplicationProcessOutcome getOutcome() {
		return outcome;
	}

	@Override
	public void setOutcome(IApplicationProcessOutcome outcome) {
		
		this.outcome = outcome;
	}
	
	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}
