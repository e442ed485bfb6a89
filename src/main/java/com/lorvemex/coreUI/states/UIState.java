/*
 * Runs one state of a UI process. On entry it turns the definition's parameters into inputs,
 * copies the inputs into state-scope data, and asks the subclass and the link map for the next
 * link. It runs built-in actions: each action gets a view of process and state data, a data access
 * session chosen by its metadata, and its outputs are mapped back into state and process data. Any
 * failure becomes a localized exception stored in state data, and getProcessExceptionLink searches
 * outcome links, event links and the calling process for a handler, rethrowing when none exists. A
 * state paused by the process debugger resumes through the debuggerContinue callbacks.
 */
package com.lorvemex.coreUI.states;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.ApplicationProcessOutcome;
import com.lorvemex.core.application.process.CoreDataTypes;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataMappings;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessMetaData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.application.process.IParameterDef;
import com.lorvemex.core.database.CrossTxDataAccessContext;
import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.el.ApplicationProcessELEvaluator;
import com.lorvemex.core.el.ELUtils;
import com.lorvemex.core.el.IApplicationProcessELEvaluator;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.events.IEvent;
import com.lorvemex.core.events.IExceptionEvent;
import com.lorvemex.core.localisation.MessageResources;
import com.lorvemex.core.logging.ApplicationProcessLoggingContext;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.core.utilities.TypeConversionUtils;
import com.lorvemex.core.utilities.UnresolvedPropertyException;
import com.lorvemex.core.utilities.XMLException;
import com.lorvemex.coreUI.actions.DataSessionManagementType;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.IUIBuiltInAction;
import com.lorvemex.coreUI.actions.UIActionExecutor;
import com.lorvemex.coreUI.actions.UIBuiltInAction;
import com.lorvemex.coreUI.actions.UIStopLinkingAction;
import com.lorvemex.coreUI.processes.CoreUIHandledEvents;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.DelayedResolutionAppProcessData;
import com.lorvemex.coreUI.processes.IUIHandledEvent;
import com.lorvemex.coreUI.processes.IUIProcess;
import com.lorvemex.coreUI.processes.IUIProcessDebugger;
import com.lorvemex.coreUI.processes.IUIProcessDebuggerListener;
import com.lorvemex.coreUI.processes.IUIProcessExceptionLink;
import com.lorvemex.coreUI.processes.IUIProcessLink;
import com.lorvemex.coreUI.processes.LocalizedUIProcessException;
import com.lorvemex.coreUI.processes.ProcessPerformanceLogger;
import com.lorvemex.coreUI.processes.UIExceptionEventLink;
import com.lorvemex.coreUI.processes.UIProcess;
import com.lorvemex.coreUI.processes.UIProcessContext;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.processes.UIProcessExceptionLink;
import com.lorvemex.coreUI.processes.UIProcessViewException;
import com.lorvemex.coreUI.processes.WeakDebuggerListener;
import com.lorvemex.coreUI.processes.debug.ProcessStackModel;
import com.lorvemex.coreUI.processes.definitions.DebugBreakpointStateDef;
import com.lorvemex.coreUI.processes.definitions.IActionDataMappings;
import com.lorvemex.coreUI.processes.definitions.IUIActionDef;
import com.lorvemex.coreUI.processes.definitions.IUIEventLinkDef;
import com.lorvemex.coreUI.processes.definitions.IUIOutcomeLinkDef;
import com.lorvemex.coreUI.processes.definitions.IUIStateDef;
import com.lorvemex.coreUI.processes.script.IUIProcessScriptPlayerListener;
import com.lorvemex.coreUI.processes.script.WeakScriptPlayerListener;
import com.lorvemex.coreUI.prompts.UIActionEvent;
import com.lorvemex.coreUI.resources.ErrorMessages;
import com.lorvemex.coreUI.views.UINavigationException;
import com.lorvemex.coreUI.views.ViewException;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.util.List;

/**
 * Base class for UI Process States
 */
