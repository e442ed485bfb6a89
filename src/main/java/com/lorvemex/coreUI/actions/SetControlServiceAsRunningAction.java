/*
 * Moves the control service from the action's input data into the running state, and logs the
 * owning process's ID only when that call changed the service's status. execute reads the status
 * before and after setServiceAsRunning and compares the two. Data lookup and service failures are
 * both wrapped in UIProcessException. A missing or null service input raises a MissingData error,
 * and the protected getters describe one input, the Success outcome and no outputs.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.application.process.NoApplicationDataElementException;
import com.lorvemex.core.services.IControlService;
import com.lorvemex.core.services.IService;
import com.lorvemex.core.services.ServiceException;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.XMLException;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

/**
 * <p>Sets the control service passed in as running, logging the ID of the process if the status of the service changed.</p>
 * <p>If the control service is not passed in an exception is thrown.</p>
 */
@Inputs( {
  @Input(name = "lorvemex.coreUI.ControlService", type = IControlService.class)
})
@Outputs({})
@Outcomes("Success")
public class SetControlServiceAsRunningAction extends UIBuiltInAction implements IUIAction
{
  private static final long serialVersionUID = 1L;
  private static Logger logger = Logger.getLogger(SetControlServiceAsRunningAction.class.getName());

  @Override
  public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException  {

    if(inputData.containsNotNullData(CoreUIDataTypes.CONTROL_SERVICE)) {

      try {
        IControlService controlService = (IControlService) inputData.getData(CoreUIDataTypes.CONTROL_SERVICE);

        // Captured before the change so the log below can tell a real transition from a repeat
        // call.
        IService.Status controlServiceStatusBeforeSetAsRunning = controlService.getStatus();

        controlService.setServiceAsRunning();

        IService.Status controlServiceStatusAfterSetAsRunning = controlService.getStatus();

        // Compared with !=, so a service that was already running and keeps the same status object
        // logs nothing, while a paused service that becomes running is logged.
        if(controlServiceStatusBeforeSetAsRunning != controlServiceStatusAfterSetAsRunning) {
          logger.log(600, "Running Process ID:'" + this.getProcess().getProcessID() + "'");
        }
      } catch (NoApplicationDataElementException | ServiceException e) {
        // ServiceException from the service calls is wrapped together with the lookup failure, so
        // execute only surfaces UIProcessException.
        throw new UIProcessException(e);
      }

      return CoreUIOutcomes.SUCCESS_OUTCOME;
    }

    // Reached when the service input is missing or null.
    throw new UIProcessException("MissingData", "The Control Service is required as an input, variable name:'" + CoreUIDataTypes.CONTROL_SERVICE + "'");
  }

  @Override
  protected IApplicationProcessOutcome[] getActionOutcomes() {
    return new IApplicationProcessOutcome[] { CoreUIOutcomes.SUCCESS_OUTCOME };
  }

  @Override
  protected IApplicationProcessDataType[] getInputTypes() {
    return new IApplicationProcessDataType[] { CoreUIDataTypes.CONTROL_SERVICE };
  }

  @Override
  protected IApplicationProcessDataType[] getOutputTypes() {
    return NO_OUTPUTS;
  }
}
