/*
 * Declares a running UI process. It is an executable application process and also a process link,
 * so a process can be returned wherever a link is expected. It is given a definition, a view and
 * input data, then started. States are entered, exited, changed, suspended or moved to an error
 * state through it, while actions, event links, outcome links and exception links decide which
 * link follows. It also records its caller and call type, timing, debugger and script hooks, a
 * runtime context, and its own privilege manager.
 */
package com.lorvemex.coreUI.processes;

import com.lorvemex.core.IVersion;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataMappings;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.application.process.IExecutableApplicationProcess;
import com.lorvemex.core.events.IEvent;
import com.lorvemex.core.signOn.IPrivilegeManager;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.IUIBuiltInAction;
import com.lorvemex.coreUI.processes.definitions.IUIActionDef;
import com.lorvemex.coreUI.processes.definitions.IUIEventLinkDef;
import com.lorvemex.coreUI.processes.definitions.IUIOutcomeLinkDef;
import com.lorvemex.coreUI.processes.definitions.IUIProcessDef;
import com.lorvemex.coreUI.processes.definitions.IUIProcessDefKey;
import com.lorvemex.coreUI.processes.definitions.IUIStateDef;
import com.lorvemex.coreUI.processes.definitions.IUIStateDefKey;
import com.lorvemex.coreUI.processes.script.IUIProcessScriptPlayer;
import com.lorvemex.coreUI.processes.script.IUIProcessScriptRecorder;
import com.lorvemex.coreUI.states.IUIState;
import com.lorvemex.coreUI.views.IProcessView;

import java.util.Date;
import java.util.List;

