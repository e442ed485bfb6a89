/*
 * Keeps active UI processes only in a map from process instance id to process, with nothing
 * written to storage. Processes enter and leave through the parent manager's add and remove hooks.
 * A lookup by instance id attaches this manager as a listener, and removal detaches it before
 * dropping the entry. Queries by process id or window id scan every held process, and restoreView
 * hands one view to all of them.
 */
package com.lorvemex.coreUI.processes;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcess;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.processes.definitions.IUIProcessDefinitionServer;
import com.lorvemex.coreUI.views.IProcessView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementation of IProcessManager that just remembers what processes are current with no file or database storage
 */

public class InMemoryProcessManager extends UIProcessManager implements IUIProcessManager
{
	/* The Trace logger for this class. */
	private static final Logger logger = Logger.getLogger(InMemoryProcessManager.class);

	/** The currently active processes, keyed by process instance id. **/
	private Map<String, IUIProcess> processes = new HashMap<>();

	public InMemoryProcessManager ()
	{
		super ();
	}

	public InMemoryProcessManager (IUIProcessPersistenceManager instance)
	{
		super (instance);
	}

	public InMemoryProcessManager (IUIProcessDefinitionServer processDefServer)
	{
		super (processDefServer);
	}

	public InMemoryProcessManager (UIProcessManager existingManager)
	{
		super (existingManager);
	}

	public List<IUIProcess> getProcessInstances(String processId) throws UIProcessException
	{
		List<IUIProcess> matchingProcesses = new ArrayList<IUIProcess> ();
		for (IUIProcess process : this.processes.values ())
		{
			// Matches on the process id shared by all instances of a process, not on the instance
			// id used as the map key, so several instances can be returned.
			if (process.getProcessID ().equals (processId))
			{
				matchingProcesses.add (process);
			}
		}
		return matchingProcesses;
	}

	@Override
	public List<IUIProcess> getProcessInstancesForWindow (String windowId) throws UIProcessException
	{
		List<IUIProcess> windowProcesses = new ArrayList<IUIProcess> ();

		for (IUIProcess process : this.processes.values ())
		{
			// Processes without a window id are logged at level 900 and skipped, since comparing
			// them would throw.
			if (process.getWindowId () == null)
			{
				logger.log (900, "Process has no window?: " + process.getProcessID ());
			}
			else if (process.getWindowId ().equals (windowId))
			{
				windowProcesses.add (process);
			}
		}

		return windowProcesses;
	}

	@Override
	protected IUIProcess getRunningProcessInstance(String processInstanceID)
	{
		IUIProcess process = this.processes.get (processInstanceID);
		if (process != null)
		{
			try
			{
				// The manager is attached on every lookup; an ApplicationProcessException is
				// ignored and the process is still returned.
				process.addListener (this);
			}
			catch (ApplicationProcessException e)
			{
			}
		}

		return process;
	}

	@Override
	protected void addProcess(IApplicationProcess process) throws UIProcessException
	{
		// A second process with the same instance id replaces the first; the cast throws
		// ClassCastException for anything that is not an IUIProcess.
		this.processes.put (process.getProcessInstanceID (), (IUIProcess)process);
	}

	@Override
	protected void removeProcess(String processInstanceID)
	{
		IUIProcess process = this.processes.get (processInstanceID);
		if (process != null)
		{
			try
			{
				// The listener is detached before the entry goes, and the entry is removed even if
				// detaching fails with an ApplicationProcessException.
				process.removeListener (this);
			}
			catch (ApplicationProcessException e)
			{
			}
		}

		this.processes.remove (processInstanceID);
	}

	@Override
	public void restoreView (IProcessView view) throws UIProcessException
	{
		if (this.processes != null)
		{
			for (IUIProcess process : processes.values ())
			{
				process.setView (view);
			}
		}
	}
}
