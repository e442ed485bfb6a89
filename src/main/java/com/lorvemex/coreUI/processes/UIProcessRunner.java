package com.lorvemex.coreUI.processes;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.utilities.DateUtils;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.IUIBuiltInAction;
import com.lorvemex.coreUI.processes.definitions.IUIEventLinkDef;
import com.lorvemex.coreUI.processes.definitions.IUIExceptionEventLink;
import com.lorvemex.coreUI.processes.definitions.IUIOutcomeLinkDef;
import com.lorvemex.coreUI.processes.definitions.IUIProcessDef;
import com.lorvemex.coreUI.processes.definitions.IUIStateDef;
import com.lorvemex.coreUI.processes.definitions.NullStateDef;
import com.lorvemex.coreUI.processes.definitions.UIEventLinkStopDef;
import com.lorvemex.coreUI.processes.definitions.UIStateDef;
import com.lorvemex.coreUI.processes.script.IUIProcessScriptPlayer;
import com.lorvemex.coreUI.processes.script.IUIProcessScriptRecorder;
import com.lorvemex.coreUI.states.IUIState;
import com.lorvemex.coreUI.states.UIBasicState;
import com.lorvemex.coreUI.views.IProcessView;
import com.lorvemex.coreUI.views.ViewException;

import java.io.Serializable;

/**
 * Runs a process or a link in process context. Processes and links contain a
 * reference to the view they run on but generally delegate running stuff to
 * here.
 * 
 * The basic operation is a switch on the type of link object is.
 * 
 * The loop runs until null object or the view ceases to exist.
 */
public class UIProcessRunner implements IUIProcessRunner, Serializable
{

  private static final long serialVersionUID = 1L;
  // Process exception state ID.
  private static final String PROCESS_EXCEPTION_STATE_ID = "ProcessException";
  public static final int MAX_PROCESS_STACK = 100;
  private static final int LOOP_CHECK_TIMEOUT = 1000; // every second
  private static final int LOOP_CHECK_COUNT = 10000;
  private static final int loopCheckCount = 10000;
  private static final int LOOP_LOG_TIMEOUT = 10000;

  private IProcessView view = null;
  private IUIProcessDebugger debugger = null;
  private IUIProcessScriptRecorder scriptRecorder = null;
  private IUIProcessScriptPlayer scriptPlayer = null;

  private transient long lastLoopTimeCheck = System.currentTimeMillis();
  private transient int loopCountSinceTimeCheck = 0;
  private transient long lastLoopErrorTime = 0;
  private IUIProcessManager processManager;
  private String processSet = PropertyRegistry.getProcessSet();
  private String parentProcessSet = PropertyRegistry.getParentProcessSet();

  private static Logger logger = Logger.getLogger(UIProcessRunner.class.getName());

  public UIProcessRunner(IProcessView view)
  {
    this.view = view;
  }

  public UIProcessRunner(IProcessView view, IUIProcessManager processManager)
  {
    this.view = view;
    this.processManager = processManager;
  }

  /**
   * Get the creating view
   */
  @Override
  public IProcessView getView()
  {
    return view;
  }

  /**
   * Set the view
   */
  public void setView(IProcessView view) throws UIProcessException
  {
    this.view = view;
  }

  /**
   * Set the debugger
   */
  @Override
  public void setDebugger(IUIProcessDebugger debugger) throws UIProcessException
  {
    this.debugger = debugger;
  }

  /**
   * Get the debugger
   */
  public IUIProcessDebugger getDebugger()
  {
    return debugger;
  }

  /**
   * Set the script recorder
   */
  public void setScriptRecorder(IUIProcessScriptRecorder scriptRecorder) throws UIProcessException
  {
    this.scriptRecorder = scriptRecorder;
  }

  /**
   * get the script recorder
   */
  public IUIProcessScriptRecorder getScriptRecorder()
  {
    return scriptRecorder;
  }

