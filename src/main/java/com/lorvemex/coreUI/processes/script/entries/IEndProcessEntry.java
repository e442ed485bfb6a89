package com.lorvemex.coreUI.processes.script.entries;

import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.coreUI.processes.script.IScriptEntryData;

/**
 * 
 * A IScriptEntry representing the end of a IApplicationProcess, and the resulting IApplicationProcessOutcome
 * 
 * 
 */
public interface IEndProcessEntry extends IProcessScriptEntry {
	
	/**
	 * @return the Output data for output to the prompt response
	 */
	public IScriptEntryData getOutputData();

	/**
	 * @return the Outcome
	 */
	public IApplicationProcessOutcome getOutcome();
	
	/**
	 * @param outcome the outcome to set
	 */
	public void setOutcome(IApplicationProcessOutcome outcome);
}
