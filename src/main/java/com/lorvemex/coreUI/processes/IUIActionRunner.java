/*
 * Declares a runner that executes one UI action against input data, output data and meta data. It
 * returns the outcome, and any failure is reported as an application process exception.
 */
package com.lorvemex.coreUI.processes;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessMetaData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.coreUI.actions.IUIAction;

public abstract interface IUIActionRunner
{
  public abstract IApplicationProcessOutcome executeAction(IUIAction action, IApplicationProcessData inputData, IApplicationProcessData outputData, IApplicationProcessMetaData metaData)
    throws ApplicationProcessException;
}
