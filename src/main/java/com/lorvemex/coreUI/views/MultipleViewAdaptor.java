package com.lorvemex.coreUI.views;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.events.IEvent;
import com.lorvemex.core.events.IEventExecutor;
import com.lorvemex.core.factories.ISessionFactory;
import com.lorvemex.core.objectCache.ICacheManager;
import com.lorvemex.core.signOn.IPrivilegeManager;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.IUIBuiltInAction;
import com.lorvemex.coreUI.format.IDataFormatter;
import com.lorvemex.coreUI.peripherals.DeviceException;
import com.lorvemex.coreUI.peripherals.IDeviceListener;
import com.lorvemex.coreUI.peripherals.IHardwareDevice;
import com.lorvemex.coreUI.processes.IUIProcess;
import com.lorvemex.coreUI.processes.IUIProcessManager;
import com.lorvemex.coreUI.processes.IUIProcessRunner;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.processes.definitions.IUIProcessDef;
import com.lorvemex.coreUI.processes.script.IUIProcessScriptPlayer;
import com.lorvemex.coreUI.processes.script.IUIProcessScriptRecorder;
import com.lorvemex.coreUI.prompts.IErrorPrompt;
import com.lorvemex.coreUI.prompts.IMessagePrompt;
import com.lorvemex.coreUI.prompts.IPrompt;
import com.lorvemex.coreUI.prompts.IPromptRenderer;
import com.lorvemex.coreUI.prompts.IPromptView;
import com.lorvemex.coreUI.prompts.IPromptViewListener;
import com.lorvemex.coreUI.states.IUIState;
import com.lorvemex.coreUI.views.promptMappings.IPromptMapping;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/** 
 * A view that just acts as a container for multiple other views
 */
public class MultipleViewAdaptor implements IPromptView, IEventExecutor, IDeviceView, IControlledView, Serializable
{

	private static final long serialVersionUID = 1L;

	// Members
    private ArrayList<IPromptView> views = new ArrayList<IPromptView>();
    private ArrayList<ViewListener> viewListeners = new ArrayList<ViewListener>();
    private Set<IPromptViewListener> promptListeners = new HashSet<IPromptViewListener>();
    private IPromptView mainView = null;
    private MultipleViewUIAdaptor multipleViewUIAdaptor = null;
    private MultipleViewManagerAdaptor multipleViewManagerAdaptor = null;
    private ControlledViewListener controlledViewListener = null;
    
    // Public methods
    
    /**
     * Add a view to be managed by this adaptor
     */
    public void addView(IPromptView view)
    {
    	// Order matters: the first view added becomes mainView, and every getter, every
    	// single-target setter and the event executor all use it. Calls that read mainView before
    	// any view is added fail with a NullPointerException.
    	views.add(view);
    	// The first view added becomes the main view from which some data 
    	// and state info should be taken
    	if (mainView == null)
    		mainView = view;
    	
    	if (view instanceof IControlledView)
    	{
    		// One shared ControlledViewListener is created lazily and attached to every controlled
    		// view, so events from any of them come back through eventProcessed.
    		if (controlledViewListener == null)
    			controlledViewListener = new ControlledViewListener();
    		
    		((IControlledView)view).addControlledViewListener(controlledViewListener);
    	}
    }
    
    /**
     * An event has been processed by a managed view
     */
    public void eventProcessed(IEvent event)
    {
    	for (IView view : views)
    	{
    		if (view instanceof IControlledView)
    		{
    			// Failures from checkController are ignored so that one view cannot stop the
    			// others being checked. This differs from checkController below, which stops at
    			// the first failure.
    			try
    			{
    				((IControlledView)view).checkController();
    			}
    			catch (ViewException ex)
    			{
    			}
    		}
    	}
    }
    
    /**
     * An event has been queued by a managed view
     */
    public void eventQueued(Runnable event)
    {
    }
    
    /**
     * An event has been queued for run after draw by a managed view
     */
    public void eventExecuteAfterDraw(Runnable event)
    {
    }
    
    // IView
    
    /**
     * Close the view and clean-up
     *
     * @return true if all the views closed normally, otherwise false
     */
    public boolean closeView()
    {
    	// Delegate to our views
    	boolean result = true;
    	// Every view is closed even when an earlier one returns false. The result is true only
    	// when all of them closed normally, and it is also true when there are no views.
    	for (IView view : new ArrayList<IPromptView>(views))
    		if (!view.closeView())
    			result = false;
    	
    	// The list is cleared before the closed event is raised, so listeners see an empty
    	// adaptor. ViewListener.viewClosed also relies on the empty list to skip its own combined
    	// notice. mainView is not cleared, so getters keep delegating to the now-closed main view.
    	views.clear();
    	
    	// Raise the closed event
    	for (IViewListener listener : viewListeners)
    		listener.viewClosed(this);
    	
    	return result;
    }

