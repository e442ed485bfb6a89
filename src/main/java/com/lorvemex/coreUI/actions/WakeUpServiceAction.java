/*
 * Action that wakes a service through the service manager it receives. It extends
 * StartServiceAction and overrides only runFunction, which gets the manager and the service id as
 * parameters and calls wakeUp on the manager.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.managers.ManagerException;
import com.lorvemex.core.services.ServiceException;
import com.lorvemex.core.services.UnknownServiceException;
import com.lorvemex.core.services.managers.IServiceManager;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;

/**
 * Action to wake up a service
 * 
 *
 */
@Inputs({
	// Both id inputs are declared not required, while the service manager input carries no
	// required flag.
	@Input(name = "lorvemex.coreUI.ServiceDefinitionId", type = String.class, required = false),
	@Input(name = "lorvemex.coreUI.ServiceId", type = String.class, required = false),
	@Input(name = "lorvemex.coreUI.ServiceManager", type = IServiceManager.class)
})
@Outputs({ })
@Outcomes({ "Success", "Fail" })

public class WakeUpServiceAction extends StartServiceAction {

	private static final long serialVersionUID = 1L;

	/**
	 * Calls {@link IServiceManager#wakeUp(String)} for the given service.
	 */
	@Override
	protected void runFunction(IServiceManager serviceManager, String serviceId, IApplicationProcessData inputData, IApplicationProcessData outputData) throws UnknownServiceException, ManagerException, ServiceException {
		// Each of the three declared exceptions from wakeUp passes to the caller unchanged.
		serviceManager.wakeUp(serviceId);
	}

}