  /**
   * get the script player
   */
  public IUIProcessScriptPlayer getScriptPlayer()
  {
    return scriptPlayer;
  }

  /**
   * Set the script player
   */
  public void setScriptPlayer(IUIProcessScriptPlayer scriptPlayer) throws UIProcessException
  {
    this.scriptPlayer = scriptPlayer;
  }

  /**
   * Start a process
   */
  @Override
  public IApplicationProcessOutcome startProcess(String processID) throws UIProcessException
  {
    return startProcess(processID, null, null, null, null, null, false);
  }

  /**
   * Start a process
   */
  public IApplicationProcessOutcome startProcess(String processID, boolean isDaemon) throws UIProcessException
  {
    return startProcess(processID, null, null, null, null, null, isDaemon);
  }

  /**
   * Start a process
   */
  @Override
  public IApplicationProcessOutcome startProcess(String processID, IApplicationProcessData inputData) throws UIProcessException
  {
    return startProcess(processID, inputData, null, null, null, null, false);
  }

  /**
   * Start a process
   */
  @Override
  public IApplicationProcessOutcome startProcess(String processID, IApplicationProcessData inputData, boolean isDaemon) throws UIProcessException
  {
    return startProcess(processID, inputData, null, null, null, null, isDaemon);
  }

  /**
   * Start a process
   */
  public IApplicationProcessOutcome startProcess(String processID,
      IApplicationProcessData inputData, IUIProcess currentProcess, IUIState currentState, IUIBuiltInAction currentAction) throws UIProcessException
  {
    return startProcess(processID, inputData, null, currentProcess, currentState, currentAction, false);
  }

  /**
   * Start a process in the given window
   */
  @Override
  public IApplicationProcessOutcome startProcess(String processID, IApplicationProcessData inputData, String windowId) throws UIProcessException
  {
    return startProcess(processID, inputData, windowId, null, null, null, false);
  }

  /**
   * Start a process with half the context
   */
  @Override
  public IApplicationProcessOutcome startProcess(String processID,
      IApplicationProcessData inputData, String windowId, IUIProcess currentProcess, IUIState currentState, IUIBuiltInAction currentAction)
      throws UIProcessException
  {
    return startProcess(processID, inputData, windowId, currentProcess, currentState, currentAction, false);
  }

  /**
   * Start a process with full context
   */
  public IApplicationProcessOutcome startProcess(String processID,
      IApplicationProcessData inputData, String windowId, IUIProcess currentProcess, IUIState currentState, IUIBuiltInAction currentAction, boolean isDaemon)
      throws UIProcessException
  {
    IUIProcess process = getNewProcess(processID);
    process.setWindowId(windowId);
    prepareStartProcess(process, currentProcess, currentState, currentAction, windowId);
    try
    {
      process.setInputData(inputData);
      process.setIsDaemon(isDaemon);
    }
    catch (ApplicationProcessException processEx) 
    {
      throw new UIProcessException(processEx);
    }

    return doStartProcess(inputData, process);
  }

  private IApplicationProcessOutcome doStartProcess(IApplicationProcessData inputData,
      IUIProcess process) throws UIProcessException
  {
    try
    {
      view.processStarted(process);
      return process.start(inputData);
    }
    catch (UIProcessException processEx)
    {
      throw processEx;
    }
    catch(ApplicationProcessException processEx) 
    {
      throw new UIProcessException(processEx);
    }
  }

  /**
   * Start a process
   */
  @Override
  public IApplicationProcessOutcome startProcess(IUIProcessDef processDef,
      IApplicationProcessData inputData) throws UIProcessException
  {
    return startProcess(processDef, inputData, null, null, null, null, false);
  }

  /**
   * Start a process in the given window
   */
  @Override
  public IApplicationProcessOutcome startProcess(IUIProcessDef processDef,
      IApplicationProcessData inputData, String windowId) throws UIProcessException
  {
    return startProcess(processDef, inputData, windowId, null, null, null, false);
  }

