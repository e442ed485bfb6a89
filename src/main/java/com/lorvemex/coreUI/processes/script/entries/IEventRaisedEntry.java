package com.lorvemex.coreUI.processes.script.entries;

import com.lorvemex.core.events.IEvent;
import com.lorvemex.coreUI.processes.script.IScriptEntryData;

/**
 * 
 * A IScriptEntry representing the raising of a IEvent (application or prompt) during an IApplicationProcess
 * 
 * 
 */
public interface IEventRaisedEntry extends IStateScriptEntry {

	/**
	 * STATE marks an event raised by the process state, PROMPT marks a prompt whose reply data
	 * comes from getPromptData.
	 */
	public static enum EventType { STATE, PROMPT };
	
	/**
	 * @return the EventType
	 */
	public EventType getEventType();

	/**
	 * Sets the eventType.
	 *
	 * @param eventType the eventType to set
	 */
	public void setEventType(EventType eventType);

	/**
	 * @param event the IEvent to set
	 */
	public void setEvent(IEvent event);

	/**
	 * @return the IEvent
	 */
	public IEvent getEvent();

	/**
	 * @return the Event (serialised to XML)
	 */
	public String getEventXML();

	/**
	 * @return the Prompt Response data for output to the prompt response
	 */
	public IScriptEntryData getPromptData();

}
