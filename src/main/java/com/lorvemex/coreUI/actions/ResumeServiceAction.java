/*
 * Resumes a service by reusing StartServiceAction and overriding only runFunction, which calls
 * resume on the service manager for the given service ID. The service definition ID and service ID
 * inputs are both declared optional, and no outputs are declared.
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
 * The inputs mirror those of PauseServiceAction, since only the manager call differs.
 */
@Inputs ( {
  @Input (name="lorvemex.coreUI.ServiceDefinitionId", type=String.class, required=false),
  @Input (name="lorvemex.coreUI.ServiceId", type=String.class, required=false),
  @Input (name="lorvemex.coreUI.ServiceManager", type=IServiceManager.class)
})
@Outputs ( {} )
@Outcomes ({"Success", "Fail"})
public class ResumeServiceAction extends StartServiceAction
{
  /**
   * The serial version UID for this class.
   */
  private static final long serialVersionUID = 1L;

  /* (non-Javadoc)
   * @see com.lorvemex.coreUI.actions.StartServiceAction#runFunction
   *   (com.lorvemex.core.services.managers.IServiceManager,
   *    java.lang.String,
   *    com.lorvemex.core.application.process.IApplicationProcessData,
   *    com.lorvemex.core.application.process.IApplicationProcessData)
   */
  @Override
  protected void runFunction (IServiceManager serviceManager,
                              String serviceId,
                              IApplicationProcessData inputData,
                              IApplicationProcessData outputData)
          throws UnknownServiceException, ManagerException, ServiceException
  {
    // Any UnknownServiceException, ManagerException or ServiceException from resume passes to the
    // caller of runFunction.
    serviceManager.resume (serviceId);
  }
}
