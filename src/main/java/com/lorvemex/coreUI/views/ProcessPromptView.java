/*
 * Resolves, tracks and tears down the prompts shown for UI processes, keeps an ordered set of view
 * controllers with one current controller, and passes queued events to registered threads.
 * getPrompt tries a themed URL first and then the raw URL. Each attempt looks up a prompt mapping,
 * then builds the prompt from the prompt factory, from getPromptFromUrl or from a class name, and
 * binds it to this view and to the state. Prompts report their lifecycle through promptShowing and
 * promptDestroying, which maintain activePrompts and notify listeners. setViewController and
 * removeViewController change the current controller, and checkController carries out any re-entry
 * left pending, running after each event in processThreadSafeEventWork. executeOnDifferentThread
 * fills per-thread queues that the target thread drains with processEvents, and closeView stops
 * those threads and clears the shared state.
 */
package com.lorvemex.coreUI.views;

import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.NoSuchRecordException;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.events.IEvent;
import com.lorvemex.core.localisation.ILocale;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.thread.IControlledThread;
import com.lorvemex.core.utilities.ClassFactory;
import com.lorvemex.core.utilities.CompoundExceptionCause;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.core.utilities.XMLUtils;
import com.lorvemex.coreUI.format.DataFormatter;
import com.lorvemex.coreUI.format.IDataFormatter;
import com.lorvemex.coreUI.pageDefinition.IPageDefinition;
import com.lorvemex.coreUI.pageDefinition.IPageDefinitionServer;
import com.lorvemex.coreUI.pageDefinition.PageDefinitionFileServer;
import com.lorvemex.coreUI.pageDefinition.PageDefinitionServer;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.IUIProcess;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.prompts.IPrompt;
import com.lorvemex.coreUI.prompts.IPromptFactory;
import com.lorvemex.coreUI.prompts.IPromptRenderer;
import com.lorvemex.coreUI.prompts.IPromptView;
import com.lorvemex.coreUI.prompts.IPromptViewListener;
import com.lorvemex.coreUI.prompts.PromptHistory;
import com.lorvemex.coreUI.states.IUIPromptState;
import com.lorvemex.coreUI.states.IUIState;
import com.lorvemex.coreUI.views.promptMappings.IPageDefPromptMapping;
import com.lorvemex.coreUI.views.promptMappings.IPromptClassMapping;
import com.lorvemex.coreUI.views.promptMappings.IPromptMapping;
import com.lorvemex.coreUI.views.promptMappings.IPromptMappingKey;
import com.lorvemex.coreUI.views.promptMappings.IViewPrompts;
import com.lorvemex.coreUI.views.promptMappings.IViewPromptsKey;
import com.lorvemex.coreUI.views.promptMappings.PromptMappingKey;
import com.lorvemex.coreUI.views.promptMappings.ViewPromptsKey;
import com.lorvemex.coreUI.views.promptMappings.ViewPromptsServer;
import com.lorvemex.objectCache.CacheException;
import com.lorvemex.objectCache.CacheMode;
import com.lorvemex.objectCache.IObjectCache;
import com.lorvemex.objectCache.ObjectCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Subclasses must supply getLayoutUrl, setLayoutUrl and getPromptFromUrl, and may override
 * getPromptFactory, settingTheme and checkUIThreadSafe to add a factory, react to theme changes or
 * enforce thread checks.
 */
public abstract class ProcessPromptView extends ProcessView implements IPromptView {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Timeout passed to ObjectCache.getInstance for both prompt-mapping caches when development
	 * mode is off; the expression evaluates to 28,800,000.
	 */
	public static final int RUNTIME_MODE_VIEW_PROMPTS_CACHE_TIMEOUT = (60 * 60000 * 8);
	/**
	 * Passed in place of the runtime timeout when developmentMode is true.
	 */
	public static final int DEVELOPMENT_MODE_VIEW_PROMPTS_CACHE_TIMEOUT = (60000);
	
	/**
	 * Read once when the class loads, so later changes to the registry setting do not reach the
	 * caches built here.
	 */
	private static boolean developmentMode = PropertyRegistry.getDevelopmentMode();
	
	/**
	 * Placeholder that completeWildcardMapping replaces with the requested URL inside a wildcard
	 * mapping's page definition URL.
	 */
	protected final static String URL_TOKEN = "{URL}";
	
	/**
	 * Prompts currently shown, in the order they were added; the "latest" lookups return the last
	 * match in this order, and addActivePrompt keeps entries unique.
	 */
	private ArrayList<IPrompt> activePrompts = new ArrayList<IPrompt>();
	
	/**
	 * Backed by a ConcurrentHashMap, so listeners can be added or removed while another thread
	 * iterates the set.
	 */
	private Set<IPromptViewListener> promptListeners = Collections.newSetFromMap(new ConcurrentHashMap<IPromptViewListener, Boolean>());
	/**
	 * Transient and created lazily in resolvePromptMapping, so after deserialisation or closeView
	 * it is null and is rebuilt on the next lookup.
	 */
	private transient IObjectCache<IViewPrompts> viewPromptsCache = null;
	/**
	 * Holds the cache keys whose view prompts load threw NoSuchRecordException, so repeated misses
	 * return null without another server load.
	 */
	private transient IObjectCache<String> missingViewPromptsCache = null;
	private String parentTheme = null;
	private String theme = null;
	/**
	 * Current controller; it gets each internal event first in processThreadSafeEventWork.
	 */
	private IViewController viewController = null;
	/**
	 * Most recently removed controller, held until the next setViewController,
	 * removeViewController or checkController sends it leaveState with its successor.
	 */
	private IViewController lastRemovedController = null;
	/**
	 * Controllers in the order they were added; removeViewController promotes the topmost modal
	 * prompt from here, or else the last element.
	 */
	private Vector<IViewController> controllers = new Vector<IViewController>();
	/**
	 * Set when removeViewController promotes a replacement controller; checkController then
	 * refreshes the others and calls enterState, and clears the flag.
	 */
	private boolean controllerNeedsEntering = false;
	/**
	 * Only one listener is held; adding another replaces it.
	 */
	private IControlledViewListener controlledViewListener = null;	
	/**
	 * Keyed by thread id and kept in step with threadEventQueues; both maps change only while
	 * holding the threadEventQueues lock.
	 */
	private Map<Long, Thread> registeredThreads = new HashMap<Long, Thread>();	
	private Map<Long, ArrayList<ITargetedThreadEvent>> threadEventQueues = new HashMap<Long, ArrayList<ITargetedThreadEvent>>();
	private String defaultMessageResource = null;
	/**
	 * Built lazily by getDataFormatter and rebuilt in processDataAdded when the locale or the
	 * currency code changes.
	 */
	private IDataFormatter dataFormatter = null;
	private IPromptRenderer renderer = null;
	private static Logger logger = Logger.getLogger(ProcessPromptView.class.getName());
	
