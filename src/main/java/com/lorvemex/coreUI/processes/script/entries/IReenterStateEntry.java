package com.lorvemex.coreUI.processes.script.entries;

import com.lorvemex.coreUI.processes.script.IScriptEntryData;

/**
 * 
 * a IScriptEntry asserting that the process left the state to set a process to await more events
 * in this state execution
 * 
 * 
 */

public interface IReenterStateEntry extends IStateScriptEntry {

	/**
	 * @return the State ID data
	 */
	public IScriptEntryData getStateData();

}
