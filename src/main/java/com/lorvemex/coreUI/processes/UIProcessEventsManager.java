package com.lorvemex.coreUI.processes;

import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessListener;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.events.IEvent;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.actions.IUIBuiltInAction;
import com.lorvemex.coreUI.processes.definitions.IUIActionDef;
import com.lorvemex.coreUI.states.IUIState;

import java.io.Serializable;

/**
 * Handles event raising on behalf of {@link IUIProcess}es.
 *
 */
public class UIProcessEventsManager implements IUIProcessEventsManager, Serializable
{
  // logger setup
  private static final Logger logger = Logger.getLogger(UIProcessEventsManager.class);

  /**
   * The UID for serialisation
   *
   */
  private static final long serialVersionUID = 1L;
  // private instance variables

  private UIProcess process = null;

  // constructors

  /**
   * Constructor.
   *
   * @param process The {@link UIProcess} that created us.
   *
   */
  public UIProcessEventsManager(UIProcess process)
  {
    // The manager keeps the process it was given and reads that process's listeners each time it
    // raises an event, so listeners added later are still notified.
    this.process = process;
  }

  // implemented interface methods

  /**
   * Raises a call to process listeners to indicate that a state is being entered.
   * <p>
   * Note that errors thrown by listeners will not be allowed to escape the process.
   *
   * @param newState {@link IUIState} that the process is entering.
   *
   * @param inputData Input data to the process, used to give information about how the process was invoked.
   *
   * @param previousState Previous state the process was in.
   *
   * @see com.lorvemex.coreUI.processes.IUIProcessEventsManager#raiseEnteringState(com.lorvemex.coreUI.states.IUIState, com.lorvemex.core.application.process.IApplicationProcessData, com.lorvemex.coreUI.states.IUIState)
   *
   */
  public void raiseEnteringState(IUIState newState, IApplicationProcessData inputData, IUIState previousState)
  {
    // Only listeners that are IUIProcessListener are notified, and other types are skipped. Each
    // call is wrapped in its own try block, so one listener that throws is logged and the rest are
    // still notified.
    for (IApplicationProcessListener listener : this.process.getListeners())
    {
      try
      {
        if (listener instanceof IUIProcessListener)
          ((IUIProcessListener)listener).enteringState(this.process, newState, inputData, previousState);
      }
      catch(Throwable ex)
      {
        // Throwable is caught, which includes Errors, so a failing listener can never interrupt
        // the state change that is in progress.
        logger.log(300, "Failed to pass entering state event onto listener", ex);
      }
    }
  }

  /**
   * Raises a call to process listeners to indicate that a state is being left.
   * <p>
   * Note that errors thrown by listeners will not be allowed to escape the process.
   *
   * @param state {@link IUIState} being left.
   *
   * @param outputData Output data from the leaving of the state.
   *
   * @see com.lorvemex.coreUI.processes.IUIProcessEventsManager#raiseLeavingState(com.lorvemex.coreUI.states.IUIState, com.lorvemex.core.application.process.IApplicationProcessData)
   *
   */
  public void raiseLeavingState(IUIState state, IApplicationProcessData outputData)
  {
    for (IApplicationProcessListener listener : this.process.getListeners())
    {
      try
      {
        if (listener instanceof IUIProcessListener)
          ((IUIProcessListener)listener).leavingState(this.process, state, outputData);
      }
      catch(Throwable ex)
      {
        logger.log(300, "Failed to pass leaving state event onto listener", ex);
      }
    }
  }

  /**
   * Raises a call to process listeners to indicate that a state is being reentered without yet being left.
   * <p>
   * Note that errors thrown by listeners will not be allowed to escape the process.
   *
   * @param state {@link IUIState} being reentered.
   *
   * @see com.lorvemex.coreUI.processes.IUIProcessEventsManager#raiseReenteringState(com.lorvemex.coreUI.states.IUIState)
   *
   */
  public void raiseReenteringState(IUIState state)
  {
    for (IApplicationProcessListener listener : this.process.getListeners())
    {
      try
      {
        if (listener instanceof IUIProcessListener)
          ((IUIProcessListener)listener).reenteringState(this.process, state);
      }
      catch(Throwable ex)
      {
        // This log message says "leaving state" even though the event is a re-entry, so search the
        // logs with that in mind.
        logger.log(300, "Failed to pass leaving state event onto listener", ex);
      }
    }
  }

  /**
   * Raises a call to process listeners to indicate that a state is being entered but previously failed to be entered
   * due to an error.
   * <p>
   * Note that errors thrown by listeners will not be allowed to escape the process.
   *
   * @param state {@link IUIState} being reentered.
   *
   * @see com.lorvemex.coreUI.processes.IUIProcessEventsManager#raiseReenteringStateAfterError(com.lorvemex.coreUI.states.IUIState)
   *
   */
  public void raiseReenteringStateAfterError(IUIState state)
  {
    for (IApplicationProcessListener listener : this.process.getListeners())
    {
      try
      {
        if (listener instanceof IUIProcessListener)
          ((IUIProcessListener)listener).reenteringStateAfterError(this.process, state);
      }
      catch(Throwable ex)
      {
        // This failure is logged with the leaving-state message as well.
        logger.log(300, "Failed to pass leaving state event onto listener", ex);
      }
    }
  }