	// List of page urls that prompt view has page definitions for
	private Set<String> viewPromptUrls = null;
	
	protected ProcessPromptView() {
		super();
	}
	protected ProcessPromptView(String viewId) {
		super(viewId);
	}
	
	public boolean closeView() {
		
		// Each teardown step has its own catch, so a failure in one step does not skip the later
		// ones, and super.closeView always runs.
		try {
			destroyPrompts();
		}
		catch (Throwable t) {
			
		}
		
		try {
			// Locked on threadEventQueues because that lock also guards registeredThreads; only
			// threads implementing IControlledThread are stopped.
			synchronized(threadEventQueues) {
				Iterator<Thread> i = registeredThreads.values().iterator();
				while (i.hasNext()) {
					Thread thread = i.next();
					if (thread instanceof IControlledThread) {
						((IControlledThread)thread).stopThread();
					}
				}
			}			
		}
		catch (Throwable t) {
			
		}
		
		// Dropping both caches forces the next mapping lookup to reload from ViewPromptsServer.
		viewPromptsCache = null;
		missingViewPromptsCache = null;
		viewController = null;
		lastRemovedController = null;
		controlledViewListener = null;
		
		try {
			controllers.clear();	
		}
		catch (Throwable t) {
			
		}		
		
		try {
			registeredThreads.clear();
			threadEventQueues.clear();
		}
		catch (Throwable t) {
			
		}		
		
		return super.closeView();
	}
	
	/**
	 * Besides the pausing process, every caller that reached it through CALL_PROCESS also loses
	 * its prompts.
	 */
	protected void processPausing(IUIProcess process) {
		super.processPausing(process);
		
		// Destroy any prompts for this process when pausing
		destroyPrompts(process);
		
		// Destroy any prompts for the calling processes that called this process.
		IUIProcess callingProcess = process.getCallingProcess();
		// Walks up the caller chain and stops at the first caller that is null or was reached by a
		// different call type.
		while (callingProcess != null && callingProcess.getCallType() == IUIProcess.CallType.CALL_PROCESS) {
			destroyPrompts(callingProcess);
			callingProcess = callingProcess.getCallingProcess();
		}
	}
	
	/**
	 * Prompts are destroyed after super.processEnding has run.
	 */
	protected void processEnding(IApplicationProcessOutcome outcome, IUIProcess process) {
		super.processEnding(outcome, process);
		
		// Destroy any prompts for this process when process ends
		destroyPrompts(process);
	}
	
	protected void processDataAdded(IApplicationProcessDataType type, Object newData, Object oldData) {
		// getUserLocale and getCurrencyCode serve as the current values to compare against
		// newData, and the formatter is replaced before super.processDataAdded runs.
		if (type.equals(CoreUIDataTypes.USER_LOCALE_DATA)) {			
			Locale oldLocale = getUserLocale();
			Locale newLocale = null;
			if (newData != null) {
				newLocale = ((ILocale)newData).getLocale();
			}
			else {
				// Clearing the locale data falls back to the JVM default locale.
				newLocale = Locale.getDefault();
			}
			// With no previous locale the formatter is always rebuilt; otherwise it is rebuilt
			// only when the locale actually changes.
			if (oldLocale == null || !newLocale.equals(oldLocale)) {
				dataFormatter = DataFormatter.getInstance(newLocale, getCurrencyCode());
			}
		}
		else if (type.equals(CoreUIDataTypes.CURRENCY_CODE_DATA)) {			
			String oldCode = getCurrencyCode();
			String newCode = (String)newData;
			// Only a changed currency code rebuilds the formatter, which keeps the current user
			// locale.
			if (!StringUtils.compareStrings(oldCode, newCode)) {
				dataFormatter = DataFormatter.getInstance(getUserLocale(), newCode);
			}
		}
		
		super.processDataAdded(type, newData, oldData);
	}
	
	/**
	 * With a non-empty theme, the themed URL is tried first with themedUrl true, so only the exact
	 * process mapping is used; the raw URL then gets the full fallback chain.
	 */
	public IPrompt getPrompt(String url, IUIState state) throws ViewException {
		IPrompt prompt = null;
		String themedUrl = null;
		Exception ex = null;
		
		if (!StringUtils.isEmpty(theme)) {
			themedUrl = PageDefinitionFileServer.getThemedUrl(theme, url);
			
			try {
				prompt = getPrompt(themedUrl, state, true);
			}
			catch (ViewException vex) {
				// The themed failure is kept rather than thrown, so the raw URL still gets a try.
				ex = vex;
			}
		}
		
		if (prompt == null) {			
			try {
				prompt = getPrompt(url, state, false);
			}
			catch (ViewException vex) {
				if (ex == null) {
					ex = vex;
				}
				else {
					// When both attempts fail, both exceptions are kept together through
					// CompoundExceptionCause.
					ex = (Exception)new ViewException("CouldNotGetPrompt", "Exceptions occured while resolving prompts with themed and raw urls").initCause(new CompoundExceptionCause(ex, vex));
				}
			}
		}
		
		// Any null result raises a ViewException, wrapping whichever exception was captured; this
		// method never returns null.
		if (prompt == null) {
			String stateStr = "";
			try {
				// The state id only enriches the message, and a failure to read it leaves the
				// suffix empty.
				stateStr = " State:" + state.getDefinition().getStateID();
			}
			catch (UIProcessException e) {
				// Ignore this
			}
			
			ViewException vex;
			if (ex != null) {
				vex = new ViewException(ex, "CouldNotGetPrompt", "Could not get prompt for URL:" + url + stateStr);
			}
			else {
				vex = new ViewException("CouldNotGetPrompt", "Could not get prompt for URL:" + url + stateStr);
			}
			throw vex;
		}
		else {
			// Copying the process window id onto the prompt is what lets getLatestPromptForWindow
			// find it later.
			prompt.setWindowId(state.getProcess().getWindowId());
			return prompt;
		}
	}
	
