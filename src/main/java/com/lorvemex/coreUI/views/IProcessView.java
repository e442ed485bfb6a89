package com.lorvemex.coreUI.views;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataProvider;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.factories.ISessionFactory;
import com.lorvemex.core.objectCache.ICacheManager;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.IUIBuiltInAction;
import com.lorvemex.coreUI.processes.IUIProcess;
import com.lorvemex.coreUI.processes.IUIProcessManager;
import com.lorvemex.coreUI.processes.IUIProcessRunner;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.processes.definitions.IUIProcessDef;
import com.lorvemex.coreUI.processes.script.IUIProcessScriptPlayer;
import com.lorvemex.coreUI.processes.script.IUIProcessScriptRecorder;
import com.lorvemex.coreUI.states.IUIState;

/**
 * Interface defining the abstract process functionality of a UI view.
 */

public interface IProcessView extends IView, IApplicationProcessDataProvider
{
	/**
	 * Run a process with the name specified
	 * 
	 * @param name Name of the process to run.
	 * @throws ViewException The view is being used from the incorrect thread.
	 * @throws UIProcessException There was an error starting the process.
	 */
	public void startProcess(String name) throws ViewException, UIProcessException;

	/**
	 * Run a process with the name specified in the specified window
	 * 
	 * @param name Name of the process to run.
	 * @param windowId Window to start the process in
	 * @throws ViewException The view is being used from the incorrect thread.
	 * @throws UIProcessException There was an error starting the process.
	 */
	public void startProcess(String name, String windowId) throws ViewException, UIProcessException;

  /**
   * Run a process with the name and initial data items for the process specified
   * @param processName Name of the process to run.
   * @param processData Initial data items for the process to run, may be null. 
   * @throws ViewException The view is being used from the incorrect thread.
   * @throws UIProcessException There was an error starting the process.
   */
	public void startProcess(String processName, IApplicationProcessData processData) 
	  throws ViewException, UIProcessException;
  
  /**
   * Internal implementation of public startProcess method
   * @param processName Name of the process to run.
   * @param processData Initial data items for the process to run, may be null. 
   * @param windowId View to start the process in
   * @param process invoking process - can be null for a top level process
   * @param state the state which caused the action which called the process - may be null for the initial actions of a process
   * @param action the action which started the process - will be null for non-action driven processes such as login
   * @param packageId may be null; the process view does not use it
   * @return the process outcome - if the process started ok and the nested process hasn't gone async this will have the nested process returned data
   * @throws ViewException
   * @throws UIProcessException There was an error starting the process.
   */
  public IApplicationProcessOutcome startProcess(String processName, IApplicationProcessData processData, String windowId,
                                     IUIProcess process, IUIState state, IUIBuiltInAction action, String packageId) 
    throws ViewException, UIProcessException;
  
  /**
   * Run a process with the name specified in the specified window
   * @param name Name of the process to run.
   * @param processData Initial data items for the process to run, may be null
   * @param windowId Window to start the process in
   * @throws ViewException The view is being used from the incorrect thread.
   * @throws UIProcessException There was an error starting the process.
   */
  public void startProcess(String name, IApplicationProcessData processData, String windowId) 
    throws ViewException, UIProcessException;
	
  /**
   * Run a process based on the supplied definition with the application data specified
   * 
   * @param processDef The definition to specify and run a UI process.
   * @param processData The application process data which provides initial data values used by the process.
   * @throws UIProcessException The process could not be started, or there was an error running the process.
   */
	public void startProcess(IUIProcessDef processDef, IApplicationProcessData processData) throws UIProcessException;
	
	/**
   * Run a process based on the supplied definition with the application data specified
   * in the specified window
   * 
   * @param processDef The definition to specify and run a UI process.
   * @param processData The application process data which provides initial data values used by the process.
   * @param windowId View to start the process in
   * @throws UIProcessException The process could not be started, or there was an error running the process.
   */
 public void startProcess(IUIProcessDef processDef, IApplicationProcessData processData, String windowId) throws UIProcessException;
  
  /**
   * To be overriden, non-active UI input views to which the process should be restored, should implement this method.
   */
  public IApplicationProcessOutcome restoreProcess(IUIProcess process) throws ViewException, UIProcessException;
	
	/**
	 * Allow aborting of processes in a specific window when a UI error occurs.
	 * 
	 * @param windowId The window to abort processes in
	 */
	public abstract void abortProcessesInWindow(String windowId) throws UIProcessException;
  
  /**
   * Abort processes for the window, but complete the supplied process async. The supplied process will not be
   * aborted.
   * 
   * @param windowId the window to abort processes in
   * @param asyncProcess the process to complete async (not be aborted)
   * @throws UIProcessException
   */
  public void abortProcessesInWindow(String windowId, IUIProcess asyncProcess) throws UIProcessException;
	
	/**
	 * Set state from outside specified flow. Only for use by CoreUI debug screens when investigating
	 * different states of that have previously been shown by custom UI
	 * 
	 * @param state state to be drawn
	 * @param previousState state previously displayed by custom UI
	 */
	public void setState(IUIState state, IUIState previousState);
	
	/**
	 * Attaches the process manager to the view to allow process management.
	 * 
	 * @param processManager the process manager to attach to the view.
	 */
	public void setProcessManager(IUIProcessManager processManager);
	
