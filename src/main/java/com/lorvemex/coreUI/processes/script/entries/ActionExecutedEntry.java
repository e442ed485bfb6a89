/*
 * Records the result of running an action: the output data produced and the outcome object, both
 * bound to XML by field access alongside the inherited action identifier. The output data
 * container exists from construction, while the outcome stays null until setOutcome is called.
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
 * State reached following the execution of an action
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ActionExecutedEntry", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = ActionExecutedEntry.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class ActionExecutedEntry extends ActionScriptEntry implements IActionExecutedEntry {

	private static final long serialVersionUID = 1L;
	
	public static final String ENTITY_NAME = "actionExecuted";
	public static final QName ENTITY_QNAME = new QName( "http://www.lorvemex.com/core", ENTITY_NAME, "core" );	

	/**
	 * The adapter converts the data container to and from its XML form, and a freshly constructed
	 * entry returns an empty container rather than null.
	 */
	@XmlJavaTypeAdapter( type = ScriptEntryData.class, value = ScriptEntryData.Adapter.class )
	private IScriptEntryData data = new ScriptEntryData();
	/**
	 * The field is typed by its interface, so the concrete class is named here to tell JAXB what
	 * to create when it reads the element.
	 */
	@XmlElement( type = ApplicationProcessOutcome.class )
	private IApplicationProcessOutcome outcome = null;
	
	/**
	 * Private no-argument constructor, used when JAXB creates the entry while reading XML.
	 */
	private ActionExecutedEntry() {
		
	}
	
	public ActionExecutedEntry(String id) {
		super(id);
	}

	@Override
	public IScriptEntryData getOutputData() {
		return data;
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
