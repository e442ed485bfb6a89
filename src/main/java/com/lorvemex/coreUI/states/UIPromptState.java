package com.lorvemex.coreUI.states;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.NoApplicationDataElementException;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.events.IEvent;
import com.lorvemex.core.events.IEventExecutor;
import com.lorvemex.core.events.IExceptionEvent;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.peripherals.IDeviceEvent;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIHandledEvents;
import com.lorvemex.coreUI.processes.ErrorTypes;
import com.lorvemex.coreUI.processes.IUIHandledEvent;
import com.lorvemex.coreUI.processes.IUIProcessExceptionLink;
import com.lorvemex.coreUI.processes.IUIProcessLink;
import com.lorvemex.coreUI.processes.LocalizedUIProcessException;
import com.lorvemex.coreUI.processes.UIHandledEvent;
import com.lorvemex.coreUI.processes.UIProcess;
import com.lorvemex.coreUI.processes.UIProcessContext;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.processes.UIProcessLinkException;
import com.lorvemex.coreUI.processes.UIProcessViewException;
import com.lorvemex.coreUI.processes.definitions.IUIEventLinkDef;
import com.lorvemex.coreUI.processes.definitions.IUIPromptStateDef;
import com.lorvemex.coreUI.processes.definitions.IUIStateDef;
import com.lorvemex.coreUI.processes.definitions.IUIStateDefKey;
import com.lorvemex.coreUI.processes.definitions.UIEventLinkStopDef;
import com.lorvemex.coreUI.processes.definitions.UIStateDef;
import com.lorvemex.coreUI.processes.definitions.UIStateDefKey;
import com.lorvemex.coreUI.prompts.IPrompt;
import com.lorvemex.coreUI.prompts.IPromptListener;
import com.lorvemex.coreUI.prompts.IPromptView;
import com.lorvemex.coreUI.prompts.IUIActionEvent;
import com.lorvemex.coreUI.prompts.IUIDataEvent;
import com.lorvemex.coreUI.prompts.UIActionEvent;
import com.lorvemex.coreUI.prompts.UIDataEvent;
import com.lorvemex.coreUI.views.IView;
import com.lorvemex.coreUI.views.IViewListener;
import com.lorvemex.coreUI.views.ProcessPromptView;
import com.lorvemex.coreUI.views.UINavigationException;
import com.lorvemex.coreUI.views.ViewException;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.io.Writer;
import java.util.List;

/**
 * This is the base state for representing a state on a UI. A state can be thought of like a 'screen' state. It represents one screen. Each
 * specialised screen is then defined by an extension of this class.
 */
public class UIPromptState extends UIState implements IUIPromptState, IViewListener {
    private static final long serialVersionUID = 1L;

    private transient IPrompt prompt = null;
    private boolean keepPromptOpen = false;
    private boolean closeOnNextPrompt = false;
    private boolean keepPreviousPromptOpen = false;
    private boolean hideOpenPrompt = false;
    private boolean allowNoPrompt = false;
    private boolean listeningToViewEvents = false;

    private long userInterfaceStartTime = 0;
    private long userInterfaceTotalTime = 0;
    private boolean allowDatabasePromptLookup = false;
    private String lastPromptInstanceId = null;
    private long threadId = Thread.currentThread().getId();

    public static final String PROMPT_TIMEOUT_SECS_NAME = "lorvemex.coreUI.PromptTimeoutSecs";
    public static final IApplicationProcessDataType PROMPT_TIMEOUT_SECS = new ApplicationProcessDataType(
            PROMPT_TIMEOUT_SECS_NAME, Integer.class.getName());

    private static Logger logger = Logger.getLogger(UIPromptState.class.getName());
    private static boolean developmentMode = PropertyRegistry.getDevelopmentMode();

    @Override
    public void setDefinition(IUIStateDef def) throws UIProcessException {
        super.setDefinition(def);
        if (def instanceof IUIPromptStateDef) {
            // Load in the relevant props from parent
            IUIPromptStateDef uiDef = (IUIPromptStateDef) def;
            keepPromptOpen = uiDef.getKeepPromptOpen();
            closeOnNextPrompt = uiDef.getCloseOnNextPrompt();
            keepPreviousPromptOpen = uiDef.getKeepPreviousPromptOpen();
            hideOpenPrompt = uiDef.getHideOpenPrompt();
            allowDatabasePromptLookup = uiDef.getAllowDatabasePromptLookup();
        }
    }


    @Override
    public void handleCriticalException(Throwable t) {
        // If handling throws, the original throwable is shown through an error state instead.
        try {
            handleException(t);
        } catch (Throwable e) {
            displayError(t);
        }
    }

    @Override
    public IUIState overrideNextState(IUIState nextState) {
        // Going back to the previous state ID while the previous prompt is kept open returns the
        // existing prompt state that owns that prompt, instead of a new state. The owner is found
        // through the last prompt's instance ID. If that prompt no longer exists in the view,
        // normal resolution is used.
        if (getKeepPreviousPromptOpen() && nextState != null
                && StringUtils.compareStrings(nextState.getStateID(), getPreviousStateID())) {
            IUIPromptState lastPromptState = getPromptState(lastPromptInstanceId);
            if (lastPromptState != null) {
                return lastPromptState;
            }
        }
        return super.overrideNextState(nextState);
    }



    @Override
    public IPrompt getPrompt() {
        return prompt;
    }

    /**
     * Returns true if prompt should be kept open on exiting state. False if should be destroyed.
     */
    public boolean getKeepPromptOpen() {
        return keepPromptOpen;
    }

    /**
     * Sets whether the prompt should be kept open on exiting the state.
     */
    public void setKeepPromptOpen(boolean keepPromptOpen) {
        this.keepPromptOpen = keepPromptOpen;
    }

