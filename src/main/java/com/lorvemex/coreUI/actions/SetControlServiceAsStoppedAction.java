/*
 * Puts the control service from the action's input data into the stopped state and logs the owning
 * process's ID each time it does so. execute requires a non-null CONTROL_SERVICE input, stops the
 * service, writes the log entry and returns Success. A missing service ends in a MissingData
 * UIProcessException. The protected getters describe that one input, the Success outcome and no
 * outputs.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.application.process.NoApplicationDataElementException;
import com.lorvemex.core.services.IControlService;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

/**
 * <p>Sets the control service passed in as stopped and logs the ID of the process.</p>
 * <p>If the control service is not passed in an exception is thrown.</p>
 */
@Inputs( {
  @Input(name = "lorvemex.coreUI.ControlService", type = IControlService.class)
})
@Outputs({})
@Outcomes("Success")
public class SetControlServiceAsStoppedAction extends UIBuiltInAction implements IUIAction
{
  private static final long serialVersionUID = 1L;
  // Static logger for the stop entries.
  private static Logger logger = Logger.getLogger(SetControlServiceAsStoppedAction.class.getName());

  @Override
  public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException  {

    // A null value counts as missing.
    if(inputData.containsNotNullData(CoreUIDataTypes.CONTROL_SERVICE)) {

      try {
        IControlService controlService = (IControlService) inputData.getData(CoreUIDataTypes.CONTROL_SERVICE);
        controlService.setServiceAsStopped();

        // Written on every call, even if the service was already stopped, since no status is
        // compared here.
        logger.log(600, "Stopped Process ID:'" + this.getProcess().getProcessID() + "'");
      } catch (NoApplicationDataElementException e) {
        // A lookup failure is wrapped so execute only throws UIProcessException.
        throw new UIProcessException(e);
      }

      return CoreUIOutcomes.SUCCESS_OUTCOME;
    }

    // The message names the data type that was expected.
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
