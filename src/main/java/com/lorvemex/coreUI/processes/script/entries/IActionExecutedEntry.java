package com.lorvemex.coreUI.processes.script.entries;

import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.coreUI.processes.script.IScriptEntryData;

/**
 * 
 * A IScriptEntry representing the resulting IApplicationProcessOutcome from an executed action
 * 
 * 
 */
public interface IActionExecutedEntry extends IActionScriptEntry {

	/**
	 * @return the Output data for output to the prompt response
	 */
	public IScriptEntryData getOutputData();

	/**
	 * @param outcome the outcome to set
	 */
	public void setOutcome(IApplicationProcessOutcome outcome);

	/**
	 * @return the Outcome
	 */
	public IApplicationProcessOutcome getOutcome();
}