    /**
     * Returns true if ok to close this prompt when next prompt displayed.
     */
    @Override
    public boolean getCloseOnNextPrompt() {
        return closeOnNextPrompt;
    }

    /**
     * Sets whether the prompt should be closed as soon as the NextPrompt is shown.
     */
    public void setCloseOnNextPrompt(boolean closeOnNextPrompt) {
        this.closeOnNextPrompt = closeOnNextPrompt;
    }

    @Override
    public boolean getKeepPreviousPromptOpen() {
        return keepPreviousPromptOpen;
    }

    @Override
    public void setKeepPreviousPromptOpen(boolean keepPreviousPromptOpen) {
        this.keepPreviousPromptOpen = keepPreviousPromptOpen;
    }

    /**
     * Destroys the prompt and then fully leaves and exits the state. Exit failures are only
     * logged, so the prompt is still gone.
     */
    @Override
    public void destroyPrompt() {
        if (prompt != null) {
            prompt.destroyPrompt();
            prompt = null;
        }
        // Leave the state if still in it
        leaveState((IApplicationProcessData)null);
        if (listeningToViewEvents) {
            getProcess().getView().removeViewListener(this);
            listeningToViewEvents = false;
        }
        // Now make sure we have left the state
        try {
            getProcess().exitState(this);
        } catch (UIProcessException e) {
            logger.log(1000, getProcess().appendProcessDetails("Error exiting state", this, null));
        }
    }

    public void displayEventError(IEvent event, String errorStateID, String defaultNextStateID, ErrorTypes type,
            String errorCode, String messageBaseName, String messageId, String[] messageData, Throwable t)
                    throws UIProcessException {
        // The error is first offered to the state's own error links. The error state is used only
        // when none of them accepted it.
        if (!handleDisplayError(event, type, errorCode, messageBaseName, messageId, messageData)) {
            displayError(event, errorStateID, defaultNextStateID, type, null, messageBaseName, messageId,
                    messageData, t);
        }
    }

    @Override
    public long getUserInterfaceTime() {
        return userInterfaceTotalTime;
    }

    @Override
    public boolean getAllowDatabasePromptLookup() {
        return allowDatabasePromptLookup;
    }

    @Override
    public void destroy() {
        doDestroy();
    }

    @Override
    public long getOriginatingThreadId() {
        return threadId;
    }

    @Override
    public void setOriginatingThreadId(long id) {
        threadId = id;
    }

    private class PromptListener implements IPromptListener, Serializable {
        private static final long serialVersionUID = 1L;

        @Override
        public void event(IPrompt prompt, IEvent event) {
            processPromptEvent(prompt, event);
        }

        @Override
        public void eventProcessed(IPrompt prompt, IEvent event) {

        }

    }

    @Override
    public void processDataAdded(IView view, IApplicationProcessDataType type, Object newData, Object oldData) {
    }

    @Override
    public void processDataRemoved(IView view, IApplicationProcessDataType type, Object data) {
    }


    @Override
    public void viewClosed(IView view) {
    }

    @Override
    public void viewEvent(IView view, IEvent event) {
        // We should not receive events when outside of the state. Some views fire them twice (We have to cater for it)
        if (getInBreakpoint() || !getInState() || !listeningToViewEvents) {
            return;
        }

        // Device events and other non-action events are stored under different data prefixes. UI
        // action events are skipped here because they arrive through the prompt listener instead.
        if (event instanceof IDeviceEvent) {
            // We received a device event.
            fireViewEvent(CoreUIDataTypes.DEVICE_EVENT_DATA_PREFIX.getName(), event);
        } else if (!(event instanceof IUIActionEvent)) {
            fireViewEvent(CoreUIDataTypes.EVENT_DATA_PREFIX.getName(), event);
        }
    }

    protected void fireViewEvent(String eventPrefix, IEvent event) {
        try {
            if (testViewEventLink(event)) {
                if (event instanceof IUIDataEvent) {
                    // Data carried by the event is merged into the state data before the event
                    // itself is stored. The link therefore sees both.
                    getStateData().addAll(((IUIDataEvent) event).getData());
                }

                try {
                    // Stored under prefix plus event name, so a later event with the same name
                    // replaces the earlier one.
                    IApplicationProcessDataType type = new ApplicationProcessDataType(
                            eventPrefix + event.getEventName(), event.getClass().getName());
                    getStateData().setData(type, event);
                } catch (ApplicationProcessException e) {
                    // Do nothing.
                }

                logger.log(300, "UIPromptState.fireViewEvent():Delivering Event:"
                            + event.getEventName() + " to Process:" + getProcess().getProcessID()
                            + " State:" + getStateID());

                callViewEventLink(event);
            }
        } catch (Exception e) {
            try {
                logger.log(1000,
                        getProcess().appendProcessDetails("Failed to process event:'" + event.getEventName(), this,
                                null),
                        e);
                handleException(e);
            } catch (UIProcessException uape) {
                // Nothing else we can do
                return;
            }
        }
    }


    /**
     * Destroy the --transient-- prompt so it gets remade
     */
    @Override
    public void abortState() {
        super.abortState();
        destroyPrompt();
    }

    @Override
    protected IUIHandledEvent[] getHandledEvents() {
        return UIStateMetaData.NO_EVENTS;
    }

    @Override
    protected IApplicationProcessDataType[] getInputTypes() {
        return UIStateMetaData.NO_INPUTS;
    }

    @Override
    protected IApplicationProcessDataType[] getOutputTypes() {
        return UIStateMetaData.NO_OUTPUTS;
    }

