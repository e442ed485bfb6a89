package com.lorvemex.coreUI.processes.script.entries;

import com.lorvemex.coreUI.processes.script.IScriptEntryData;

/**
 * 
 * A IScriptEntry representing the execution of a IApplicationProcessAction on an IApplicationProcessState
 * and the resulting IApplicationProcessOutcome
 * 
 * 
 */
public interface IExecuteActionEntry extends IActionScriptEntry {
	
	/**
	 * @return the input data for input to the action
	 */
	public IScriptEntryData getInputData();

}
