/*
 * Pairs two optional data-mapping sets for an action, one for process data and one for state data,
 * both starting null. JAXB reads the fields directly and writes processMappings before
 * stateMappings.
 */
package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.application.process.ApplicationProcessDataMappings;
import com.lorvemex.core.application.process.IApplicationProcessDataMappings;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ActionDataMappings", namespace = "http://www.lorvemex.com/core", 
propOrder =
{ "processMappings", "stateMappings" })
public class ActionDataMappings implements IActionDataMappings, Serializable
{
	// JAXB cannot instantiate the interface type, so the type attribute makes it build an
	// ApplicationProcessDataMappings when reading either element back.
	@XmlElement(type=ApplicationProcessDataMappings.class)
	private IApplicationProcessDataMappings processMappings = null;
	
	@XmlElement(type=ApplicationProcessDataMappings.class)
	private IApplicationProcessDataMappings stateMappings = null;
	
	public IApplicationProcessDataMappings getProcessMappings()
	{
		return processMappings;
	}

	// Returns null until a setter or unmarshalling supplies a value.
	public IApplicationProcessDataMappings getStateMappings()
	{
		return stateMappings;
	}

	public void setProcessMappings(IApplicationProcessDataMappings processMappings)
	{
		this.processMappings = processMappings;
	}

	public void setStateMappings(IApplicationProcessDataMappings stateMappings)
	{
		this.stateMappings = stateMappings;
	}
}
