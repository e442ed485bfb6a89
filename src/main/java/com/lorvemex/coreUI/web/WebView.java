package com.lorvemex.coreUI.web;

import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.events.IEvent;
import com.lorvemex.core.events.IEventExecutor;
import com.lorvemex.core.utilities.DateUtils;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.pageDefinition.IPageDefinition;
import com.lorvemex.coreUI.pageDefinition.IURLResolver;
import com.lorvemex.coreUI.processes.IUIProcess;
import com.lorvemex.coreUI.processes.IUIProcessContext;
import com.lorvemex.coreUI.processes.IUIProcessDebugger;
import com.lorvemex.coreUI.processes.IUIProcessRunner;
import com.lorvemex.coreUI.processes.UIProcessContext;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.processes.UIProcessRunner;
import com.lorvemex.coreUI.prompts.IDummyPrompt;
import com.lorvemex.coreUI.prompts.IPrompt;
import com.lorvemex.coreUI.states.IUIState;
import com.lorvemex.coreUI.views.ITargetedThreadEvent;
import com.lorvemex.coreUI.views.ITimer;
import com.lorvemex.coreUI.views.IView;
import com.lorvemex.coreUI.views.IViewTimerListener;
import com.lorvemex.coreUI.views.IViewUI;
import com.lorvemex.coreUI.views.ProcessPromptView;
import com.lorvemex.coreUI.views.ViewException;
import com.lorvemex.coreUI.views.promptMappings.IPromptMapping;
import com.lorvemex.coreUI.views.promptMappings.IWebPromptMapping;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Performs differently then a normal view. Be aware of how the view works in different threads to get
 * the right results.
 * 
 * Any project using WebView should create a concrete implementation of the class. 
 * Additionally these should be configured if required:
 *  - Default URL resolver to manage resolving of generic URL paths
 *  - Stylesheet
 *  - Project layout
 */
public abstract class WebView extends ProcessPromptView implements IWebView, Serializable, IEventExecutor {

	public static final String VIEW_ID = "Web";
	private static final long serialVersionUID = 1L;

	/* Params stored in the session */
	/**
	 * The map data that can be placed in the Session Data map
	 */
	public static final String SESSION_DATA_MAP = "lorvemex.core.SessionDataMap";

	/**
	 * The session param for the signed on user moniker
	 */
	public static final String SIGNED_ON_USER_MONIKER_SESSION_PARAM = "lorvemex.coreUI.SignedOnUserMoniker";

	/**
	 * The session param for the signed on user
	 */
	public static final String SIGNED_ON_USER_SESSION_PARAM = "lorvemex.coreUI.SignedOnUser";

	/**
	 * The session param for the locale to use for the web view prompts
	 */
	public static final String SIGNED_ON_USER_LOCALE_SESSION_PARAM = "lorvemex.coreUI.UserLocale";

	/** Time to wait for an event to run */
	private static final long EXECUTE_AND_WAIT_TIME = 10000L;

	/** Timer service used by the prompt timers */
	private static final ScheduledExecutorService promptTimerService = Executors.newScheduledThreadPool(1);

	/** Stylesheet used by the pages */
	private String stylesheet = "/ResourceLoaderServlet?resource=portalstyles.css";

	/** Version of the stylesheet to use. */
	private String stylesheetVersion = null;

	/** Temporary data values associated with a process ID */
	private Map<String, Map<String, Object>> temporaryProcessViewData = new HashMap<String, Map<String, Object>>();

	/** Events to be processed */
	private BlockingQueue<Runnable> eventQueue = new LinkedBlockingQueue<Runnable>();

	/** URL to the layout for this view, null if no layout */
	private String layoutUrl = null;

	/** Logger */
	private static final Logger logger = Logger.getLogger(WebView.class.getName());

	/** Used to identify that the thread has a request pending */
	private static final ThreadLocal<Boolean> requestingThread = new ThreadLocal<Boolean>();