  /**
   * Start a process in a window with full context
   */
  public IApplicationProcessOutcome startProcess(IUIProcessDef processDef, IApplicationProcessData inputData, String windowId,
      IUIProcess currentProcess, IUIState currentState, IUIBuiltInAction currentAction, boolean isDaemon)
      throws UIProcessException
  {
    IUIProcess process = getNewProcess(processDef);
    process.setWindowId(windowId);
    prepareStartProcess(process, currentProcess, currentState, currentAction, windowId);
    try
    {
      process.setInputData(inputData);
      process.setIsDaemon(isDaemon);
    }
    catch (ApplicationProcessException processEx) 
    {
      throw new UIProcessException(processEx);
    }

    return doStartProcess(inputData, process);
  }

  /**
   * Get a process prepared for starting
   */
  @Override
  public IUIProcess getStartProcess(String processID, IUIProcess currentProcess,
      IUIState currentState, IUIBuiltInAction currentAction) throws UIProcessException
  {
    return getStartProcess(processID, null, currentProcess, currentState, currentAction);
  }

  /**
   * Get a process prepared for starting
   */
  @Override
  public IUIProcess getStartProcess(String processID, String windowId, IUIProcess currentProcess,
      IUIState currentState, IUIBuiltInAction currentAction) throws UIProcessException
  {
    IUIProcess process = getNewProcess(processID);
    prepareStartProcess(process, currentProcess, currentState, currentAction, windowId);

    return process;
  }

  /**
   * Get a process prepared for calling
   */
  @Override
  public IUIProcess getCallProcess(String processID, IUIProcess currentProcess,
      IUIState currentState, IUIBuiltInAction currentAction) throws UIProcessException
  {
    IUIProcess process = getNewProcess(processID);
    prepareCallProcess(process, currentProcess, currentState, currentAction);

    return process;
  }

  /**
   * Get a process prepared for calling
   */
  @Override
  public IUIProcess getCallProcess(IUIProcessDef processDef, IUIProcess currentProcess,
      IUIState currentState, IUIBuiltInAction currentAction) throws UIProcessException
  {
    IUIProcess process = getNewProcess(processDef);
    prepareCallProcess(process, currentProcess, currentState, currentAction);

    return process;
  }

  /**
   * Return state context and possibly data to a parent process state
   */
  @Override
  public void returnToProcess(IUIProcess originalProcess, IUIState originalState,
      IUIAction originalAction, IUIProcess returningProcess) throws UIProcessException
  {
    // Set the state back to the parent one
    view.setState(originalState, null);

    if (returningProcess != null)
    {
      originalProcess.returning(returningProcess);
    }
  }

  /**
   * Restore a previously paused process.
   */
  @Override
  public IApplicationProcessOutcome restoreProcess(IUIProcess process) throws ViewException,
      UIProcessException
  {
    // Set up process
    process.setView(view);
    process.setDebugger(debugger);
    process.setScriptRecorder(scriptRecorder);
    process.setScriptPlayer(scriptPlayer);
    // Restore state and special action (if any)
    process.restore();
    IApplicationProcessOutcome outcome = CoreUIOutcomes.STARTED_OUTCOME;
    view.processRestored(process);

    return outcome;
  }