    /**
     * Do PromptView bit of entering
     */
    @Override
    protected IUIProcessLink enteringState(IUIState oldState, IApplicationProcessData inputData, IUIProcessLink link)
            throws UIProcessException {
        IUIProcessLink immediateLink = super.enteringState(oldState, inputData, link);

        allowDatabasePromptLookup = UIActionFunctions.getOptionalDataItem(inputData,
                CoreUIDataTypes.ALLOW_DATABASE_PROMPT_LOOKUP, allowDatabasePromptLookup).booleanValue();

        if (oldState instanceof IUIPromptState) {
            IUIPromptState lastPromptState = (IUIPromptState) oldState;
            IPrompt lastPrompt = lastPromptState.getPrompt();
            if (lastPrompt != null) {
                // Keep a reference to the last prompt
                lastPromptInstanceId = lastPrompt.getInstanceId();
            }
        }

        boolean havePromptDisplayedLink = testHandledEvent(CoreUIHandledEvents.PROMPT_DISPLAYED)
                && testEventLink(CoreUIHandledEvents.PROMPT_DISPLAYED);
        boolean havePromptCreatedLink = testHandledEvent(CoreUIHandledEvents.PROMPT_CREATED)
                && testEventLink(CoreUIHandledEvents.PROMPT_CREATED);
        boolean havePromptEnteredLink = testHandledEvent(CoreUIHandledEvents.PROMPT_ENTERED)
                && testEventLink(CoreUIHandledEvents.PROMPT_ENTERED);
        // The prompt is drawn whenever the superclass gave no immediate link. It is also drawn
        // when a PromptEntered, PromptDisplayed or PromptCreated link exists, because those links
        // assume a prompt is on screen.
        if (immediateLink == null || havePromptEnteredLink || havePromptDisplayedLink || havePromptCreatedLink) {
            try {
                drawPrompt();
            } catch (ViewException e) {
                ApplicationProcessException ex = wrapAsApplicationProcessException(e);
                getProcess().getView().setLastException(ex);
                throw new UIProcessViewException(e);
            } catch (Throwable t) {
                throw new UIProcessViewException(t);
            }
        }

        // The definition flags are re-applied only once a prompt exists. setKeepPromptOpen and
        // setCloseOnNextPrompt may have changed the fields, and entering again must restore the
        // defined behaviour. A false flag never clears a field here.
        if (prompt != null && getDefinition() instanceof IUIPromptStateDef) {
            if (((IUIPromptStateDef) getDefinition()).getKeepPromptOpen()) {
                keepPromptOpen = true;
            }

            if (((IUIPromptStateDef) getDefinition()).getCloseOnNextPrompt()) {
                closeOnNextPrompt = true;
            }
        }

        // PromptDisplayed runs before PromptCreated. With an IEventExecutor view, PromptDisplayed
        // links run after drawing, while PromptCreated links are queued for execution.
        if (havePromptDisplayedLink) {
            executePromptDisplayed(new UIActionEvent(CoreUIHandledEvents.PROMPT_DISPLAYED));
        }

        if (havePromptCreatedLink) {
            executePromptCreated(new UIActionEvent(CoreUIHandledEvents.PROMPT_CREATED));
        }

        // Fire off an event to let the view know that the prompt state has now changed
        if (prompt != null && prompt.getState() != null && !StringUtils.compareStrings(prompt.getState().getStateID(),
                prompt.getState().getPreviousStateID())) {
            raisePromptStateChangedEvent(prompt.getState().getProcess().getProcessID(),
                    prompt.getState().getStateID());
        }

        // The listener is added only once. The flag guards against registering twice, which would
        // deliver each view event twice.
        if (getDefinition().getRespondToViewEvents() && !listeningToViewEvents) {
            getProcess().getView().addViewListener(this);
            listeningToViewEvents = true;
        }

        // Timing bit
        if (prompt != null) {
            userInterfaceStartTime = System.currentTimeMillis();
        }

        // A PromptEntered link is used only when the superclass produced no link of its own. An
        // existing immediate link takes priority.
        if (immediateLink == null && havePromptEnteredLink) {
            immediateLink = getProcess().getEventLink(this, new UIActionEvent(CoreUIHandledEvents.PROMPT_ENTERED),
                    false);
        }

        return immediateLink;
    }

    /**
     * Used to fire off an event on the process.
     */
    private void raisePromptStateChangedEvent(String processId, String stateId) {
        try {
            UIDataEvent stateChangedEvent = new UIStateChangedEvent("PromptStateChanged");
            stateChangedEvent.setData(CoreUIDataTypes.PROCESS_ID_DATA, processId);
            stateChangedEvent.setData(CoreUIDataTypes.STATE_ID_DATA, stateId);
            getProcess().getView().raiseViewListenerEvent(stateChangedEvent);
        } catch (Throwable t) {
            logger.log(800, "Failed to raise prompt state change event for process - " + processId + " state - " + stateId, t);
        }
    }

    /**
     * This just draws the prompts, as suspending doesn't destroy them, but to have the swing view redraw them on showCorrectComponent, we have to reshowPrompt
     *
     * @see IUIState#reenteringState()
     */
    @Override
    protected void reenteringState() throws UIProcessException {
        super.reenteringState();
        // A null prompt was destroyed on suspend, so it is built afresh. Otherwise the existing
        // prompt is re-shown with the current state data.
        if (prompt == null) {
            try {
                drawPrompt();
            } catch (ViewException e) {
                throw new UIProcessViewException(e);
            }

            // Fire off an event to let the view know that the prompt state has now changed
            if (prompt != null && prompt.getState() != null && !StringUtils.compareStrings(prompt.getState().getStateID(),
                    prompt.getState().getPreviousStateID())) {
                raisePromptStateChangedEvent(prompt.getState().getProcess().getProcessID(),
                        prompt.getState().getStateID());
            }
        } else {
            try {
                redrawPrompt();
            } catch (ViewException e) {
                throw new UIProcessException(e);
            }
        }

        // Timing bit
        if (prompt != null) {
            userInterfaceStartTime = System.currentTimeMillis();
        }
    }

