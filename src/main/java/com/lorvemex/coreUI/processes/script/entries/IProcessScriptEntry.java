package com.lorvemex.coreUI.processes.script.entries;

/**
 * 
 * abstract superInterface for IScriptEntry types that relate to IApplicationProcesses
 * 
 * 
 */
public interface IProcessScriptEntry extends IRecordedScriptEntry {

	/**
	 * @return the ProcessID of the IApplicationProcess being run
	 */
	public String getProcessID();

	/**
	 * @param processId the ProcessID of the process
	 */
	public void setProcessID(String processId);

}
