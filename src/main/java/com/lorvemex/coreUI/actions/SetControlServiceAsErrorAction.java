/*
 * Marks the control service found in the action's input data as being in error, as one step of a
 * UI process. execute reads the service from the CONTROL_SERVICE input, calls setServiceAsError on
 * it and returns the Success outcome. The three protected getters describe that one input, that
 * one outcome and the absence of outputs. Unlike the paused, running and stopped actions, nothing
 * is logged here.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.application.process.NoApplicationDataElementException;
import com.lorvemex.core.services.IControlService;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

/**
 * <p>The SetControlServiceAsErrorAction sets the service as error if the control service is passed in.</p>
 * <p>If the control service is not passed in an exception is thrown.</p>
 */
@Inputs( {
  @Input(name = "lorvemex.coreUI.ControlService", type = IControlService.class)
})
@Outputs({})
@Outcomes("Success")
public class SetControlServiceAsErrorAction extends UIBuiltInAction
{
  private static final long serialVersionUID = 1L;

  @Override
  public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException  {
    
    // The presence check comes first, so a missing or null service falls through to the
    // MissingData exception below instead of reaching a method call.
    if(inputData.containsNotNullData(CoreUIDataTypes.CONTROL_SERVICE)) {
      
      try {
        IControlService controlService = (IControlService) inputData.getData(CoreUIDataTypes.CONTROL_SERVICE);
        controlService.setServiceAsError();
      } 
      catch (NoApplicationDataElementException e) {
        // A lookup failure between the check and the read is rethrown wrapped, so callers only see
        // UIProcessException.
        throw new UIProcessException(e);
      }
      
      return CoreUIOutcomes.SUCCESS_OUTCOME;
    }
    
    // Reached only when the service input is absent or null; the message names the expected data
    // type.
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