	/** Count of requesting threads */
	private static final AtomicInteger requestingThreadCount = new AtomicInteger(0);

	/** Default image URL resolver */
	private IURLResolver defaultURLResolver = null;

	/** Controls if attachment transfer is not allowed on this view. */
	private Boolean disableFileTransfer = null;

	/** Controls if the user is not timed out for inactivity on this View */
	private boolean suppressUserTimeout = false;

	/** Custom view timeout */
	private int viewTimeout = 0;


	/**
	 * Creates a basic view for page requests
	 */
	public WebView() {

		this(VIEW_ID);
	}

	/**
	 * Standard constructor
	 * @param viewID View ID of the implementing view
	 */
	protected WebView(String viewID) {

		super(viewID);

		// A runner is set here so the view has one before the first request. beginRequest replaces
		// it with one that uses the process manager.
		IUIProcessRunner processRunner = new UIProcessRunner(this);
		this.setProcessRunner(processRunner);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isCurrentThreadSafe() {

		//If the thread is registered for events, not safe
		Thread currentThread = Thread.currentThread();
		// Threads subscribed for events are never treated as safe here, even when they are inside
		// a request.
		if (this.isRegisteredForEvents(currentThread.getId())) {

			return false;
		}

		//Not safe if another thread is servicing a request and this one is not
		if (requestingThread.get() == null && requestingThreadCount.get() != 0) {

			return false;
		}

		//Threads not registered for the View and on an outside thread are safe unless a thread is servicing a request
		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isDestinationThreadSafe(long destinationThreadId) {

		if (Thread.currentThread().getId() == destinationThreadId) {

			//In the same thread
			return true;
		}

		// Two threads that are both outside the event threads are treated as equivalent, so an
		// event can run directly on the current thread instead of being handed over.
		if (!this.isRegisteredForEvents(Thread.currentThread().getId()) && !this.isRegisteredForEvents(destinationThreadId)) {

			//Both the current thread and the destination thread are not subscribed for events (both outside of normal event threads)
			return true;
		}

		return false;
	}

	/**
	 * {@inheritDoc}
	 * @see com.lorvemex.core.events.IEventExecutor#execute(java.lang.Runnable)
	 */
	@Override
	public void execute(Runnable event) {

		if (event instanceof ITargetedThreadEvent) {
			//The specified event should be executed on a different thread
			this.executeOnDifferentThread((ITargetedThreadEvent)event);
		}
		else {

			// Safe threads run the event at once and in line, so any exception from the event
			// reaches the caller. A queued event only runs later in processEvents, where
			// exceptions are logged.
			if (isCurrentThreadSafe()) {

				//Current thread is safe for the View so execute now
				event.run();
			}
			else {

				//Current thread is not safe for the View, queue for execution
				this.eventQueue.add(event);

				//Notify any registered listeners that an event has been queued for execution
				this.raiseEventQueued(event);
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void executeAndWait(Runnable event) {

		// Targeted events must run on their own thread, so this thread has no way to wait for them
		// here.
		if (event instanceof ITargetedThreadEvent) {
			throw new UnsupportedOperationException("Operation not valid for IDifferentThreadEvent");
		}
		else {

			if (isCurrentThreadSafe()) {

				//Current thread is safe for the View so execute now
				event.run();
			}
			else {

				//Current thread is not safe for the View, queue for execution
				WaitEvent waitEvent = new WaitEvent(event);
				// The wrapper is queued but the raw event is passed to the listeners, so listeners
				// never see the WaitEvent.
				this.eventQueue.add(waitEvent);

				//Notify any registered listeners that an event has been queued for execution
				this.raiseEventQueued(event);

				//Wait for event to process
				long startTimeMillis = System.currentTimeMillis();
				// The loop ends when the wrapped event has run or when EXECUTE_AND_WAIT_TIME
				// (10000 ms) has passed, whichever comes first, so after the timeout the caller
				// carries on while the event may still be waiting in the queue or running on
				// another thread.
				while (!waitEvent.complete && !DateUtils.testTimeout(startTimeMillis, System.currentTimeMillis(), EXECUTE_AND_WAIT_TIME)) {

					synchronized (waitEvent) {

						try {
							// The 100 ms wait bounds each sleep, so a notifyAll sent before this
							// thread reaches wait() costs at most 100 ms before the complete flag
							// is checked again.
							waitEvent.wait(100);
						}
						catch (InterruptedException ignore) {}
					}
				}
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void executeAfterDraw(Runnable event) {

		//Notify any registered listeners that an event is to be executed after drawing
		this.raiseEventExecuteAfterDraw(event);
		// Listeners are told about the event before it is dispatched. On a safe thread the event
		// may already have run by the time execute returns.
		this.execute(event);
	}
	
	@Override
	public void execute(Runnable event, int waitTimeMs) {

		try {
			// The sleep blocks the calling thread for the full waitTimeMs before the event is
			// dispatched. An interrupt cuts the delay short and the event is still executed.
			Thread.sleep(waitTimeMs);
		}
		catch (InterruptedException ignore) {}
		
		execute(event);
	}

	/**
	 * {@inheritDoc}
	 * @see com.lorvemex.core.events.IEventExecutor#processEvents()
	 */
	@Override
	public boolean processEvents() {

		// The return value is true if at least one queued event, or one event in the super class,
		// was processed.
		boolean processed = false;

		//Get all events from the queue and process them
		if (isCurrentThreadSafe() && this.eventQueue.size() > 0) {
			List<Runnable> queuedEvents = new ArrayList<Runnable>();
			// Draining takes a snapshot of the queue. Events queued while this batch runs are left
			// for the next call, so an event that queues another event cannot loop here forever.
			this.eventQueue.drainTo(queuedEvents);
			for (Runnable event : queuedEvents) {

				try {
					event.run();
					// This is set only when an event finishes without an exception, so a batch in
					// which every event failed still returns false unless the super class
					// processed something.
					processed = true;
				}
				catch (Throwable t) {

					//Catch all to ensure all events are processed and to not kill the processor by an exception or other
					logger.log(1000, "Error processing queued event:" + event, t);
				}
			}
		}

		//Allow super class to then process its events as well
		if (super.processEvents()) {

			processed = true;
		}

		return processed;
	}

	/**
	 * {@inheritDoc}
	 * @see com.lorvemex.coreUI.views.IView#getVisible()
	 */
	@Override
	public boolean getVisible() {

		return true;
	}

	/**
	 * {@inheritDoc}
	 * @see com.lorvemex.coreUI.views.IView#setVisible(boolean)
	 */
	@Override
	public void setVisible(boolean visible) {
		//DO NOTHING!
	}

	/**
	 * {@inheritDoc}
	 * @see com.lorvemex.coreUI.views.IView#closeView()
	 */
	@Override
	public boolean closeView() {

		try {
			//Clear all existing values in the process view map
			this.temporaryProcessViewData.clear();
			// Pending events are thrown away and never run, so any thread blocked in
			// executeAndWait on one of them only returns when its timeout expires.
			this.eventQueue.clear();
		}
		catch (Throwable ignore) {}

		return super.closeView();
	}

	/**
	 * {@inheritDoc}
	 * @see com.lorvemex.coreUI.views.IView#getViewUI()
	 */
	@Override
	public IViewUI getViewUI() {

		return this;
	}

	/**
	 * {@inheritDoc}
	 * @see com.lorvemex.coreUI.views.IViewUI#getPromptTimer()
	 */
	@Override
	public ITimer getPromptTimer() {

		// Each call returns a new, independent timer with no listeners and a delay of 0.
		return new PromptTimer();
	}

	/**
	 * {@inheritDoc}
	 * @see com.lorvemex.coreUI.views.IViewUI#displayCriticalError(java.lang.Throwable)
	 */
	@Override
	public void displayCriticalError(Throwable t) {

		//Do nothing, no special error handling for web
	}

	/**
	 * {@inheritDoc}
	 * @see com.lorvemex.coreUI.web.IWebView#getLayoutUrlPath()
	 */
	@Override
	public String getLayoutUrlPath() {

		return layoutUrl;
	}

	@Override
	public String getLayoutUrl() {

		return layoutUrl;
	}

	@Override
	public void setLayoutUrl(String layoutUrl, int layoutMode) throws ViewException {

		//Layout mode is ignored.
		this.layoutUrl = layoutUrl;
	}

	/**
	 * {@inheritDoc}
	 * @see com.lorvemex.coreUI.views.ProcessPromptView#getPrompt(java.lang.String, com.lorvemex.coreUI.states.IUIState)
	 */
	@Override
	public IPrompt getPrompt(String url, IUIState state) throws ViewException {

		/*
		testNewPromptAllowed will check if the current thread is allowed to get a new prompt. An exception is thrown if it is not allowed.
		 */
		testNewPromptAllowed(url, state);

		//Continue getting the prompt as normal via the super
		return super.getPrompt(url, state);
	}

	/**
	 * {@inheritDoc}
	 * @see com.lorvemex.coreUI.web.IWebView#setSuppressUserTimeout(boolean)
	 */
	@Override
	public void setSuppressUserTimeout(boolean suppressUserTimeout) {

		this.suppressUserTimeout = suppressUserTimeout;
	}

	/**
	 * {@inheritDoc}
	 * @see com.lorvemex.coreUI.web.IWebView#getSuppressUserTimeout()
	 */
	@Override
	public boolean getSuppressUserTimeout() {
		return suppressUserTimeout;
	}

	/**
	 * {@inheritDoc}
	 * @see com.lorvemex.coreUI.web.IWebView#getTimeout()
	 */
	@Override
	public int getTimeout() {

		return this.viewTimeout;
	}

	/**
	 * {@inheritDoc}
	 * @see com.lorvemex.coreUI.web.IWebView#setTimeout(int)
	 */
	@Override
	public void setTimeout(int timeout) {

		this.viewTimeout = timeout;
	}

	@Override
	public void startTimeoutTimer() {

		//Unable to control the timeout timer of session from here
	}

	@Override
	public void stopTimeoutTimer() {

		//Unable to control the timeout timer of session from here
	}

	@Override
	public void resetTimeoutTimer() {

		//Unable to control the timeout timer of session from here
	}

	/**
	 * {@inheritDoc}
	 * @see com.lorvemex.coreUI.web.IWebView#getCookieValue(java.lang.String)
	 */
	@Override
	public String getCookieValue(String name) {

		//Cookies are not available to the view
		return null;
	}

	/**
	 * {@inheritDoc}
	 * @see com.lorvemex.coreUI.web.IWebView#setCookieValue(java.lang.String, java.lang.String)
	 */
	@Override
	public boolean setCookieValue(String name, String value) {

		// The cookie value is not stored anywhere, but success is always reported.
		return true;
	}

	/**
	 * {@inheritDoc}
	 * @see com.lorvemex.coreUI.web.IWebView#setCookieValue(java.lang.String, java.lang.String, int)
	 */
	@Override
	public boolean setCookieValue(String name, String value, int expiry) {

		return true;
	}

	/**
	 * {@inheritDoc}
	 * @see com.lorvemex.coreUI.web.IWebView#getStyleSheet()
	 */
	@Override
	public String getStyleSheet() {

		return this.stylesheet;
	}

	/**
	 * {@inheritDoc}
	 * @see com.lorvemex.coreUI.web.IWebView#getStyleSheetVersion()
	 */
	@Override
	public String getStyleSheetVersion() {

		return this.stylesheetVersion;
	}

	/**
	 * {@inheritDoc}
	 * @see com.lorvemex.coreUI.web.IWebView#getTemporaryProcessViewDataMap()
	 */
	@Override
	public Map<String, Map<String, Object>> getTemporaryProcessViewDataMap() {

		return this.temporaryProcessViewData;
	}

	/**
	 * {@inheritDoc}
	 * @see com.lorvemex.coreUI.web.IWebView#waitForPrompts()
	 */
	@Override
	public void waitForPrompts() {

		List<IPrompt> processedPrompts = null;
		boolean processedSomeEvents = false;

		// Waiting for a dummy prompt can create new prompts, so the active prompts are scanned
		// again until a full pass finds no new dummy prompt. Each prompt is waited for at most
		// once.
		do {
			processedSomeEvents = false;

			for (IPrompt prompt : this.getActivePrompts()) {

				if (prompt instanceof IDummyPrompt) {

					// The list is only created once the first dummy prompt is found, so a view
					// with no dummy prompts allocates nothing.
					if (processedPrompts == null || !processedPrompts.contains(prompt)) {

						//Wait for the prompt if it is dummy
						((IDummyPrompt)prompt).waitForPrompt();
						processedSomeEvents = true;

						//Keep track so each prompt is only waited for once
						if (processedPrompts == null) {

							processedPrompts = new ArrayList<IPrompt>();
						}

						processedPrompts.add(prompt);
					}
				}
			}
		}
		while (processedSomeEvents);
	}

	/**
	 * {@inheritDoc}
	 * @see com.lorvemex.coreUI.views.ProcessPromptView#getDisableFileTransfer()
	 */
	@Override
	public boolean getDisableFileTransfer() {

		// The field starts as null, which is read as false until the setter has been called.
		return Boolean.TRUE.equals(this.disableFileTransfer);
	}

	/**
	 * {@inheritDoc}
	 * @see com.lorvemex.coreUI.views.ProcessPromptView#setDisableFileTransfer(boolean)
	 */
	@Override
	public void setDisableFileTransfer(boolean disableFileTransfer) {

		this.disableFileTransfer = disableFileTransfer;
	}

	/**
	 * Exposes the active prompts of the parent publicly.
	 * 
	 * {@inheritDoc}
	 * @see com.lorvemex.coreUI.views.ProcessPromptView#getActivePrompts()
	 */
	@Override
	public IPrompt[] getActivePrompts() {

		// The override only widens access, so callers outside the view hierarchy can list the
		// prompts.
		return super.getActivePrompts();
	}

	/*********************************************************************************************************************************************/
	/* The methods below come from the view interfaces and do nothing or are not supported for the web view.                                     */
	/*********************************************************************************************************************************************/

	/**
	 * {@inheritDoc}
	 * @see com.lorvemex.coreUI.views.IView#initialiseUi()
	 */
	@Override
	public void initialiseUi() throws ViewException {}

	public void setView(IView view) {

		throw new UnsupportedOperationException();
	}

	public IView getView() {

		throw new UnsupportedOperationException();
	}

	@Override
	public void clear() {

		//DO NOTHING!
	}

	/**
	 * {@inheritDoc}
	 * @see com.lorvemex.coreUI.views.IView#hideUi()
	 */
	@Override
	public void hideUi() {

		//DO NOTHING!
	}

	/**
	 * {@inheritDoc}
	 * @see com.lorvemex.coreUI.views.IView#showUi()
	 */
	@Override
	public void showUi() {

		//DO NOTHING!
	}

	/**
	 * {@inheritDoc}
	 * @see com.lorvemex.coreUI.views.IView#setFocus()
	 */
	@Override
	public void setFocus() {

		//DO NOTHING!
	}

	/**
	 * {@inheritDoc}
	 * @see com.lorvemex.coreUI.views.IView#isVisible()
	 */
	@Override
	public boolean isVisible() {

		return true;
	}

	/**
	 * {@inheritDoc}
	 * @see com.lorvemex.coreUI.views.IView#processRaisedViewEvent(com.lorvemex.core.events.IEvent)
	 */
	public boolean processRaisedViewEvent(IEvent event) {

		return false;
	}

	/**
	 * {@inheritDoc}
	 * @see com.lorvemex.coreUI.views.IView#destroy()
	 */
	@Override
	public void destroy() {

		//DO NOTHING!
	}

	/**
	 * {@inheritDoc}
	 * @see com.lorvemex.coreUI.web.IWebView#setViewLayout(com.lorvemex.coreUI.pageDefinition.IPageDefinition)
	 */
	//Not applicable to web
	public void setViewLayout(IPageDefinition pageLayout) {//DO NOTHING!
	}

	/**
	 * {@inheritDoc}
	 * @see com.lorvemex.coreUI.web.IWebView#getViewLayout()
	 */
	//Not applicable to web
	public IPageDefinition getViewLayout() {

		return null;
	}

	/**
	 * {@inheritDoc}
	 * @see com.lorvemex.coreUI.web.IWebView#drawViewLayout()
	 */
	//Not applicable to web
	public void drawViewLayout() throws ViewException {//DO NOTHING!
	}

	/**
	 * {@inheritDoc}
	 * @see com.lorvemex.coreUI.web.IWebView#setStyleSheet(java.lang.String)
	 */
	public void setStyleSheet(String stylesheet) {

		this.stylesheet = stylesheet;
	}

	/**
	 * {@inheritDoc}
	 * @see com.lorvemex.coreUI.web.IWebView#setStyleSheetVersion(java.lang.String)
	 */
	public void setStyleSheetVersion(String stylesheetVersion) {

		this.stylesheetVersion = stylesheetVersion;
	}

	/*********************************************************************************************************************************************/
	/* Internal Methods   		                                                                                                                     */
	/*********************************************************************************************************************************************/

	/**
	 * {@inheritDoc}
	 * @see com.lorvemex.coreUI.web.IWebView#beginRequest()
	 */
	@Override
	public void beginRequest() throws ViewException {

		//First request is being made on this thread
		if (requestingThread.get() == null) {

			requestingThread.set(Boolean.TRUE);
			requestingThreadCount.incrementAndGet();
		}

		//Keep the same debugger on the new process runner
		IUIProcessDebugger debugger = null;
		if (this.getProcessRunner() != null) {
			debugger = this.getProcessRunner().getDebugger();
		}

		//Need to build a new context for the view as it might have been cleared after the previous request
		IUIProcessRunner processRunner = new UIProcessRunner(this, this.getProcessManager());
		if (debugger != null) {
			try {

				processRunner.setDebugger(debugger);
			}
			catch (UIProcessException e) {
				logger.log(1000, "Error setting debugger on view:" + debugger, e);
			}
		}
		this.setProcessRunner(processRunner);

		//Make a context to associate with the thread and other objects as this is new to this request
		UIProcessContext.makeContext(this.getProcessRunner(), this.getPrivilegeManager());
		IUIProcessContext context = UIProcessContext.getContext();
		context.setDataAccessSessionFactory(this.getDataAccessSessionFactory());
	}

	/**
	 * {@inheritDoc}
	 * @see com.lorvemex.coreUI.web.IWebView#endRequest()
	 */
	@Override
	public void endRequest() throws ViewException {

		//Clear the process context for this thread
		UIProcessContext.clearContext();

		//Request from this thread ended
		if (requestingThread.get() != null) {

			requestingThread.remove();
			requestingThreadCount.decrementAndGet();
		}
	}

	/**
	 * Indicates if the current thread is within a request (setup using {@link #beginRequest()} and removed with {@link #endRequest()}).
	 * 
	 * @return True if this thread is in a request.
	 */
	public static boolean isInRequest() {

		return requestingThread.get() != null;
	}

	/**
	 * {@inheritDoc}
	 * @see com.lorvemex.coreUI.web.IWebView#getDefaultImageURLResolver()
	 */
	@Override
	public IURLResolver getDefaultImageURLResolver() {
		return defaultURLResolver;
	}

	/**
	 * {@inheritDoc}
	 * @see com.lorvemex.coreUI.web.IWebView#setDefaultImageURLResolver(com.lorvemex.coreUI.pageDefinition.IURLResolver)
	 */
	@Override
	public void setDefaultImageURLResolver(IURLResolver resolver) {
		defaultURLResolver = resolver;
	}

	/*********************************************************************************************************************************************/
	/* Protected Methods   		                                                                                                                     */
	/*********************************************************************************************************************************************/

	/**
	 * This will check if the prompt being requested is allowed to be displayed on the current thread. If not allowed
	 * an exception is thrown. If allowed does nothing.
	 * 
	 * @param url Url being requested.
	 * @param state State being requested for.
	 * @throws ViewException Thrown if not allowed to display the prompt.
	 */
	protected void testNewPromptAllowed(String url, IUIState state) throws ViewException {

		//Check if current thread is allowed for interaction with this view, note in the case of Web will also be allowed on the requesting thread.
		if (!this.isCurrentThreadSafe()) {
			// The state must not be null here, because its process and state IDs go into the
			// message.
			throw new ViewException("ErrorDisplayingPrompt", "Not allowed to make a prompt from a non-UI thread. Process:" + state.getProcess().getProcessID() + " State:" + state.getStateID());
		}
	}

	/**
	 * {@inheritDoc}
	 * @see com.lorvemex.coreUI.views.ProcessPromptView#completeWildcardMapping(com.lorvemex.coreUI.views.promptMappings.IPromptMapping, java.lang.String, java.lang.String, com.lorvemex.coreUI.states.IUIState)
	 */
	@Override
	protected void completeWildcardMapping(IPromptMapping mapping, String originalURL, String processID, IUIState state) {

		super.completeWildcardMapping(mapping, originalURL, processID, state);

		if (mapping instanceof IWebPromptMapping) {

			IWebPromptMapping webMapping = (IWebPromptMapping)mapping;
			String pageUrl = webMapping.getPageUrl();

			//Replace {URL} token with the original requested URL
			pageUrl = StringUtils.replace(pageUrl, "{URL}", originalURL);

			//Update the mapping with the new URL
			try {

				webMapping.setPageUrl(pageUrl);
			}
			catch (PropertyValidationException ex) {

				// If validation fails, the page URL keeps its unreplaced tokens and the mapping
				// still goes on to be used.
				logger.log(1000, "Failed to replace tokens in the page url", ex);
			}
		}
	}

	/**
	 * {@inheritDoc}
	 * @see com.lorvemex.coreUI.views.ProcessPromptView#processEnding(com.lorvemex.core.application.process.IApplicationProcessOutcome, com.lorvemex.coreUI.processes.IUIProcess)
	 */
	@Override
	protected void processEnding(IApplicationProcessOutcome outcome, IUIProcess process) {

		super.processEnding(outcome, process);

		//Remove any temporary data,
		this.temporaryProcessViewData.remove(process.getProcessInstanceID());
	}

	/**
	 * Creates the prompt for the specified URL.
	 * @see com.lorvemex.coreUI.views.ProcessPromptView#getPromptFromUrl(java.lang.String, com.lorvemex.coreUI.states.IUIState)
	 */
	protected IPrompt getPromptFromUrl(String url, IUIState state) throws ViewException {

		//Creates the web prompt model for rendering a normal page
		IWebPrompt prompt;
		// Only an exact match of "/DummyPrompt" gives a dummy prompt. Every other URL, null
		// included, gives a normal WebPrompt.
		if (StringUtils.compareStrings(url, "/DummyPrompt")) {

			prompt = new WebDummyPrompt(this, state);
		}
		else {

			//Create the WebPrompt model object as standard
			prompt = new WebPrompt(this, state);
		}

		return prompt;
	}

	/**
	 * Queues the specified event to run in the UI thread
	 * @param event Event to run
	 */
	protected void queueEvent(Runnable event) {

		//Add the event to the queue ready for processing
		this.eventQueue.add(event);

		//Notify any registered listeners that an event has been queued for execution
		this.raiseEventQueued(event);
	}

	/*********************************************************************************************************************************************/
	/* Internal Classes 		                                                                                                                   */
	/*********************************************************************************************************************************************/

	/**
	 * A wrapper around a normal runnable event to ensure that we catch when the event is run
	 * then we can notify any waiting threads via the executeAndWait method that the event has now been run
	 * and is safe to continue (returns the thread back into normal execution).
	 */
	private class WaitEvent implements Runnable {

		/** Event to run */
		private Runnable eventToRun;

		/** Indication to waiting threads that the wrapped event has now completed */
		protected boolean complete = false;

		/**
		 * Creates a new instance of the WaitEvent with the specified event that this class will wrap
		 * @param eventToRun Event to run
		 */
		private WaitEvent(Runnable eventToRun) {

			this.eventToRun = eventToRun;
		}

		/**
		 * {@inheritDoc}
		 * @see java.lang.Runnable#run()
		 */
		@Override
		public void run() {

			try {

				//Run the event we are wrapping
				this.eventToRun.run();
			}
			finally {

				//Indicate to waiting threads that the event has finished processing if any are waiting
				this.complete = true;
				synchronized (this) {

					this.notifyAll();
				}
			}
		}

	}

	/**
	 * Implementation of the ITimer that runs on a separate thread to execute required events.
	 * Events Fired:
	 *     {@link IViewTimerListener}
	 */
	private class PromptTimer implements ITimer, Runnable {

		/** Set of listeners to events from the timer */
		private Set<IViewTimerListener> listeners = new HashSet<IViewTimerListener>();

		/** Future for the scheduled run */
		private Future<?> future;

		/** Timer interval */
		private int delay;

		/**
		 * {@inheritDoc}
		 * @see com.lorvemex.coreUI.views.ITimer#setDelay(int)
		 */
		@Override
		public void setDelay(int delay) {

			this.delay = delay;
		}

		/**
		 * {@inheritDoc}
		 * @see com.lorvemex.coreUI.views.ITimer#addListener(com.lorvemex.coreUI.views.IViewTimerListener)
		 */
		@Override
		public void addListener(IViewTimerListener listener) {

			this.listeners.add(listener);
		}

		/**
		 * Clears the registered listeners
		 */
		public void clearListeners() {

			this.listeners.clear();
		}

		/**
		 * {@inheritDoc}
		 * @see com.lorvemex.coreUI.views.ITimer#start()
		 */
		@Override
		public void start() {

			//Stop any currently running timer
			this.stop();

			//Start a new timer
			this.future = WebView.promptTimerService.schedule(this, this.delay, TimeUnit.MILLISECONDS);
		}

		/**
		 * {@inheritDoc}
		 * @see com.lorvemex.coreUI.views.ITimer#stop()
		 */
		@Override
		public void stop() {

			//If there is a running timer then stop it
			if (this.future != null) {

				this.future.cancel(false);
			}
		}

		/**
		 * Resets the running timer
		 */
		public void reset() {

			//Restarts the timer
			this.start();
		}

		/**
		 * Method to run on the timer thread, notifies each registered listener that the timer has been called
		 */
		@Override
		public void run() {

			//Call each listener indicating that the specified interval has passed
			for (IViewTimerListener listener : listeners) {

				// Listeners are called on the scheduler thread, not on a request or event thread.
				// The timer fires once per start and does not repeat.
				listener.timerFired(this);
			}
		}

	}

}