  /**
   * Execute the link as an event or action. Result is the next state/process to
   * be executed or null.
   * 
   * This is the object 'link' to make the next step.
   * 
   * @param executeLink
   *          the link to be followed
   * @param executeProcess
   *          The process we are working in
   * @param executeState
   *          the current state for the process or null
   */
  @Override
  public void executeProcessLink(IUIProcessLink executeLink, IUIProcess executeProcess,
      IUIState executeState) throws UIProcessException
  {
    IUIProcessContext context = UIProcessContext.getContext();
    boolean addedContext = UIProcessContext.setProcessContext(executeProcess);

    /**
     * The current process link. Initially this is the passed link. After an
     * object processes the link the returned value may be set as the link. Only
     * a few core things can handle links with from more than one process and
     * these need to set the process reference. The view holds the main copy of
     * this reference, but it can be useful to manipulate it here.
     */
    IUIProcessLink currentLink = executeLink;

    /**
     * The current process. The current process that is in process context. This
     * is initially set to the process the link originates from. Process calling
     * and returning may cause this to change.
     */
    IUIProcess currentProcess = executeProcess;

    /**
     * The current state. The current state of the process or null if there is
     * no current state. Initially set to the passed state, but this can change
     * as the loop processes a link
     */
    IUIState currentState = executeState;

    /**
     * Run while the view is alive and a link is returned.
     */
    try
    {
    do
    {
      // Runs on every pass before the link is dispatched, so a link that keeps producing more
      // links is throttled even when no branch below ever fails.
      checkLoop(currentLink, currentProcess, currentState);
      checkBreakpoint(currentLink, currentProcess, currentProcess.getProcessID(), currentState);
      if (currentLink instanceof IUIProcessChangeLink)
      {
        // If the link is a change of process the new process needs
        // to be set up
        IUIProcessChangeLink processChangeLink = (IUIProcessChangeLink) currentLink;
        // Is there a link set up as a return value
        currentLink = processChangeLink.getLink();
        // Change process and state
        IUIProcess newProcess = processChangeLink.getProcess();
        // The thread context is only replaced when the process really changes. addedContext
        // records whether this call set it, so that the context can be cleared once the loop ends.
        if (newProcess != currentProcess)
        {
          addedContext = UIProcessContext.setProcessContext(newProcess);
        }
        currentProcess = newProcess;
        currentState = processChangeLink.getState();
        if (currentState != null)
        {
          // A state being returned to through a change link may have been suspended while another
          // process ran, so it is resumed before its link is followed.
          currentState.unSuspendState();
        }
      }
      else if (currentLink instanceof NullStateDef)
      {
        // Change to a 'null' state
        currentLink = currentProcess.changeState(currentState, null);
      }
      else if (currentLink instanceof IUIProcess)
      {
        IUIProcess newProcess = (IUIProcess) currentLink;
        IUIState lastState = currentState;
        // Cleared before the start so that the new process begins with no state. It is put back
        // only if the old state handles the start failure.
        currentState = null;

        try
        {
          if (newProcess != currentProcess) 
          {
            addedContext = UIProcessContext.setProcessContext(newProcess);
          }
          currentLink = newProcess.start();
          // The view is told only after start() returns. If the start throws, the view never hears
          // of a process that did not start.
          view.processStarted(newProcess);
          currentProcess = newProcess;
        }
        catch(ApplicationProcessException processEx)
        {
          // The state that was current gets the first chance to turn the start failure into a
          // link. With no state, or a null result, the failure is rethrown with both process IDs.
          currentLink = lastState != null ? lastState.handleStateException(processEx) : null;
          if(currentLink == null)
          {
            throw new UIProcessException(
                processEx, 
                "ErrorStartingProcess", 
                "Error starting new process '" + newProcess.getProcessID() + "' from process '" + currentProcess.getProcessID() + "'" + (
                    lastState != null ?
                    ", state '" + lastState.getStateID() + "'" :
                    ""));
          }
          else 
          {
            currentState = lastState;
          }
        }

      }
      else if (currentLink instanceof IUIState)
      {
        IUIState nextState = (IUIState) currentLink;
        currentLink = currentProcess.changeState(currentState, nextState);
      }
      else if (currentLink instanceof IUIBuiltInAction)
      {
        IUIBuiltInAction nextAction = (IUIBuiltInAction) currentLink;

        // Execute the action in the current state.
        currentLink = currentProcess.executeAction(currentState, nextAction);
      }
      else if (currentLink instanceof IUIEventLinkDef)
      {
        // The link is the result of an event
        IUIEventLinkDef linkDef = (IUIEventLinkDef) currentLink;
        // An empty ID counts the same as a null one. The state target is tried before the action
        // target, so a link that sets both always goes to the state.
        if (linkDef.getToStateID() != null && linkDef.getToStateID().length() != 0)
        {
          // link to a new state
          IUIState nextState = currentProcess.getState(currentState, linkDef.getToStateID());
          // Set any error exception data
          if (currentLink instanceof IUIExceptionEventLink)
          {
            nextState.setStateException(((IUIExceptionEventLink) currentLink).getException());
          }
          currentLink = currentProcess.changeState(currentState, nextState);
        }
        else if (linkDef.getToActionID() != null && linkDef.getToActionID().length() != 0)
        {
          // Link to a new action.
          if ((currentState == null || !currentState.getInState()) && isExceptionLink(linkDef.getEvent()))
          {
            // An error.. set/retrieve error state
            currentState = enterErrorState(currentProcess, currentState);
          }
          currentLink = currentProcess.executeAction(currentState, linkDef.getToActionID());
        }
        else if (linkDef instanceof UIEventLinkStopDef)
        {
          // Link to exit the process.
          currentLink = currentProcess.changeState(currentState, null);
        }
        else
        {
          // throw an error. this link definition is not complete.
          throw new UIProcessLinkException("InvalidEventLinkDefinition", "Invalid link definition with ID:'" + linkDef.getLinkID() + "' for event:'" + linkDef.getEvent() + "'");
        }
      }
      else if (currentLink instanceof IUIOutcomeLinkDef)
      {
        IUIOutcomeLinkDef linkDef = (IUIOutcomeLinkDef) currentLink;
        // Unlike event links, outcome link IDs are not checked for null. A null ID throws a
        // NullPointerException here instead of the invalid-definition exception.
        if (linkDef.getToStateID().length() != 0)
        {
          // Its a link to a new state
          IUIState nextState = currentProcess.getState(currentState, linkDef.getToStateID());
          currentLink = currentProcess.changeState(currentState, nextState);
        }
        else if (linkDef.getToActionID().length() != 0)
        {
          // Its a link to a new action
          currentLink = currentProcess.executeAction(currentState, linkDef.getToActionID());
        }
        else
        {
          // Neither a state nor an action to link to.
          logger.log(1000, "Invalid outcome link with ID:'" + linkDef.getLinkID() + "' for outcome:'" + linkDef.getOutcome() + "'");
          throw new UIProcessException("InvalidOutcomeLinkDefinition", "Invalid outcome link with ID:'" + linkDef.getLinkID() + "' for outcome:'" + linkDef.getOutcome() + "'");
        }
      }
      else if (currentLink instanceof IUIProcessExceptionLink)
      {
        IUIProcessExceptionLink processExceptionLink = (IUIProcessExceptionLink) currentLink;

        // Leaves the current state, unless it is the state that will handle the exception, before
        // control moves to that state.
        if (currentState != null && currentState != processExceptionLink.getState())
        {
          currentLink = currentProcess.changeState(currentState, null);
        }
        // Exception links that arrive after the process has ended are dropped unless the link
        // allows it. Dropping sets the link to null, which stops the loop.
        if ((!processExceptionLink.getAllowFromEnded()) 
            && (currentProcess.getEnded()))
        {

          logger.log(1000,"Error processing an exception link for a process that has already ended. This is not safe so ignoring. Process:" + currentProcess.getProcessID() + " State:" + (currentState != null ? currentState.getStateID() : "null") + " Original Exception:", processExceptionLink.getException());
          currentLink = null;
        }
        else
        {
          // When the exception belongs to a different process, for example a caller, the current
          // process is aborted with the exception outcome. A failure in abort is only logged, so
          // the handover still goes ahead.
          if (currentProcess != null && (currentProcess != processExceptionLink.getProcess()))
          {
            try
            {
              currentProcess.abort(CoreUIOutcomes.EXCEPTION_OUTCOME);
            }
            catch(ApplicationProcessException processEx)
            {
              logger.log(1000,"Error ending process with exception outcome.Process:'" + currentProcess.getProcessID() + "' State:" + (currentState != null ? currentState.getStateID() : "null") + "' Exception is:",processEx);
            }
          }

          Throwable exception = processExceptionLink.getException();
          IUIProcess newProcess = processExceptionLink.getProcess();
          if (newProcess != currentProcess) 
          {
            addedContext = UIProcessContext.setProcessContext(newProcess);
          }
          currentProcess = newProcess;
          currentState = processExceptionLink.getState();
          // The exception is attached and the state resumed before handleActionException runs, so
          // the state sees the error while it decides the next link.
          currentState.setStateException(exception);
          currentState.unSuspendState();
          // Let the state handle the exception raised by the action.
          IUIBuiltInAction action = processExceptionLink.getAction();
          currentLink = currentState.handleActionException(exception, action.getDefinition());
        }
      }
      else if (currentLink != null)
      {
        // Not a recognised object..
        logger.log(1000,"UIProcessRunnner.execute():Unrecognised link. Not a state or action:" + currentLink);
        // A non-null link of an unknown type is a definition error and stops the run. A null link
        // falls through and ends the loop normally.
        throw new UIProcessLinkException("InvalidEventLinkDefinition", "Unrecognised link type:" + currentLink + " Should be action, state or link definition. State:'" + (currentState != null ? currentState.getStateID() : "null") + "' Process:'" + (currentProcess != null ? currentProcess.getProcessID() : "null") + "'");
      }
      // Was the link valid.
      verifyLink(currentLink, currentProcess, currentState);

    } while (currentLink != null && !context.shouldProcessesEnd() && !view.isViewClosed());
    }
    finally
    {
      // Finished the running of this process link
      if (addedContext) 
      {
        UIProcessContext.clearProcessContext();
      }
    }

    // Raise awaiting events
    currentProcess.getProcessEventsManager().raiseAwaitingEvents(currentState);
  }

