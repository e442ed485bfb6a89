package com.lorvemex.coreUI.processes.script.entries;

import com.lorvemex.coreUI.processes.script.IScriptEntryData;

/**
 * 
 * a IScriptEntry representing the start of a IApplicationProcess run
 * 
 * 
 */

public interface IStartProcessEntry extends IProcessScriptEntry {

	/**
	 * @return the Input data for execution of the process
	 */
	public IScriptEntryData getInputData();

}
