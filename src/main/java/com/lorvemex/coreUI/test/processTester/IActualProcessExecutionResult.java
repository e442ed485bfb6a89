package com.lorvemex.coreUI.test.processTester;

import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;

/**
 * This interface defines the methods which provide access to the
 * actual process execution data.
 */
public interface IActualProcessExecutionResult {

  /**
   * @return The outcome of the process.
   */
  IApplicationProcessOutcome getOutcome();

  /**
   * @return The output configured by the process.
   */
  IApplicationProcessData getOutputData();

  /**
   * @return The details of the processes path.
   */
  ProcessPath getProcessPath();

}