    /**
     * Is the view closed?
     *
     * @return true if closed otherwise false
     */
    public boolean isViewClosed()
    {
    	// Defer to the main view
    	return mainView.isViewClosed();
    }
    
    /**
     * Display a critical error
     */
    public void displayCriticalError(Throwable t)
    {
    	// Display on each view
    	for (IPromptView view : views)
    		view.displayCriticalError(t);
    }
    
    /**
     * Get the instance Id of the view
     */
    public String getInstanceId()
    {
    	return mainView.getInstanceId();
    }
    
    /**
     * Get the layout URL
     */
    public String getLayoutUrl()
    {
    	return mainView.getLayoutUrl();
    }
    
    /**
     * Set the layout URL
     */
    public void setLayoutUrl(String layoutUrl, int layoutMode) throws ViewException
    {
    	// Every view is tried even after one fails, so one bad view does not leave the rest
    	// without the setting. Only the last exception caught is rethrown; earlier ones are lost.
    	ViewException ve = null;

    	// Pass on to the views
    	for (IView view : views)
    	{
        	try
        	{
        		view.setLayoutUrl(layoutUrl, layoutMode);
        	}
        	catch (ViewException e)
        	{
        		ve = e;
        	}
    	}
    	
    	// If we had an issue rethrow
    	if (ve != null)
    		throw ve;
    }
    
    /**
     * Get the parent theme URL
     */
    public String getParentTheme()
    {
    	return mainView.getParentTheme();
    }

    /**
     * Set the parent theme URL
     */
    public void setParentTheme(String parentTheme) throws ViewException
    {
    	// Same pattern as setLayoutUrl: every view is updated, and only the last failure is
    	// rethrown.
    	ViewException ve = null;
    	
    	// Pass on to the views
    	for (IView view : views)
    	{
        	try
        	{
        		view.setParentTheme(parentTheme);
        	}
        	catch (ViewException e)
        	{
        		ve = e;
        	}
    	}
    	
    	// If we had an issue rethrow
    	if (ve != null)
    		throw ve;
    }
    
    /** 
     * Get the theme to use to display this view
     */
    public String getTheme()
    {
    	return mainView.getTheme();
    }
    
    /**
     * Set the theme to use to display this view
     */
    public void setTheme(String theme) throws ViewException
    {
    	// Same pattern as setLayoutUrl: every view is updated, and only the last failure is
    	// rethrown.
    	ViewException ve = null;

    	// Pass on to the views
    	for (IView view : views)
    	{
        	try
        	{
        		view.setTheme(theme);
        	}
        	catch (ViewException e)
        	{
        		ve = e;
        	}
    	}
    	
    	// If we had an issue rethrow
    	if (ve != null)
    		throw ve;
    }
    
    /**
     * Set the privilege manager associated with the view
     */
    public void setPrivilegeManager(IPrivilegeManager privilegeManager) throws ViewException
    {
    	// Pass on to the views
    	for (IView view : views)
    	{
        	// Failures here are swallowed per view and never reported to the caller, even though
        	// the method declares ViewException.
        	try
        	{
        		view.setPrivilegeManager(privilegeManager);
        	}
        	catch (ViewException e)
        	{
        	}
    	}
    }
    
    /**
     * Get the privilege manager associated with the view
     */
    public IPrivilegeManager getPrivilegeManager()
    {
    	return mainView.getPrivilegeManager();
    }
    
    /**
     * Get the user's locale
     */
    public Locale getUserLocale()
    {
    	return mainView.getUserLocale();
    }
    
    /**
     * Set the user's locale
     */
    public void setUserLocale(Locale locale)
    {
    	for (IView view : views)
    		view.setUserLocale(locale);
    }

    /**
     * Get the user's currency code
     */
    public String getCurrencyCode()
    {
    	return mainView.getCurrencyCode();
    }
    
    /**
     * Set the user's currency code
     */
    public void setCurrencyCode(String code)
    {
    	for (IView view : views)
    		view.setCurrencyCode(code);
    }

    /**
     * Get the view session id
     */
    public String getViewId()
    {
    	return mainView.getViewId();
    }
    
    /**
     * Set the view session id
     */
    public void setViewId(String viewId)
    {
    	// Only the main view receives the id. The other views keep their own, while getViewId
    	// reads the main view's.
    	mainView.setViewId(viewId);
    }
    
    /**
     * get the runtime context
     */
    public String getRuntimeContext()
    {
    	return mainView.getRuntimeContext();
    }
    
    /**
     * Set the runtime context
     */
    public void setRuntimeContext(String runtimeContext)
    {
    	mainView.setRuntimeContext(runtimeContext);
    }
    
    /**
     * Get the view manager associated with the view
     */
    public IViewManager getViewManager()
    {
    	// Built once and cached, wrapping the main view's manager as it was at first call. Later
    	// calls to setViewManager do not change the wrapped manager.
    	if (multipleViewManagerAdaptor == null)
    	{
    		multipleViewManagerAdaptor = new MultipleViewManagerAdaptor();
    		multipleViewManagerAdaptor.setViewManager(mainView.getViewManager());
    	}
    	
    	return multipleViewManagerAdaptor;
    }
    
