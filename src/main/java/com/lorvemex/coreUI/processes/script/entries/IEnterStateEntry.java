package com.lorvemex.coreUI.processes.script.entries;

import com.lorvemex.coreUI.processes.script.IScriptEntryData;

/**
 * 
 * A IScriptEntry representing the entering of a IApplicationProcessState by the IApplicationProcess
 * 
 * 
 */
public interface IEnterStateEntry extends IStateScriptEntry {
	
	/**
	 * @return the input data used to enter the state
	 */
	public IScriptEntryData getInputData();
}