	public IPromptMapping getPromptMapping(String url, String processID, IUIState state) throws ViewException {
		// Wildcards are requested here, but getPromptMapping still turns them off when
		// viewPromptUrls is non-empty and lacks the URL.
		return getPromptMapping(url, processID, state, true);	
	}
	
	public final IPrompt getPrompt(String promptId) throws ViewException {
		// Looks only among active prompts, matching by instance id.
		return getActivePromptById(promptId);
	}
	
	public void destroyPrompt(String processId, String stateId) throws ViewException {
		// Destroy prompt immediately using array of prompts which need destroying.
		IPrompt[] prompts = activePrompts.toArray(new IPrompt[activePrompts.size()]);
		// Loops over a copy so that activePrompts may change during the loop, for example through
		// promptDestroying.
		for (IPrompt prompt : prompts) {
			if (prompt.getState().getStateID().equals(stateId) && 
					prompt.getState().getProcess().getProcessID().equals(processId)) {
				// A prompt must match both the state id and the process id, and states that are
				// not IUIPromptState are skipped.
				if (prompt.getState() instanceof IUIPromptState) {
					((IUIPromptState)prompt.getState()).destroyPrompt();
				}
			}
		}		
	}
	
	public void hidePrompt(String processId, String stateId) throws ViewException {
		// Hide prompt using array copy of the active prompts.
		IPrompt[] prompts = activePrompts.toArray(new IPrompt[activePrompts.size()]);
		for (IPrompt prompt : prompts) {
			if (prompt.getState().getStateID().equals(stateId) && 
					prompt.getState().getProcess().getProcessID().equals(processId)) {				
				if (prompt.getState() instanceof IUIPromptState) {
					// The state's own prompt is hidden, which need not be the same object as the
					// matched active prompt.
					IPrompt statePrompt = ((IUIPromptState) prompt.getState()).getPrompt();
					if (statePrompt != null) {
						statePrompt.hidePrompt();
					}
				}
			}
		}	
	}
	
	public IPrompt getLatestPromptForProcessId(String processId) throws ViewException {
		
		checkUIThreadSafe();
		
		// Scans all active prompts and keeps the last match, so the most recently added prompt
		// wins; returns null when none match.
		IPrompt lastPrompt = null;
		Iterator<IPrompt> i = activePrompts.iterator();
		while (i.hasNext()) {
			IPrompt prompt = i.next();
			if (prompt.getState().getProcess().getProcessID().equals(processId)) {
				lastPrompt = prompt;
			}
		}
		return lastPrompt;
	}
	public IPrompt getLatestPromptForWindow(String windowId) throws ViewException {
		
		checkUIThreadSafe();
		
		IPrompt lastPrompt = null;
		Iterator<IPrompt> i = activePrompts.iterator();
		while (i.hasNext()) {
			IPrompt prompt = i.next();
			// A null or empty window id on both sides counts as a match; otherwise compareStrings
			// decides.
			if ((StringUtils.isEmpty(prompt.getWindowId()) && StringUtils.isEmpty(windowId)) || StringUtils.compareStrings(prompt.getWindowId(), windowId)) {
				lastPrompt = prompt;
			}
		}
		return lastPrompt;
	}
	public IUIProcess[] getProcessesWithPrompts() {
		// A HashSet removes duplicates when several prompts share a process, and the order of the
		// returned array is not defined.
		HashSet<IUIProcess> map = new HashSet<IUIProcess>();
		Iterator<IPrompt> i = activePrompts.iterator();
		IPrompt prompt = null;
		while (i.hasNext()) {
			prompt = i.next();
			map.add(prompt.getState().getProcess());
		}
		
		return map.toArray(new IUIProcess[map.size()]);
	}
	
	public void promptShowing(IPrompt prompt) {
		
		if (logger.isDebugEnabled()) {
			logger.log(300, "Storing active prompt: viewId=" + getInstanceId() + " promptId=" + prompt.getInstanceId());
		}
		// Recorded in history before joining activePrompts, and listeners are told only after both
		// steps.
		PromptHistory.addToHistory(prompt);
		addActivePrompt(prompt);
		
		Iterator<IPromptViewListener> i = promptListeners.iterator();
		while (i.hasNext()) {
			IPromptViewListener listener = i.next();
			listener.promptShowing(prompt);
		}
		
		if (logger.isDebugEnabled()) {
			System.out.println("ProcessPromptView.promptShowing():Number of prompts = " + activePrompts.size());
		}
		
	}
	/**
	 * Hiding leaves the prompt in activePrompts; only promptDestroying removes it.
	 */
	public void promptHiding(IPrompt prompt) {			
		Iterator<IPromptViewListener> i = promptListeners.iterator();
		while (i.hasNext()) {
			IPromptViewListener listener = i.next();
			listener.promptHiding(prompt);
		}
		
		if (logger.isDebugEnabled()) {
			System.out.println("ProcessPromptView.promptHiding():Number of prompts left = " + activePrompts.size());
		}			
	}
	
	public void promptLeaving(IPrompt prompt) {
				
		Iterator<IPromptViewListener> i = promptListeners.iterator();
		while (i.hasNext()) {
			IPromptViewListener listener = i.next();
			listener.promptLeaving(prompt);
		}
		
		if (logger.isDebugEnabled()) {
			System.out.println("ProcessPromptView.promptLeaving():Number of prompts left = " + activePrompts.size());
		}			
	}
	