  /**
   * Close the UI process runner. Use to clean up as object is no longer valid.
   */
  @Override
  public void close()
  {
    // remove debuggers
    if (debugger != null)
    {
      debugger.close();
      debugger = null;
    }
  }
  
  /**
   * Get the process set for resolution
   */
  @Override
  public String getProcessSet()
  {
    return processSet;
  }

  /**
   * Set the process set
   */
  @Override
  public void setProcessSet(String processSet) throws ViewException
  {
    this.processSet = processSet;
  }
  
  /**
   * Get the parent process set for resolution
   */
  @Override
  public String getParentProcessSet()
  {
    return parentProcessSet;
  }

  /**
   * Set the parent process set
   */
  @Override
  public void setParentProcessSet(String parentProcessSet) throws ViewException
  {
    this.parentProcessSet = parentProcessSet;
  }
  

  /**
   * Verify the link result of an executed action or state. Does nothing by
   * default.
   */
  protected void verifyLink(IUIProcessLink link, IUIProcess currentProcess,
      IUIState currentState) throws UIProcessException
  {
  }

  /**
   * Check for breakpoint. Does nothing.
   */
  private void checkBreakpoint(IUIProcessLink link, IUIProcess currentProcess,
      String currentProcessID, IUIState currentState) throws UIProcessException
  {
  }