    /**
     * Set the view manager to be associated with the view
     */
    public void setViewManager(IViewManager viewManager)
    {
    	// Pass on to the views
    	for (IPromptView view : views)
    	{
    		view.setViewManager(viewManager);
    	}
    }
    
    /**
     * Get the view metadata
     */
    public IViewMetaData getViewMetaData()
    {
    	return mainView.getViewMetaData();
    }
    
    /**
     * Get the ViewUI object for the view
     */
    public IViewUI getViewUI()
    {
    	// Built once, from the views present at first call. Views added afterwards are not part of
    	// the cached UI adaptor.
    	if (multipleViewUIAdaptor == null)
    	{
    		multipleViewUIAdaptor = new MultipleViewUIAdaptor();
    		for (IPromptView view : views)
    			multipleViewUIAdaptor.addViewUI(view, view.getViewUI());
    	}
    	
    	return multipleViewUIAdaptor;
    }

    /**
     * Is the view visible
     */
    public boolean getVisible()
    {
    	return mainView.getVisible();
    }

    /** 
     * Set the view visible or hidden
     */
    public void setVisible(boolean visible)
    {
    	// Pass on to the views
    	for (IPromptView view : views)
    	{
    		view.setVisible(visible);
    	}
    }
    
    /**
     * Synchronously initialise the view
     */
    public void initialise() throws ViewException
    {
    	// Initialise all the views
    	for (IPromptView view : views)
    	{
    		view.initialise();
    	}
    }
    
    /**
     * Process an event passed to the view asynchronously
     */
    public void processAsyncEvent(IEvent event) throws ViewException
    {
    	// Defer to the main view
    	mainView.processAsyncEvent(event);
    }

    /**
     * Process an internally generated event asynchronously
     */
    public void processInternalAsyncEvent(IEvent event) throws ViewException
    {
    	// Defer to the main view
    	mainView.processInternalAsyncEvent(event);
    }

    /**
     * Process a view event and if desired return true if accepted or false if rejected
     */
    public boolean processEvent(IEvent event) throws ViewException
    {
    	// Defer to the main view
    	return mainView.processEvent(event);
    }
    
    /**
     * Add a view listener to be notified of view events
     */
    public void addViewListener(IViewListener l)
    {
    	// Create the wrapper
    	ViewListener proxy = new ViewListener(l);
    	
    	// Add to all the views
    	for (IPromptView view : views)
    		view.addViewListener(proxy);
    	
    	// Keep a reference to the proxy
    	viewListeners.add(proxy);
    }
    
    /**
     * Raise an event on the view to any attached listeners
     */
    public void raiseViewListenerEvent(IEvent event)
    {
    	for (IPromptView view : views)
    		view.raiseViewListenerEvent(event);
    }
    
    /**
     * Find a registered view listener by its class
     */
    public IViewListener findViewListener(Class<?> listener)
    {
    	for (ViewListener viewListener : viewListeners)
    	{
    		// This compares the class of the listener wrapped by each proxy, so passing the class
    		// of a listener given to addViewListener finds that listener.
    		if (viewListener.listener.getClass().equals(listener))
    			return viewListener.listener;
    	}
    	return null;
    }

    /**
     * Remove a view listener from receiving notifications of view events
     */
    public void removeViewListener(IViewListener l)
    {
      	for (ViewListener proxy : viewListeners)
    	{
    		// Proxies are matched on the wrapped listener by identity, not equals, so only the
    		// exact instance passed to addViewListener is removed. The loop breaks straight after
    		// the removal because the list has just been modified mid-iteration, and carrying on
    		// would raise ConcurrentModificationException.
    		if (proxy.listener == l)
    		{
    			for (IPromptView view : views)
    				view.removeViewListener(proxy);
    			
    			// Remove from proxies
    			viewListeners.remove(proxy);
    			
    			break;
    		}
    	}
    }
    
    // IDataView
    
    /**
     * Get the value for the cookie with the given name if is set
     * otherwise null
     */
    public String getCookieValue(String name)
    {
    	return mainView.getCookieValue(name);
    }
    
    /**
     * Get the process data markup for this data view
     */
    public IApplicationProcessData getProcessData()
    {
    	return mainView.getProcessData();
    }
    
    /**
     * Get the process manager associated with the view
     */
    public IUIProcessManager getProcessManager()
    {
    	return mainView.getProcessManager();
    }
    
    /** 
     * Set the process runner to use to start processes
     */
    public void setProcessRunner(IUIProcessRunner processRunner)
    {
    	// Pass on to the views
    	for (IPromptView view : views)
    	{
    		view.setProcessRunner(processRunner);
    	}
    }
    
    /**
     * Get the process runner to use to start processes
     */
    public IUIProcessRunner getProcessRunner()
    {
    	return mainView.getProcessRunner();
    }
    
