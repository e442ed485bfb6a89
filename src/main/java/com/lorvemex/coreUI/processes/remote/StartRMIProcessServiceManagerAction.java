/*
 * Starts a remote process service so that actions and processes can be invoked over RMI. The
 * execute method reads an optional thread count from the incoming process data and defaults to
 * one. It then creates a RemoteProcessServiceManager, starts its service with that count, and
 * places the manager in the returned process data under the key declared in @Outputs.
 */
package com.lorvemex.coreUI.processes.remote;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

/**
 * This is the action which starts a remote process service
 * to set up RMI invocation of actions and processes.
 *
 */
@Inputs
(
    {
        // This input is optional; execute falls back to one thread when it is absent or null.
        @Input(name = "lorvemex.coreUI.NumberOfThreads", type=Integer.class)
    })
@Outputs({@Output(
        name = "lorvemex.coreUI.RMIProcessServiceManager", type = IRemoteProcessServiceManager.class)})
@Outcomes({"Success"})
public class StartRMIProcessServiceManagerAction implements IUIAction
{

	private static final long serialVersionUID = 1L;

	private static Logger logger = Logger
			.getLogger(StartRMIProcessServiceManagerAction.class.getName());

	/**
	 * Default constructor.
	 */
	public StartRMIProcessServiceManagerAction()
	{
		super();
	}

	@Override
	public IApplicationProcessOutcome execute(
			IApplicationProcessData applicationProcessData,
			IApplicationProcessData returnedProcessData)
					throws UIProcessException, ApplicationProcessException
					{
		// Default for when no thread count is supplied, so a missing input starts the service with
		// 1 thread.
		int numberThreads = 1;
		
		// Check that we have the number of threads allowed
		if (applicationProcessData.containsNotNullData("lorvemex.coreUI.NumberOfThreads"))
		{
		    // The cast assumes the stored value is an Integer, as @Inputs declares; a value of
		    // another type would throw ClassCastException.
		    numberThreads = (Integer)applicationProcessData.getData("lorvemex.coreUI.NumberOfThreads");
		}

		// create process service and return with remote process service manager
		IRemoteProcessServiceManager remoteProcessServiceManager = new RemoteProcessServiceManager();
		// The manager is published only after startRemoteProcessService returns, so a start
		// failure leaves nothing in the returned data.
		remoteProcessServiceManager.startRemoteProcessService(numberThreads);

		// The key and type name match the @Outputs declaration, which is how later steps locate
		// the manager.
		returnedProcessData.setData(new ApplicationProcessDataType("lorvemex.coreUI.RMIProcessServiceManager",
				IRemoteProcessServiceManager.class.getName()), remoteProcessServiceManager);

		return CoreUIOutcomes.SUCCESS_OUTCOME;
					}
}