	/**
	 * Returns the process manager for the view. Set when a view is initialised, can be null.
	 * @return the process manager for the view or null if view not attached to a process manager.
	 */
  public IUIProcessManager getProcessManager();

  
  /**
   * Set the process runner for the view.
   * 
   * @param processRunner The process runner for the view.
   */
  public void setProcessRunner(IUIProcessRunner processRunner);
  
  /**
   * Returns the process runner for the view. 
   * @return the process runner for the view or null if view not attached to a process runner.
   */
  public IUIProcessRunner getProcessRunner();
  
  /**
   * Returns a DataAccess session factory to provide data access for this view.
   * 
   * @return The view's data access session factory.
   */
  public ISessionFactory getDataAccessSessionFactory();
  
  /**
   * Sets the DataAccess session factory that provides data access for this view.
   * 
   * @param factory The view's data access session factory.
   */
  public void setDataAccessSessionFactory(ISessionFactory factory);
  
  /**
   * Returns the application process data attached to this view.
   * 
   * @return The view's application process data.
   */
  public IApplicationProcessData getProcessData();
  
  /**
   * Informs view that a new process has started.
   * 
   * @param process The UI process that has started.
   */
  public void processStarted(IUIProcess process);
  
  /**
   * Informs view that a process has been restored.
   * 
   * @param process The UI process that has been restored.
   */
  public void processRestored(IUIProcess process);
  
  /**
   * Informs view that a process has been paused.
   * 
   * @param process The UI process that has been paused.
   */
  public void processPaused(IUIProcess process);
  
  /**
   * Informs view that a process has ended with the outcome specified.
   * 
   * @param processOutcome The process outcome at the end of the process.
   * @param process The UI process that has ended.
   */
  public void processEnded(IApplicationProcessOutcome processOutcome, IUIProcess process);
  
  /**
   * Obtain a cookie value where the client has such a notion (such as for hybrid browser clients).
   * 
   * @param key The key for the cookie value.
   * @return The cookie value, or null if not set or not supported.
   */
  public String getCookieValue(String key);
  
  /**
   * Set a cookie value where the client has such a notion (such as for hybrid browser clients).
   * 
   * @param key The key for the cookie value.
   * @param value The value for the cookie.
   * @return True if the value was set, otherwise false.
   */
  public boolean setCookieValue(String key, String value);
  
  /**
   * Set a cookie value where the client has such a notion (such as for hybrid browser clients).
   * 
   * @param key The key for the cookie value.
   * @param value The value for the cookie.
   * @param expiryDays Number of days before the cookie value expires. Can be zero to indicate the session where supported.
   * @return True if the value was set, otherwise false.
   */
  public boolean setCookieValue(String key, String value, int expiryDays);
  
  /**
   * Returns the cache manager used by the view. Can be null in contexts such as the mock view implementation used for testing.
   * 
   * @return The cache manager used by the view.
   */
  public ICacheManager getCacheManager();
  
  /**
   * Enable scripting for this view.
   */
  public void enableScripting();

  /**
   * Returns the script recorder set up for this view, if scripting enabled for this view.
   * 
   * @return The script recorder for this view, or null.
   */
  public IUIProcessScriptRecorder getScriptRecorder();

  /**
   * Sets the script recorder to be used with this view.
   * 
   * @param scriptRecorder The script recorder to be used with this view.
   */
  public void setScriptRecorder(IUIProcessScriptRecorder scriptRecorder);

  /**
   * Returns the script player set up for this view, if scripting enabled for this view.
   * 
   * @return The script player for this view, or null.
   */
  public IUIProcessScriptPlayer getScriptPlayer();

  /**
   * Sets the script player to be used with this view.
   * 
   * @param scriptPlayer The script player to be used with this view.
   */
  public void setScriptPlayer(IUIProcessScriptPlayer scriptPlayer);

  /**
   * Requests a resource attached to this view.
   * @param resourceName The name of the resource.
   * @throws UnsupportedOperationException If this view does not support the retrieval of resources, or the 
   *         resource does not exist.
   */
  public void getResource(String resourceName) throws UnsupportedOperationException;

  /**
   * Executes an action to run a UI process.
   * 
   * @param action The action requiring a UI process to be ran.
   * @param processData The application process data for the process from which this action was called.
   * @param actionData The application process data for the action.
   * @return The process data for the completed application process that was run, or null.
   * @throws ApplicationProcessException A nested process ended exceptionally.
   */
  public IApplicationProcessOutcome executeAction(IUIAction action,
                                                  IApplicationProcessData processData,
                                                  IApplicationProcessData actionData) throws ApplicationProcessException;

  /**
   * Finds the view listener for the class specified or null if not found.
   * 
   * @param listenerClass The class of the listener to find.
   * @return The listener for the class specified or null.
   */
  public IViewListener findViewListener(Class<?> listenerClass);
  
  /**
   * Records the last exception that occured to send to the client for logging.
   * @param e Application process exception.
   */
  public void setLastException(ApplicationProcessException e);
  
  /**
   * Gets the last exception set using setLastException.
   * @return The last exception  set using setLastException - this is cleared following it being fetched.
   */
  public ApplicationProcessException getLastException();
	
}