  /**
   * Check for loops
   */
  private void checkLoop(IUIProcessLink link, IUIProcess currentProcess, IUIState currentState)
  {
    long currentTime = System.currentTimeMillis();

    // Reset the count once the check period has passed. Too many passes within
    // one period suggests a loop.
    if (DateUtils.testTimeout(lastLoopTimeCheck, currentTime, LOOP_CHECK_TIMEOUT))
    {
      lastLoopTimeCheck = currentTime;
      loopCountSinceTimeCheck = 0;
    }
    else
    {
      // loopCheckCount is compared here, not LOOP_CHECK_COUNT. Both hold 10000.
      if (loopCountSinceTimeCheck > loopCheckCount)
      {
        // Warn that we might have a loop. Sleep for a while.
        if (currentTime > lastLoopErrorTime + LOOP_LOG_TIMEOUT)
        {
          String processId = currentProcess != null ? currentProcess.getProcessID() : "null";
          String stateId = currentState != null ? currentState.getStateID() : "null";
          String linkDesc = getLinkDescription(link);
          System.out.println("Possible loop detected - Sleeping. Process:" + processId + " State:" + stateId + " Link:" + linkDesc);
          logger.log(1000,"Possible loop detected. Sleeping: Process:" + processId + " State:" + stateId + " Link:" + linkDesc);
          lastLoopErrorTime = currentTime;
        }
        try
        {
          Thread.sleep(10);
        }
        catch (InterruptedException ex)
        {
        }
      }
      else
      {
        loopCountSinceTimeCheck ++;
      }
    }
  }

