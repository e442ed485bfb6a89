/*
 * Declares nine raise methods. Each takes the same arguments as the IUIProcessListener callback
 * for the same event, except the process. None declares a checked exception, so raising an event
 * forces no error handling on callers. IUIProcess.getProcessEventsManager returns an instance of
 * this type.
 */
package com.lorvemex.coreUI.processes;

import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.events.IEvent;
import com.lorvemex.coreUI.actions.IUIBuiltInAction;
import com.lorvemex.coreUI.processes.definitions.IUIActionDef;
import com.lorvemex.coreUI.states.IUIState;

public abstract interface IUIProcessEventsManager
{
  public abstract void raiseEnteringState(IUIState state, IApplicationProcessData data, IUIState previousState);
  
  public abstract void raiseLeavingState(IUIState state, IApplicationProcessData data);
  
  public abstract void raiseReenteringState(IUIState state);
  
  public abstract void raiseReenteringStateAfterError(IUIState state);
  
  public abstract void raiseExecutingAction(IUIState state, IUIBuiltInAction action, IApplicationProcessData inputData);
  
  public abstract void raiseExecutedAction(IUIState state, IUIBuiltInAction action, IApplicationProcessOutcome outcome, IApplicationProcessData inputData, IApplicationProcessData outputData);
  
  public abstract void raiseException(IUIState state, IUIActionDef actionDef, Throwable exception);
  
  public abstract void raiseEventRaised(IUIState state, IEvent event);
  
  public abstract void raiseAwaitingEvents(IUIState state);
}
