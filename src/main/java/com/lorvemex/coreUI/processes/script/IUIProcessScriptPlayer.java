package com.lorvemex.coreUI.processes.script;

import com.lorvemex.core.signOn.IPrivilegeManager;
import com.lorvemex.coreUI.processes.IUIProcess;
import com.lorvemex.coreUI.processes.IUIProcessController;
import com.lorvemex.coreUI.processes.IUIProcessListener;
import com.lorvemex.coreUI.processes.IUIProcessRunner;
import com.lorvemex.coreUI.processes.UIProcessException;

/**
 * 
 *  Plays a IUIProcessScript on a IUIProcessRunner to re-play the test scripts
 *  
 *  The IUIProcessScriptPlayer is added as a IUIProcessListener to a active top-level
 *  IUIProcess that it will pass IEvents to as they are received.
 *  
 *  The IUIProcessScriptPlayer can also act as a IUIProcessController, but would need to be 
 *  explicitly added as a IUIProcessController to a IUIProcess.
 * 
 * 
 * 
 */
public interface IUIProcessScriptPlayer extends IUIProcessListener, IUIProcessController {
	/**
	 * Sets the ProcessRunner to use to run IUIProcesses
	 * @param processRunner the ProcessRunner to use to run IUIProcesses
	 */
	public void setProcessRunner(IUIProcessRunner processRunner);

	/**
	 * @param privilegeManager the IPrivilegeManager to pass to processes to resolve access to actions
	 */
	public void setPrivilegeManager(IPrivilegeManager privilegeManager);

	/**
	 * @return the Script
	 */
	public IUIProcessScript getScript();

	/**
	 * @param script the script to set
	 */
	public void setScript(IUIProcessScript script);

	/**
	 * set a script to play from a provided name
	 * @param scriptName the name of the script to set
	 */
	public void setScript(String scriptName);
	
	/**
	 * @return the Name
	 */
	public String getName();

	/**
	 * @param name the name to set the script to play under (for error messages and any logging)
	 */
	public void setName(String name);

	/**
	 * @return true if this instance is active
	 */
	public boolean isEnabled();

	/**
	 * @param enable enabled (active) state of this instance
	 */
	public void setEnabled(boolean enable);

	/**
	 * start the script playing
	 * @throws UIProcessException 
	 */
	public void start() throws UIProcessException;

	/**
	 * add a listener for messages and reporting of process/action failure. the listener will be passed the top-level
	 * IUIProcess to listen to 
	 * @param process the process to listen to
	 * @param listener the listener to add
	 * @return true if the listener was added (returns true if the listener has already been added)
	 */
	public boolean addScriptPlayerListener(IUIProcess process, IUIProcessScriptPlayerListener listener);

	/**
	 * remove a listener for messages and reporting of process/action failure
	 * @param process the process the listener is listening to
	 * @param listener the listener to remove
	 * @return true if the listener was removed (false if it was never added)
	 */
	public boolean removeScriptPlayerListener(IUIProcess process, IUIProcessScriptPlayerListener listener);
}