  /**
   * Builds text for the loop warning only. Any failure while reading the link is logged, and the
   * partial text is returned so that diagnostics never throw.
   */
  private String getLinkDescription(IUIProcessLink link)
  {
    StringBuilder description = new StringBuilder();

    try
    {
      if (link instanceof IUIProcessChangeLink)
      {
        // Is there a link set up as a return value
        description.append("New Process:")
        .append(((IUIProcessChangeLink) link).getProcess().getProcessID())
        .append(" New State:")
        .append(((IUIProcessChangeLink) link).getState().getStateID())
        .append( " ");
        // A process change link is described together with the link it wraps, so the text names
        // both the new process or state and where it leads.
        link = ((IUIProcessChangeLink) link).getLink();
      }
      if (link instanceof NullStateDef)
      {
        description.append("Link to Null State");
      }
      else if (link instanceof IUIProcess)
      {
        description.append("Link to Process:")
        .append(((IUIProcess) link).getProcessID());
      }
      else if (link instanceof IUIState)
      {
        description.append("Link to State:")
        .append(((IUIState) link).getStateID());
      }
      else if (link instanceof IUIBuiltInAction)
      {
        description.append("Link to Action:")
        .append(((IUIBuiltInAction) link).getDefinition()
            .getActionID());
      }
      else if (link instanceof IUIEventLinkDef)
      {
        description.append("Event link to State:")
        .append(((IUIEventLinkDef) link).getToStateID())
        .append(" or Action:")
        .append(((IUIEventLinkDef) link).getToActionID());
      }
      else if (link instanceof IUIOutcomeLinkDef)
      {
        description.append("Outcome link to State:")
        .append(((IUIOutcomeLinkDef) link).getToStateID())
        .append(" or Action:")
        .append(((IUIOutcomeLinkDef) link).getToActionID());
      }
      else if (link instanceof IUIProcessExceptionLink)
      {
        description.append("Process Exception Link:")
        .append(((IUIProcessExceptionLink) link).getException());
      }
      else if (link == null)
      {
        return "null";
      }
      else
      {
        return link.toString();
      }
    }
    catch (Throwable t)
    {
      logger.log(1000,"Error getting link description", t);
    }
    return description.toString();
  }

  /**
   * Target process needs to be bound to the view. Set context for return and
   * error reporting.
   * 
   * @param process
   *          the new process
   * @param currentProcess
   *          The calling process
   * @param currentState
   *          the current state
   * @param currentAction
   *          the current action
   */
  protected void prepareStartProcess(IUIProcess process, IUIProcess currentProcess,
      IUIState currentState, IUIBuiltInAction currentAction, String windowId) throws UIProcessException
  {
    // A null window ID means a plain execute. Any window ID, even an empty one, means an execute
    // in that window.
    if (windowId == null) 
    {
      process.setCallType(IUIProcess.CallType.EXECUTE_PROCESS);
    }
    else
    {
      process.setCallType(IUIProcess.CallType.EXECUTE_PROCESS_IN_WINDOW);
    }
    process.setWindowId(windowId);
  }

