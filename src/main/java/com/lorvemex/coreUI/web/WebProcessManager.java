package com.lorvemex.coreUI.web;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcess;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.processes.IUIProcess;
import com.lorvemex.coreUI.processes.IUIProcessManager;
import com.lorvemex.coreUI.processes.IUIProcessPersistenceManager;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.processes.UIProcessManager;
import com.lorvemex.coreUI.views.IProcessView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Captures all of the running processes, so that they can be maintained between calls.
 *
 */
public class WebProcessManager
	extends UIProcessManager
    implements IUIProcessManager, Serializable
{
	/** Serial Version UID **/
	private static final long serialVersionUID = 1L;

	/**
	 * Hashmap containing all of the processes currently running, keyed by process instance ID.
	 */
	private HashMap<String, IUIProcess> processes = new HashMap<String, IUIProcess>();

	/**
	 * Basic constructor
	 */
	public WebProcessManager()
	{
		super();
	}

	/**
	 * Construct an instance with the given persistence manager.
	 *
	 * @param instance
	 */
	public WebProcessManager(IUIProcessPersistenceManager instance)
	{
		super(instance);
	}

	/**
	 * Lookup the specified running process and return the instance.
	 *
	 * @param processInstanceID
	 * @return
	 */
	@Override
	protected IUIProcess getRunningProcessInstance(String processInstanceID)
	{
		// Re-registers this manager as a listener each time a process is looked up, so a process
		// restored without its listener list still reports back; a failure to add is dropped and
		// the process is returned anyway.
		IUIProcess process = processes.get(processInstanceID);
		if (process != null) {
			try {
				process.addListener(this);
			} catch (ApplicationProcessException e) {
				// Ignored
			}
		}
		return process;
	}

	/**
	 * Store the process against a unique key.
	 *
	 * @param process
	 * @throws UIProcessException
	 */
	@Override
	protected void addProcess(IApplicationProcess process)
		throws UIProcessException
	{
		// Keyed by instance ID, so adding a second process with the same ID replaces the first.
		// The cast fails for any process that is not an IUIProcess.
		processes.put(process.getProcessInstanceID(), (IUIProcess) process);
	}

	/**
	 * Remove the specified process and remove it from the list of processes we know about.
	 * 
	 * @param processInstanceID
	 */
	@Override
	protected void removeProcess(String processInstanceID)
	{
		// The listener is detached before the entry is removed; the removal still happens if
		// detaching throws or the ID is unknown.
		IUIProcess process = processes.get(processInstanceID);
		if (process != null) {
			try {
				process.removeListener(this);
			} catch (ApplicationProcessException e) {
				// Ignored
			}
		}
		processes.remove(processInstanceID);
	}

	/**
	 * Return all of the processes that exist for the specified window instance.
	 *
	 * @param windowId
	 * @return
	 * @throws UIProcessException
	 */
	@Override
	public List<IUIProcess> getProcessInstancesForWindow(String windowId)
		throws UIProcessException
	{
		List<IUIProcess> windowProcesses = new ArrayList<IUIProcess>();
		// A null or empty windowId collects only processes with a null window ID; otherwise
		// StringUtils.compareStrings decides the match.
		for (IUIProcess process : processes.values()) {
			// An empty window ID matches processes without a window ID.
			if ((StringUtils.isEmpty(windowId))
				&& (process.getWindowId() == null)) {
				windowProcesses.add(process);
			} else if (StringUtils.compareStrings(windowId, process.getWindowId())) {
				windowProcesses.add(process);
			}
		}
		return windowProcesses;
	}

	/**
	 * Return all of the process instances with the specified process ID.
	 *
	 * @param processId
	 * @return
	 * @throws UIProcessException
	 */
	public List<IUIProcess> getProcessInstances(String processId)
		throws UIProcessException
	{
		List<IUIProcess> matchingProcesses = new ArrayList<IUIProcess>();
		for (IUIProcess process : processes.values()) {
			// Throws NullPointerException if a stored process has a null process ID. A null
			// processId matches nothing.
			if (process.getProcessID().equals(processId)) {
				matchingProcesses.add(process);
			}
		}
		return matchingProcesses;
	}

	/**
	 * Set the specified view against all processes.
	 *
	 * @param view
	 */
	@Override
	public void restoreView(IProcessView view) throws UIProcessException
	{
		// Guards against a null map, as after deserialisation. Every process gets the same view
		// instance.
		if (processes != null) {
			for (IUIProcess process : processes.values()) {
				process.setView(view);
			}
		}
	}
}
