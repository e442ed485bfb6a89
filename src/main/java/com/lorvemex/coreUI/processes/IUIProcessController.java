/*
 * Declares two points where control can be taken: entering a state, which returns a process link,
 * and executing a built-in action, which returns an outcome. Neither method declares a checked
 * exception, and IUIProcessDebugger extends this interface.
 */
package com.lorvemex.coreUI.processes;

import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.coreUI.actions.IUIBuiltInAction;
import com.lorvemex.coreUI.states.IUIState;

public abstract interface IUIProcessController
{
  public abstract IUIProcessLink enterState(IUIProcess process, IUIState state, IApplicationProcessData data, IUIState previousState);
  
  public abstract IApplicationProcessOutcome executeAction(IUIProcess process, IUIState state, IUIBuiltInAction action, IApplicationProcessData data);
}
