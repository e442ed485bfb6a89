/*
 * Action that copies every item of the input data into the output data through addAll and returns
 * Success; it declares no inputs or outputs of its own.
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
 * <p>A UIAction that copies data from the input data to the output data.</p>
 */
@Inputs({})
@Outputs({})
@Outcomes("Success")
public class UICopyValuesAction implements IUIAction
{
  /**
   * 
   * {@inheritDoc}
   */
  @Override
  public
  IApplicationProcessOutcome 
  //=================================
  execute
  //=====
  (
    IApplicationProcessData inputData,
    IApplicationProcessData outputData
  ) 
  throws 
    UIProcessException,
    ApplicationProcessException 
  {
    // A null in either argument is rejected with a bare NullPointerException before anything is
    // copied.
    if( inputData==null || outputData== null)
      throw new NullPointerException();
    // Items are added to whatever outputData already holds; how a type present in both sets is
    // resolved is left to addAll.
    outputData.addAll( inputData);
    return CoreUIOutcomes.SUCCESS_OUTCOME;
  }

  private static final long serialVersionUID=1L;
}
