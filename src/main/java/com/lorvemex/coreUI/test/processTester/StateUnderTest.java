package com.lorvemex.coreUI.test.processTester;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcess;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.events.IEvent;
import com.lorvemex.coreUI.actions.IUIBuiltInAction;
import com.lorvemex.coreUI.processes.IUIHandledEvent;
import com.lorvemex.coreUI.processes.IUIProcess;
import com.lorvemex.coreUI.processes.IUIProcessLink;
import com.lorvemex.coreUI.processes.IUIProcessListener;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.processes.definitions.IUIActionDef;
import com.lorvemex.coreUI.processes.definitions.IUIEventLinkDef;
import com.lorvemex.coreUI.prompts.UIEvent;
import com.lorvemex.coreUI.states.IUIState;
import com.lorvemex.coreUI.states.UIState;

/**
 * Automatically calls a single event once the process awaits events in it 
 *
 */
public class StateUnderTest
    extends UIState
    implements IUIState, IUIProcessListener
{
  private static final long serialVersionUID = 1L;
  /**
   * Name of the event raised each time the process awaits events.
   */
  private String                      eventName;
  
  
  public StateUnderTest(String eventName)
  {
    this.eventName = eventName;
  }

  
  protected IUIProcessLink enteringState(IUIState oldState, IApplicationProcessData inputData, IUIProcessLink link)
      throws UIProcessException
  {
    // Registers before the base entry runs. If adding fails, the exception is dropped and entry
    // goes on, but no awaitingEvents then reaches this state and its event is never raised.
    try { this.getProcess().addListener(this); } catch (ApplicationProcessException e) { }
    
    return super.enteringState(oldState, inputData, link);
  }


  protected void leavingState(IUIState newState, IApplicationProcessData outputData)
      throws UIProcessException
  {
    // Removing the listener stops later states' awaitingEvents calls from raising this state's
    // event again; a failure to remove is dropped and leaving goes on.
    try { this.getProcess().removeListener(this); } catch (ApplicationProcessException e) { }
    
    super.leavingState(newState, outputData);
  }


  public void awaitingEvents(IUIProcess process, IUIState state)
  {
    // The process and state arguments are not checked, so any awaitingEvents call while registered
    // raises this state's event.
    UIEvent event = new UIEvent(this.eventName);
    
    try
    {
      // Followed as a PROMPT_EVENT link; any UIProcessException from it is dropped below, so the
      // process's callback sees no failure.
      this.callEventLink(event, IUIEventLinkDef.EventType.PROMPT_EVENT);
    }
    catch (UIProcessException e)
    {
      // ignored
    }
  }


  // Don't do anything

  
  protected IUIHandledEvent[] getHandledEvents()
  {
    // Null rather than an empty array, here and in the two type queries below.
    return null;
  }

  
  protected IApplicationProcessDataType[] getInputTypes()
  {
    return null;
  }

  
  protected IApplicationProcessDataType[] getOutputTypes()
  {
    return null;
  }

  
  /**
   * Only awaitingEvents acts; this callback and the other listener callbacks are empty.
   */
  public void processStarted(IApplicationProcess process, IApplicationProcessData inputData)
  {
  }


  public void processPaused(IApplicationProcess process)
  {
  }


  public void processRestored(IApplicationProcess process)
  {
  }


  public void processEnded(IApplicationProcess process, IApplicationProcessOutcome outcome)
  {
  }

  
  /**
   * Listener overload that takes the process first, separate from the protected enteringState
   * override above that handles registration; the same holds for leavingState below.
   */
  public void enteringState(IUIProcess process, IUIState newState, IApplicationProcessData inputData, IUIState oldState)
  {
  }

  
  public void reenteringState(IUIProcess process, IUIState state)
  {
  }

  
  public void reenteringStateAfterError(IUIProcess process, IUIState state)
  {
  }

  
  public void leavingState(IUIProcess process, IUIState state, IApplicationProcessData outputData)
  {
  }

  
  public void executingAction(IUIProcess process, IUIState state, IUIBuiltInAction action, IApplicationProcessData inputData)
  {
  }

  
  public void executedAction(IUIProcess process, IUIState state, IUIBuiltInAction action, IApplicationProcessOutcome outcome, IApplicationProcessData inputData, IApplicationProcessData outputData)
  {
  }

  
  public void exception(IUIProcess process, IUIState state, IUIActionDef actionDef, Throwable t)
  {
  }

  
  public void eventRaised(IUIProcess process, IUIState state, IEvent event)
  {
  }
}