    /** 
     * Set the data access session factory to use to create data access sessions
     */
    public void setDataAccessSessionFactory(ISessionFactory sessionFactory)
    {
    	// Pass on to the views
    	for (IPromptView view : views)
    	{
    		view.setDataAccessSessionFactory(sessionFactory);
    	}
    }
    
    /**
     * Get the data access session factory to use to create data access sessions
     */
    public ISessionFactory getDataAccessSessionFactory()
    {
    	return mainView.getDataAccessSessionFactory();
    }
    
    /** 
     * Notify the view that a process has paused to display a prompt
     */
    public void processPaused(IUIProcess process)
    {
    	for (IPromptView view : views)
    		view.processPaused(process);
    }
    
    /** 
     * Notify the view that a process has ended
     */
    public void processEnded(IApplicationProcessOutcome outcome, IUIProcess process)
    {
    	for (IPromptView view : views)
    		view.processEnded(outcome, process);
    }
    
    /** 
     * Notify the view that a process has started
     */
    public void processStarted(IUIProcess process)
    {
    	for (IPromptView view : views)
    		view.processStarted(process);
    }

    /** 
     * Notify the view that a process has been restored
     */
    public void processRestored(IUIProcess process)
    {
    	for (IPromptView view : views)
    		view.processRestored(process);
    }
    
    /**
     * Restore the process paused on this prompt view
     */
    public IApplicationProcessOutcome restoreProcess(IUIProcess process) throws ViewException, UIProcessException
    {
    	return mainView.restoreProcess(process);
    }
    
    /**
     * Set the value for a view cookie
     */
    public boolean setCookieValue(String name, String value)
    {
    	// Pass on to the views
    	boolean result = true;
    	// Every view is sent the cookie even after one fails. The result is true only if all of
    	// them accepted it.
    	for (IPromptView view : views)
    	{
    		if (!view.setCookieValue(name, value))
    			result = false;
    	}
    	return result;
    }

    /**
     * Set a cookie with a specified expiry
     */
    public boolean setCookieValue(String name, String value, int expiry)
    {
    	// Pass on to the views
    	boolean result = true;
    	for (IPromptView view : views)
    	{
    		if (!view.setCookieValue(name, value, expiry))
    			result = false;
    	}
    	return result;
    }

    /**
     * Set the process manager associated with the view
     */
    public void setProcessManager(IUIProcessManager manager)
    {
    	// Pass on to the views
    	for (IPromptView view : views)
    	{
    		view.setProcessManager(manager);
    	}
    }
    
    /**
     * Set the view state
     */
    public void setState(IUIState newState, IUIState oldState)
    {
    	// Pass on to the views
    	for (IPromptView view : views)
    	{
    		view.setState(newState, oldState);
    	}
    }
    
    /**
     * Start the process with the given id
     */
    public void startProcess(String processId) throws ViewException, UIProcessException
    {
    	// Defer to the main view
    	mainView.startProcess(processId);
    }
    
    /**
     * Start the process with the given id in the specified window
     */
    public void startProcess(String processId, String windowId) throws ViewException, UIProcessException
    {
    	// Defer to the main view
    	mainView.startProcess(processId, windowId);
    }
    
    /**
     * Start the process with the given id and the specified process data
     */
    public void startProcess(String processId, IApplicationProcessData inputData) throws ViewException, UIProcessException
    {
    	// Defer to the main view
    	mainView.startProcess(processId, inputData);
    }

    /**
     * Start the process with the given id and the specified process data in the
     * specified window
     */
    public void startProcess(String processId, IApplicationProcessData inputData, String windowId) throws ViewException, UIProcessException
    {
    	// Defer to the main view
    	mainView.startProcess(processId, inputData, windowId);
    }
    
    /**
     * Force a fully qualified process to run 
     */
    public void startProcess(IUIProcessDef processDef, IApplicationProcessData inputData) throws UIProcessException
    {
    	// Defer to the main view
    	mainView.startProcess(processDef, inputData);
    }

    /**
     * Force a fully qualified process to run and specify the window id to run it in 
     */
    public void startProcess(IUIProcessDef processDef, IApplicationProcessData inputData, String windowID) throws UIProcessException
    {
    	// Defer to the main view
    	mainView.startProcess(processDef, inputData, windowID);
    }
    
    /**
     * Start the process with the given data identified by the executeProcessID and id
     */
    public IApplicationProcessOutcome startProcess(String executeProcessId, IApplicationProcessData inputData, 
    	                  	                       String executeMethodName, IUIProcess process, 
    	                  	                       IUIState targetState, IUIBuiltInAction action, String packageId)
        throws ViewException, UIProcessException
    {
    	return mainView.startProcess(executeProcessId, inputData, executeMethodName, process, targetState, action, packageId);
    }
    