public abstract class UIState implements IUIState, IUIProcessDebuggerListener,
		IUIProcessScriptPlayerListener, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A parameter value starting with this prefix or the next one names a class to instantiate.
	 * addParameterValues strips either prefix by skipping three characters past the first colon.
	 */
	public static final String PARAMETER_EL_CLASS_PREFIX = "class://";
	public static final String PARAMETER_EL_ACTION_PREFIX = "action://";

	/**
	 * Owning process. Most methods dereference it without a null check, so setProcess must be
	 * called before the state is entered or runs actions.
	 */
	private IUIProcess process = null;
	/**
	 * Supplies the ID, name, parameters, link map and action data mappings. enterState,
	 * testEventLink and testViewEventLink read it without a null check.
	 */
	private IUIStateDef def = null;

	/**
	 * Set through setInputData before enterState. Parameter values are written into this same
	 * object, so it must be non-null whenever a parameter with a value matches a declared input.
	 */
	private IApplicationProcessData inputData = null;
	/**
	 * Replaced by a fresh object on every leaveState; getOutputData creates one lazily before
	 * that.
	 */
	private IApplicationProcessData outputData = null;
	/**
	 * State-scope variables: the inputs, mapped action outputs, the last outcome and execution
	 * time, and the current exception all live here.
	 */
	private IApplicationProcessData stateData = new ApplicationProcessData();

	/**
	 * When non-empty, this explicit value wins over the definition's default in
	 * getDefaultNextStateID.
	 */
	private String defaultNextStateID = "";
	private String previousStateID = "";

	/**
	 * Read only through getInState, which also needs suspended false, a process, and that process
	 * not ended.
	 */
	private boolean inState = false;
	private boolean suspended = false;

	/**
	 * Built on first use by getStateMetaData and cached from then on.
	 */
	private IUIStateMetaData metaData = null;
	/**
	 * Null means no override, so getSingleInstance falls back to the definition.
	 */
	private Boolean singleInstanceStateType = null;

	private static Logger logger = Logger.getLogger(UIState.class.getName());
	private static Logger actionExceptionsLogger = Logger.getLogger(UIState.class.getName()+".ActionExceptions");


	// State Errors...
	private transient Throwable stateException = null;


	// Breakpoint/debug variables. Not serialized.
	private transient IUIProcessDebuggerListener debuggerListener = null;
	/**
	 * True while the debugger holds this state at a breakpoint; each debuggerContinue callback
	 * clears it.
	 */
	private transient boolean inBreakpoint = false;

	/**
	 * Registered on the first entry that finds a script player, and removed again in leaveState.
	 */
	private transient  IUIProcessScriptPlayerListener scriptPlayerListener = null;

	/**
	 * The first call fixes the result. It uses the definition's metadata if a definition exists,
	 * otherwise it builds metadata from the subclass's input, output and handled-event arrays. A
	 * definition set after that first call does not change the cached value.
	 */
	public final IUIStateMetaData getStateMetaData() {
		if(metaData==null) {
			if(def!=null)
				metaData = def.getMetaData();
			else {
				IUIStateMetaData stateMetaData = new UIStateMetaData();
				stateMetaData.setInputs(getInputTypes());
				stateMetaData.setOutputs(getOutputTypes());
				stateMetaData.setHandledEvents(getHandledEvents());
				metaData = stateMetaData;
			}
		}
		return metaData;
	}

	public final IUIStateDef getDefinition() throws UIProcessException {
		return def;
	}

	public void setDefinition(IUIStateDef def) throws UIProcessException {
		this.def = def;

	}

	/**
	 * Returns an empty string when no definition has been set; getStateName and getUrl behave the
	 * same way.
	 */
	public final String getStateID() {
		if (def != null)
			return def.getStateID();

		return "";
	}

	public final String getStateName() {
		if (def != null)
			return def.getName();

		return "";
	}

	public final void setProcess(IUIProcess process) throws UIProcessException {
		this.process = process;
	}

	public final IUIProcess getProcess() {
		return process;
	}

	/**
	 * Returns null when the debugger pauses entry at a breakpoint. Otherwise it returns the link
	 * to follow next, which is null when nothing links onward and the state is not a looping
	 * state.
	 */
	public final IUIProcessLink enterState(IUIState oldState)
			throws UIProcessException {
		checkEnterStateBreakpoint(getProcess(), getProcess().getProcessID(),this, getStateID());

		IUIProcessLink link = null;

		// With no old state, as for a process's first state, the previous ID keeps whatever was
		// set before.
		if (oldState != null)
			this.previousStateID = oldState.getStateID();

		// Parameter values are merged into inputData before the inputs are logged and copied, so
		// both the log and the state data include them.
		addParameterValues(def.getParameters(), inputData, def.getMetaData().getInputs());


		// Log Data.
		Logger processLogger = null;
		if (UIState.logger.isDebugEnabled()){
			String processID =UIProcess.convertToLoggerName(getProcess().getProcessID());
			processLogger = Logger.getLogger(processID);
			processLogger.log(300," State Inputs  for '"+getStateID()+"' are "+(inputData!=null ? inputData.toString() : "[]"));
		}

		try {
			// The context tags log lines with process and state IDs; the finally block clears it
			// on every path, including the early return at a breakpoint.
			UIState.logger.setLoggingContext(new ApplicationProcessLoggingContext(getProcess().getProcessID(), getStateID()));
			processInputData(inputData);

			// The previous state's exception is passed on only if this state declares an
			// EXCEPTION_DATA input and processInputData has not already stored one, so an explicit
			// input wins.
			if(oldState!=null && oldState.getStateException()!=null && ApplicationProcessDataType.testForDataType(CoreDataTypes.EXCEPTION_DATA, getDefinition().getMetaData().getInputs()) && !getStateData().containsData(CoreDataTypes.EXCEPTION_DATA)) {
				Throwable previousStateException =  oldState.getStateException();
				getStateData().setData(CoreDataTypes.EXCEPTION_DATA, previousStateException);
			}

			// This event is raised before the debugger check, so listeners see the entry even when
			// a breakpoint then pauses it.
			getProcess().getProcessEventsManager().raiseEnteringState(this, inputData, oldState);

			// Check with the debugger if ok to enter state...
			try {
				if(getProcess().getDebugger()!=null) {
					IUIProcessLink stateLink = getProcess().getDebugger().enterState(getProcess(), this, inputData, oldState);
					// A breakpoint definition pauses entry only if the debugger accepts the
					// listener. inState stays false and null is returned; debuggerContinue later
					// calls enterState again. Any debugger failure is swallowed and entry goes on.
					if(stateLink instanceof DebugBreakpointStateDef) {
						debuggerListener = new WeakDebuggerListener(this);
						if(getProcess().getDebugger().addDebuggerListener(getProcess(), debuggerListener)) {
							inBreakpoint = true;
							return null;
						}
					}
				}
			} catch(Throwable e) {
			}
			try {
				// The null check keeps re-entries from registering a second listener before
				// leaveState removes the first.
				if(scriptPlayerListener==null && getProcess().getScriptPlayer()!=null) {
					scriptPlayerListener = new WeakScriptPlayerListener(this);
					getProcess().getScriptPlayer().addScriptPlayerListener(process, scriptPlayerListener);
				}
			} catch(Throwable e) {
			}

			// inState is set before the STATE_ENTERED link lookup and the subclass hook, so
			// actions started from them pass the getInState check in executeAction.
			setInState(true);
			// A STATE_ENTERED link is looked up only when the metadata declares that event and the
			// definition's link map has a link for it.
			if(testHandledEvent(CoreUIHandledEvents.STATE_ENTERED) && testEventLink(CoreUIHandledEvents.STATE_ENTERED)) {
				link = process.getEventLink(this, new UIActionEvent(CoreUIHandledEvents.STATE_ENTERED), false);
			}
			// The subclass hook receives that link and may keep it, replace it or return null.
			link =  enteringState(oldState, inputData,link);
		} catch (Throwable t) {
			// Any failure, including one from the subclass hook, is stored as a localized
			// exception in state data. The search then uses the original throwable and rethrows if
			// no handler exists.
			setStateException(getLocalizedException(t));
			link= getProcessExceptionLink(t, null);
		} finally {
			UIState.logger.setLoggingContext(null);
		}

		// A looping state supplies a link only when nothing else did.
		if (link == null && this instanceof IUILoopingState)
			link = ((IUILoopingState) this).getLoopingLink();


		return link;
	}

	/**
	 * Determine the state/process stack leading up to but not including this states entry
	 * @return A list of state/process pairs as a ProcessStackModel object. May be null.
	 * @see ProcessStackModel, IUIProcess#getCallerStack
	 */
	public ProcessStackModel getCallerStack() {
		return getCallerStack(null);
	}

	/**
	 * Get the caller stack of states/processes leading up to but not including the current state/process
	 * @param model the model to add to, may be null
	 * @return the model with this state and its callers encoded
	 */
	public ProcessStackModel getCallerStack(ProcessStackModel model) {
		// This state is encoded first, then the process appends its own callers; without a process
		// the model holds only this state.
		model = ProcessStackModel.encodeStack(this, model);
		if(process != null)
			model = ((UIProcess)process).getCallerStack(model);
		return model;
	}


	/**
	 * Breakpoint check on state entry. Currently does nothing.
	 * 
	 * @param currentProcess
	 * @param currentProcessID
	 * @param currentState
	 * @param currentStateID
	 */
	private void checkEnterStateBreakpoint(IUIProcess currentProcess,
			String currentProcessID, IUIState currentState, String currentStateID) {

	}


	// Provide a way of overriding the next state that will be processed.
	public IUIState overrideNextState(IUIState nextState) {
		// The default returns its argument unchanged; subclasses can substitute another state.
		return nextState;
	}

	public final void leaveState(IUIState newState) throws UIProcessException {

		// A fresh output object per exit, so outputs from an earlier visit never carry over.
		outputData = new ApplicationProcessData();
		// The default leavingState copies declared outputs from state data, clears inState and
		// raises the leaving event; the logging below then sees the filled outputs.
		leavingState(newState, outputData);

		// Log Data.
		Logger processLogger = null;
		if (UIState.logger.isDebugEnabled()){
			String processID = UIProcess.convertToLoggerName(getProcess()
					.getProcessID());
			processLogger = Logger.getLogger(processID);
			processLogger.log(300, "State State Data for '"
					+ getStateID() + "' are "
					+ (stateData != null ? stateData.toString() : "[]"));
			processLogger.log(300, "State Outputs for '" + getStateID()
					+ "' are "
					+ (outputData != null ? outputData.toString() : "[]"));
		}


		try {
			// Removal happens only if enterState registered a listener, and the field is reset so
			// the next entry registers again. Errors here are swallowed.
			if (scriptPlayerListener != null
					&& getProcess().getScriptPlayer() != null) {
				getProcess().getScriptPlayer()
						.removeScriptPlayerListener(process,
								scriptPlayerListener);
				scriptPlayerListener = null;
			}
		} catch (Throwable e) {
		}
	}

	/**
	 * Unlike enterState, this does not reapply parameters or reread inputs; the existing state
	 * data is used as is. It returns a looping link if there is one. Only when no link results is
	 * checkCanExitReenter called, and failures are turned into exception links just as in
	 * enterState.
	 */
	public final IUIProcessLink reenterState() throws UIProcessException {

		IUIProcessLink link = null;

		try {
			UIState.logger
					.setLoggingContext(new ApplicationProcessLoggingContext(
							getProcess().getProcessID(), getStateID()));

			setInState(true);


			// Log Data.
			Logger processLogger = null;
			if (UIState.logger.isDebugEnabled()) {
				String processID = UIProcess.convertToLoggerName(getProcess()
						.getProcessID());
				processLogger = Logger.getLogger(processID);
				processLogger
						.log(300, "Internal variables for State '"
								+ getStateID()
								+ "' are "
								+ (stateData != null ? stateData.toString()
										: "[]"));
			}

			getProcess().getProcessEventsManager()
					.raiseReenteringState(this);

			reenteringState();
			if (this instanceof IUILoopingState)
				link = ((IUILoopingState) this).getLoopingLink();

			if (link == null)
				checkCanExitReenter();

			return link;
		} catch (Throwable t) {
			setStateException(getLocalizedException(t));
			link = getProcessExceptionLink(t,null);
			return link;
		} finally {
			UIState.logger.setLoggingContext(null);
		}
	}

	/**
	 * Calls the entering hook with no old state and no link and discards its result. Exceptions
	 * propagate to the caller instead of being turned into exception links.
	 */
	public final void reenterStateAfterError() throws UIProcessException {

		setInState(true);
		if (logger.isDebugEnabled())
			System.out.println("Reentering State'" + getStateID() + "'  after error !");
		getProcess().getProcessEventsManager().raiseReenteringStateAfterError(this);
		enteringState(null, inputData, null);
		checkCanExitReenter();

	}

	/**
	 * Idempotent: the hook runs only on the change from running to suspended. While suspended,
	 * getInState is false, so actions are refused.
	 */
	public final void suspendState() throws UIProcessException {
		if (!suspended) {
			suspended = true;
			suspendingState();
		}
	}

	/**
	 * Also idempotent; setInState(true) clears the flag without calling this hook.
	 */
	public final void unSuspendState() throws UIProcessException {
		if (suspended) {
			suspended = false;
			unSuspendingState();
		}
	}

	/**
	 * The process resolves the ID for this state. An unknown ID fails with
	 * CouldNotLoadActionDefinition instead of returning null.
	 */
	public final IApplicationProcessOutcome executeAction(String actionID)
			throws UIProcessException {

		IUIAction action = getProcess().getAction(this, actionID);

		if (action != null)
			return executeAction(action);
		else
			throw new UIProcessException(
					"CouldNotLoadActionDefinition",
					getProcess().appendProcessDetails(
							"Cannot load action definition. Action ID:'"
									+ actionID + "'", this, null));
	}

	/**
	 * Runs a built-in action with full handling: privilege check, input assembly, events, debugger
	 * pause, database session, timing, and mapping of outputs back. Non-built-in actions are
	 * refused with InvalidDataType. The result is the action's outcome, or NULL_OUTCOME when a
	 * breakpoint pauses it.
	 */
	public final IApplicationProcessOutcome executeAction(IUIAction newAction)
			throws UIProcessException {

		if (newAction instanceof IUIBuiltInAction) {
			IUIBuiltInAction action = (IUIBuiltInAction) newAction;

			// Can only execute actions while in state, except if it's a Stop
			// linking action which breaks out of a link processing loop.
			if (!getInState()
					&& !(newAction instanceof UIStopLinkingAction)) {

				// Two messages are needed because appendProcessDetails requires a process.
				if (process != null)
					throw new UIProcessException("NotCurrentlyInState",
							getProcess().appendProcessDetails(
									"Attempt to execute action on non-active state",this, action));
				else
					throw new UIProcessException(
							"NotCurrentlyInState",
							"Attempt to execute action on non-active state (process is null)");
			}

			IApplicationProcessOutcome outcome = null;
			DelayedResolutionAppProcessData actionInputData;

			// Check we have the correct privilege/access rights to execute the action
			IDataAccessSession oldSession = null;
			// Stays false if anything fails before the session is set up, so the finally block
			// does not tidy a session that was never created.
			boolean sessionInitialised = false;
			// The privilege check runs outside the try block, so its failure propagates without
			// the process details the catch blocks below would add.
			action.checkPrivileges();
			try {
				UIState.logger.setLoggingContext(new ApplicationProcessLoggingContext(getProcess().getProcessID(), getStateID(),action.getDefinition().getActionID()));
				// Log Data.
				Logger processLogger = null;

				if (UIState.logger.isDebugEnabled()) {
					String processID = UIProcess.convertToLoggerName(getProcess().getProcessID());
					processLogger = Logger.getLogger(processID);
					processLogger.log(300, " > Process State Data is "+(process.getProcessStateData()!=null ? process.getProcessStateData().toString() : "[]"));
					processLogger.log(300, " > State Data for '"+ getStateID() + "' is "+ (getStateData() != null ? getStateData().toString(): "[]"));
				}

				// The action's inputs are limited to the types its metadata declares. The object
				// is given the process data and the state data, each with this state's mappings
				// for the action ID, or null mappings when none are defined. The definition's own
				// data and then the parameter values are added after that.
				actionInputData = new DelayedResolutionAppProcessData();
				IActionDataMappings actionInputMappings = getDefinition().getActionInputMappings(action.getDefinition().getActionID());
				actionInputData.setAllowedTypes(action.getActionMetaData().getInputs());

				actionInputData.setProcessData(process.getProcessStateData(), actionInputMappings == null ? null : actionInputMappings.getProcessMappings());
				actionInputData.setStateData(getStateData(), actionInputMappings == null ? null : actionInputMappings.getStateMappings());
				action.getDefinition().addActionData(actionInputData);
				addParameterValues(action.getDefinition().getParameters(), actionInputData, action.getDefinition().getMetaData().getInputs());

				// Raised before the debugger check, so listeners see the attempt even if a
				// breakpoint pauses it.
				getProcess().getProcessEventsManager().raiseExecutingAction(this, action, actionInputData);

				// Check with the debugger if ok to execute action...
				try {
					if(getProcess().getDebugger()!=null) {
						IApplicationProcessOutcome debuggerOutcome = getProcess().getDebugger().executeAction(getProcess(), this, action, actionInputData);
						// At a breakpoint, NULL_OUTCOME is returned before any session is set up,
						// so the finally block only clears the logging context. debuggerContinue
						// later runs the action again through the process.
						if(debuggerOutcome!=null && debuggerOutcome.equals(CoreUIOutcomes.DEBUG_BREAK_POINT_OUTCOME)) {
							debuggerListener = new WeakDebuggerListener(this);
							if(getProcess().getDebugger().addDebuggerListener(getProcess(), debuggerListener)) {
								inBreakpoint = true;
								return CoreUIOutcomes.NULL_OUTCOME;
							}
						}
					}
				} catch(Throwable e) {
				}

				// Action executors are left out of input and output logging.
				if(processLogger!=null && !(action instanceof UIActionExecutor))
					processLogger.log(300,  " > Action Inputs  for '"+action.getDefinition().getActionID()+"' are "+(actionInputData!=null ? actionInputData.toString() : "[]"));

				// The session must be set up before the action runs; once set up, the finally
				// block tidies it up, even when execution fails.
				oldSession = initialiseActionDatabaseSession(action);
				sessionInitialised = true;

				// Check if ok to execute action (breakpoints and debugger)
				checkExecuteActionBreakpoint(getProcess(), getProcess().getProcessID(), this, getStateID(), action, action.getDefinition().getActionID(),actionInputData);


				// Execute Action
				long startTime = System.currentTimeMillis();

				IApplicationProcessData actionOutputData = new ApplicationProcessData();

				outcome = executeAction(action, actionInputData,actionOutputData);

				long endTime = System.currentTimeMillis();

				ProcessPerformanceLogger.logActionPerformance(process,this,action, endTime - startTime, logger.isDebugEnabled());

				// Log Data.
				if(processLogger!=null && (!(action instanceof UIActionExecutor))) {
					processLogger.log(300, " < Action Outputs for '"+action.getDefinition().getActionID()+"' are "+(actionOutputData!=null ? actionOutputData.toString() : "[]"));
					processLogger.log(300, " < Action Outcome for '"+action.getDefinition().getActionID()+"' is '"+ outcome.getName()+"'");
				}

				// The outcome and elapsed milliseconds are stored in state data for later actions
				// and expressions. A failed write is ignored, so it never fails the action.
				try{
					getStateData().setData(UIBuiltInAction.CURRENT_OUTCOME_DATA, outcome);
				}catch (ApplicationProcessException e) {
					// Ignore if doesn't work
				}

				try{
					getStateData().setData(UIBuiltInAction.CURRENT_EXECUTION_TIME_DATA, endTime-startTime);			
				}catch (ApplicationProcessException e) {
					// Ignore if doesn't work
				}

				// This event receives the state's own inputData and outputData fields, not the
				// action's data objects.
				getProcess().getProcessEventsManager().raiseExecutedAction(this, action, outcome,inputData, outputData);

				// Outputs go first into state data through the state mappings, then into process
				// data through the process mappings, both limited by the action's metadata.
				IActionDataMappings actionOutputMappings = getDefinition()
						.getActionOutputMappings(
								action.getDefinition().getActionID());
				processActionData(actionOutputData, action.getActionMetaData(), actionOutputMappings == null ? null : actionOutputMappings.getStateMappings());
				process.setData(actionOutputData, action.getActionMetaData().getOutputs(), actionOutputMappings == null ? null : actionOutputMappings.getProcessMappings());
			} catch (UIProcessException e) {
				try {
					e.setDescription(getProcess().appendProcessDetails(e.getDescription(), this, action));
				} catch (RuntimeException e1) {
				}
				throw e;
			} catch (ApplicationProcessException e) {
				throw new UIProcessException(e,getProcess().appendProcessDetails(e.getDescription(),this,action));
			}catch (Throwable t) {
				throw new UIProcessException(t, getProcess().appendProcessDetails(t.getMessage(),this,action));
			} finally {
				UIState.logger.setLoggingContext(null);
				if (sessionInitialised)
					tidyUpActionDatabaseSession(action, oldSession);
			}

			return outcome;
		} else {
			throw new UIProcessException("InvalidDataType", getProcess().appendProcessDetails("Action must be a built in type:"+newAction,this,null));
		}
	}

	/**
	 * Breakpoint check before executing an action. Currently does nothing.
	 * 
	 * @param currentProcess
	 * @param currentProcessID
	 * @param currentState
	 * @param currentStateID
	 * @param action
	 * @param actionID
	 * @param inputData
	 */
	private void checkExecuteActionBreakpoint(IUIProcess currentProcess,
			String currentProcessID, IUIState currentState,
			String currentStateID, IUIBuiltInAction action, String actionID,
			IApplicationProcessData inputData) {


	}

	/**
	 * Both checked exception types are rethrown unchanged, and unchecked ones pass straight
	 * through.
	 */
	private IApplicationProcessOutcome executeAction(IUIBuiltInAction action, IApplicationProcessData actionInputData,IApplicationProcessData actionOutputData) throws UIProcessException, ApplicationProcessException{
		try{
			return action.execute(actionInputData,actionOutputData);
		} catch(UIProcessException e) {
			throw e;
		}
		catch(ApplicationProcessException e) {
			throw e;
		}

	}

	/**
	 * Execute an action. Mainly for internal use. Does not execute any UIProcess type check code/functions.
	 * 
	 * @param action
	 * @param inputData
	 * @param outputData a second temp data object to hold outputs without process modification
	 * during action processing
	 * @return The outcome of the action processing
	 * 
	 * @throws ApplicationProcessException
	 */
	public final IApplicationProcessOutcome executeAction(IUIAction action,
			IApplicationProcessData inputData,IApplicationProcessData outputData,IApplicationProcessMetaData metaData) throws ApplicationProcessException
	{

		// Null data arguments become empty objects, so the action always gets non-null input and
		// output.
		if(inputData==null)
			inputData = new ApplicationProcessData();

		if(outputData==null)
			outputData = new ApplicationProcessData();

		// With metadata, the inputs receive process data and then state data for the declared
		// input types. Without metadata, all state data is copied. No events, privilege checks,
		// logging or session handling happen here.
		if(metaData!=null) {		
			process.addData(inputData, metaData.getInputs(),null);
			prepareActionData(inputData, metaData.getInputs(), null);
		}
		else
			inputData.addAll(getStateData());

		IApplicationProcessOutcome outcome = action.execute(inputData,outputData);

		return outcome;
	}

	public final IApplicationProcessData getOutputData() {
		if (outputData == null)
			outputData = new ApplicationProcessData();

		return outputData;
	}

	public final void setInputData(IApplicationProcessData inputData) {
		this.inputData = inputData;
	}

	public String getUrl() {
		if (def != null)
			return def.getUrl();

		return "";
	}

	public final void setDefaultNextStateID(String defaultNextStateID) {
		this.defaultNextStateID = defaultNextStateID;
	}

	/**
	 * Example: with the field "B" and the definition default "A", this returns "B". With the field
	 * empty it returns "A", and with no definition either it returns "".
	 */
	public String getDefaultNextStateID() {
		if (StringUtils.notEmpty(defaultNextStateID))
			return defaultNextStateID;

		if (def != null)
			return def.getDefaultNextStateID();

		return "";
	}

	public final void setPreviousStateID(String previousStateID) {
		this.previousStateID = previousStateID;
	}

	public final String getPreviousStateID() {
		return previousStateID;
	}

	/**
	 * When the metadata declares no state data types, the call does nothing at all. An
	 * ApplicationProcessException is wrapped.
	 */
	public final void setStateData(final IApplicationProcessData data,
			final IApplicationProcessDataType[] types,
			final IApplicationProcessDataMappings mappings)
					throws UIProcessException {
		try {
			if (getStateMetaData().getStateDataTypes() != null)
				getStateData().add(getStateMetaData().getStateDataTypes(), data,
						types, mappings);
		} catch (ApplicationProcessException e) {
			throw new UIProcessException(e);
		}
	}

	public final IApplicationProcessData getStateData() {
		return stateData;
	}

	/**
	 * The exception is mirrored into state data under EXCEPTION_DATA so actions can read it; null
	 * removes the entry. The field is assigned first, so it holds the new value even if the write
	 * fails and is only logged.
	 */
	public final void setStateException(Throwable stateException) {
		this.stateException = stateException;

		try {
			// Put exceptions on state scope so that actions can access them
			if (stateException != null)
				getStateData().setData(CoreDataTypes.EXCEPTION_DATA,
						stateException);
			else
				getStateData().remove(CoreDataTypes.EXCEPTION_DATA);

		} catch (ApplicationProcessException e) {
			UIState.logger.log(1000, getProcess().appendProcessDetails("Could not write exception data to state data", this, null), stateException);
		}
	}

	public final Throwable getStateException() {
		return stateException;
	}

	/**
	 * Order of precedence: the subclass override, then the definition's flag, then false.
	 */
	public final boolean getSingleInstance() {
		Boolean singleInstance = getSingleInstanceStateType();
		if (singleInstance != null)
			return singleInstance;

		if (def != null)
			return def.getSingleInstance();

		return false;
	}

	/**
	 * Example: after enterState and then suspendState, inState is still true but this returns
	 * false; it also turns false once the process ends.
	 */
	public boolean getInState() {
		return inState && !suspended && process != null && !process.getEnded();
	}

	/**
	 * @see com.lorvemex.coreUI.states.IUIState#handleStateException(java.lang.Throwable)
	 */
	@Override
	public final IUIProcessLink handleStateException(Throwable t)
			throws UIProcessException {
		setStateException(getLocalizedException(t));
		return getProcessExceptionLink(t, null);
	}

	/**
	 * @see com.lorvemex.coreUI.states.IUIState#handleActionException(java.lang.Throwable,
	 *      com.lorvemex.coreUI.processes.definitions.IUIActionDef)
	 */
	@Override
	public final IUIProcessLink handleActionException(Throwable t, IUIActionDef actionDef)
			throws UIProcessException {
		setStateException(getLocalizedException(t));
		return getProcessExceptionLink(t, actionDef);
	}

	/**
	 * @see com.lorvemex.coreUI.states.IUIState#handleCriticalException(java.lang.Throwable)
	 */
	@Override
	public void handleCriticalException(Throwable t) {
        try {
			handleException(t);
		} catch (Throwable e) {
			logger.log(1000, getProcess().appendProcessDetails("Critical Error:", this, null), e);
		}
	}

	/**
	 * Matches any link in the definition whose event name equals the given name, whatever its
	 * event type; testViewEventLink narrows this to view events.
	 */
	@Override
	public boolean testEventLink(String eventName) {
		for (IUIEventLinkDef linkDef : def.getLinkMap().values()) {
			if (linkDef.getEvent() != null
					&& linkDef.getEvent().equals(eventName)) {
				return true;
			}
		}

		return false;
	}

	@Override
	public final void debuggerContinue(IUIProcessDebugger debugger,
			IUIState state, IUIBuiltInAction action) {
		// Every paused state receives the notification, so each ignores calls meant for another
		// state.
		if (state != this)
			return;

		inBreakpoint = false;

		debugger.removeDebuggerListener(getProcess(), debuggerListener);

		// Continue execution...
		try {
			// The callback may arrive on a thread without a process context, so one is built from
			// the view's process runner and privilege manager and cleared in finally.
			UIProcessContext.makeContext(getProcess().getView()
					.getProcessRunner(), getProcess().getView()
					.getPrivilegeManager());
			UIProcessContext.setProcessContext(process);

			// The action runs again from the start, including the debugger check, and its link is
			// then followed.
			IUIProcessLink link = process.executeAction(this, action);
			process.callProcessLink(this, link);
		} catch (Throwable t) {
			logger.log(1000, getProcess().appendProcessDetails("Failed to continue execution",this,action), t);

			// We need to handle this as an exception...
			try {
				// A failure is handled as an exception from this action; if that finds no handler,
				// it is treated as critical and only logged.
				handleActionException(t,action.getDefinition());
			} catch (UIProcessException e) {
				handleCriticalException(e);
			}
		} finally {
			UIProcessContext.clearContext();
		}
	}

	@Override
	public final void debuggerContinue(IUIProcessDebugger debugger,
			IUIState state, IUIState oldState) {
		if (state != this)
			return;

		inBreakpoint = false;
		debugger.removeDebuggerListener(getProcess(), debuggerListener);

		// Continue execution...
		try {
			UIProcessContext.makeContext(getProcess().getView()
					.getProcessRunner(), getProcess().getView()
					.getPrivilegeManager());
			UIProcessContext.setProcessContext(process);

			IUIProcessLink link = null;
			// Entry runs again in full, including reapplying parameters and consulting the
			// debugger, so another breakpoint can pause it again.
			link = state.enterState(oldState);

			if (link == null && state instanceof IUILoopingState)
				link = ((IUILoopingState) state).getLoopingLink();

			process.callProcessLink(this, link);
		} catch (Throwable t) {
			logger.log(1000, getProcess().appendProcessDetails("Failed to continue execution", this, null), t);

			// We need to handle this as an exception...
			try {
				// With no action involved, the failure goes through handleException, and a rethrow
				// from there is treated as critical.
				handleException(t);
			} catch (UIProcessException e) {
				handleCriticalException(e);
			}
		} finally {
			UIProcessContext.clearContext();
		}
	}


	/**
	 * Default does nothing; subclasses override it as needed.
	 */
	public void abortState() {
	}

	@Override
	public final void event(IEvent event, IApplicationProcessData data) {
		// processEvent gets a process context for this thread, which is cleared even if the
		// handler throws; the exception itself still propagates.
		try {
			UIProcessContext.makeContext(getProcess().getView()
					.getProcessRunner(), getProcess().getView()
					.getPrivilegeManager());
			UIProcessContext.setProcessContext(process);
			processEvent(event, data);
		} finally {
			UIProcessContext.clearContext();
		}
	}



	public String toString() {
		if (def != null)
			return super.toString() + " State Id:"+ def.getStateID();

		return super.toString();
	}

	/**
	 *
	 * @param t - Exception to be wrapped
	 * @return The exception itself if already localised, otherwise a localised wrapper of it
	 */
	protected LocalizedUIProcessException getLocalizedException(Throwable t) {
		// Example: a UIProcessException with code NotAuthorised gives NOT_AUTHORISED, and
		// AllProcesssHaveEnded gives ALL_PROCESSES_HAVE_ENDED. Any other UIProcessException gives
		// ERROR_RUNNING_FUNCTION, and any other throwable gives FAILED_TO_PROCESS_EVENT. Every
		// result uses the ErrorMessages bundle, no message data, this state's ID as the default
		// next state, and the original as cause.
		if (t instanceof LocalizedUIProcessException)
			return (LocalizedUIProcessException) t;

		String currentStateId = "";
		try {
			currentStateId = getDefinition().getStateID();
		} catch (UIProcessException e) {
			// Dont care, it will effectively set currentStateId to empty
		}

		String baseName = "";
		String code = "";
		String defaultNextState = "";
		String[] data;
		if (t instanceof UIProcessException) {
			String errorCode = ((UIProcessException)t).getErrorCode();
			// A UIProcessException reaching this point must carry a non-null error code.
			if (errorCode.equals("NotAuthorised")) {
				baseName = ErrorMessages.BASE_NAME;
				code = "NOT_AUTHORISED";

			} else if (errorCode.equals("AllProcesssHaveEnded")){
				baseName = ErrorMessages.BASE_NAME;
				code = "ALL_PROCESSES_HAVE_ENDED";

			} else {
				baseName = ErrorMessages.BASE_NAME;
				code = "ERROR_RUNNING_FUNCTION";
			}
			defaultNextState = currentStateId;
			data = new String[0];

		} else {
			baseName = ErrorMessages.BASE_NAME;
			code = "FAILED_TO_PROCESS_EVENT";
			defaultNextState =currentStateId;
			data = new String[0];
		}

		return new LocalizedUIProcessException(baseName,code,	data,null,defaultNextState,t);
	}

	/**
	 * These three arrays are used only when a state has no definition, to build its metadata.
	 */
	abstract protected IUIHandledEvent[] getHandledEvents();

	abstract protected IApplicationProcessDataType[] getInputTypes();

	abstract protected IApplicationProcessDataType[] getOutputTypes();

	protected void processInputData(final IApplicationProcessData inputData)
			throws ViewException, ApplicationProcessException {
		// inputData is added to state data, with the state data types and the declared inputs
		// passed to add.
		getStateData().add(getStateMetaData().getStateDataTypes(), inputData,
				getStateMetaData().getInputs());
	}

	protected void processOutputData(final IApplicationProcessData outputData)
			throws ApplicationProcessException, ViewException {
		IApplicationProcessDataType[] outputs = getStateMetaData().getOutputs();
		// A null outputs array is replaced with an empty one, so add is never passed null.
		if (outputs == null)
			outputs = new IApplicationProcessDataType[0];

		outputData.add(getStateData(), outputs);
	}

	protected void prepareActionData(IApplicationProcessData actionData,
			IApplicationProcessDataType[] dataTypes,
			IApplicationProcessDataMappings mappings)
					throws ApplicationProcessException, UIProcessException {
		actionData.add(getStateData(), dataTypes, mappings);
	}

	protected void processActionData(IApplicationProcessData actionData,
			IApplicationProcessMetaData sourceMetaData,
			IApplicationProcessDataMappings mappings)
					throws ApplicationProcessException, UIProcessException {
		getStateData().add(getStateMetaData().getStateDataTypes(), actionData,
				sourceMetaData.getOutputs(), mappings);
	}

	protected String getLocalizedMessage(String baseName, String key) {
		// The user locale comes from the process's view, so a process with a view is required.
		return MessageResources.getLocalizedMessage(baseName, process.getView().getUserLocale(), key);
	}

	protected String getLocalizedMessage(String baseName, String key, String[] data) {
		return MessageResources.getLocalizedMessage(baseName,process.getView().getUserLocale(), key, data);
	}

	protected IUIEventLinkDef getEventLink(IEvent event) throws UIProcessException {
		return process.getEventLink(this, event, true);
	}

	/**
	 * The null event type is passed through to the process unchanged; the overload below passes
	 * VIEW_EVENT explicitly.
	 */
	protected void callEventLink(IEvent event) throws UIProcessException {
		process.callEventLink(this, event,null);
	}

	protected void callEventLink(IEvent event, IUIEventLinkDef.EventType eventType) throws UIProcessException {
		process.callEventLink(this, event, eventType);
	}

	protected void callViewEventLink(IEvent event) throws UIProcessException {
		process.callEventLink(this, event, IUIEventLinkDef.EventType.VIEW_EVENT);
	}

	protected void callEventLink(IUIEventLinkDef linkDef) throws UIProcessException {
		process.callEventLink(this, linkDef);
	}

	protected boolean testEventLink(IUIHandledEvent handledEvent) {
		return testEventLink(handledEvent.getName());
	}

	protected boolean testEventLink(IEvent event) {
		return testEventLink(event.getEventName());
	}

	protected boolean testViewEventLink(IEvent event) {
		// A link counts if its event name matches and its type is unset, ANY or VIEW_EVENT.
		for (IUIEventLinkDef linkDef : def.getLinkMap().values()) {
			if (linkDef.getEvent() != null
					&& linkDef.getEvent().equals(event.getEventName()) &&
					(linkDef.getEventType() == null || linkDef.getEventType() == IUIEventLinkDef.EventType.ANY ||
							linkDef.getEventType() == IUIEventLinkDef.EventType.VIEW_EVENT)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * The default only logs the state name and returns the incoming link. Overrides should return
	 * that link to keep a STATE_ENTERED link found by enterState.
	 */
	protected IUIProcessLink enteringState(IUIState oldState,
			IApplicationProcessData inputData, IUIProcessLink link) throws UIProcessException  {
		if (StringUtils.notEmpty(getStateName()) && logger.isDebugEnabled()) {
			String processID =UIProcess.convertToLoggerName(getProcess().getProcessID());
			Logger processLogger = Logger.getLogger(processID);

			processLogger.log(300, "Entering State : " + getStateName());
		}
		return link;
	}

	/**
	 * Outputs are copied before inState is cleared, and the leaving event sees the filled outputs.
	 * An override that skips this method leaves the state marked as in state.
	 */
	protected void leavingState(IUIState newState,
			IApplicationProcessData outputData) throws UIProcessException {
		try {

			processOutputData(outputData);
		} catch (ViewException e) {
			throw new UIProcessException(e);
		} catch (ApplicationProcessException e) {
			throw new UIProcessException(e);
		}

		setInState(false);
		getProcess().getProcessEventsManager().raiseLeavingState(this,outputData);
	}

	protected void reenteringState() throws UIProcessException {

	}

	protected void suspendingState() throws UIProcessException {
	}

	protected void unSuspendingState() throws UIProcessException {
	}

	/**
	 * Get an exception event link for the given error code from whatever is handling the state
	 *
	 * @param errorCode
	 * @param exception
	 * @return UIExceptionEventLink, or null if no link is found
	 */
	private UIExceptionEventLink getExceptionLink(String errorCode, Throwable exception) {
		IEvent errorEvent = new UIActionEvent(errorCode);
		IUIEventLinkDef linkDef = null;

		try {
			linkDef = getProcess().getEventLink(this, errorEvent, false);
		} catch (UIProcessException e1) {
			// Do nothing, we have almost certainly got a null value returned
		}

		if (linkDef == null) {
			// We dont have a link, so we prefix with exception in case there is a specific exception event link to use
			errorEvent = new UIActionEvent("Exception." + errorCode);
			try {
				linkDef = getProcess().getEventLink(this, errorEvent,
						false);
			} catch (UIProcessException e1) {
				// Do nothing, we have almost certainly got a null value returned
			}
		}

		if (linkDef != null) {
			try {
				return new UIExceptionEventLink(linkDef, exception);
			} catch (PropertyValidationException e) {
				return null;
			}
		}

		return null;
	}

	/**
	 * Finds the approriate exception link to transfer processing to
	 *
	 * Checks for exception with the given error code or exception with the given state id with the given code
	 *
	 * If there is no exception link, the exception is rethrown as a UIProcessException
	 *
	 *
	 * @param exception
	 * @param actionDef Optional - Give null if the exception does not relate to an action
	 * @return the link that handles the exception
	 * @throws UIProcessException
	 */
	protected IUIProcessLink getProcessExceptionLink(Throwable exception,IUIActionDef actionDef) throws UIProcessException {
		IUIProcessLink link = null;

		// The exception event is raised on every path, whether a handler is found or not.
		process.getProcessEventsManager().raiseException(this, actionDef, exception);

		// For a called process, a view exception with this code goes straight back to the calling
		// process, state and action, skipping every lookup below.
		if (process.getCallType() == IUIProcess.CallType.CALL_PROCESS
				&& exception instanceof UIProcessViewException
				&& ((UIProcessViewException) exception).getErrorCode() == "InavlidViewType") {
			// We don't have an appropriate target, so we change the processing to be outcome based so the exception is caught properly by the calling process
			return new UIProcessExceptionLink(exception, process.getCallingProcess(),
					process.getCallingState(),
					process.getCallingAction());
		}

		if (actionDef != null) {
			// Need to check for an outcome based on the action
			// If XMLException, use the error code as part of the name. Else use
			// a generic exception outcome
			if (exception instanceof XMLException
					&& StringUtils.notEmpty(((XMLException) exception).getErrorCode())) {
				// Example: an XMLException with code "X" thrown in an action first looks for an
				// outcome link named "Exception.X", then for the generic exception outcome.
				IApplicationProcessOutcome exceptionOutcome = new ApplicationProcessOutcome(
						"Exception."
								+ ((XMLException) exception).getErrorCode());
				try {
					link = process.getOutcomeLink(this, actionDef,
							exceptionOutcome, true);
				} catch (UIProcessException e1) {
					// Do nothing, this means that we have not got an exception
					// outcome
				}
			}

			if (link == null) {
				IApplicationProcessOutcome exceptionOutcome = CoreUIOutcomes.EXCEPTION_OUTCOME;
				try {
					link = process.getOutcomeLink(this, actionDef,
							exceptionOutcome, false);
				} catch (UIProcessException e1) {
					// Do nothing, this means that we have not got an exception
					// outcome
				}
			}
		}

		// An outcome link found above skips this block, including the ended-process check inside
		// it.
		if (link == null) {
			// We have not found an outcome handler, so we go on to find an event handler

			if (exception instanceof XMLException
					&& StringUtils.notEmpty(((XMLException) exception).getErrorCode())) {
				XMLException xmlException = (XMLException) exception;

				if (link == null) {
					if (xmlException instanceof UINavigationException) {
						// Check for error in original state

						UINavigationException navigationException = (UINavigationException) xmlException;
						// When the navigation failure came from this same process, the event name
						// joins the code and the original state ID, as in "Code.state2"; otherwise
						// only the code is used.
						if (navigationException.getProcessId().equals(
								getProcess().getProcessID())) {
							link = getExceptionLink(xmlException
									.getErrorCode()
									+ "."
									+ navigationException.getOriginalStateId(), exception);
						} else {
							link = getExceptionLink(xmlException.getErrorCode(), exception);
						}
					} else {
						link = getExceptionLink(xmlException.getErrorCode(), exception);
					}
				}
			}

			if (link == null) {
				// .Exception link fails, so check to see if we've got a normal exception link
				IEvent errorEvent = new UIActionEvent(CoreUIHandledEvents.EXCEPTION);
				try {
					IUIEventLinkDef defLink = getProcess().getEventLink(this, errorEvent, false);
					if (defLink != null)
						link = new UIExceptionEventLink(defLink, exception);
				} catch (UIProcessException e) {
					//Not handled, declining to continue down this route
				} catch (PropertyValidationException e) {
					//Not handled, declining to continue down this route
				}
			}

			// Ignore the exception link if the process has already ended
			if (link != null && (process.getEnded())) {

				// Only event links found in this block are dropped for an ended process; the
				// caller fallback below can still apply.
				link = null;
				logger.log(1000, getProcess().appendProcessDetails("Have exception but ignoring exception link since process is ended", this, null ), exception);
			}
		}

		// A called process with no handler hands the exception back to its caller; this applies
		// even if the process has ended.
		if (link == null && getProcess().getCallType() == IUIProcess.CallType.CALL_PROCESS)
				link = new UIProcessExceptionLink(exception, getProcess().getCallingProcess(),
						getProcess().getCallingState(),
						getProcess().getCallingAction());


		// We havent found any link handling the exception code, so we will just rethrow it
		if (link == null)
		{
			// The original UIProcessException is rethrown unchanged; anything else is wrapped.
			if (exception instanceof UIProcessException)
				throw (UIProcessException) exception;
			else
				throw new UIProcessException(exception);
		}
		else
			return link;
	}

	/**
	 * Tests whether the given event is one of the events handled by this state
	 * @param handledEvent
	 * @return true if the event is handled
	 */
	protected final boolean testHandledEvent(IUIHandledEvent handledEvent) {
		// A linear search that skips null entries; it needs getHandledEvents to return a non-null
		// array.
		IUIHandledEvent[] handledEvents = getStateMetaData().getHandledEvents();

		for (int i=0; i < handledEvents.length; i++) {
			if (handledEvents[i] != null && handledEvents[i].equals(handledEvent))
				return true;
		}

		return false;
	}

	/**
	 * Entering clears any suspension; leaving keeps the suspended flag as it is.
	 */
	protected void setInState(boolean inState) {
		this.inState = inState;
		if (inState)
			suspended = false;
	}

	protected Boolean getSingleInstanceStateType() {
		return singleInstanceStateType;
	}

	protected void setSingleInstanceStateType(Boolean overrideSingleInstance) {
		this.singleInstanceStateType = overrideSingleInstance;
	}

	/**
	 * @param t
	 *            Exception being handled
	 * @throws UIProcessException If there is a failure while executing the exception link
	 */
	protected void handleException(Throwable t) throws UIProcessException {
		// The localized wrapper goes into state data, while the link search uses the original
		// throwable.
		setStateException(getLocalizedException(t));
		executeExceptionLink(t);
	}

	protected void handleException(IExceptionEvent exceptionEvent) throws UIProcessException {
		// This overload stores the event's exception as is, without localizing it.
		Exception e = exceptionEvent.getException();
		setStateException(e);
		executeExceptionLink(e);
	}

	private void executeExceptionLink(Throwable t) throws UIProcessException {
		// The search never returns null: it rethrows when nothing handles the exception. The
		// result is dispatched by link type, and any other type fails with InvalidDefinitionType.
		IUIProcessLink link = getProcessExceptionLink(t, null);

		if (link instanceof IUIOutcomeLinkDef) {
			getProcess().executeOutcomeLink(this,(IUIOutcomeLinkDef)link);
		}
		else if (link instanceof IUIEventLinkDef) {
			getProcess().callEventLink(this, (IUIEventLinkDef)link);
		}
		else if (link instanceof IUIProcessExceptionLink) {
			getProcess().handleExceptionLink(this, (IUIProcessExceptionLink)link);
		}
		else {
			throw new UIProcessException("InvalidDefinitionType", getProcess().appendProcessDetails("Invalid definition returned. Should be an outcome link definition or an event link definition. Found:"+link, this, null));
		}
	}

	/**
	 * Returns the session executeAction must hand to tidyUpActionDatabaseSession.
	 * NEEDS_CURRENT_SESSION only checks that one exists and returns null. MAKE_NEW_SESSION
	 * installs a new session and returns the previous one. MAKE_SESSION_IF_NO_CURRENT returns
	 * whatever session was current, creating a new one when that is null or closed. Any other type
	 * does nothing.
	 */
	protected IDataAccessSession initialiseActionDatabaseSession(IUIBuiltInAction action) throws UIProcessException {
		IDataAccessSession oldSession = null;

		// Check Data Session Management for action and make new session or use current one
		if (action.getDefinition().getMetaData().getDataSessionManagementType() == DataSessionManagementType.NEEDS_CURRENT_SESSION) {
			try {
				//throws exception if there is no session
				DataAccessContext.getCurrentSession();
			} catch (DatabaseException e) {
				throw new UIProcessException(e,"DatabaseError",getProcess().appendProcessDetails("Action needs a current Data Access Session", this, action));
			}
		}
		else if (action.getDefinition().getMetaData().getDataSessionManagementType() == DataSessionManagementType.MAKE_NEW_SESSION) {
			try {
				//make a new session and set it to be current
				IDataAccessSession newSession = CrossTxDataAccessContext.createDataAccessSession();
				oldSession = CrossTxDataAccessContext.setCurrentSession(newSession);
			} catch (DatabaseException e) {
				throw new UIProcessException(e, "DatabaseError", getProcess().appendProcessDetails("Could not make a new Data Access Session for action", this, action));
			}
		}
		else if (action.getDefinition().getMetaData().getDataSessionManagementType() == DataSessionManagementType.MAKE_SESSION_IF_NO_CURRENT) {
			try {
				//try to find the current session
				oldSession = CrossTxDataAccessContext.getCurrentSession();
				// Example: an open current session S is returned and nothing is created. A null or
				// closed one is returned as found, and the tidy-up later sees that and closes the
				// session created here.
				if (oldSession == null || oldSession.isClosed()) {
					IDataAccessSession newSession = CrossTxDataAccessContext.createDataAccessSession();
					CrossTxDataAccessContext.setCurrentSession(newSession);
				}
			} catch (DatabaseException e) {
				throw new UIProcessException(e, "DatabaseError", getProcess().appendProcessDetails("Could not make a new Data Access Session for action", this, action));
			}
		}

		return oldSession;
	}

	/**
	 * Reads the management type again, so it must match the type seen during initialisation.
	 * MAKE_NEW_SESSION restores the previous session and closes the one that was current.
	 * MAKE_SESSION_IF_NO_CURRENT acts only when no usable session existed at the start: it
	 * restores that one and closes the created session. Other types do nothing.
	 */
	protected void tidyUpActionDatabaseSession(IUIBuiltInAction action, IDataAccessSession oldSession) throws UIProcessException {

		if (action.getDefinition().getMetaData().getDataSessionManagementType() == DataSessionManagementType.MAKE_NEW_SESSION) {
			try {
				//set the old session back to current
				IDataAccessSession currentSession = CrossTxDataAccessContext.setCurrentSession(oldSession);
				//close the session that was current if it is still open
				if (currentSession != null && !currentSession.isClosed()) {
					currentSession.close();
				}
			} catch (DatabaseException e) {
				throw new UIProcessException(e, "DatabaseError", getProcess().appendProcessDetails("Could close Data Access Session", this, action));
			}
		}
		else if (action.getDefinition().getMetaData().getDataSessionManagementType() == DataSessionManagementType.MAKE_SESSION_IF_NO_CURRENT) {
			try {
				//to tidy up we only do anything if we had not found a session to begin with
				if (oldSession == null || oldSession.isClosed()) {
					//try to find and close the current session
					IDataAccessSession currentSession = CrossTxDataAccessContext.setCurrentSession(oldSession);
					//close the session that was current if it is still open
					if (currentSession != null && !currentSession.isClosed()) {
						currentSession.close();
					}
				}
			} catch (DatabaseException e) {
				throw new UIProcessException(e, "DatabaseError", getProcess().appendProcessDetails("Could close Data Access Session", this, action));
			}
		}
	}

	protected boolean getInBreakpoint(){
		return inBreakpoint;
	}

	/**
	 * Default does nothing; reenterState calls it only when no looping link was returned, and
	 * reenterStateAfterError always calls it.
	 */
	protected void checkCanExitReenter() throws UIProcessException {
	}

	protected void processEvent(IEvent event, IApplicationProcessData data) {
	}

	private void addParameterValues(List<IParameterDef> parameters, final IApplicationProcessData inputData,
			IApplicationProcessDataType[] inputTypes) throws UIProcessException {

		IApplicationProcessELEvaluator eval = null;

		// One evaluator is created lazily per call and reused for every expression parameter.
		if(!parameters.isEmpty()) {

			for(IParameterDef param: parameters) {

				if(StringUtils.notEmpty(param.getValue())) {

					for(int i=0; i<inputTypes.length; i++) {
						if(inputTypes[i].getName().equals(param.getName())) { 	

							try {
								String javaInterfaceName = param.getJavaInterfaceName(); // Have a look at the definition...

								if(ELUtils.isExpression(param.getValue())) {
									if(eval==null)
										eval = new ApplicationProcessELEvaluator(UIProcessContext.getContext().getELExpressionFactory());

									Object res = eval.evaluate(param.getValue(), inputTypes[i].getJavaInterfaceName());
									inputData.setData(new ApplicationProcessDataType(param.getName(), inputTypes[i].getJavaInterfaceName()), res);
								}
								else {					
									// The branch is chosen by the parameter's declared type, while
									// the stored value is tagged with the input type's Java
									// interface name.
									if(StringUtils.isEmpty(javaInterfaceName) || javaInterfaceName.equals(String.class.getName())) {
										try {			
											// Resolve any placeholders in the value
											String value = StringUtils.resolvePlaceholders(param.getValue(), false);
											// A placeholder that cannot be resolved is logged and
											// the parameter skipped, rather than failing entry.
											inputData.setData(new ApplicationProcessDataType(param.getName(), inputTypes[i].getJavaInterfaceName()), value);											
										} catch(UnresolvedPropertyException e) {
											UIState.logger.log(1000, getProcess().appendProcessDetails("Could not evaluate parameter expression for: "+ param.getName()+ " ("+ param.getValue()+ ")", this, null));
										}
									}
									else {
										// Class given explicitly as class://<class name> or action://<class name>; instantiate it
										if(param.getValue().startsWith(PARAMETER_EL_CLASS_PREFIX) || param.getValue().startsWith(PARAMETER_EL_ACTION_PREFIX)) {
											try {
												String paramClassName = param.getValue().substring(param.getValue().indexOf(':') + 3);
												Class<?> paramClass = Class.forName(paramClassName);
												Constructor<?>[] constructors = paramClass.getConstructors();
												if (constructors.length > 0) {
													// getConstructors returns only public constructors
													// in no fixed order, and newInstance with no
													// arguments fails unless the first one takes none.
													// That failure, or a missing class, is wrapped as
													// InvalidParameterExpression.
													Object object = constructors[0].newInstance();
													if (object != null)
														inputData.setData(new ApplicationProcessDataType(param.getName(), inputTypes[i].getJavaInterfaceName()), object);
												}else {
													// A class with no public constructor fails here; the
													// exception is caught by the handler just below and
													// wrapped again.
													throw new UIProcessException("InvalidParameterExpression","Could not evaluate parameter expression for: "+ param.getName()+ " ("+ param.getValue()+ ")");
												}
											} catch (Exception e) {
												throw new UIProcessException(e, "InvalidParameterExpression","Could not evaluate parameter expression for: "+ param.getName()+ " ("+ param.getValue()+ ")");
											}
										}
										else {									
											try {
												String value = StringUtils.resolvePlaceholders(param.getValue(), false);
												// After placeholders are resolved, the text is
												// converted to the input type's Java interface name
												// by TypeConversionUtils.
												inputData.setData(new ApplicationProcessDataType(param.getName(), inputTypes[i].getJavaInterfaceName()),TypeConversionUtils.convertType(value, inputTypes[i].getJavaInterfaceName()));
											} catch(UnresolvedPropertyException e) {
												UIState.logger.log(1000, getProcess().appendProcessDetails("Could not evaluate parameter expression for: "+ param.getName()+ " ("+ param.getValue()+ ")", this, null));
											}
										}
									}		
								}
							} catch (Exception e) {
								throw new UIProcessException(e, "InvalidParameterExpression","Could not evaluate parameter expression for: "+ param.getName()+ " ("+ param.getValue()+ ")");
							} 		   						
						}
					}
				}
			}
		}
	}
}
