/*
 * Runs a UI process for tests, letting the tester configuration replace states and actions and
 * wrapping each state and action it creates in a proxy that reports to one path builder. The base
 * process obtains instances through getProcessState and getProcessAction. Each override asks the
 * configuration first, falls back to the process factory, and then wraps the result. callEventLink
 * also records each event name against the state it was raised in before handing on, so the
 * builder sees events in the order they are called.
 */
package com.lorvemex.coreUI.test.processTester;

import com.lorvemex.core.events.IEvent;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.processes.UIProcess;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.processes.definitions.IUIActionDef;
import com.lorvemex.coreUI.processes.definitions.IUIEventLinkDef;
import com.lorvemex.coreUI.processes.definitions.IUIProcessDef;
import com.lorvemex.coreUI.processes.definitions.IUIStateDef;
import com.lorvemex.coreUI.states.IUIState;

/**
 * Extends {@link UIProcess} so that we can replace process states and actions
 * with proxies that record the process paths taken.
 */
public class ProcessUnderTest
    extends UIProcess
{
  private static final long          serialVersionUID = 1L;
  /**
   * Source of substitute states and actions, looked up by ID before the process factory is asked.
   */
  private ProcessTesterProcessConfiguration
                                     config;
  /**
   * Shared with every proxy this process creates, so states, actions and events all record into
   * one path.
   */
  private ProcessPathBuilder                    pathBuilder;

  public ProcessUnderTest(ProcessTesterProcessConfiguration config, IUIProcessDef def, ProcessPathBuilder processPathBuilder)
  {
    this.config      = config;
    this.pathBuilder = processPathBuilder;
    this.setDefinition(def);
  }

  /**
   * We override {@link #callEventLink(IUIState, IEvent, IUIEventLinkDef.EventType)} simply
   * so we can report event IDs at each state.
   * 
   * @see com.lorvemex.coreUI.processes.UIProcess#callEventLink(com.lorvemex.coreUI.states.IUIState,
   *      com.lorvemex.core.events.IEvent,
   *      com.lorvemex.coreUI.processes.definitions.IUIEventLinkDef.EventType)
   */
  public void callEventLink(IUIState state, IEvent event, IUIEventLinkDef.EventType eventType)
      throws UIProcessException
  {
    // Recorded before delegating, so the event stays on the path even when the base call throws.
    this.pathBuilder.addStateEvent(state.getStateID(), event.getEventName());
    super.callEventLink(state, event, eventType);
  }

  protected IUIState getProcessState(IUIStateDef stateDef)
      throws UIProcessException
  {
    IUIState state = this.config.getState(stateDef.getStateID());

    // With no configured substitute for this state ID, the factory builds the real state from its
    // definition.
    if (state == null) state = this.getProcessFactory().getStateForDefinition(stateDef, this);

    // Wrapped whether substituted or not, and recorded under the definition's state ID.
    return PathRecordingStateProxy.createProxy(stateDef.getStateID(), state, this.pathBuilder);
  }

  protected IUIAction getProcessAction(IUIState state, IUIActionDef actionDef)
      throws UIProcessException
  {
    // Lookup goes from most to least specific: for action "save" in state "edit", first the key
    // ("edit","save"), then (null,"save") for an action configured for any state, then the
    // factory's real action.
    IUIAction action = this.config.getAction(new ActionKey(state.getStateID(), actionDef.getActionID()));

    if (action == null) action = this.config.getAction(new ActionKey(null, actionDef.getActionID()));

    if (action == null) action = this.getProcessFactory().getActionForDefinition(actionDef, this);

    // Wrapped in every case, so substituted and real actions alike appear on the recorded path.
    return PathRecordingActionProxy.createProxy(actionDef.getActionID(), action, this.pathBuilder);
  }

}