    /**
     * If any processes exist with the given window id we need to abort them before starting 
     * another one in the same window as all prompts and UI elements with that window id will 
     * be cleared as well
     */
    public void abortProcessesInWindow(String windowId, IUIProcess activeProcess) throws UIProcessException
    {
    	mainView.abortProcessesInWindow(windowId, activeProcess);
    }
    
    /**
     * If any processes exist with the given window id we need to abort them before starting 
     * another one in the same window as all prompts and UI elements with that window id will 
     * be cleared as well
     */
    public void abortProcessesInWindow(String windowId) throws UIProcessException
    {
    	mainView.abortProcessesInWindow(windowId);
    }
    
    // IProcessDataManager

    /**
     * Get the cache manager this view data provider is assigned to
     */
    public ICacheManager getCacheManager()
    {
    	return mainView.getCacheManager();
    }
    
    // IScriptablePrompts
    
    /**
     * Enable scripting for this view
     */
    public void enableScripting()
    {
    	mainView.enableScripting();
    }
    
    /**
     * Get the current script recorder
     */
    public IUIProcessScriptRecorder getScriptRecorder()
    {
    	return mainView.getScriptRecorder();
    }
    
    /**
     * Set the current script recorder
     */
    public void setScriptRecorder(IUIProcessScriptRecorder recorder)
    {
    	mainView.setScriptRecorder(recorder);
    }
    
    /**
     * Get the current script player
     */
    public IUIProcessScriptPlayer getScriptPlayer()
    {
    	return mainView.getScriptPlayer();
    }
    
    /**
     * Set the current script player
     */
    public void setScriptPlayer(IUIProcessScriptPlayer player)
    {
    }
    
    // IDataFormattable
    
    /**
     * Get the data formatter
     */
    public IDataFormatter getDataFormatter()
    {
    	return mainView.getDataFormatter();
    }
    
    // IPromptView

    /**
     * Get a new prompt located at the given url within the prompt view
     */
    public IPrompt getPrompt(String url, IUIState state) throws ViewException
    {
    	// Returns null when no view supplies a prompt and the main view did not throw.
    	MultiplePromptAdaptor adaptor = null;

    	// Pass on to the views
    	ViewException ve = null;
    	for (IPromptView view : views)
    	{
    		try
    		{
    			// Try and get a prompt from this view
    			IPrompt prompt = view.getPrompt(url, state);
    			
    			// If we have one deal with it otherwise ignore
    			if (prompt != null)
    			{
    				// Create an adaptor if required
					if (adaptor == null)
					{
						// The adaptor type is fixed by the first non-null prompt returned, in view
						// order. Later views' prompts are added to it whatever their own type, so
						// the main view's prompt decides the type whenever it returns one.
						if (prompt instanceof IErrorPrompt)
							adaptor = new MultipleErrorPromptAdaptor(this);
						else if (prompt instanceof IMessagePrompt)
							adaptor = new MultipleMessagePromptAdaptor(this);
						else
							adaptor = new MultiplePromptAdaptor(this);
					}
					
					// Add to the adaptor
					adaptor.addPrompt(prompt);
    			}
        		
    		}
    		catch (ViewException e)
    		{
    			// Save a reference if the main view throws one
    			if (view == mainView)
    				ve = e;
    		}
    	}
    	
    	// If we got an issue from the main view rethrow it
    	if (ve != null)
    		throw ve;
    	
    	// Null if no view supplied a prompt
    	return adaptor;
    }

    /**
     * Get a new mapping to be used with the prompt located at the url within the view
     */
    public IPromptMapping getPromptMapping(String url, String processID, IUIState state) throws ViewException
    {
    	return mainView.getPromptMapping(url, processID, state);
    }
    
    /**
     * Get a prompt already in existence for the prompt view
     */
    public IPrompt getPrompt(String instanceId) throws ViewException
    {
    	return mainView.getPrompt(instanceId);
    }
    
    /**
     * Destroy the prompt created by the given process with the given state id
     */
    public void destroyPrompt(String processId, String stateId) throws ViewException
    {
    	for (IPromptView view : views)
    		view.destroyPrompt(processId, stateId);
    }
    
    /**
     * Get a list of processes with active prompts
     */
    public IUIProcess[] getProcessesWithPrompts()
    {
    	return mainView.getProcessesWithPrompts();
    }
    
    /**
     * Hide the prompt created by the given process with the given state id
     */
    public void hidePrompt(String processId, String stateId) throws ViewException
    {
    	for (IPromptView view : views)
    		view.hidePrompt(processId, stateId);
    }
    
    /**
     * Notification that a prompt is being destroyed 
     */
    public void promptDestroying(IPrompt prompt)
    {
    	// Notify listeners
    	for (IPromptViewListener listener : promptListeners)
    		listener.promptDestroying(prompt);
    	
    	// Notify views
    	for (IPromptView view : views)
    		view.promptDestroying(prompt);
    }
    