  /**
   * New process needs to be bound to the view. Set context for return and
   * error reporting.
   * 
   * @param newProcess
   * @param currentProcess
   * @param currentState
   * @param currentAction
   */
  protected void prepareCallProcess(IUIProcess newProcess, IUIProcess currentProcess,
      IUIState currentState, IUIBuiltInAction currentAction) throws UIProcessException
  {
    // Called processes record their caller's process, state and action so they can return to them,
    // and they run in the caller's window. currentProcess must not be null.
    newProcess.setCallType(IUIProcess.CallType.CALL_PROCESS);
    newProcess.setCallingProcess(currentProcess);
    newProcess.setCallingState(currentState);
    newProcess.setCallingAction(currentAction);
    newProcess.setWindowId(currentProcess.getWindowId());
  }

  /**
   * Resolved lazily from the view when none was passed to the constructor, then cached for later
   * calls.
   */
  protected IUIProcessManager getProcessManager()
  
  {
    if(processManager == null)
    {
      processManager = view.getProcessManager();
    }
    return processManager;
  }

  /**
   * Get a new process
   * 
   * @param processDef
   *          the process Definition
   */
  protected IUIProcess getNewProcess(IUIProcessDef processDef) throws UIProcessException
  {
    IUIProcess process = getProcessManager().createProcess(processDef);
    if (process != null)
    {
      initialiseProcess(process);
      return process;
    }
    else
    {
      throw new UIProcessException("CouldNotMakeProcess", "Could not make process:" + processDef.getProcessID());
    }
  }

  /**
   * Get a new process
   * 
   * @param processDefId
   *          the process Definition ID
   */
  protected IUIProcess getNewProcess(String processDefId) throws UIProcessException
  {
    // Resolution by ID uses this runner's process sets and the view's themes. A definition passed
    // in directly skips that resolution.
    IUIProcessResolverContext ctx = UIProcessResolverContextFactory.getInstance().getContext( processSet, parentProcessSet, view.getTheme(), view.getParentTheme());
    IUIProcess process = getProcessManager().createProcess(ctx, processDefId);

    if (process != null)
    {
      initialiseProcess(process);
      return process;
    }
    else
    {
      throw new UIProcessException("CouldNotMakeProcess", "Could not make process:" + processDefId);
    }
  }

  /**
   * Initialise a process
   * 
   * @param process
   *          the process to initialise
   */
  protected void initialiseProcess(IUIProcess process) throws UIProcessException
  {
    // first initialise then add our attributes.
    process.initialise();

    // Set the view so that it can page and other stuff
    process.setView(view);
    process.setRuntimeContext(view.getRuntimeContext());

    // Set this runner on the process
    process.setProcessRunner(this);

    process.setDebugger(debugger);
    process.setScriptRecorder(scriptRecorder);
    process.setScriptPlayer(scriptPlayer);
  }

  /**
   * @return true if this is an exception error link
   * @param event
   *          name
   */
  protected boolean isExceptionLink(String event)
  {
    // Any event name starting with "Exception" counts as an exception link. A null event throws a
    // NullPointerException.
    return event.startsWith("Exception");
  }
  /**
   * Enter the error state. Get the process exception to handle error state.
   * @return the State instance of the error state
   */
  protected IUIState enterErrorState(IUIProcess currentProcess, IUIState currentState) throws UIProcessException
  {
    if(currentProcess == null)
    {
      throw new UIProcessException("ProcessIsNull" ,"Cannot make error state. Process is null.");
    }
    // Make a process exception state
    IUIStateDef stateDef = new UIStateDef();
    try
    {
      stateDef.setStateID(PROCESS_EXCEPTION_STATE_ID);
      stateDef.setClassName(UIBasicState.class.getName());
    }
    catch(Exception ex)
    {
      // Ignored
    }
    IUIState nextState = new UIBasicState();
    nextState.setDefinition(stateDef);
    if(currentState != null)
    {
      nextState.setStateException(currentState.getStateException());
    }
    currentProcess.enterErrorState(currentState, nextState);
    return nextState;
  }
}
