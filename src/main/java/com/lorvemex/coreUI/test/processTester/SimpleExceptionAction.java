/*
 * Test action that always fails: every execute throws the one UIProcessException it was built
 * with, so a test can drive the process down the path taken when an action throws.
 */
package com.lorvemex.coreUI.test.processTester;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.processes.UIProcessException;

/**
 * Simple action that simply raises an exception
 */
public class SimpleExceptionAction implements IUIAction
{
  private static final long serialVersionUID = 1L;
  /**
   * Built once and rethrown unchanged on every call.
   */
  private UIProcessException exception;
  
  
  public SimpleExceptionAction(UIProcessException exception)
  {
    this.exception = exception;
  }
  
  
  public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
    throws UIProcessException, ApplicationProcessException
  {
    // The same instance is thrown each time, so its stack trace shows where it was created, not
    // where it was thrown.
    throw this.exception;
  }

}
