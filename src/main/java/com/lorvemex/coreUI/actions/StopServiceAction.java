/*
 * Stops a service with the same input checks, service lookup and Success/Fail handling as
 * StartServiceAction, changing only the operation applied to the matched service.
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
 * UI Action for stopping a service by service ID or service definition ID.
 */
@Inputs({
	@Input(name = "lorvemex.coreUI.ServiceDefinitionId", type = String.class, required = false),
	@Input(name = "lorvemex.coreUI.ServiceId", type = String.class, required = false),
	@Input(name = "lorvemex.coreUI.ServiceManager", type = IServiceManager.class)
})

@Outputs({}) 
@Outcomes({"Success", "Fail"})
public class StopServiceAction extends StartServiceAction {
 
  private static final long serialVersionUID = 1L;

  // The inherited execute calls this with the first matching service ID. Any exception thrown here
  // is logged by the parent and produces Fail rather than propagating.
  protected void runFunction(IServiceManager serviceManager, String serviceId, IApplicationProcessData inputData, IApplicationProcessData outputData) throws UnknownServiceException, ManagerException, ServiceException {
	serviceManager.stop(serviceId);
  }
}
