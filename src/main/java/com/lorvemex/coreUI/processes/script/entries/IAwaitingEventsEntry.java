package com.lorvemex.coreUI.processes.script.entries;

import com.lorvemex.coreUI.processes.script.IScriptEntryData;

/**
 * 
 * A IScriptEntry asserting that the IApplicationProcess was awaiting events
 * 
 * 
 */
public interface IAwaitingEventsEntry extends IStateScriptEntry {

	/**
	 * @return the State ID data
	 */
	public IScriptEntryData getStateData();

}