    /**
     * Notification that a prompt is being hidden
     */
    public void promptHiding(IPrompt prompt)
    {
    	// Notify listeners
    	for (IPromptViewListener listener : promptListeners)
    		listener.promptHiding(prompt);
    	
    	// Notify views
    	for (IPromptView view : views)
    		view.promptHiding(prompt);
    }
    
    /**
     * Notification that a prompt is being left
     */
    public void promptLeaving(IPrompt prompt)
    {
    	// Notify listeners
    	for (IPromptViewListener listener : promptListeners)
    		listener.promptLeaving(prompt);
    	
    	// Notify views
    	for (IPromptView view : views)
    		view.promptLeaving(prompt);
    }
    
    /**
     * Notification that a prompt is being shown
     */
    public void promptShowing(IPrompt prompt)
    {
    	// Notify listeners
    	for (IPromptViewListener listener : promptListeners)
    		listener.promptShowing(prompt);
    	
    	// Notify views
    	for (IPromptView view : views)
    		view.promptShowing(prompt);
    }
    
    /**
     * Add an IPromptViewListener to allow detection of prompt specific
     * events
     */
   public void addPromptViewListener(IPromptViewListener listener)
   {
   	// promptListeners is a set, so adding the same listener twice does not cause it to be notified
   	// twice.
   	promptListeners.add(listener);
   }

   /**
    * Remove the IPromptViewListener so that it will no longer be notified
    * of prompt specific events
    */
   public void removePromptViewListener(IPromptViewListener listener)
   {
   	promptListeners.remove(listener);
   }
   
   /**
    * Returns true if the view has any active prompts in existence, otherwise false
    */
   public boolean getHaveActivePrompts(long threadId)
   {
   	// Returns true as soon as any view has active prompts for the thread, and false when there are
   	// no views.
   	for (IPromptView view : views)
   	{
   		if (view.getHaveActivePrompts(threadId))
   			return true;
   	}
   	return false;
   }
       
   /**
    * Set the default message resource
    */
   public void setDefaultMessageResource(String defaultMessageResource)
   {
   	mainView.setDefaultMessageResource(defaultMessageResource);
   }

   /**
    * Get the default message resource
    */
   public String getDefaultMessageResource()
   {
   	return mainView.getDefaultMessageResource();
   }

	/**
	 * Get the current prompt timer
	 */
	public ITimer getPromptTimer()
	{
		return mainView.getPromptTimer();
	}

   /**
    * Get the prompt renderer
    */
   public IPromptRenderer getPromptRenderer()
   {
   	return mainView.getPromptRenderer();
   }
   
   /**
    * Set the prompt renderer
    */
   public void setPromptRenderer(IPromptRenderer renderer)
   {
   	mainView.setPromptRenderer(renderer);
   }
   
   /**
    * Get the display state for the view to be rendered in
    */
   public DisplayState getDisplayState()
   {
   	return mainView.getDisplayState();
   }
   
   /**
    * Set the display state for the view to be rendered in
    */
   public void setDisplayState(DisplayState displayState)
   {
   	for (IPromptView view : views)
   		view.setDisplayState(displayState);
   }
   
   // IEventExecutor
   
	/**
	 * Queue an event to be executed on the UI thread
	 *
	 * @param event The event to execute
	 */
	public void execute(Runnable event)
	{
		// Event execution is only available when the main view is itself an IEventExecutor;
		// otherwise each method in this group throws UnsupportedOperationException, not a silent
		// no-op.
		if (mainView instanceof IEventExecutor)
			((IEventExecutor)mainView).execute(event);
		else
			throw new UnsupportedOperationException();
	}
	
	/**
	 * Queue an event to be executed on the UI thread
	 * 
	 * @param event The event to execute
	 * @param waitTime The time to wait to queue the event
	 */
	public void execute(Runnable event, int waitTime)
	{
		if (mainView instanceof IEventExecutor)
			((IEventExecutor)mainView).execute(event, waitTime);
		else
			throw new UnsupportedOperationException();
	}
	
	/**
	 * Queue an event to be executed on the UI thread after the next draw event
	 *
	 * @param event The event to execute
	 */
	public void executeAfterDraw(Runnable event)
	{
		if (mainView instanceof IEventExecutor)
			((IEventExecutor)mainView).executeAfterDraw(event);
		else
			throw new UnsupportedOperationException();
	}
	
	/**
	 * Queue an event to be executed on the UI thread and wait for it to
	 * complete
	 *
	 * @param event The event to execute
	 */
	public void executeAndWait(Runnable event)
	{
		if (mainView instanceof IEventExecutor)
			((IEventExecutor)mainView).executeAndWait(event);
		else
			throw new UnsupportedOperationException();
	}
	
	/**
	 * Is it OK to make calls on the UI from the current thread
	 *
	 * @return true if safe
	 */
	public boolean isCurrentThreadSafe()
	{
		if (mainView instanceof IEventExecutor)
			return ((IEventExecutor)mainView).isCurrentThreadSafe();
		else
			throw new UnsupportedOperationException();
	}
	
