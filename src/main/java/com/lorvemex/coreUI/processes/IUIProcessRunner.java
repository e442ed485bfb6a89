package com.lorvemex.coreUI.processes;

import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.IUIBuiltInAction;
import com.lorvemex.coreUI.processes.definitions.IUIProcessDef;
import com.lorvemex.coreUI.processes.script.IUIProcessScriptPlayer;
import com.lorvemex.coreUI.processes.script.IUIProcessScriptRecorder;
import com.lorvemex.coreUI.states.IUIState;
import com.lorvemex.coreUI.views.IProcessView;
import com.lorvemex.coreUI.views.ViewException;

/**
 * Contract for running UI processes: the view, debugger and script recorder/player attached here
 * apply to every process this runner starts, and each startProcess overload narrows to the full
 * form with defaults for the parent process, state, action and process set.
 */
public interface IUIProcessRunner
{
    /**
     * A process runner has no full life-time view. Its view may change depending on the process being run. It may be set for the full, a
     * part or none of the process run.
     * 
     */
    public void setView(IProcessView processView)
            throws UIProcessException;

    /**
     * May return null, since a view can be set for only part of a run or not at all.
     */
    public IProcessView getView();

    /**
     * Set the process debugger.
     * 
     * @param processDebugger
     * @throws UIProcessException
     */
    public void setDebugger(IUIProcessDebugger processDebugger)
            throws UIProcessException;

    /**
     * Returns the debugger set with setDebugger, or null if none has been set.
     */
    public IUIProcessDebugger getDebugger();

    /**
     * Set the process script recorder.
     * 
     * @param processScriptRecorder
     * @throws UIProcessException
     */
    public void setScriptRecorder(IUIProcessScriptRecorder processScriptRecorder)
            throws UIProcessException;

    /**
     * Returns the recorder set with setScriptRecorder, or null if none has been set.
     */
    public IUIProcessScriptRecorder getScriptRecorder();

    /**
     * Set the process script player. This will run while the process is running. If the Play action in the script is not executed the
     * process may finish too soon. The player will be called at the start and end of every process executed by this runner.
     * 
     * @param processScriptPlayer
     * @throws UIProcessException
     */
    public void setScriptPlayer(IUIProcessScriptPlayer processScriptPlayer)
            throws UIProcessException;

    /**
     * Returns the player set with setScriptPlayer, or null if none has been set.
     */
    public IUIProcessScriptPlayer getScriptPlayer();

    /**
     * Start a process and have it run to its end. Semantically this is the same as calling {@link #startProcess(String, boolean)} with
     * the end flag set to true, but calling {@link #startProcess(String, boolean)} may be more explicit if the "runTillEnd" flag is
     * expected to be set false.
     * 
     * @param processDefinitionId
     * @return
     * @throws UIProcessException
     */
    public IApplicationProcessOutcome startProcess(String processDefinitionId)
            throws UIProcessException;

    /**
     * Start a process and have it run to its end. Semantically this is the same as calling {@link #startProcess(String)}, but calling
     * {@link #startProcess(String, boolean)} may be more explicit if the "runTillEnd" flag is expected to be set false.
     * 
     * @param processDefinitionId
     * @param runTillEnd
     * @return
     * @throws UIProcessException
     */
    public IApplicationProcessOutcome startProcess(String processDefinitionId,
            boolean runTillEnd)
            throws UIProcessException;

    /**
     * Start a process with input data and have it run to its end or a waiting state.
     * 
     * @param processDefinitionId
     * @param parameters
     * @return
     * @throws UIProcessException
     */
    public IApplicationProcessOutcome startProcess(String processDefinitionId,
            IApplicationProcessData parameters)
            throws UIProcessException;

    /**
     * Start a process and have it run to its end or a waiting state. Semantically this is the same as calling
     * {@link #startProcess(String, IApplicationProcessData, String, IUIProcess, IUIState, IUIBuiltInAction, boolean)} with null
     * parameters for the parent process, state and action, but calling {@link #startProcess(String, IApplicationProcessData, boolean)} may
     * be more explicit when one of the other flags is also set.
     * 
     * @param processDefId The process definition id.
     * @param parameters Parameters to pass to the start action of the started process.
     * @param runTillEnd Make the processes' links control continue till there are no more active states. Note that this flag is not passed
     *            to any other processes, so if this process call another via a state or event, that process will not run till no active
     *            states unless it has a similar flag set.
     * @return
     * @throws UIProcessException
     */
    public IApplicationProcessOutcome startProcess(String processDefId,
            IApplicationProcessData parameters,
            boolean runTillEnd)
            throws UIProcessException;

    /**
     * Start a process and have it run to its end or a waiting state.
     * 
     * @param processDefinitionId
     * @param parameters
     * @param windowId
     * @return
     * @throws UIProcessException
     */
    public IApplicationProcessOutcome startProcess(String processDefinitionId,
            IApplicationProcessData parameters,
            String windowId)
            throws UIProcessException;

    /**
     * Start a process. For a process to run to its end it must either be synchronous or have its end flag set to true, otherwise it will be
     * deemed to have entered an active state. Otherwise, the calling processes' return link will not be actioned and links will not be
     * processed. If the calling process then tries to return to a link using its remaining open links, it will fail.
     * 
     * @param processDefinitionId
     * @param parameters
     * @param windowId
     * @param parentProcess
     * @param parentState
     * @param action
     * @return
     * @throws UIProcessException
     */
    public IApplicationProcessOutcome startProcess(String processDefinitionId,
            IApplicationProcessData parameters,
            String windowId,
            IUIProcess parentProcess,
            IUIState parentState,
            IUIBuiltInAction action)
            throws UIProcessException;