  /**
   * Raises a call to process listeners to indicate that an action is being executed.
   * <p>
   * Note that errors thrown by listeners will not be allowed to escape the process.
   *
   * @param currentState {@link IUIState} that the action will be executed in.
   *
   * @param action {@link IUIBuiltInAction} that is to be performed.
   *
   * @param inputData Input data to the process, used to give information about how the process was invoked.
   *
   * @see com.lorvemex.coreUI.processes.IUIProcessEventsManager#raiseExecutingAction(com.lorvemex.coreUI.states.IUIState, com.lorvemex.coreUI.actions.IUIBuiltInAction, com.lorvemex.core.application.process.IApplicationProcessData)
   *
   */
  public void raiseExecutingAction(IUIState currentState, IUIBuiltInAction action, IApplicationProcessData inputData)
  {
    for (IApplicationProcessListener listener : this.process.getListeners())
    {
      try
      {
        if (listener instanceof IUIProcessListener)
          ((IUIProcessListener)listener).executingAction(this.process, currentState, action, inputData);
      }
      catch(Throwable ex)
      {
        logger.log(300, "Failed to pass executing action event onto listener", ex);
      }
    }
  }

  /**
   * Raises a call to process listeners to indicate that an action has been executed.
   * <p>
   * Note that errors thrown by listeners will not be allowed to escape the process.
   *
   * @param currentState {@link IUIState} that the action was executed in.
   *
   * @param action {@link IUIBuiltInAction} that was executed.
   *
   * @param specificOutcome The specific {@link IApplicationProcessOutcome} that was returned after the action was performed.
   *
   * @param inputData Input data to the process, used to give information about how the process was invoked.
   *
   * @param outputData Output data from the action.
   *
   * @see com.lorvemex.coreUI.processes.IUIProcessEventsManager#raiseExecutedAction(com.lorvemex.coreUI.states.IUIState, com.lorvemex.coreUI.actions.IUIBuiltInAction, com.lorvemex.core.application.process.IApplicationProcessOutcome, com.lorvemex.core.application.process.IApplicationProcessData,com.lorvemex.core.application.process.IApplicationProcessData)
   *
   */
  public void raiseExecutedAction(IUIState currentState, IUIBuiltInAction action, IApplicationProcessOutcome specificOutcome, IApplicationProcessData inputData, IApplicationProcessData outputData)
  {
    for (IApplicationProcessListener listener : this.process.getListeners())
    {
      try
      {
        if (listener instanceof IUIProcessListener)
          ((IUIProcessListener)listener).executedAction(this.process, currentState, action, specificOutcome, inputData, outputData);
      }
      catch(Throwable ex)
      {
        // This failure is logged with the leaving-state message even though the event is an
        // executed action.
        logger.log(300, "Failed to pass leaving state event onto listener", ex);
      }
    }
  }

  /**
   * Raises a call to process listeners to indicate an exceptional state has been reached.
   * <p>
   * Note that errors thrown by listeners will not be allowed to escape the process.
   *
   * @param currentState {@link IUIState} that the process was in.
   *
   * @param actionDef {@link IUIActionDef} that was being performed.
   *
   * @param exception {@link Throwable} that caused the exceptional state.
   *
   * @see com.lorvemex.coreUI.processes.IUIProcessEventsManager#raiseException(com.lorvemex.coreUI.states.IUIState, com.lorvemex.coreUI.processes.definitions.IUIActionDef, java.lang.Throwable)
   *
   */
  public void raiseException(IUIState currentState, IUIActionDef actionDef, Throwable exception)
  {
    for (IApplicationProcessListener listener : this.process.getListeners())
    {
      try
      {
        if (listener instanceof IUIProcessListener)
          ((IUIProcessListener)listener).exception(this.process, currentState, actionDef, exception);
      }
      catch(Throwable ex)
      {
        // Even while an exception is being reported, a listener's own failure is only logged, so
        // the original exception is still the one that carries on.
        logger.log(300, "Failed to pass leaving state event onto listener", ex);
      }
    }
  }

  /**
   * Raises a call to process listeners to indicate an event has been raised.
   * <p>
   *
   * Note that errors thrown by listeners will not be allowed to escape the process.
   *
   * @param currentState {@link IUIState} that the process was in.
   *
   * @param event {@link IEvent} that was raised.
   *
   * @see com.lorvemex.coreUI.processes.IUIProcessEventsManager#raiseEventRaised(com.lorvemex.coreUI.states.IUIState, com.lorvemex.core.events.IEvent)
   *
   */
  public void raiseEventRaised(IUIState currentState, IEvent event)
  {
    for (IApplicationProcessListener listener : this.process.getListeners())
    {
      try
      {
        if (listener instanceof IUIProcessListener)
          ((IUIProcessListener)listener).eventRaised(this.process, currentState, event);
      }
      catch(Throwable ex)
      {
        logger.log(300, "Failed to pass event raised event onto listener", ex);
      }
    }
  }

  /**
   * Raises a call to process listeners to indicate it is waiting for events.
   * <p>
   *
   * Note that errors thrown by listeners will not be allowed to escape the process.
   *
   * @param currentState {@link IUIState} that the process was in.
   *
   * @see com.lorvemex.coreUI.processes.IUIProcessEventsManager#raiseAwaitingEvents(com.lorvemex.coreUI.states.IUIState)
   *
   */
  public void raiseAwaitingEvents(IUIState currentState)
  {
    for (IApplicationProcessListener listener : this.process.getListeners())
    {
      try
      {
        if (listener instanceof IUIProcessListener)
          ((IUIProcessListener)listener).awaitingEvents(this.process, currentState);
      }
      catch(Throwable ex)
      {
        // This failure is logged with the event-raised message even though the event is awaiting
        // events.
        logger.log(300, "Failed to pass event raised event onto listener", ex);
      }
    }
  }

}