	public void promptDestroying(IPrompt prompt) {		
		
		// Removed before listeners run, so every listener already sees the reduced list.
		removeActivePrompt(prompt);
				
		// Notify all listeners using an array copy, as listeners may change while notifying.
		IPromptViewListener[] listeners = promptListeners.toArray(new IPromptViewListener[promptListeners.size()]);
		for (IPromptViewListener listener : listeners) {
			listener.promptDestroying(prompt);
		}
		if (logger.isDebugEnabled()) {
			System.out.println("ProcessPromptView.promptDestroying():Number of prompts left = " + activePrompts.size());
		}
	}
	
	public void setDefaultMessageResource(String defaultMessageResource) {
		this.defaultMessageResource = defaultMessageResource;
	}
	
	public String getDefaultMessageResource() {
		return this.defaultMessageResource;
	}
	
	public void addPromptViewListener(IPromptViewListener listener) {
		promptListeners.add(listener);
	}
    public void removePromptViewListener(IPromptViewListener listener) {
    	promptListeners.remove(listener);
    }
    
	public boolean getVisible() {
		// Not required on prompt view
		return false;
	}
	public void setVisible(boolean visible) {
		// Not required on prompt view
	}
	public IView.DisplayState getDisplayState() {
		// Not required on prompt view
		return IView.DisplayState.NORMAL;
	}
	public void setDisplayState(IView.DisplayState displayState) {
		// Not required on prompt view
	}
	
	public String getCookieValue(String cookieName) {
		// Emulation of cookies not supported by default
		return null;
	}
	
	public boolean setCookieValue(String cookieName, String cookieValue) {
		// Emulation of cookies not supported by default
		return false;
	}
	
	public boolean setCookieValue(String cookieName, String cookieValue, int maxAge) {
		// Emulation of cookies not supported by default
		return false;
	}
	
	public void displayCriticalError(Throwable th) {
	}
	
	public abstract String getLayoutUrl();
	
	public abstract void setLayoutUrl(String layoutUrl, int layoutArea) throws ViewException;
	
	public final String getParentTheme() {
		return this.parentTheme;
	}
	public final void setParentTheme(String parentTheme) throws ViewException {
		// settingTheme gets the current theme and the new parent theme before the field changes;
		// if it throws, parentTheme keeps its old value.
		settingTheme(theme, parentTheme);
		this.parentTheme = parentTheme;
	}
	
	public final String getTheme() {
		return this.theme;
	}
	public final void setTheme(String theme) throws ViewException {
		// settingTheme gets the new theme and the current parent theme first; an exception leaves
		// theme unchanged.
		settingTheme(theme, parentTheme);
		this.theme = theme;
	}
	
	public boolean getHaveActivePrompts(long threadId) {
		// True when any active prompt's getOriginalThreadId equals threadId; it works on a copy of
		// the list.
		IPrompt[] prompts = getActivePrompts();
		
		for (IPrompt prompt : prompts) {
			if (prompt.getOriginalThreadId() == threadId) {
				return true;
			}
		}
		
		return false;
	}
	
	public IDataFormatter getDataFormatter() {
		// Built on first use from the current locale and currency code.
		if (dataFormatter == null) {
			dataFormatter = getDefaultDataFormatter();
		}
		return dataFormatter;
	}
	
	public IViewController getViewController() throws ViewException {
		return viewController;
	}
	public void setViewController(IViewController newController) throws ViewException {
		
		// Disabled controllers are ignored completely and never join the controllers list.
		if (!newController.getEnableController()) {
			return;
		}
		
		IViewController currentController = this.viewController;
		
		// While a modal prompt is current it stays current: the new controller is entered and left
		// at once, then the modal one is entered again.
		if (this.viewController instanceof IPrompt && ((IPrompt)this.viewController).isModal()) {
			
			
			// Process controllers differently when the current controller is modal 
		
			if (newController != null) {
			
				// Enter and then leave the new controller, keeping the modal one current
				newController.enterState(viewController);		
				
				if (!controllers.contains(newController)) {		
					controllers.add(newController);
				}
										
				newController.leaveState(currentController);
			}
			
			// A pending removed controller is told to leave in favour of the modal controller,
			// unless the two are the same.
			if (lastRemovedController != null && currentController != lastRemovedController) {
				lastRemovedController.leaveState(currentController);
			}
			lastRemovedController = null;			
			controllerNeedsEntering = false;
			currentController.enterState(currentController);
		}
		else {
			
			// Outside the modal case the pending removed controller and the old current controller
			// both leave in favour of the new one, then the new one enters with the old as its
			// predecessor.
			if (lastRemovedController != null && newController != lastRemovedController) {
				lastRemovedController.leaveState(newController);
			}
			lastRemovedController = null;
			
			if (currentController != null && newController != currentController){
				currentController.leaveState(newController);
			}
			
			setController(newController);
			
			if (!controllers.contains(newController)) {
				controllers.add(newController);
			}
			
			// Entering happens right here, so any entry deferred by removeViewController is
			// cancelled.
			controllerNeedsEntering = false;
			newController.enterState(currentController);
		}
		
		if (logger.isDebugEnabled()) {
			// Check controllers
			System.out.println("ControlledSwingView.setViewController():Number of controllers=" + controllers.size());
			Iterator<IViewController> i = controllers.iterator();		
			while (i.hasNext()) {
				IViewController viewController = i.next();
				if(viewController instanceof IPrompt) {
					System.out.println("    " +((IPrompt)viewController).getUrl());	
				}
				else {
					System.out.println("    " +viewController.getClass().getName());	
				}
			}
		}
	}
	public void removeViewController(IViewController controller) throws ViewException {					
		// Removed from the list even when disabled, but only enabled controllers affect the
		// current controller and lastRemovedController.
		controllers.remove(controller);	
		
		if (!controller.getEnableController()) {
			return;
		}
		
		// Removing the current controller promotes a replacement; for example, removing B from [A,
		// M, B] with M modal leaves [A, M] and promotes M.
		if (viewController == controller) {			
			
			setController(null);
			
			// Update view
			if (!controllers.isEmpty()) {
					
				IViewController newController = null;
				
				// Find top modal controller, for use below.
				for (int i = controllers.size()-1; i >= 0; --i) {
					IViewController testController = controllers.get(i);
					if (testController instanceof IPrompt && ((IPrompt)testController).isModal()) {
						newController = testController;
						break;
					}
				}
				if (newController == null) {
					// No modal controllers exist, so set the last one so far as the current controller.
					newController = controllers.lastElement();
				}
				setController(newController);
				// The replacement's enterState is deferred to checkController, which
				// processThreadSafeEventWork runs after each event.
				controllerNeedsEntering = true;
			}
		}
		
		// A previously removed controller is sent leaveState with this one as successor before
		// this one takes its place.
		if (lastRemovedController != null && lastRemovedController != controller) {
			lastRemovedController.leaveState(controller);
		}
		lastRemovedController = controller;
		
		if (logger.isDebugEnabled()) {
			
			System.out.println("ControlledSwingView.removeViewController():Number of controllers=" + controllers.size());
			Iterator<IViewController> i = controllers.iterator();		
			while (i.hasNext()) {
				IViewController viewController = i.next();
				if(viewController instanceof IPrompt) {
					System.out.println("    " +((IPrompt)viewController).getUrl());	
				}
				else {
					System.out.println("    " +viewController.getClass().getName());	
				}
			}
		}
	}
	public void checkController() throws ViewException {
		checkUIThreadSafe();
		// Does nothing unless removeViewController left a replacement pending.
		if (controllerNeedsEntering) {
			
			// 1: Update all other non-modal controllers
			Iterator<IViewController> i = controllers.iterator();
			while (i.hasNext()) {
				IViewController controller = i.next();
				
				// Non-modal controllers refresh before modal ones, so modal views are brought up
				// to date last.
				if (controller != viewController && (!(controller instanceof IPrompt) || !((IPrompt)controller).isModal())) {
					controller.updateView();
				}
			}	
			// 2: Update all other modal controllers
			i = controllers.iterator();
			while (i.hasNext()) {
				IViewController controller = i.next();
				
				if (controller != viewController && controller instanceof IPrompt && ((IPrompt)controller).isModal()) {
					controller.updateView();
				}
			}
			
			// 3: Enter the topmost controller
			if (viewController != null) {
				viewController.enterState(viewController);				
			}
			else if (lastRemovedController != null) {
				lastRemovedController.leaveState(null);
			}
			lastRemovedController = null;
			controllerNeedsEntering = false;
		}
	}
	public void addControlledViewListener(IControlledViewListener listener) {
		controlledViewListener = listener;
	}
	public void removeControlledViewListener(IControlledViewListener listener) {
		// Only clears when the given listener is the one currently held.
		if (listener == controlledViewListener) {
			controlledViewListener = null;
		}
	}
	
