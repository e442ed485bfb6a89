package com.lorvemex.coreUI.test.processTester;

import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;

/**
 * Object recording the result of an action. A detail record of the action
 * taking place during the execution of a process. This is combined with the
 * other details, to test the path that the process took.
 */
public interface IActionResult {
  
  /**
   * @return The outcome of the action.
   */
  IApplicationProcessOutcome getOutcome();
  
  /**
   * @return The output configured by the action.
   */
  IApplicationProcessData getOutputData();

}