    /**
     * This can destroy the prompt if the settings say a different prompt is to open on top of it
     *
     * @see IUIState#suspendingState()
     */
    @Override
    protected void suspendingState() throws UIProcessException {
        // On suspend, the prompt is destroyed unless it is kept open or closed on the next prompt.
        // A kept prompt is hidden when hideOpenPrompt is set, otherwise it is only left, staying
        // visible.
        if (prompt != null) {
            if (!keepPromptOpen && !closeOnNextPrompt) {
                prompt.destroyPrompt();
                prompt = null;
            } else {
                if (hideOpenPrompt) {
                    prompt.hidePrompt();
                } else if (keepPromptOpen) {
                    prompt.leavePrompt();
                }
            }
        }
    }

    /**
     * Get the data ready for input.
     *
     * @param promptInputData
     *            The data to add variables to.
     */
    protected void prepareData(IApplicationProcessData promptInputData) throws ViewException {
        try {
            promptInputData.addAll(getStateData());
        } catch (ApplicationProcessException ape) {
            throw new ViewException(ape, "InvalidData",
                    getProcess().appendProcessDetails("Error adding prompt data", this, null));
        }
    }

    /**
     * Process the data from the prompt.
     *
     * @param promptOutputData
     *            The data to get out of the prompt.
     */
    protected final void processData(IApplicationProcessData promptOutputData) throws ViewException {
        try {
            getStateData().addAll(promptOutputData);
        } catch (ApplicationProcessException ape) {
            throw new ViewException(ape, "InvalidData",
                    getProcess().appendProcessDetails("Error adding prompt data", this, null));
        }
    }

    @Override
    protected void leavingState(IUIState newState, IApplicationProcessData outputData) throws UIProcessException {
        try {
            processOutputData(outputData);
        } catch (ViewException e) {
            throw new UIProcessException(e);
        } catch (ApplicationProcessException e) {
            throw new UIProcessException(e);
        }

        if (prompt != null) {
            // Only destroy the prompt if neither this state nor the next one wants it kept open.
            boolean nextHasKeepPreviousPromptOpen = newState instanceof IUIPromptState
                    && ((IUIPromptState) newState).getKeepPreviousPromptOpen();

            if (!keepPromptOpen && !closeOnNextPrompt && !nextHasKeepPreviousPromptOpen) {
                try {
                    prompt.destroyPrompt();
                    prompt = null;
                } catch (Throwable t) {
                    logger.log(1000,
                            getProcess().appendProcessDetails("Error displaying prompt", this, null), t);
                }
                // leaveState is only called on the destroy path. When the prompt is kept open the
                // state counts as still entered, so view events keep arriving until it is
                // destroyed or left later.
                leaveState(outputData);
            } else {
                if (hideOpenPrompt) {
                    prompt.hidePrompt();
                }
                // When this state is not itself set to keep or close its prompt but the next state
                // keeps it open, this instance is registered as single instance. That lets the
                // process find this same instance, with its live prompt, again. Listeners are also
                // kept attached, because leaveState only removes them for non-single-instance
                // states.
                if (!getSingleInstance() && !keepPromptOpen && !closeOnNextPrompt && nextHasKeepPreviousPromptOpen) {
                    setSingleInstanceStateType(true);
                    getProcess().setSingleInstance(getDefinition().getKey(), this);
                }
            }
        } else {
            leaveState(outputData);
        }
    }

    /**
     * Marks the state as no longer entered and raises the leaving-state event. The view listener
     * is dropped only for non-single-instance states, because a single-instance state may be
     * returned to with its prompt still open.
     */
    private void leaveState(IApplicationProcessData outputData) {
        setInState(false);
        getProcess().getProcessEventsManager().raiseLeavingState(this, outputData);
        if (listeningToViewEvents && !getSingleInstance()) {
            getProcess().getView().removeViewListener(this);
            listeningToViewEvents = false;
        }
    }

    /**
     * This needs overriding if you have extra functionality in the prompt that is not part of the generic prompt (such as a selected icon set in prompttree).
     *
     * @param prompt
     *            the prompt to initialise.
     */
    protected void initialisePrompt(IPrompt prompt) throws ViewException {
        prompt.initialise();
    }


    /**
     * Used to kick off the drawing of the relevant prompt. Keeps an instance of it.
     */
    protected void drawPrompt() throws ViewException, UIProcessException {

        makePrompt();

        if (prompt != null) {

            // We may need to close the last prompt (This is for single instance prompts, which might not have closed)
            if (getProcess().getView() instanceof ProcessPromptView) {
                ProcessPromptView processPromptView = (ProcessPromptView) getProcess().getView();
                for (IPrompt activePromp : processPromptView.getActivePrompts()) {
                    if (activePromp.getState() instanceof IUIPromptState
                            && ((IUIPromptState) activePromp.getState()).getCloseOnNextPrompt()) {
                        processPromptView.destroyPrompt(activePromp.getState().getProcess().getProcessID(),
                                activePromp.getState().getStateID());
                    }
                }
            }

            IApplicationProcessData data = new ApplicationProcessData();
            // Input data is rebuilt from the current state data on each draw. The prompt always
            // starts from the state's latest variables.
            prepareData(data); // Add in new variable for currently bundled variables in this state
            prompt.setInputData(data);
            initialisePrompt(prompt);

            if (logger.isDebugEnabled()) {
                String processID = UIProcess.convertToLoggerName(getProcess().getProcessID());
                Logger processLogger = Logger.getLogger(processID);
                processLogger.log(300, "Showing Prompt. Process: " + getProcess().getProcessID()
                        + " - State: " + getStateID() + " - Prompt: " + prompt.getInstanceId());
            }

            prompt.showPrompt();
        }
    }

