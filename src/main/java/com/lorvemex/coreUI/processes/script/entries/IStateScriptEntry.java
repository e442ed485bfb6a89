package com.lorvemex.coreUI.processes.script.entries;

/**
 * 
 * abstract superInterface for IScriptEntry types that relate to actions or events
 * run during IApplicationProcess runs.
 * 
 * 
 */
public interface IStateScriptEntry extends IProcessScriptEntry {

	/**
	 * @return the State ID of the IApplicationProcessState the related action was executed on
	 */
	public String getStateID();

	/**
	 * @param stateId the ID of the state
	 */
	public void setStateID(String stateId);
}