	public void setPromptRenderer(IPromptRenderer renderer) {
		this.renderer = renderer;
	}
	public IPromptRenderer getPromptRenderer() {
		return renderer;
	}
	
	public boolean processEvents() {
		
		// This first check reads the map without the lock, so an empty map returns quickly.
		if (threadEventQueues.size() == 0) {
			// Efficient do nothing method;
			return false;
		}
		
		boolean processed = false;
				
		// Each thread drains only its own queue, found by its thread id.
		long threadId = Thread.currentThread().getId();
		
		ArrayList<ITargetedThreadEvent> eventQueue = null;
		synchronized (threadEventQueues) {
			eventQueue = threadEventQueues.get(threadId);
		}
		
		if (eventQueue != null) {
			// Get a array copy of the event queue for efficient looping
			ITargetedThreadEvent[] events;
			// Snapshot of the queue; events added while running the snapshot stay for the next
			// call.
			synchronized (eventQueue) {
				events = eventQueue.toArray(
						new ITargetedThreadEvent[ eventQueue.size() ]);
			}
			
			
			for (ITargetedThreadEvent event : events) {				
				
				// Critical section, make sure to lock access to the queue
				// so we don't get a concurrency problem.
				synchronized (eventQueue) {
					// Each event is removed before it runs, and run is called outside the lock so
					// an event can queue further events without blocking.
					eventQueue.remove(event);
				}
				
				// Propagate the event
				event.run();
				
				processed = true;				
			}			
		}
		
		// True when at least one event ran.
		return processed;
			
	}
	public void addForEvents(Thread thread) {		
		// Repeated calls for the same thread keep the existing queue and the first registered
		// Thread object.
		synchronized (threadEventQueues) {
			ArrayList<ITargetedThreadEvent> eventQueue = threadEventQueues.get(thread.getId());
			// When creating a new event queue, make sure to register the thread.
			if (eventQueue == null) {
				eventQueue = new ArrayList<ITargetedThreadEvent>();
				threadEventQueues.put(thread.getId(), eventQueue);
				registeredThreads.put(thread.getId(), thread);
			}
		}		
	}	
	public void removeForEvents(long threadId) {		
		synchronized (threadEventQueues) {
			// Remove queued events and registered thread data.
			threadEventQueues.remove(threadId);
			registeredThreads.remove(threadId);			
		}		
	}	
	public final boolean isRegisteredForEvents(long threadId) {
		return isThreadRegisteredForEvents(threadId);		
	}	
	protected void executeOnDifferentThread(ITargetedThreadEvent event) {		
		// Events for a thread with no queue are dropped without notice.
		Long threadId = event.getTargetThreadId();				
		
		ArrayList<ITargetedThreadEvent> eventQueue = null;
		synchronized (threadEventQueues) {
			eventQueue = threadEventQueues.get(threadId);
		}
		
		if (eventQueue != null) {
			synchronized (eventQueue) {
				eventQueue.add(event);
			}
			Thread thread = registeredThreads.get(threadId);
			// Notify the thread that it is required to process some events.
			synchronized(thread) {
				thread.notify();
			}
		}
		
	}
	
	
	protected boolean isThreadRegisteredForEvents(long threadId) {
		synchronized (threadEventQueues) {
			return registeredThreads.get(threadId) != null;
		}
	}
	
	protected IPromptFactory getPromptFactory() throws ViewException {	
		// Returning null makes getPromptUsingUrlMapping skip the factory and page definition steps
		// and go straight to the class name step.
		return null;
	}
	