    /**
     * Used to re-show rather than re-draw the relevant prompt.
     *
     * @see #drawPrompt()
     */
    protected void redrawPrompt() throws ViewException, UIProcessException {

        IApplicationProcessData data = new ApplicationProcessData();
        prepareData(data); // Add in new variable for currently bundled variables in this state
        prompt.setInputData(data);

        if (logger.isDebugEnabled()) {
            String processID = UIProcess.convertToLoggerName(getProcess().getProcessID());
            Logger processLogger = Logger.getLogger(processID);
            processLogger.log(300, "Showing Prompt. Process:" + getProcess().getProcessID() + " State:"
                    + getStateID());
        }

        prompt.showPrompt();
    }


    @Override
    public String getUrl() {
        if (getStateData().containsNotNullData(CoreUIDataTypes.PROMPT_URL_DATA)) {
            try {
                return (String) getStateData().getData(CoreUIDataTypes.PROMPT_URL_DATA);
            } catch (NoApplicationDataElementException e) {
                // this should not be possible
            }
        }
        return super.getUrl();
    }

    /**
     * Gets a prompt from the View.
     */
    protected void makePrompt() throws ViewException, UIProcessException {
        // A prompt is made only once per instance. Later calls reuse it until it is destroyed.
        if (prompt == null) {
            if (!(getProcess().getView() instanceof IPromptView)) {
                logger.log(1000,
                        "Serious Error. DO NOT IGNORE. The view is not an IPromptView. Do not try and make prompts in this process ("
                                + getProcess().getProcessID() + ").The thread will probably stop. Found view:"
                                + getProcess().getView().getClass().getName());
                throw new CannotCreatePromptException("InavlidViewType",
                        "The view is not an IPromptView. Found:" + getProcess().getView().getClass().getName(),
                        getProcess().getProcessID(), getStateID(), getUrl());
            }

            String url = getUrl();
            if (StringUtils.notEmpty(url)) {
                prompt = ((IPromptView) getProcess().getView()).getPrompt(url, this);

                if (prompt != null) {
                    prompt.addPromptListener(new PromptListener());

                    // Cater for prompt setting the timeout value
                    if ((getDefinition() instanceof IUIPromptStateDef)
                            && ((IUIPromptStateDef) getDefinition()).getPromptTimeout() != 0) {
                        prompt.setTimeout(((IUIPromptStateDef) getDefinition()).getPromptTimeout());
                    }

                    if (getStateData().containsNotNullData(PROMPT_TIMEOUT_SECS)) {
                        try {
                            prompt.setTimeout((Integer) getStateData().getData(PROMPT_TIMEOUT_SECS));
                        } catch(Throwable t) {
                            logger.log(1000, 
                                    getProcess().appendProcessDetails("Error setting prompt timeout value from variable:" + PROMPT_TIMEOUT_SECS, this, null),
                                    t);
                        }
                    }
                }
            } else {
                // An empty URL is an error unless allowNoPrompt is set. In that case the state
                // runs with a null prompt.
                if (!allowNoPrompt) {
                    logger.log(1000,
                            getProcess().appendProcessDetails("Error, no prompt URL set up for this Prompt State",
                                    this, null));
                    throw new UIProcessException("CouldNotMakePrompt",
                            getProcess().appendProcessDetails("Error, no prompt URL set up for this Prompt State",
                                    this, null));
                }
            }
        }
    }


    /**
     * This method is the main interface from the Prompt View to the process. It will be Prompt dependent.
     *
     * @see IUIState#processEvent(IEvent, IApplicationProcessData)
     */
    @Override
    protected void processEvent(IEvent event, IApplicationProcessData data) {

        if (getInBreakpoint()) {
            return;
        }

        // The ended-process case is only logged. Processing still continues below.
        if (getProcess().getEnded()) {
            logger.log(1000, getProcess()
                    .appendProcessDetails("Error processing event:" + event.getEventName()
                            + " Process has ended so ignoring", this, null));
        }

        // Adds the time since the prompt was shown to the running total. The start time is reset
        // to 0 so one display period is counted once. A start time in the future, for example
        // after a clock change, is skipped.
        long currentTime = System.currentTimeMillis();
        if (userInterfaceStartTime > 0 && userInterfaceStartTime < currentTime) {
            userInterfaceTotalTime += (currentTime - userInterfaceStartTime);
            userInterfaceStartTime = 0;
        }

        if (logger.isDebugEnabled()) {
            // Use live process if possible
            if (getProcess() != null) {
                String processID = UIProcess.convertToLoggerName(getProcess().getProcessID());
                Logger processLogger = Logger.getLogger(processID);
                processLogger.log(300, "*** UIPromptState.processPromptEvent() process='"
                        + ((getProcess() != null) ? getProcess().getProcessID() : "null") + "' state='" + getStateID()
                        + "' " + event + " '" + event.getEventName() + "' ***");
            } else {
                // In case the process is no longer available
                System.out.println("*** UIPromptState.processPromptEvent() process='null' state='" + getStateID()
                        + "' " + event + " '" + event.getEventName() + "' ***");
            }
        }

        try {
            try {
                // An exception event that is also an action event is routed as a normal link, with
                // the exception stored on the state. Other exception events go straight to
                // handleException.
                if (event instanceof IExceptionEvent) {
                    if (event instanceof IUIActionEvent) {
                        setStateException(((IExceptionEvent) event).getException());
                        processData(data);
                        callEventLink(event, IUIEventLinkDef.EventType.PROMPT_EVENT);
                    } else {

                        handleException((IExceptionEvent) event);
                    }
                } else {
                    processData(data);
                    callEventLink(event, IUIEventLinkDef.EventType.PROMPT_EVENT);
                }

            } catch (LocalizedUIProcessException e) {
                try {
                    handleException(e);

                } catch (UIProcessException upe) {
                    logger.log(1000,
                            getProcess().appendProcessDetails(
                                    "Failed to process prompt event:'" + event.getEventName() + "'", this, null),
                            e);
                    throw upe;
                }
            } catch (UIProcessLinkException e) {
                try {
                    handleException(e);

                } catch (UIProcessException upe) {
                    logger.log(1000,
                            getProcess().appendProcessDetails(
                                    "Failed to process prompt event:'" + event.getEventName() + "'", this, null),
                            e);
                    throw upe;
                }
            } catch (UINavigationException e) {
                if (logger.isDebugEnabled()) {
                    logger.log(1000,
                            getProcess()
                                    .appendProcessDetails("Navigation Exception processing prompt event:'"
                                            + event.getEventName() + "'", this, null));
                }
                handleException(e);
            } catch (UIProcessException e) {
                logger.log(1000, getProcess()
                        .appendProcessDetails("Failed to process prompt event:'" + event.getEventName() + "'", this,
                                null),
                        e);
                handleException(e);
            } catch (Throwable e) {
                logger.log(1000, getProcess()
                        .appendProcessDetails("Failed to process prompt event:'" + event.getEventName() + "'", this,
                                null),
                        e);
                handleException(new UIProcessException(e));
            }
        } catch (UIProcessException e) {
            logger.log(1000,
                    getProcess().appendProcessDetails("Failed to process prompt event:'" + event.getEventName() + "'",
                            this, null),
                    e);
            displayError(e);
        }

    }