    /**
     * Start a process and optionally have it run to its end or a waiting state. For a process to run to its end it must either be
     * synchronous or have its end flag set to true, otherwise it will be deemed to have entered an active state. If the process is
     * asynchronous but the state user needs to know the outcome then the end flag should be set. If this is the case and the process
     * reaches a state with a state link that leads to another process, it will take it to an active state. Otherwise, the calling processes'
     * return link will not be actioned and links will not be processed. If the calling process then tries to return to a link using its
     * remaining open links, it will fail.
     * 
     * @param processDefinitionId
     * @param parameters
     * @param windowId
     * @param parentProcess
     * @param parentState
     * @param action
     * @param runTillEnd Make the processes' links control continue till there are no more active states. Note that this flag is not passed
     *            to any other processes, so if this process call another via a state or event, that process will not run till no active
     *            states unless it has a similar flag set.
     * @return
     * @throws UIProcessException
     */
    public IApplicationProcessOutcome startProcess(String processDefinitionId,
            IApplicationProcessData parameters,
            String windowId,
            IUIProcess parentProcess,
            IUIState parentState,
            IUIBuiltInAction action,
            boolean runTillEnd)
            throws UIProcessException;

    /**
     * Use the full path version whenever possible.
     * 
     * @param processDef
     * @param parameters
     * @param windowId
     * @return
     * @throws UIProcessException
     */
    public IApplicationProcessOutcome startProcess(IUIProcessDef processDef,
            IApplicationProcessData parameters,
            String windowId)
            throws UIProcessException;

    /**
     * Start a process from its definition.
     * 
     * @param processDef
     * @param parameters
     * @return
     * @throws UIProcessException
     */
    public IApplicationProcessOutcome startProcess(IUIProcessDef processDef,
            IApplicationProcessData parameters)
            throws UIProcessException;

    /**
     * Get a start process without executing the main action. If a link for the process is defined, its state will also be made.
     * 
     * @param processDefinitionId
     * @return
     * @throws UIProcessException
     */
    public IUIProcess getStartProcess(String processDefinitionId,
            IUIProcess parentProcess,
            IUIState parentState,
            IUIBuiltInAction action)
            throws UIProcessException;

    /**
     * Get a start process without executing its main action.
     * 
     * @param processDefinitionId
     * @return
     * @throws UIProcessException
     */
    public IUIProcess getStartProcess(String processDefinitionId,
            String windowId,
            IUIProcess parentProcess,
            IUIState parentState,
            IUIBuiltInAction action)
            throws UIProcessException;

    /**
     * Get a process and make its state, if it has one, without running its action. Call processes are used for processes which have an end
     * not returned to directly.
     * 
     * @param processDefinitionId
     * @return
     * @throws UIProcessException
     */
    public IUIProcess getCallProcess(String processDefinitionId,
            IUIProcess parentProcess,
            IUIState parentState,
            IUIBuiltInAction action)
            throws UIProcessException;

    /**
     * Get a process and make its state, if it has one, without running its action. Call processes are used for processes which have an end
     * not returned to directly.
     * 
     * @param processDef
     * @return
     * @throws UIProcessException
     */
    public IUIProcess getCallProcess(IUIProcessDef processDef,
            IUIProcess parentProcess,
            IUIState parentState,
            IUIBuiltInAction action)
            throws UIProcessException;

    /**
     * The return action will be captured and the execution block re-called with the data and state returned by the return call. Note that
     * this is not the same as an outcome.end action on a non-call process and the processing of the state that called the call process will
     * be dummy processed.
     * 
     * @param returnableProcess
     * @param returningState
     * @param returnAction
     * @param calledProcess The called process that is returning. It may or may not be the process that made this process into a return
     *            state. For instance, this may be a process called by the state above the one that made this process, as the linking process
     *            may have been a call process.
     * @throws UIProcessException
     */
    public void returnToProcess(IUIProcess returnableProcess,
            IUIState returningState,
            IUIAction returnAction,
            IUIProcess calledProcess)
            throws UIProcessException;

    /**
     * Restore a process from a stored process. This assumes the caller has found the process required and knows its parent state. The
     * parent state will be restored, which may replay actions, and then the actions on the child process. This will NOT execute the
     * action of the child process, but may execute ActionExecutors if the state is a post-action state.
     * 
     * @param process
     * @return
     * @throws ViewException
     * @throws UIProcessException
     */
    IApplicationProcessOutcome restoreProcess(IUIProcess process)
            throws ViewException,
            UIProcessException;

    /**
     * Execute a process link.
     * 
     * @param processLink
     * @param sourceProcess
     * @param sourceState
     * @throws UIProcessException
     */
    public void executeProcessLink(IUIProcessLink processLink,
            IUIProcess sourceProcess,
            IUIState sourceState)
            throws UIProcessException;

    /**
     * Closes the runner; no process should be started through it afterwards.
     */
    public void close();

    /**
     * The user will provide the process set. Can be set to null. It is set by the calling runner.
     * 
     * @return
     */
    public String getProcessSet();

    /**
     * Declared to throw ViewException, so changing the process set may affect the attached view.
     */
    public void setProcessSet(String processSet)
            throws ViewException;

    /**
     * A runner can have a parent process set, to allow it to look for resources or definitions outside its own process set.
     * 
     * @return
     */
    public String getParentProcessSet();

    /**
     * Lets this runner look up definitions or resources outside its own process set when they are
     * not found in it.
     */
    public void setParentProcessSet(String parentProcessSet)
            throws ViewException;
}
