package com.lorvemex.coreUI.processes.script.entries;

/**
 * 
 * abstract superInterface for IScriptEntry types that relate to IApplicationProcessActions
 * run during IApplicationProcess runs.
 * 
 * 
 */
public interface IActionScriptEntry extends IStateScriptEntry {

	/**
	 * @return the ID of the IApplicationProcessAction executed on the IApplicationProcess
	 */
	public String getActionID();

	/**
	 * set the Action ID
	 * @param actionID the actionID to set
	 */
	public void setActionID(String actionID);

}