public abstract interface IUIProcess
  extends IExecutableApplicationProcess, IUIProcessLink
{
  /**
   * start returns a link instead of void, so the caller gets the first place control goes.
   */
  public abstract IUIProcessLink start()
    throws ApplicationProcessException, UIProcessException;
  
  public abstract String getProcessID();
  
  public abstract IUIProcessDefKey getProcessDefKey();
  
  /**
   * The window id has a setter as well as a getter. IUIProcessManager.getProcessInstancesForWindow
   * looks up processes by this kind of id.
   */
  public abstract String getWindowId();
  
  public abstract void setWindowId(String windowId);
  
  public abstract String getStartingUserId();
  
  public abstract IVersion getVersion();
  
  public abstract Date getStartDate();
  
  public abstract void setDefinition(IUIProcessDef definition)
    throws UIProcessException;
  
  /**
   * Reading the definition may throw UIProcessException, unlike the plain property getters around
   * it.
   */
  public abstract IUIProcessDef getDefinition()
    throws UIProcessException;
  
  public abstract void initialise()
    throws UIProcessException;
  
  public abstract void setView(IProcessView view)
    throws UIProcessException;
  
  public abstract void setInputData(IApplicationProcessData inputData)
    throws ApplicationProcessException;
  
  /**
   * State data, output data and the outcome are read without checked exceptions. Setting input
   * data, by contrast, may throw an application process exception.
   */
  public abstract IApplicationProcessData getProcessStateData();
  
  public abstract IApplicationProcessData getOutputData();
  
  public abstract IApplicationProcessOutcome getProcessOutcome();
  
  public abstract IProcessView getView();
  
  /**
   * exitState, changeState, enterErrorState and suspendState each take the state being acted on.
   * Of these four, only changeState returns a link for the caller to follow.
   */
  public abstract void exitState(IUIState state)
    throws UIProcessException;
  
  public abstract IUIProcessLink changeState(IUIState fromState, IUIState toState)
    throws UIProcessException;
  
  public abstract void enterErrorState(IUIState fromState, IUIState errorState)
    throws UIProcessException;
  
  public abstract void suspendState(IUIState state)
    throws UIProcessException;
  
  /**
   * Three overloads find a state: from a state definition key, from a state id taken relative to
   * the current state, or from a state definition.
   */
  public abstract IUIState getState(IUIStateDefKey stateDefKey)
    throws UIProcessException;
  
  public abstract IUIState getState(IUIState currentState, String stateId)
    throws UIProcessException;
  
  public abstract IUIState getState(IUIStateDef stateDef)
    throws UIProcessException;
  
  public abstract IUIActionDef getActionDef(String actionId)
    throws UIProcessException;
  
  public abstract IUIAction getAction(IUIState state, String actionId)
    throws UIProcessException;
  
  /**
   * This form returns one event link for the event in the given state. getEventLinks returns a
   * list of them instead.
   */
  public abstract IUIEventLinkDef getEventLink(IUIState state, IEvent event)
    throws UIProcessException;
  
  /**
   * With allowFullWildcards set, a link for the full wildcard "*" is also tried when no other
   * link matches.
   */
  public abstract IUIEventLinkDef getEventLink(IUIState state, IEvent event, boolean allowFullWildcards)
    throws UIProcessException;
  
  public abstract List<IUIEventLinkDef> getEventLinks(IUIState state, IEvent event)
    throws UIProcessException;
  
  /**
   * An event link can be called by giving the event and its event type, or by passing a link
   * definition already chosen.
   */
  public abstract void callEventLink(IUIState state, IEvent event, IUIEventLinkDef.EventType eventType)
    throws UIProcessException;
  
  public abstract void callEventLink(IUIState state, IUIEventLinkDef eventLink)
    throws UIProcessException;
  
  public abstract void callProcessLink(IUIState state, IUIProcessLink processLink)
    throws UIProcessException;
  
  /**
   * getLinkFromOutcome turns an action's outcome straight into a process link. getOutcomeLink
   * returns the outcome link definition, which executeOutcomeLink can then run.
   */
  public abstract IUIProcessLink getLinkFromOutcome(IUIState state, IUIActionDef actionDef, IApplicationProcessOutcome outcome)
    throws UIProcessException;
  
  public abstract IUIOutcomeLinkDef getOutcomeLink(IUIState state, IUIActionDef actionDef, IApplicationProcessOutcome outcome)
    throws UIProcessException;
  
  /**
   * With excludeFullWildCardLinks set, full wildcard outcome links are not tried.
   */
  public abstract IUIOutcomeLinkDef getOutcomeLink(IUIState state, IUIActionDef actionDef, IApplicationProcessOutcome outcome, boolean excludeFullWildCardLinks)
    throws UIProcessException;
  
  public abstract void executeOutcomeLink(IUIState state, IUIOutcomeLinkDef outcomeLink)
    throws UIProcessException;
  
  /**
   * Exception links, which carry the throwable with its process, state and action, are handled
   * here against a state.
   */
  public abstract void handleExceptionLink(IUIState state, IUIProcessExceptionLink exceptionLink)
    throws UIProcessException;
  
  /**
   * An action is run either by its id or as a built-in action object. Both forms return the link
   * to follow next.
   */
  public abstract IUIProcessLink executeAction(IUIState state, String actionId)
    throws UIProcessException;
  
  public abstract IUIProcessLink executeAction(IUIState state, IUIBuiltInAction action)
    throws UIProcessException;
  
  public abstract IUIState lastStateEntered();
  
  /**
   * addData and setData take the same three arguments: the data, the data types that apply, and
   * the data mappings.
   */
  public abstract void addData(IApplicationProcessData data, IApplicationProcessDataType[] dataTypes, IApplicationProcessDataMappings dataMappings)
    throws ApplicationProcessException;
  
  public abstract void setData(IApplicationProcessData data, IApplicationProcessDataType[] dataTypes, IApplicationProcessDataMappings dataMappings)
    throws ApplicationProcessException;
  
  /**
   * The call type, calling process, calling state and calling action are four separate settable
   * properties. Together with returning and getWasStartedBy, they relate this process to another
   * one.
   */
  public abstract void setCallType(CallType callType);
  
  public abstract CallType getCallType();
  
  public abstract void setCallingProcess(IUIProcess callingProcess);
  
  public abstract IUIProcess getCallingProcess();
  
  public abstract void setCallingState(IUIState callingState);
  
  public abstract IUIState getCallingState();
  
  public abstract void setCallingAction(IUIBuiltInAction callingAction);
  
  public abstract IUIBuiltInAction getCallingAction();
  
  public abstract boolean getEnded();
  
  /**
   * pause and restore are declared as a pair, and either may fail with UIProcessException.
   */
  public abstract void pause()
    throws UIProcessException;
  
  public abstract void restore()
    throws UIProcessException;
  
  /**
   * returning receives the called process and declares no checked exception.
   */
  public abstract void returning(IUIProcess calledProcess);
  
  /**
   * Elapsed time and user interface time are reported as long values. Their unit is left to the
   * implementation.
   */
  public abstract long getElapsedTime();
  
  public abstract long getUserInterfaceTime();
  
  public abstract IUIProcessEventsManager getProcessEventsManager();
  
  /**
   * A debugger is both a process listener and a process controller, so setting one gives it both
   * roles for this process.
   */
  public abstract void setDebugger(IUIProcessDebugger debugger);
  
  public abstract IUIProcessDebugger getDebugger();
  
  /**
   * Setting the script recorder or player may throw, while reading either back cannot.
   */
  public abstract void setScriptRecorder(IUIProcessScriptRecorder scriptRecorder)
    throws UIProcessException;
  
  public abstract IUIProcessScriptRecorder getScriptRecorder();
  
  public abstract void setScriptPlayer(IUIProcessScriptPlayer scriptPlayer)
    throws UIProcessException;
  
  public abstract IUIProcessScriptPlayer getScriptPlayer();
  
  public abstract boolean getIsDaemon();
  
  public abstract void setIsDaemon(boolean isDaemon);
  
  public abstract IUIProcessRunner getProcessRunner();
  
  public abstract void setProcessRunner(IUIProcessRunner processRunner);
  
  public abstract String getRuntimeContext();
  
  public abstract void setRuntimeContext(String runtimeContext);
  
  public abstract boolean getWasStartedBy(IUIProcess process);
  
  /**
   * Returns a string built from the given message together with this process and the given state
   * and action.
   */
  public abstract String appendProcessDetails(String message, IUIState state, IUIBuiltInAction action);
  
  public abstract void setSingleInstance(IUIStateDefKey stateDefKey, IUIState state);
  
  /**
   * This privilege manager belongs to the process. IUIProcessContext has its own setter for a
   * process privilege manager, which returns a boolean.
   */
  public abstract void setProcessPrivilegeManager(IPrivilegeManager privilegeManager);
  
  public abstract IPrivilegeManager getProcessPrivilegeManager();
  
  /**
   * The four ways a process can be called, starting from NONE. getCallType returns one of these.
   */
  public static enum CallType
  {
    NONE, 
    CALL_PROCESS, 
    EXECUTE_PROCESS, 
    EXECUTE_PROCESS_IN_WINDOW;
    
    private CallType() {}
  }
}