	/**
	 * Is it OK to make calls on the UI from the specified destination thread
	 *
	 * @param destinationThreadId The id of the destination thread
	 * @return true if safe
	 */
	public boolean isDestinationThreadSafe(long destinationThreadId)
	{
		if (mainView instanceof IEventExecutor)
			return ((IEventExecutor)mainView).isDestinationThreadSafe(destinationThreadId);
		else
			throw new UnsupportedOperationException();
	}

	/**
	 * Allow the event executor to process next queued event. Returning true if there are more events
	 * to process, otherwise false
	 */
	public boolean processEvents()
	{
		if (mainView instanceof IEventExecutor)
			return ((IEventExecutor)mainView).processEvents();
		else
			throw new UnsupportedOperationException();
	}
	
	/**
	 * Add a specific thread to the set of threads to register for event processing
	 */
	public void addForEvents(Thread thread)
	{
		if (mainView instanceof IEventExecutor)
			((IEventExecutor)mainView).addForEvents(thread);
		else
			throw new UnsupportedOperationException();
	}
	
	/**
	 * Remove a specific thread from the set of threads registered for event processing
	 */
	public void removeForEvents(long threadId)
	{
		if (mainView instanceof IEventExecutor)
			((IEventExecutor)mainView).removeForEvents(threadId);
		else
			throw new UnsupportedOperationException();
	}
	
   	/**
   	 * Is a given thread registered for event processing
   	 */
   	public boolean isRegisteredForEvents(long threadId)
   	{
		if (mainView instanceof IEventExecutor)
			return ((IEventExecutor)mainView).isRegisteredForEvents(threadId);
		else
			throw new UnsupportedOperationException();
   	}
   	
   	// IDeviceView
   	
 	/**
	 * Register devices with the view
	 */
	public void registerDevice(String name, String classname, IHardwareDevice device) throws DeviceException
	{
		// When the main view is not an IDeviceView, device calls do nothing, and lookups return
		// null rather than throwing.
		if (mainView instanceof IDeviceView)
			((IDeviceView)mainView).registerDevice(name, classname, device);
	}

	/**
	 * Close existing devices and re register devices with the view
	 */
	public void reRegisterDevices()
	{
		if (mainView instanceof IDeviceView)
			((IDeviceView)mainView).reRegisterDevices();
	}
	
	/**
	 * Close existing devices
	 */
	public void closeDevices()
	{
		if (mainView instanceof IDeviceView)
			((IDeviceView)mainView).closeDevices();

	}
	
    /** 
     * Get a named registered device
     */
    public IHardwareDevice getRegisteredDevice(String name)
    {
  		if (mainView instanceof IDeviceView)
			return ((IDeviceView)mainView).getRegisteredDevice(name);
  		
  		return null;
    }
    
    /**
     * Get the list of registered devices
     */
    public Collection<IHardwareDevice> getRegisteredDevices()
    {
  		if (mainView instanceof IDeviceView)
			return ((IDeviceView)mainView).getRegisteredDevices();
  		
  		// Returns null, not an empty collection, when the main view keeps no devices.
  		return null;
    }

	// IControlledView
	
	/**
	 * Called to allow the view to ask the view controller any outstanding questions
	 */
	public void checkController() throws ViewException
	{
		// Check any controlled views
		for (IPromptView view : views)
		{
			// The first ViewException stops the loop and propagates, so views after the failing
			// one are not checked.
			if (view instanceof IControlledView)
				((IControlledView)view).checkController();
		}
	}

	/**
	 * Get a reference to the view controller for the prompt view
	 */
	public IViewController getViewController() throws ViewException
	{
		// Controller management is not supported on the container itself; it only forwards
		// checkController to the views it holds.
		throw new UnsupportedOperationException();
	}

	/**
	 * Remove a specific view controller from the view
	 */
	public void removeViewController(IViewController controller) throws ViewException
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * Set a new view controller for the view
	 */
	public void setViewController(IViewController newController) throws ViewException
	{
		throw new UnsupportedOperationException();
	}
	
	/**
	 * Register a controlled view listener with the view
	 */
	public void addControlledViewListener(IControlledViewListener listener)
	{
		// Controlled view listeners must be registered on the individual views; this adaptor
		// attaches its own listener to them in addView.
		throw new UnsupportedOperationException();
	}

	/**
	 * Remove a controlled view listener from the view
	 */
	public void removeControlledViewListener(IControlledViewListener listener)
	{
		throw new UnsupportedOperationException();
	}

   // Protected classes
    
    /**
     * Wrapper for registered IViewListeners
     */
    @SuppressWarnings("unused")
	protected class ViewListener implements IViewListener
    {
    	// Data members
    	protected IViewListener listener;
    	/**
    	 * threadId starts at 0 until setOriginatingThreadId is called.
    	 */
    	private long threadId;
    	
    	// Constructor
    	protected ViewListener(IViewListener listener)
    	{
    		this.listener = listener;
    	}
    	
