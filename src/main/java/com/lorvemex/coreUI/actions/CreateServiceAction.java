/*
 * Reads a process id, a service id and a service name from the input data, builds a
 * BackgroundServiceView for that service and process, names it, and stores it in the output data
 * as the service item. Each of the three inputs is read directly by its data name and must be
 * present and non-null. Otherwise a UIProcessException with code MissingData is thrown before any
 * service is built. A ServiceException from building or naming the service is rethrown as a
 * UIProcessException with code ErrorRunningAction.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.services.IService;
import com.lorvemex.core.services.ServiceException;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.views.BackgroundServiceView;

/**
 * Create a new {@link IService} instance with the name and id passed through
 * the input, running the process whose id is also passed through the input
 */
@Inputs({ @Input(name = "lorvemex.coreUI.ExecuteProcessId", type = String.class, required = true),
		@Input(name = "lorvemex.coreUI.ServiceId", type = String.class, required = true),
		@Input(name = "lorvemex.coreUI.ServiceName", type = String.class, required = true) })
@Outputs({ @Output(name = "lorvemex.coreUI.Service", type = IService.class) })
@Outcomes({ "Success" })
public class CreateServiceAction implements IUIAction
{
	private static final long serialVersionUID = 1L;

	/** The system logger */
	private static Logger logger = Logger.getLogger(CreateServiceAction.class.getName());

	/**
	 * Executes the action
	 * 
	 * @param inputData
	 *            The input data.
	 * @param outputData
	 *            The buffer used to store data output by processing.
	 * @return One of valid outcomes defined for this step
	 * @throws UIProcessException
	 * @throws ApplicationProcessException
	 */
	@Override
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
			throws UIProcessException, ApplicationProcessException
	{
		String executeProcessId = null;
		// containsNotNullData fails both when the item is absent and when it is stored as null.
		// The three checks run in order: process id, then service id, then name. Only the first
		// missing item is reported.
		if (inputData.containsNotNullData("lorvemex.coreUI.ExecuteProcessId"))
		{
			executeProcessId = (String) inputData.getData("lorvemex.coreUI.ExecuteProcessId");
		}
		else
		{
			throw new UIProcessException("MissingData",
					"The variable 'lorvemex.coreUI.ExecuteProcessId' is required as an input");
		}

		String serviceId = null;
		if (inputData.containsNotNullData("lorvemex.coreUI.ServiceId"))
		{
			serviceId = (String) inputData.getData("lorvemex.coreUI.ServiceId");
		}
		else
		{
			throw new UIProcessException("MissingData",
					"The variable 'lorvemex.coreUI.ServiceId' is required as an input");
		}

		String serviceName = null;
		if (inputData.containsNotNullData("lorvemex.coreUI.ServiceName"))
		{
			serviceName = (String) inputData.getData("lorvemex.coreUI.ServiceName");
		}
		else
		{
			throw new UIProcessException("MissingData",
					"The variable 'lorvemex.coreUI.ServiceName' is required as an input");
		}

		IService service = null;
		try
		{
			// The constructor takes the service id first and the process id second, the reverse of
			// the order the inputs are read in.
			service = new BackgroundServiceView(serviceId, executeProcessId, true);
			// Naming happens inside the same try, so a ServiceException from setName is wrapped
			// the same way as one from the constructor.
			service.setName(serviceName);
		}
		catch (ServiceException e)
		{
			// For service id svc1 and process id proc1 the message reads "Failed to create service
			// for svc1 process proc1", and the ServiceException is kept as the cause.
			throw new UIProcessException(e, "ErrorRunningAction", "Failed to create service for " + serviceId
					+ " process " + executeProcessId);
		}

		// The output item is only set after both steps succeed, so a failure leaves no service in
		// the output.
		outputData.setData(CoreUIDataTypes.SERVICE, service);

		return CoreUIOutcomes.SUCCESS_OUTCOME;
	}
}