	protected void settingTheme(String theme, String parentTheme) throws ViewException {
		
		// Default implementation does nothing; sub classes may do something.
		
	}
	
	
	protected IPrompt getPromptUsingUrlMapping(String url, IUIState state) throws ViewException {
		// Uses the state's own process id with exact URL matching only.
		return getPromptUsingUrlMapping(url, state.getProcess().getProcessID(), state, false);		
	}	
	/**
	 * Tries the factory, then getPromptFromUrl for page definition mappings, then a class name,
	 * and returns null when there is no mapping or nothing produced a prompt.
	 */
	protected IPrompt getPromptUsingUrlMapping(String url, String processID, IUIState state, boolean wildcardURL) throws ViewException {
		IPromptMapping mapping = getPromptMapping(url, processID, state, wildcardURL);
		if (mapping == null) {
			// No mapping exists
			return null;
		}
		
		IPrompt prompt = null;
		IPromptFactory promptFactory = getPromptFactory();
		if (promptFactory != null) {
			// 1. Attempt to resolve prompt from the prompt factory
			prompt = promptFactory.getPromptFromMapping(mapping);
			// 2. Attempt to build a page definition prompt using the implementation specific method						
			if (prompt == null && mapping instanceof IPageDefPromptMapping) {
				IPageDefPromptMapping promptMapping = (IPageDefPromptMapping)mapping;
				prompt = getPromptFromUrl(promptMapping.getPageDefinitionURL(), state);
				if (prompt != null) {
					logger.log(300, "Found page definiton prompt for url " + url + " and page definition url: " + promptMapping.getPageDefinitionURL());
				}
			}
		}
		// 3. Attempt to resolve prompt based on prompt classname
		if (prompt == null && mapping instanceof IPromptClassMapping) {
			try {
				IPromptClassMapping classMapping = (IPromptClassMapping)mapping;
				if (StringUtils.notEmpty(classMapping.getPromptClassname())) {
					// Failure to instantiate the class name is logged and turned into a
					// ViewException instead of falling through to null.
					prompt = (IPrompt)ClassFactory.createInstance(classMapping.getPromptClassname());
				}
			} 
			catch (Exception e) {
				logger.log(1000, "Could not load prompt mappping for prompt url:" + url + " Process ID:" + state.getProcess().getProcessID() + " State ID:" +  state.getStateID(), e);
				throw new ViewException(e, "CouldNotGetPrompt", "Could not load prompt mapping for prompt url:" + url + " Process ID:" + state.getProcess().getProcessID() + " State ID:" +  state.getStateID());
			}
		}
		
		// The view, the state and the mapping are attached only to a prompt that was actually
		// resolved.
		if (prompt != null) {
			prompt.setView(this);
			prompt.setState(state);
			prompt.setPromptMapping(mapping);
		}		
		
		return prompt;
	}
	
	private IPromptMapping resolvePromptMapping(String viewId, String processId, String url, boolean useProcessSet, boolean useWildcards) throws CacheException, DatabaseException {
		IViewPrompts viewPrompts = null;
		// For view "V", process "P" and process set "S", the cache key is "V:P:S" and the server
		// key is ViewPromptsKey("V", "S/P"); without the process set these are "V:P" and ("V",
		// "P").
		String fullKey = getViewId() + ":" + processId;
		
		if (useProcessSet) {
			fullKey += ":" + PropertyRegistry.getProcessSet();
		}
		
		// Optimise repeated prompt mapping lookups using a missing bindings cache
		if (missingViewPromptsCache != null && missingViewPromptsCache.contains(fullKey)) {
			return null;
		}
		
		if (viewPromptsCache != null) {
			viewPrompts = viewPromptsCache.getCacheObject(fullKey);
		}
		
		if (viewPrompts == null) {			
			IViewPromptsKey key = null;
			if (useProcessSet) {
				key = new ViewPromptsKey(getViewId(), PropertyRegistry.getProcessSet() + "/" + processId);
			}
			else {
				key = new ViewPromptsKey(getViewId(), processId);
			}
			
			try {
				// A NoSuchRecordException from this load is cached as a miss; other database or
				// cache exceptions reach the caller.
				viewPrompts = ViewPromptsServer.getServer().load(key, LockType.READ_LOCK);
			
				if (viewPromptsCache == null) {
					viewPromptsCache = ObjectCache.getInstance(IViewPrompts.class, 
							developmentMode ? DEVELOPMENT_MODE_VIEW_PROMPTS_CACHE_TIMEOUT : RUNTIME_MODE_VIEW_PROMPTS_CACHE_TIMEOUT, 100, CacheMode.UNSAFE);
				}
				
				viewPromptsCache.putCacheObject(fullKey, viewPrompts);
			}
			catch (NoSuchRecordException ex) {
				if (missingViewPromptsCache == null) {
					missingViewPromptsCache = ObjectCache.getInstance(String.class, 
							developmentMode ? DEVELOPMENT_MODE_VIEW_PROMPTS_CACHE_TIMEOUT : RUNTIME_MODE_VIEW_PROMPTS_CACHE_TIMEOUT, 100, CacheMode.UNSAFE);
				}
				
				// Only the key's presence matters, so the key is stored as its own value.
				missingViewPromptsCache.putCacheObject(fullKey, fullKey);
			}
			
		}
		
		IPromptMapping promptMapping = null;
		if (viewPrompts != null) {
			IPromptMappingKey mappingKey = new PromptMappingKey(url);
			// Exact match first, keyed by the requested URL.
			promptMapping = viewPrompts.getPromptMappingsMap().get(mappingKey);		
			
			if (promptMapping == null && useWildcards) {
				Iterator<IPromptMappingKey> i = viewPrompts.getPromptMappingsMap().keySet().iterator();
				while (i.hasNext()) {
					IPromptMappingKey matchKey = i.next();
					// In wildcard mode each stored key URL is a regular expression that must match
					// the whole requested URL, and the first match in map iteration order wins.
					if (url.matches(matchKey.getUrl())) {
						promptMapping = viewPrompts.getPromptMappingsMap().get(matchKey);
						break;
					}
				}
			}
		}
		
		return promptMapping;
	}
	
