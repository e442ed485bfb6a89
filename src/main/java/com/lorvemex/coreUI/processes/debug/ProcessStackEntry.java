/*
 * Holds one debugger stack record: a stack id plus the ids of an action, a state and that state's
 * process. JAXB binds the fields directly, writing the stack id as attribute "id" and the others
 * as child elements "a", "s" and "p" of an "st" element.
 */
package com.lorvemex.coreUI.processes.debug;

import com.lorvemex.core.entities.IXMLSerializable;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="st")
@XmlRootElement(name="st")
public class ProcessStackEntry implements IXMLSerializable, Serializable
{
	private static final long serialVersionUID = 1L;
	/**
	 * ProcessStackModel.encodeStack sets this to its entry count plus one, so the third push gets
	 * "3", and uses the same string as the key into its stack-object map.
	 */
	@XmlAttribute(name="id")
	private String stackId;

	/**
	 * Stays null when the pushed object is a state rather than a built-in action.
	 */
	@XmlElement(name="a")
	private String actionId;
	
	@XmlElement(name="s")
	private String stateId;
	
	@XmlElement(name="p")
	private String processId;

	public String getStackId()
	{
		return stackId;
	}

	public void setStackId(String stackId)
	{
		this.stackId = stackId;
	}

	public String getActionId()
	{
		return actionId;
	}

	public void setActionId(String actionId)
	{
		this.actionId = actionId;
	}

	public String getStateId()
	{
		return stateId;
	}

	public void setStateId(String stateId)
	{
		this.stateId = stateId;
	}

	public String getProcessId()
	{
		return processId;
	}

	public void setProcessId(String processId)
	{
		this.processId = processId;
	}
}
