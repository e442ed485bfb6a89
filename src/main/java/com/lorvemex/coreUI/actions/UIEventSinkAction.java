/*
 * Action that ignores its inputs, writes no outputs and always returns the Null outcome, without
 * changing any data.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

/**
 * <p>An action that does nothing and returns the lorvemex.action.Null outcome.</p>
 */
@Inputs({})
@Outputs({})
@Outcomes({"lorvemex.action.Null"})
public class UIEventSinkAction implements IUIAction
{
  /**
   * 
   * {@inheritDoc}
   */
  @Override
  public IApplicationProcessOutcome execute( IApplicationProcessData inputData, IApplicationProcessData outputData)
    throws UIProcessException, ApplicationProcessException
  {
    // Neither argument is read, so null input or output data is accepted.
    return CoreUIOutcomes.NULL_OUTCOME;
  }

  private static final long serialVersionUID = 1L;
}