	protected IPromptMapping getPromptMapping(String url, String processID, IUIState state, boolean wildcardURL) throws ViewException {
				
		IPromptMapping mapping = null;
		try {
			// Tracks whether mapping is already a private copy, so cached mappings are never
			// changed in place.
			boolean mappingCloned = false;
			// Check if prompt view has page definitions for requested url
			// If not disable wild card support
			if(getViewPromptUrls() != null && !getViewPromptUrls().isEmpty()){//if set prompt view has page defs
				// If the view lists its page URLs and this URL is not among them, wildcard lookup
				// is off.
				if(!getViewPromptUrls().contains(url)){//if doesn't have page def for url, disable wildcard lookup
					wildcardURL=false;
				}
			}
			
			// Lookup order: process-set exact, plain exact, then process-set wildcard and plain
			// wildcard.
			mapping = resolvePromptMapping(getViewId(), processID, url, true, false);
			
			if (mapping == null) {
				mapping = resolvePromptMapping(getViewId(), processID, url, false, false);
			}
			
			if (mapping == null && wildcardURL) {
				// Try to retrieve generic views now
				mapping = resolvePromptMapping(getViewId(), processID, url, true, true);
				
				if (mapping == null) {
					mapping = resolvePromptMapping(getViewId(), processID, url, false, true);
				}
				
				if (mapping != null) {
					// Wildcard results are copied through XMLUtils.xmlCopy before
					// completeWildcardMapping edits them.
					mapping = (IPromptMapping)XMLUtils.xmlCopy(mapping);
					completeWildcardMapping(mapping, url, processID, state);
					mappingCloned = true;
				}												
			}
								
			if (mapping == null) {
				logger.log(300, "Could not find prompt mapping for process: " + processID + ", url: " + url);
				return null;
			}
			
			if (mapping instanceof IPageDefPromptMapping) { 
				IPageDefPromptMapping pageDefMapping = (IPageDefPromptMapping)mapping;					
				String pageDefUrl = pageDefMapping.getPageDefinitionURL();
				IPageDefinition themedDef;
				IPageDefinitionServer pageDefinitionServer;
				// The database-backed page definition server is used only for IUIPromptState
				// states that allow database prompt lookup.
				if(state instanceof IUIPromptState){
					
					if(((IUIPromptState)state).getAllowDatabasePromptLookup()){												
						pageDefinitionServer = PageDefinitionServer.getServerWithDatabaseSupport();
					}else{
						pageDefinitionServer = PageDefinitionServer.getServer();
					}
				}
				else{
					pageDefinitionServer = PageDefinitionServer.getServer();
				}
									
				try {
					// The themed page definition's URL replaces the mapped URL on a copy of the
					// mapping.
					themedDef = pageDefinitionServer.loadPageDefinition(pageDefUrl, theme, parentTheme);														
					
					if (!mappingCloned) {
						// Clone mapping before update
						pageDefMapping = (IPageDefPromptMapping)XMLUtils.xmlCopy(pageDefMapping);
						mapping = (IPromptMapping)pageDefMapping;
					}
					
					// Update theme mapped page URL
					pageDefMapping.setPageDefinitionURL(themedDef.getPageDefinitionUrl());			
				} 
				catch (DatabaseException ex) {
					try {
						// Fall back to the non-themed page definition
						IPageDefinition pageDef = pageDefinitionServer.loadPageDefinition(pageDefUrl);
						// Check if non-themed page was used and if mapping should be updated
						if (!pageDefUrl.equals(pageDef.getPageDefinitionUrl())) {
							if (!mappingCloned) {
								// Clone mapping before update
								pageDefMapping = (IPageDefPromptMapping)XMLUtils.xmlCopy(pageDefMapping);
								mapping = (IPromptMapping)pageDefMapping;
							}
							
							// Update non-themed page URL
							pageDefMapping.setPageDefinitionURL(pageDef.getPageDefinitionUrl());
						}	
					} catch (DatabaseException e) {
						// Neither definition could be loaded - report the non-themed url
						throw new NoSuchRecordException(pageDefUrl);
					}											
				}			
			}
		} 
		catch (CacheException ce) {
			// A cache error is only logged, and whatever mapping was found so far, possibly null,
			// is returned.
			logger.log(1000, "Missing View Prompts Cache error:" + url + " Process ID:" + state.getProcess().getProcessID() + " State ID:" +  state.getStateID(), ce);
		}
		catch (Exception e) {
			// Every other failure, including the NoSuchRecordException raised when neither page
			// definition loads, becomes a ViewException.
			logger.log(1000, "Could not load prompt mappping for prompt url:" + url + " Process ID:" + state.getProcess().getProcessID() + " State ID:" +  state.getStateID(), e);
			throw new ViewException(e, "CouldNotGetPrompt", "Could not load prompt mapping for prompt url:" + url + " Process ID:" + state.getProcess().getProcessID() + " State ID:" +  state.getStateID());
		}
			

		return mapping;
	}
	
	/**
	 * For example, a page URL "pages/{URL}.xml" with original URL "orders" becomes
	 * "pages/orders.xml".
	 */
	protected void completeWildcardMapping(IPromptMapping mapping, String originalURL, String processID, IUIState state) {				

		
		try {
			mapping.setUrl(originalURL);
		} catch (PropertyValidationException ex) {
			// A validation failure is logged, and token replacement still goes ahead.
			logger.log(1000, "Failed to complete wildcard mapping", ex);
		}
		
		if (mapping instanceof IPageDefPromptMapping) {
			IPageDefPromptMapping pageDefMapping = (IPageDefPromptMapping)mapping;					
			String pageUrl = pageDefMapping.getPageDefinitionURL();
			
			// Update page definiton URL
			pageUrl = StringUtils.replace(pageUrl, URL_TOKEN, originalURL);			
			
			try {
				pageDefMapping.setPageDefinitionURL(pageUrl);
			} catch (PropertyValidationException ex) {
				logger.log(1000, "Failed to replace tokens in the page url", ex);
			}
		}
	}
		
