package com.lorvemex.coreUI.processes.script.entries;

import com.lorvemex.coreUI.processes.script.IScriptEntryData;

/**
 * 
 * a IScriptEntry asserting that the process left the state to set a process to complete
 * in this state execution
 * 
 * 
 */

public interface ILeaveStateEntry extends IStateScriptEntry {

	/**
	 * @return the Output data for the PromptResponse automatically created
	 */
	public IScriptEntryData getOutputData();

}
