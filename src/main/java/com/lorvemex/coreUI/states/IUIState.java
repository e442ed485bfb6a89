package com.lorvemex.coreUI.states;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataMappings;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessMetaData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.processes.IUIActionRunner;
import com.lorvemex.coreUI.processes.IUIProcess;
import com.lorvemex.coreUI.processes.IUIProcessLink;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.processes.definitions.IUIActionDef;
import com.lorvemex.coreUI.processes.definitions.IUIStateDef;

/**
 * One state of a UI process. It is entered, left, re-entered or suspended, and it runs actions on
 * the process data.
 */
public interface IUIState
    extends IUIActionRunner, IUIProcessLink
{
  /****
   *
   * @Function  : getStateMetaData
   *
   * @Definition: Get the meta data for this state
   *
   * @Return    : IUIStateMetaData
   */
  IUIStateMetaData getStateMetaData();

  /****
   *
   * @Function  : getDefinition
   *
   * @Definition: Get the definition for this state
   *
   * @Return    : IUIStateDef
   */
  IUIStateDef getDefinition()
      throws UIProcessException;

  /**
   * Sets the definition this state is built from.
   */
  void setDefinition(IUIStateDef stateDef)
      throws UIProcessException;

  /****
   *
   * @Function  : getStateID
   *
   * @Definition: Get the ID associated with this state
   *
   * @Return    : String
   */
  String getStateID();

  /****
   *
   * @Function  : getStateName
   *
   * @Definition: Get the name of the state associated with this UI state.
   *
   * @Return    : String
   */
  String getStateName();

  /****
   *
   * @Function  : setProcess
   *
   * @Definition: Set the process the state belongs to
   *
   * @Param     : uiProcess
   */
  void setProcess(IUIProcess uiProcess)
      throws UIProcessException;

  /****
   *
   * @Function  : getProcess
   *
   * @Definition: Get the process the state belongs to
   *
   * @Return    : IUIProcess
   */
  IUIProcess getProcess();

  /****
   *
   * @Function  : enterState
   *
   * @Definition: Called when this state is being entered within the process execution.
   *
   *              At this point this state will execute whatever actions it has to at the moment that we
   *              determine is the moment it is being entered within the process execution. If that
   *              moment has not yet passed then we determine to take no action.
   *
   * @Throws    : UIProcessException
   */
  IUIProcessLink enterState(IUIState previousState)
      throws UIProcessException;

  /**
   * Lets this state replace the state the process would move to next. It returns the state to use
   * instead.
   */
  IUIState overrideNextState(IUIState nextState);

  /****
   *
   * @Function  : leaveState
   *
   * @Definition: The state is allowed to trigger any actions required between it leaving and returning to the state.
   *              
   * @Throws    : UIProcessException
   */
  void leaveState( IUIState nextState )
      throws UIProcessException;
  
  /****
   *
   * @Function  : reenterState
   *
   * @Definition: Start state working again after leaving state to run recovery link
   *              Note some states will not be re-entered and this method will not be called
   *              
   * @Throws    : UIProcessException
   * @Return    : IUIProcessLink the link that allows the state machine to continue
   */
  IUIProcessLink reenterState()
      throws UIProcessException;

  /**
   * Restarts the state after an error has been handled, with no link returned.
   */
  void reenterStateAfterError( )
      throws UIProcessException;
  
  /****
   *
   * @Function  : suspendState
   *
   * @Definition: The state is allowed to trigger any actions required to suspend it as soon as it enters the state.
   *
   */
  void suspendState()
      throws UIProcessException;

  /****
   *
   * @Function  : unSuspendState
   *
   * @Definition: The state is allowed to trigger any actions required to un-suspend it as soon as it leaves the state.
   *
   */
  void unSuspendState()
      throws UIProcessException;
  
  /**
   * Runs the action with this id from the state definition.
   */
  IApplicationProcessOutcome executeAction(String actionId)
      throws UIProcessException;

  /**
   * Runs the given action.
   */
  IApplicationProcessOutcome executeAction(IUIAction action)
      throws UIProcessException;

  /**
   * Runs an action with explicit input data, output data and metadata.
   */
  @Override
  public IApplicationProcessOutcome executeAction(IUIAction action,
                                                  IApplicationProcessData inputData,
                                                  IApplicationProcessData outputData,
                                                  IApplicationProcessMetaData metaData)
      throws ApplicationProcessException;

  /**
   * Sets the data passed into this state.
   */
  void setInputData(IApplicationProcessData stateData)
      throws ApplicationProcessException;

  /**
   * The data this state produced for the next state.
   */
  IApplicationProcessData getOutputData();

  /**
   * Sets the state data, limited to the given types and mapped by the given mappings.
   */
  void setStateData(IApplicationProcessData stateData,
                    IApplicationProcessDataType[] dataTypes,
                    IApplicationProcessDataMappings dataMappings)
      throws ApplicationProcessException;

  /**
   * The data held by this state.
   */
  IApplicationProcessData getStateData()
      throws ApplicationProcessException;

  /****
   *
   * @Function  : getUrl
   *
   * @Definition: Get the url of the screen to be displayed, this could be null.
   *
   * @Return    : String
   */
  String getUrl();

  /****
   *
   * @Function  : setDefaultNextStateID
   *
   * @Definition: Set the default next state Id that will be used for a user forward jump.
   *
   * @Param     : defaultNextStateID
   */
  void setDefaultNextStateID(String defaultNextStateID);

  /****
   *
   * @Function  : getDefaultNextStateID
   *
   * @Definition: Get the default next state Id that will be used for a user forward jump.
   *
   * @Return    : String
   */
  String getDefaultNextStateID();

  /****
   *
   * @Function  : setPreviousStateID
   *
   * @Definition: Set the previous state Id that will be used for a user forward jump.
   *
   * @Param     : previousStateID
   */
  void setPreviousStateID(String previousStateID);

  /****
   *
   * @Function  : getPreviousStateID
   *
   * @Definition: Get the previous state Id that will be used for a user forward jump.
   *
   * @Return    : String
   */
  String getPreviousStateID();

  /****
   *
   * @Function  : setStateException
   *
   * @Definition: Set the exception that caused this state to fail
   *
   * @Param     : stateException
   */
  void setStateException(Throwable stateException);

  /****
   *
   * @Function  : getStateException
   *
   * @Definition: Get the exception that caused this state to fail
   *
   * @Return    : Throwable
   */
  Throwable getStateException();

  /****
   *
   * @Function  : getSingleInstance
   *
   * @Definition: This state is implemented to hold it's information against the process's stateCache and only get properly
   *              initialised when it is entered. When doing this states will normally execute all of thier tasks when
   *              the getNextState method is called before processing stops as they have to return a reference to their next state
   *
   * @Return    : boolean
   */
  boolean getSingleInstance();

  /**
   * True while the state is between being entered and being left.
   */
  boolean getInState();

  /****
   *
   * @Function  : handleStateException
   *
   * @Definition: Handle the exception
   *
   * @Param     : e
   */
  IUIProcessLink handleStateException(Throwable e)
      throws UIProcessException;

  /**
   * Handles an exception thrown by the given action. It returns the link the process follows next.
   */
  IUIProcessLink handleActionException(Throwable e,
                                       IUIActionDef action)
      throws UIProcessException;

  /****
   *
   * @Function   : handleCriticalException
   *
   * @Definition : Handle a critical exception that could impact upon multiple threads. This can be the purpose of this
   *               state to kill the first state in the process.
   *
   * @Param      : exception
   */
  void handleCriticalException(Throwable exception);

  /**
   * Stops the state without completing it.
   */
  void abortState();

  /****
   *
   * @Function  : testEventLink
   *
   * @Definition:
   *
   * @Param     : eventName if set then this method will check if any of the listeners
   *         respond to this event.
   *
   * @Return    : boolean - returns true if this event source will handle this event listener or doesn't care what the input event is
   *
   */
  boolean testEventLink(String eventName);
}
