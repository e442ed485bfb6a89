/*
 * Extends the application process listener with callbacks for the UI process lifecycle. They cover
 * entering, re-entering, re-entering after an error and leaving a state; the moments before and
 * after a built-in action runs; exceptions; raised events; and a state waiting for events. Each
 * callback takes the process first and then the state, and none declares a checked exception.
 */
package com.lorvemex.coreUI.processes;

import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessListener;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.events.IEvent;
import com.lorvemex.coreUI.actions.IUIBuiltInAction;
import com.lorvemex.coreUI.processes.definitions.IUIActionDef;
import com.lorvemex.coreUI.states.IUIState;

public abstract interface IUIProcessListener
  extends IApplicationProcessListener
{
  public abstract void enteringState(IUIProcess process, IUIState state, IApplicationProcessData data, IUIState previousState);
  
  public abstract void reenteringState(IUIProcess process, IUIState state);
  
  public abstract void reenteringStateAfterError(IUIProcess process, IUIState state);
  
  public abstract void leavingState(IUIProcess process, IUIState state, IApplicationProcessData data);
  
  public abstract void executingAction(IUIProcess process, IUIState state, IUIBuiltInAction action, IApplicationProcessData inputData);
  
  /**
   * executedAction receives the outcome together with both input and output data, while
   * executingAction sees only the input.
   */
  public abstract void executedAction(IUIProcess process, IUIState state, IUIBuiltInAction action, IApplicationProcessOutcome outcome, IApplicationProcessData inputData, IApplicationProcessData outputData);
  
  /**
   * Here an action definition is passed instead of a built-in action.
   */
  public abstract void exception(IUIProcess process, IUIState state, IUIActionDef actionDef, Throwable exception);
  
  public abstract void eventRaised(IUIProcess process, IUIState state, IEvent event);
  
  public abstract void awaitingEvents(IUIProcess process, IUIState state);
}
