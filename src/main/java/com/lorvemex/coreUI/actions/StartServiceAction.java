/*
 * Starts one service, found either by its own ID or by its definition type, through a service
 * manager taken from the input data or from the shared instance. execute validates the inputs,
 * scans getServiceDescriptions for the first match and passes that match's ID to runFunction,
 * which subclasses override to apply a different operation. Errors inside the lookup or the
 * operation are logged and become the Fail outcome instead of being thrown. Only missing
 * identifiers raise an exception.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.managers.ManagerException;
import com.lorvemex.core.services.InvalidServiceOperationException;
import com.lorvemex.core.services.ServiceDescription;
import com.lorvemex.core.services.ServiceException;
import com.lorvemex.core.services.UnknownServiceException;
import com.lorvemex.core.services.managers.IServiceManager;
import com.lorvemex.core.services.managers.ServiceManager;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

/**
 * UI Action for starting a service by service ID or service definition ID.
 */
@Inputs({
	@Input(name = "lorvemex.coreUI.ServiceDefinitionId", type = String.class, required = false),
	@Input(name = "lorvemex.coreUI.ServiceId", type = String.class, required = false),
	@Input(name = "lorvemex.coreUI.ServiceManager", type = IServiceManager.class)
})

@Outputs({}) 
@Outcomes({"Success", "Fail"})
public class StartServiceAction implements IUIAction {

	private static final long serialVersionUID = 1L;
	private static Logger logger = Logger.getLogger(StartServiceAction.class.getName());

	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) 
		throws UIProcessException, ApplicationProcessException {

		String serviceId = null;
		if (inputData.containsNotNullData(CoreUIDataTypes.SERVICE_ID)) {
			serviceId = (String) inputData.getData(CoreUIDataTypes.SERVICE_ID);
		}

		String serviceDefinitionId = null;
		if (inputData.containsNotNullData(CoreUIDataTypes.SERVICE_DEFINITION_ID)) {
			serviceDefinitionId = (String) inputData.getData(CoreUIDataTypes.SERVICE_DEFINITION_ID);
		}

		// At least one identifier is required. This check runs before the try block, so the
		// MissingData exception reaches the caller instead of becoming Fail.
		if (serviceId == null && serviceDefinitionId == null) {
			String message = "Either of the variables 'lorvemex.coreUI.ServiceDefinitionId' or 'lorvemex.coreUI.ServiceId' is required as an input";
			throw new UIProcessException("MissingData", message);
		}

		IServiceManager serviceManager = null;
		if (inputData.containsNotNullData(CoreUIDataTypes.SERVICE_MANAGER)) {
			serviceManager = (IServiceManager) inputData.getData(CoreUIDataTypes.SERVICE_MANAGER);
		}

		boolean success = false;
		try {
			// Falls back to ServiceManager.getInstance when no manager was supplied.
			if (serviceManager == null) {
				serviceManager = ServiceManager.getInstance(false);
			}
			ServiceDescription description[] = serviceManager.getServiceDescriptions();

			// Find the service by id or serviceType
			for (int i = 0; i < description.length; i++) {
				// A description matches on either identifier, and only the first match is acted
				// on. With serviceId a and definition t, the first description whose id is a or
				// whose type is t runs, and the loop stops.
				if (description[i].id.equals(serviceId) || description[i].type.equals(serviceDefinitionId)) {
					runFunction(serviceManager, description[i].id, inputData, outputData);
					success = true;
					break;
				}
			}
		}
		catch(InvalidServiceOperationException isoe) {
			// Both handlers leave success false, so any failure yields Fail. The message uses
			// serviceId, which is null when only a definition ID was given.
			logger.log(800, "Failed to control service: " + serviceId + " with: " + this.getClass().getName() + ", InvalidServiceOperationException: " + isoe.getMessage());
		}
		catch(Exception e) {
			logger.log(800, "Failed to control service: " + serviceId + " with: " + this.getClass().getName(), e);
		}

		// When no description matches, success also stays false and the result is Fail.
		if (success) {
			return CoreUIOutcomes.SUCCESS_OUTCOME;
		}
		else {
			return CoreUIOutcomes.FAIL_OUTCOME;
		}
	}

	// Hook for the per-service operation: this class starts the service, and execute treats a
	// normal return as success.
	protected void runFunction(IServiceManager serviceManager, String serviceId, IApplicationProcessData inputData, IApplicationProcessData outputData) throws UnknownServiceException, ManagerException, ServiceException {
		serviceManager.start(serviceId);
	}
}