    /**
     * Called from the PROMPT thread. Delegates off to the PROCESS thread. Deals with processing any events that arise from the prompt.
     *
     * @param prompt
     *            the prompt that fired the event.
     * @param event
     *            the event to process.
     * @return true if one has been processed. False otherwise.
     */
    protected boolean processPromptEvent(IPrompt prompt, IEvent event) {

        // The process context is cleared only if this call installed it. That keeps the context of
        // an outer caller on the same thread intact.
        boolean addedContext = false;

        try {

            // Add the process to the thread context.
            addedContext = UIProcessContext.setProcessContext(getProcess());

            processEvent(event, prompt.getOutputData());

        } catch (Exception e) {

            logger.log(1000,
                    getProcess().appendProcessDetails("Failed to process prompt event:'" + event.getEventName() + "'",
                            this, null),
                    e);
            try {
                if (e instanceof UIProcessException) {
                    handleException(e);
                } else {
                    handleException(new UIProcessException(e));
                }
                return true;

            } catch (UIProcessException e2) {
                displayError(e);
                return true;
            }

        } finally {

            // Only clear the process context if this thread added it.
            if (addedContext) {
                UIProcessContext.clearProcessContext();
            }
        }
        // Always returns true. A failed event still counts as processed once it has been handled
        // or displayed.
        return true;
    }

    /**
     * Tries to find and display the error in a display error link or handled event.
     * 
     * @param originalEvent   Event that caused the error
     * @param type            ErrorType
     * @param errorCode       errorCode to route on
     * @param messageBaseName Error message bundle base name
     * @param messageId       Error message id
     * @param messageData     Data for error message
     * @return true if could dispose of this exception in the state (e.g. called another state to display the error or called an error handler link)
     * @throws UIProcessException
     */
    protected boolean handleDisplayError(IEvent originalEvent, ErrorTypes type, String errorCode, String messageBaseName, String messageId, String[] messageData)
            throws UIProcessException {
        boolean result = false;

        // See if we can link to an event
        IUIEventLinkDef eventLink = null;

        // This may just be a code and not have Exception. in it.

        if (StringUtils.notEmpty(errorCode)) {
            // Thinks the error code is just the event.
            IEvent errorEvent = new UIActionEvent(errorCode);
            eventLink = getProcess().getEventLink(this, errorEvent, false);
            // Maybe this is just a code and not an exception.
            if (eventLink == null) {
                errorEvent = new UIActionEvent("Exception." + errorCode);
                eventLink = getProcess().getEventLink(this, errorEvent, false);
            }

            // Just an error, see if we can catch it by Catch All link
            if (eventLink == null && isExceptionType(type)) {
                errorEvent = new UIActionEvent(CoreUIHandledEvents.EXCEPTION);
                eventLink = getProcess().getEventLink(this, errorEvent, false);
            }
        }

        // A failure while calling the link is swallowed, so the result stays false and the caller
        // falls back to displayError.
        if (eventLink != null) {
            try {
                setStateException(
                        new LocalizedUIProcessException(errorCode, messageBaseName, messageId, messageData, this));
                getProcess().callEventLink(this, eventLink);
                result = true;
            } catch (UIProcessException e) {
                // Just in case we do get an error thrown here. Keep trucking
            }
        }

        return result;
    }


    /**
     * Gets whether the type is an exception
     *
     * @param type an error type
     * @return false if ErrorType.INFO or false if ErrorType.WARNING, true otherwise
     */
    protected boolean isExceptionType(ErrorTypes type) {
        // A null type counts as an exception. Only INFO and WARNING do not.
        return type == null || (type != ErrorTypes.INFO && type != ErrorTypes.WARNING);
    }

    /**
     * Set this to true if you do not want to use prompts. Otherwise the default is false i.e. prompt URLs are mandatory.
     */
    protected void setAllowNoPrompt(boolean allowNoPrompt) {
        this.allowNoPrompt = allowNoPrompt;
    }

