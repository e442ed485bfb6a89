/*
 * Built-in action that closes the view of the current state's process and returns Success; it
 * declares no inputs or outputs, both in its annotations and in the overridden type getters.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

/**
 * <p>A built-in action that closes the current view.</p>
 */
@Inputs({})
@Outputs({})
@Outcomes("Success")
public class UICloseViewAction extends UIBuiltInAction
{
  /**
   * 
   * {@inheritDoc}
   */
  @Override
  public IApplicationProcessOutcome execute
  ( 
    IApplicationProcessData inputData, 
    IApplicationProcessData outputData
  )
  throws UIProcessException
  {
    // The view is reached through the state, so getState() must return a state whose process has a
    // view; nothing here checks for null.
    getState().getProcess().getView().closeView();
    return CoreUIOutcomes.SUCCESS_OUTCOME;
  }

  /**
   * 
   * {@inheritDoc}
   */
  @Override
  protected IApplicationProcessOutcome[]getActionOutcomes()
  {
    // Matches the single Success outcome declared by @Outcomes and returned by execute.
    return new IApplicationProcessOutcome[] { CoreUIOutcomes.SUCCESS_OUTCOME};
  }

  /**
   * 
   * {@inheritDoc}
   */
  @Override
  protected IApplicationProcessDataType[]getInputTypes(){ return NO_INPUTS;}

  /**
   * 
   * {@inheritDoc}
   */
  @Override
  protected IApplicationProcessDataType[]getOutputTypes(){ return NO_OUTPUTS;}

  private static final long serialVersionUID = 1L;
}