    	// Implement IViewListener
		/**
		 * Process data has been added to the view from a successfully executed process
		 */
		public void processDataAdded(IView view, IApplicationProcessDataType dataType, Object added, Object session)
		{
			// Just pass on the event changing our view for the actual one
			listener.processDataAdded(MultipleViewAdaptor.this, dataType, added, session);
		}

		/**
		 * Process data has been removed from the view
		 */
		public void processDataRemoved(IView view, IApplicationProcessDataType dataType, Object added)
		{
			// Just pass on the event changing our view for the actual one
			listener.processDataRemoved(MultipleViewAdaptor.this, dataType, added);
		}

		/**
		 * Notification that the view has been closed e.g. window has been closed, logout
		 * has happened etc
		 */
		public void viewClosed(IView view)
		{
			// Pass on first
			listener.viewClosed(view);
			
			// If we are waiting for all the views to close but haven't test the list now
			if (!views.isEmpty())
			{
				// Each managed view reports its own close through this proxy and is dropped from
				// the list; when the last one goes, the wrapped listener hears a second close
				// naming this adaptor. The empty check keeps that combined notice from firing
				// again once the list is already empty, for example after closeView has cleared
				// it.
				views.remove(view);
				if (views.isEmpty())
					listener.viewClosed(MultipleViewAdaptor.this);
			}
		}

		/**
		 * Notification that there has been an input event e.g. keyed
		 */
		public void viewEvent(IView view, IEvent event)
		{
			// Just pass on the event changing our view for the actual one
			listener.viewEvent(MultipleViewAdaptor.this, event);
		}
		
		/**
		 * Get the thread id of the originating thread
		 */
		public long getOriginatingThreadId()
		{
			return threadId;
		}
		
		/**
		 * Set the thread id of the originating thread
		 */
		public void setOriginatingThreadId(long id)
		{
			threadId = id;
		}
    }
    
    /**
     * Listener for events from the managed controlled views
     */
    @SuppressWarnings("unused")
	protected class ControlledViewListener implements IControlledViewListener
    {
    	public void eventProcessed(IView view, IEvent event)
    	{
    		// Each controlled-view event is forwarded to the adaptor, which then runs
    		// checkController on every controlled view, not just the one that sent the event.
    		MultipleViewAdaptor.this.eventProcessed(event);
    	}

    	public void eventQueued(IView view, Runnable event)
    	{
    		MultipleViewAdaptor.this.eventQueued(event);
    	}

    	public void eventExecuteAfterDraw(IView view, Runnable event)
    	{
    		MultipleViewAdaptor.this.eventExecuteAfterDraw(event);
    	}    	
    }

	@Override
	public void setSuppressUserTimeout(boolean suppressUserTimeout)
	{
		mainView.setSuppressUserTimeout(suppressUserTimeout);
	}

	@Override
	public boolean getSuppressUserTimeout()
	{
		return mainView.getSuppressUserTimeout();
	}

	@Override
	public int getTimeout()
	{
		return mainView.getTimeout();
	}

	@Override
	public void setTimeout(int timeout)
	{
		mainView.setTimeout(timeout);		
	}

	@Override
	public void startTimeoutTimer()
	{
		mainView.startTimeoutTimer();			
	}

	@Override
	public void stopTimeoutTimer()
	{
		mainView.stopTimeoutTimer();			
	}

	@Override
	public void resetTimeoutTimer()
	{
		mainView.resetTimeoutTimer();			
	}

	@Override
	public void getResource(String resourceIdentifier) throws UnsupportedOperationException
	{
		mainView.getResource(resourceIdentifier);			
	}
	
	/**
	 * Get the set of prompt urls that have been displayed via the view
	 */
	public Set<String> getViewPromptUrls()
	{
		return mainView.getViewPromptUrls();
	}
	
	/**
	 * Set the set of prompt urls that have been displayed via the view
	 */
	public void setViewPromptUrls( Set<String> viewPromptUrls )
	{
		mainView.setViewPromptUrls(viewPromptUrls);
	}

	@Override
	public IApplicationProcessOutcome executeAction(IUIAction action, IApplicationProcessData inputData, 
                                                    IApplicationProcessData outputData) throws ApplicationProcessException
	{
		return mainView.executeAction(action, inputData, outputData);		
	}

	@Override
	public void setViewType(String viewType)
	{
		mainView.setViewType(viewType);			
	}

	@Override
	public String getViewType()
	{
		return mainView.getViewType();
	}

    /**
     * Get the device listener
     */
    public IDeviceListener getDeviceListener()
    {
    	if (mainView instanceof IDeviceView)
    		return ((IDeviceView)mainView).getDeviceListener();
    	
    	return null;
    }

	@Override
	public void setLastException(ApplicationProcessException lastException)
	{
		mainView.setLastException(lastException);
	}

	@Override
	public ApplicationProcessException getLastException()
	{
		return mainView.getLastException();
	}
}