	protected abstract IPrompt getPromptFromUrl(String url, IUIState state) throws ViewException;
	
	protected void initialiseView() throws ViewException {
		// The list is cleared without calling destroyPrompt on its entries.
		clearActivePrompts();
	}
	
	protected void addActivePrompt(IPrompt prompt) {
		
		// Make sure prompt is not added multiple times!
		if (!activePrompts.contains(prompt)) {
			activePrompts.add(prompt);					
		}

		if (logger.isDebugEnabled()) {
			System.out.println("ProcessPromptView.addActivePrompt():Adding prompt with url = " + prompt.getUrl() + " Number of prompts = " + activePrompts.size());
			Iterator<IPrompt> pi = activePrompts.iterator();		
			while (pi.hasNext()) {
				IPrompt activePrompt = pi.next();
				System.out.println("   Prompt URL = " + activePrompt.getUrl());
			}
		}		
	}
	protected void removeActivePrompt(IPrompt prompt) {		
		activePrompts.remove(prompt);	
		
		if (logger.isDebugEnabled()) {
			System.out.println("ProcessPromptView.removeActivePrompt():Removing prompt with url = " + prompt.getUrl() + " Number of prompts left = " + activePrompts.size());
		}
	}
	protected void clearActivePrompts() {
		activePrompts.clear();
	}
	protected boolean activePromptsIsEmpty() {
		return activePrompts.isEmpty();
	}
	protected IPrompt getActivePromptById(String promptId) {
		
		checkUIThreadSafe();
		
		Iterator<IPrompt> pi = activePrompts.iterator();
		while (pi.hasNext()) {
			IPrompt prompt = pi.next();
			// Prompts with a null instance id never match.
			if (prompt.getInstanceId() != null && prompt.getInstanceId().equals(promptId)) {
				return prompt;
			}
		}
		
		return null;
	}
	public void destroyPrompts() {
		
		checkUIThreadSafe();
		
		// Destroy prompt immediately using array of prompts which need destroying.
		IPrompt[] prompts = new IPrompt[0];
		// Loops over a copy because destroying a prompt may remove it from activePrompts.
		prompts = activePrompts.toArray( prompts );
		for (int i = 0; i < prompts.length; i++) {
			prompts[i].destroyPrompt();
		}	
		
		// All listeners are cleared after the prompts are destroyed, so they still receive any
		// notifications raised by the destroy calls.
		promptListeners.clear();
	}
	public IPrompt[] getActivePrompts() {
														
		// Return copy of prompts array
		return activePrompts.toArray(new IPrompt[activePrompts.size()]);
	}
	protected void setController(IViewController viewController) {
		this.viewController = viewController;
	}	
		
	/**
	 * The current controller handles the event first; if it does not, or there is none, the event
	 * is raised as a view event.
	 */
	protected boolean processThreadSafeEventWork(IEvent event) throws ViewException {		
		boolean result;
		if (viewController != null) {
			result = viewController.processInternalViewEvent(event);
		}
		else {
			result = false;
		}
		
		if (!result) {
			raiseViewEvent(event);
		}
		
		// With a UI present and no prompts and no controller left, the UI is cleared; otherwise
		// any pending controller re-entry is completed.
		if (getViewUI() != null && activePromptsIsEmpty() && viewController == null) {
			getViewUI().clear();			
		}
		else {
			checkController();
		}
		
		if (controlledViewListener != null) {
			controlledViewListener.eventProcessed(this, event);
		}
		
		// Returns whether the controller itself handled the event.
		return result;
	}
	
	protected void raiseEventProcessed(IEvent event) {
		if (controlledViewListener != null) {
			controlledViewListener.eventProcessed(this, event);
		}
	}
	
	protected void raiseEventQueued(Runnable event) {
		if (controlledViewListener != null) {
			controlledViewListener.eventQueued(this, event);
		}
	}
	
	protected void raiseEventExecuteAfterDraw(Runnable event) {
		if (controlledViewListener != null) {
			controlledViewListener.eventExecuteAfterDraw(this, event);
		}
	}
		
	protected IDataFormatter getDefaultDataFormatter() {
		return DataFormatter.getInstance(getUserLocale(), getCurrencyCode());
	}
	
	private IPrompt getPrompt(String url, IUIState state, boolean themedUrl) throws ViewException {
		// Themed URLs use only the exact mapping for the state's process; raw URLs also try the
		// "Default" process id with wildcards, then getPromptFromUrl.
		IPrompt prompt =  getPromptUsingUrlMapping(url, state);
		if (prompt == null && !themedUrl) {													
			// Try with default bundle name
			prompt = getPromptUsingUrlMapping(url, "Default", state, true);			
		}
		if (prompt == null && !themedUrl) {										
			// Try now via implementation specific technique (allow UI to return a prompt based on the url)
			prompt = getPromptFromUrl(url, state); 						
		}
		
		return prompt;
	}
	
	private void destroyPrompts(IUIProcess process) {				
		// Destroy prompt immediately using array of prompts which need destroying.
		IPrompt[] prompts = new IPrompt[0];
		prompts = activePrompts.toArray( prompts );
		for (int i = 0; i < prompts.length; i++) {
			// Matches by process instance id, so prompts of other instances of the same process
			// survive.
			if (prompts[i].getState().getProcess().getProcessInstanceID().equals(process.getProcessInstanceID())) {
				if (prompts[i].getState() instanceof IUIPromptState) {
					IPrompt statePrompt = ((IUIPromptState)prompts[i].getState()).getPrompt();
					if (statePrompt != null) {
						statePrompt.destroyPrompt();
					}
				}
				// Abort the state after the prompt is destroyed
				prompts[i].getState().abortState();
			}
		}
	}
	
	 /**
     * Sub classes may throw an exception if this is not called from the UI thread.
     */
    protected void checkUIThreadSafe() throws RuntimeException {    	
    	
    }

	public Set<String> getViewPromptUrls(){
		// May return null until setViewPromptUrls is called.
		return viewPromptUrls;
	}

	public void setViewPromptUrls(Set<String> viewPromptUrls){
		this.viewPromptUrls=viewPromptUrls;
	}

}