    protected boolean getAllowNoPrompt() {
        return allowNoPrompt;
    }

    protected boolean getListeningToViewEvents() {
        return listeningToViewEvents;
    }

    /**
     * Displays an error while in this state (or generates one if NEEDED)
     * 
     * @param t A throwable that occurred. To be displayed properly should define errorMessagesBaseName, errorMessageId and errorMessageData. If it does
     *          not, the data will
     *          just be compiled to a text message.
     */
    protected void displayError(Throwable t) {
        LocalizedUIProcessException e = getLocalizedException(t);

        String currentStateId = "";
        try {
            currentStateId = getDefinition().getStateID();
        } catch (UIProcessException e1) {
            // Can't do anything about this
        }

        // continue in your current state
        String defaultNextStateId = currentStateId;

        ErrorTypes errorType = ErrorTypes.ERROR;
        String messagesBaseName = e.getErrorMessagesBaseName();
        String messageId = e.getErrorMessageId();
        String[] data = e.getData();

        try {
            displayError(null, defaultNextStateId, errorType, getLocalizedMessage(messagesBaseName, messageId, data),
                    messagesBaseName, messageId, data, t);
        } catch (UIProcessException upe) {
            Logger.getLogger(UIPromptState.class.getName()).log(1000, getProcess()
                    .appendProcessDetails("Failed to create error display", this, null), upe);
        }
    }

    /**
     * Displays an error while in this state
     *
     * @param errorStateID        The ID of the error state
     * @param defaultNextStateID  The ID of the next state
     * @param type                The Error Type
     * @param messageText        The error Message text
     * @param messageBaseName        The base name of the messages file
     * @param messageId                The message id
     * @param messageData        The message data
     * @param t                        The exception
     * @throws UIProcessException
     */
    protected void displayError(String errorStateID, String defaultNextStateID, ErrorTypes type, String messageText,
            String messageBaseName, String messageId, String[] messageData, Throwable t) throws UIProcessException {
        displayError(null, errorStateID, defaultNextStateID, type, messageText, messageBaseName, messageId,
                messageData, t);
    }

    /**
     * Displays an error while in this state
     * 
     * @param event               The event that triggered the error
     * @param errorStateID        The ID of the error state
     * @param defaultNextStateID  The ID of the next state
     * @param type                The Error Type
     * @param messageText         The error Message text
     * @param messageBaseName     The base name of the messages file
     * @param messageId           The message id
     * @param messageData         The message data
     * @param t                   The exception
     * @throws UIProcessException
     */
    protected void displayError(IEvent event, String errorStateID, String defaultNextStateID, ErrorTypes type,
            String messageText, String messageBaseName, String messageId, String[] messageData, Throwable t)
                    throws UIProcessException {
        // Defaults: the error state ID becomes "Error" and the next state becomes this one.
        if (errorStateID == null || errorStateID.length() == 0) {
            errorStateID = "Error";
        }

        if (defaultNextStateID == null || defaultNextStateID.length() == 0) {
            defaultNextStateID = getStateID();
        }

        IUIState errorState = null;

        // If we are not in the state do not try and find left references.
        if (getInState()) {
            IUIStateDefKey key;
            // Look for an error state if we are in one
            try {
                key = new UIStateDefKey();
                key.setStateID(errorStateID);
            } catch (Exception e) {
                throw new UIProcessException(e);
            }

            try {
                errorState = getProcess().getState(key);
            } catch (Exception e) {
                // Do nothing
            }
        }

        if (errorState != null) {
            errorState.setDefaultNextStateID(defaultNextStateID);
        } else {

            // Make an error state
            IUIStateDef stateDef = new UIStateDef();

            try {
                // The generated state ID has the event name appended, so each event gets its own
                // error state. For example "Error" and event "Save" give "ErrorSave".
                stateDef.setStateID(errorStateID
                        + (event != null && StringUtils.notEmpty(event.getEventName()) ? event.getEventName() : ""));
                stateDef.setClassName(UIErrorState.class.getName());
                stateDef.setDefaultNextStateID(defaultNextStateID);

                IUIHandledEvent[] handledEvents = new IUIHandledEvent[] { new UIHandledEvent("OKPressed"),
                    new UIHandledEvent("PromptTimeout")
                };

                stateDef.getMetaData().setHandledEvents(handledEvents);

                // OKPressed is a stop link, so pressing OK leaves the error state. PromptTimeout
                // is handled but has no link here.
                IUIEventLinkDef linkDef = new UIEventLinkStopDef();
                linkDef.setLinkID("OKPressed");
                linkDef.setEvent("OKPressed");

                // Set single instance flag on error state definition.
                stateDef.setSingleInstance(true);

                stateDef.getLinkMap().put(linkDef.getLinkID(), linkDef); // The OK pressed link will cause a stop.
            } catch (PropertyValidationException e) {
                logger.log(1000,
                        getProcess().appendProcessDetails("Failed to set up error prompt", this, null), e);
            }
            errorState = getProcess().getState(stateDef);
            if (errorState != null) {
                errorState.setDefinition(stateDef);

                // keep the previous prompt to allow us to return back to it
                if (errorState instanceof IUIPromptState) {
                    ((IUIPromptState) errorState).setKeepPreviousPromptOpen(true);
                }
            }
        }

        if (errorState != null) {
            if (errorState instanceof IUIErrorState) {

                ((IUIErrorState) errorState).setMessageText(messageText);
                ((IUIErrorState) errorState).setMessageBase(messageBaseName);
                ((IUIErrorState) errorState).setMessageId(messageId);
                ((IUIErrorState) errorState).setMessageData(messageData);
                ((IUIErrorState) errorState).setErrorType(type);
                if (t != null) {
                    Writer writer = new StringWriter();
                    PrintWriter printWriter = new PrintWriter(writer);
                    t.printStackTrace(printWriter);
                    ((IUIErrorState) errorState).setErrorText(writer.toString());
                }
            }

            // Note: this state will be handling its own exception to change state back
            IUIProcessLink link = getProcess().changeState(this, errorState);
            // If it results in another exception we should stop.
            if (link instanceof IUIProcessExceptionLink) {
                throw new UIProcessException(((IUIProcessExceptionLink) link).getException(),
                        "CouldNotMakeErrorState",
                        getProcess().appendProcessDetails("Could not make error state", this, null));
            }
        } else {
            throw new UIProcessException("CouldNotMakeErrorState",
                    getProcess().appendProcessDetails("Could not make error state", this, null));
        }
    }


