package com.lorvemex.coreUI.test.processTester;

import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.coreUI.processes.IUIHandledEvent;

/**
 * This interface defines the methods which provide access to the
 * Process state data.
 */
public interface IStateResult {

  /**
   * @return Any event that the state produced when exiting.
   */
  IUIHandledEvent getEvent();

  /**
   * @return Any data that the state left in the state output data.
   */
  IApplicationProcessData getStateData();

}