    /**
     * Execute the prompt created process link
     * 
     * @param event the event to get the event linkDef with
     */
    private void executePromptCreated(IEvent event) throws UIProcessException {
        List<IUIEventLinkDef> links = getProcess().getEventLinks(this, event);
        if (links != null && links.size() > 0) {
            IView view = getProcess().getView();
            for (IUIEventLinkDef linkDef : links) {
                // With an IEventExecutor view each link runs on the executor, and may run after
                // this method returns. Otherwise links run synchronously in order.
                if (view instanceof IEventExecutor) {
                    // The view wants to pass the drawing on to a background process.
                    ((IEventExecutor) view).execute(new AsyncEventLinksRunner(linkDef));
                } else {
                    // The view wants it done immediately.
                    callEventLink(linkDef);
                }
            }
        }
    }


    /**
     * Execute the prompt displayed process link
     * 
     * @param event the event to get the event linkDef with
     */
    private void executePromptDisplayed(IEvent event) throws UIProcessException {
        List<IUIEventLinkDef> links = getProcess().getEventLinks(this, event);
        if (links != null && links.size() > 0) {
            IView view = getProcess().getView();
            for (IUIEventLinkDef linkDef : links) {
                if (view instanceof IEventExecutor) {
                    // The view wants to pass the drawing on to a background process.
                    ((IEventExecutor) view).executeAfterDraw(new AsyncEventLinksRunner(linkDef));
                } else {
                    // The view wants it done immediately.
                    callEventLink(linkDef);
                }
            }
        }
    }


    /**
     * This will return back a handle to the previous prompt state only if the previous prompt has not been closed/destroyed
     *
     * @return the prompt state (if exists), null otherwise.
     */
    protected IUIPromptState getPromptState(String promptInstanceId) {
        if (promptInstanceId != null) {
            IPrompt lastPrompt;
            try {
                lastPrompt = ((IPromptView) getProcess().getView()).getPrompt(promptInstanceId);
                if (lastPrompt == null) {
                    return null;
                }
                // The cast assumes the prompt's owner is a prompt state. A view that is not an
                // IPromptView throws ClassCastException, which is not caught here.
                return (IUIPromptState) lastPrompt.getState();
            } catch (ViewException e) {
                return null;
            }
        }
        return null;
    }


    protected String getLastPromptInstanceId() {
        return lastPromptInstanceId;
    }


    /**
     * Effectively destroys the state - allowing any opened or maintained resources to be released.
     */
    protected void doDestroy() {
        if (prompt != null) {
            prompt.destroyPrompt();
            prompt = null;
        }
        // A single-instance state, or one whose prompt was kept open, kept its listener when it
        // left. It is removed here on final destroy.
        if (getSingleInstance() || listeningToViewEvents) {
            getProcess().getView().removeViewListener(this);
            listeningToViewEvents = false;
        }
    }


    /**
     * Wraps a given exception into a more friendly {@link ApplicationProcessException}. Also sets the state id and process id associated with the exception.
     * 
     * @param e the exception to wrap up in a pretty coat.
     * @return A wrapped version of the exception.
     */
    protected ApplicationProcessException wrapAsApplicationProcessException(Exception e) {
        ApplicationProcessException capturedException = new ApplicationProcessException(e);
        capturedException.setStateId(getStateID());
        capturedException.setProcessId(getProcess().getProcessID());
        return capturedException;
    }

    /**
     * Takes a single link def and calls it, typically from a background thread, while the state is still active.
     */
    public class AsyncEventLinksRunner implements Runnable, Serializable {


        private static final long serialVersionUID = 1L;

        /**
         * This is the link to fire.
         */
        public IUIEventLinkDef linkDef;

        /**
         * Constructor that sets the link to be fired.
         * 
         * @param linkDef - A linkdef to be fired.
         */
        protected AsyncEventLinksRunner(IUIEventLinkDef linkDef) {
            this.linkDef = linkDef;
        }

        /**
         * Implementation of {@link Runnable#run()} method. In run method this linkDef will be fired to a state.
         */
        @Override
        public void run() {
            boolean madeContext = false;
            // Does nothing if the state was left before the runner executed, so late links do not
            // fire into a newer state.
            if (getInState()) {
                try {
                    // A context is created only when the executing thread has none. Only a context
                    // made here is cleared afterwards.
                    if (!UIProcessContext.hasContext()) {
                        UIProcessContext.makeContext(getProcess().getView().getProcessRunner(),
                                getProcess().getView().getPrivilegeManager());
                        UIProcessContext.setProcessContext(getProcess());
                        madeContext = true;
                    }
                    getProcess().callEventLink(UIPromptState.this, linkDef);
                } catch (UIProcessException e) {
                    logger.log(1000,
                            getProcess().appendProcessDetails("AsyncEventLinksRunner.run():Error processing event",
                                    UIPromptState.this, null),
                            e);
                } finally {
                    if (madeContext) {
                        UIProcessContext.clearContext();
                    }
                }
            }
        }
    }

}
