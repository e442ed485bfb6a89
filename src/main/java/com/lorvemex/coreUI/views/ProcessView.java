/*
 * Hosts UI processes for one view and routes incoming events either straight to the processing
 * methods or, when the calling thread is unsuitable, through the subclass's IEventExecutor. Events
 * that processRaisedViewEvent does not consume, and UI events flagged for all views, are passed to
 * the registered IViewListener objects, each on its originating thread where the executor allows.
 * Process start, restore and end callbacks keep a map of soft references to running processes, so
 * that when one ends, the processes it started are aborted. Changes to the shared process data
 * reach the view through an inner listener, which updates locale and currency and tells view
 * listeners. Closing shuts the runner, deregisters from the view manager, clears the cache and
 * notifies listeners once.
 */
package com.lorvemex.coreUI.views;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataListener;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.application.process.ThreadSafeApplicationProcessData;
import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.events.IEvent;
import com.lorvemex.core.events.IEventExecutor;
import com.lorvemex.core.factories.ISessionFactory;
import com.lorvemex.core.localisation.ILocale;
import com.lorvemex.core.localisation.MessageResources;
import com.lorvemex.core.objectCache.CacheManager;
import com.lorvemex.core.objectCache.ICacheManager;
import com.lorvemex.core.signOn.IPrivilegeManager;
import com.lorvemex.core.signOn.PrivilegeManager;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.IUIBuiltInAction;
import com.lorvemex.coreUI.peripherals.keyboard.IKeyPressedEvent;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.IUIProcess;
import com.lorvemex.coreUI.processes.IUIProcessContext;
import com.lorvemex.coreUI.processes.IUIProcessManager;
import com.lorvemex.coreUI.processes.IUIProcessRunner;
import com.lorvemex.coreUI.processes.UIProcessContext;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.processes.definitions.IUIProcessDef;
import com.lorvemex.coreUI.processes.script.IUIProcessScriptPlayer;
import com.lorvemex.coreUI.processes.script.IUIProcessScriptRecorder;
import com.lorvemex.coreUI.processes.script.UIProcessScriptEventPlayer;
import com.lorvemex.coreUI.processes.script.UIProcessScriptRecorder;
import com.lorvemex.coreUI.prompts.IUIEvent;
import com.lorvemex.coreUI.states.IUIState;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.Currency;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The default implementation of a view.
 * 
 */

public abstract class ProcessView implements IProcessView, Serializable
{

private static final long serialVersionUID = 1L;

public static final IApplicationProcessDataType[] NO_STATE = new IApplicationProcessDataType[] {};

/**
 * Set only by closeView and never reset.
 */
private boolean closed = false;
/**
 * Assigned from StringUtils.getVMID in the constructor; it names the cache manager, is the key
 * passed to the view manager on close, and is matched against each process's view in
 * abortProcessesInWindow.
 */
private String instanceId = null;
private IUIProcessManager processManager = null;
private IUIProcessRunner processRunner = null;
/**
 * Transient because SoftReference is not serializable; readObject rebuilds it empty. Entries are
 * added on process start or restore, removed on process end, and cleared references are pruned
 * during processEnded.
 */
private transient Map<String/*ProcessId*/, Reference<IUIProcess>> processReferences = new ConcurrentHashMap<String, Reference<IUIProcess>>();
private ISessionFactory sessionFactory = null;
private IPrivilegeManager privilegeManager = PrivilegeManager.getInstance();
/**
 * The raise methods copy this into an array before calling out, so a listener may add or remove
 * listeners while an event is being delivered.
 */
private Vector<IViewListener> viewListeners = new Vector<IViewListener>();
private Locale userLocale = Locale.getDefault();
/**
 * Derived once from the JVM default locale (Locale.US gives "USD") and not recomputed when
 * userLocale changes. Currency.getInstance throws IllegalArgumentException for a locale whose
 * country it does not support, which makes construction fail.
 */
private String currencyCode = Currency.getInstance(userLocale).getCurrencyCode();
/**
 * Its listener, added in the constructor, turns every data change into processDataAdded or
 * processDataRemoved on this view.
 */
private IApplicationProcessData processData = new ThreadSafeApplicationProcessData();
private IViewManager viewManager = null;
private IViewMetaData metaData = null;
/**
 * Volatile so that isProcessingEvent, called from another thread, sees the latest value.
 */
private volatile boolean processingEvent = false;
private String viewId = null;
private String runtimeContext = "";
private ICacheManager cacheManager;
private IUIProcessScriptRecorder scriptRecorder = null;
private IUIProcessScriptPlayer scriptPlayer = null;
private String viewType;
private static Logger  logger = Logger.getLogger(ProcessView.class.getName());
/**
 * Only written and read through setLastException and getLastException.
 */
private com.lorvemex.core.application.process.ApplicationProcessException lastCapturedException = null;


protected ProcessView(String viewId){
	// this() must run first so the instance id, data listener and cache manager exist before the
	// view id is assigned.
	this();
	this.viewId = viewId;
} 

protected ProcessView(){
	// The instance id is assigned first because the CacheManager created at the end is keyed by
	// it.
	this.instanceId = StringUtils.getVMID();
	this.processData.addDataListener(new ProcessDataListener());
	// getViewMetaData builds and caches the metadata from getStateDataTypes here, during
	// construction, so an override runs before the subclass's own field initialisers. Allowed
	// types are set only when the metadata returns a non-null array, and a failure is logged
	// without stopping construction.
	if ((this.getViewMetaData() != null) &&(this.getViewMetaData().getStateDataTypes() != null)){
		try{
		 this.processData.setAllowedDataTypes(this.getViewMetaData().getStateDataTypes());
		} catch (ApplicationProcessException e){
			logger.log(1000, "Error setting allowed data types");
		}
	}
	cacheManager = new CacheManager(this.instanceId);
}

private void readObject(ObjectInputStream in)
    throws IOException, ClassNotFoundException
{
	in.defaultReadObject();
	// defaultReadObject leaves the transient map null, so it is recreated empty; processes tracked
	// before serialisation are not carried over.
	processReferences = new ConcurrentHashMap<String, Reference<IUIProcess>>();
}

public void initialise() throws ViewException{
	this.initialiseView();
}

public String getViewId(){
	return this.viewId;
}
public void setViewId(String viewId){
	this.viewId = viewId;
}

public String getRuntimeContext(){
	return this.runtimeContext;
}
public void setRuntimeContext(String runtimeContext){
	this.runtimeContext = runtimeContext;
}

public IViewMetaData getViewMetaData(){
	// Created lazily on first call from getStateDataTypes and then reused. There is no
	// synchronisation, so two threads calling this at the same moment could each create an
	// instance.
	if (this.metaData == null){
		IApplicationProcessDataType [] stateDataTypes = this.getStateDataTypes();
		this.metaData = new ViewMetaData(stateDataTypes);
	}
	return this.metaData;
}

public IViewManager getViewManager(){
	return this.viewManager;
}

public void setViewManager(IViewManager viewManager){
	this.viewManager = viewManager;
}

public String getInstanceId(){
	return this.instanceId;
}

public IApplicationProcessData getProcessData(){
	return this.processData;
}

public void setUserLocale(Locale locale){
	this.userLocale = locale;
}

public Locale getUserLocale(){
	return this.userLocale;
}

public void setCurrencyCode(String code){
	this.currencyCode = code;
}

public String getCurrencyCode(){
	return this.currencyCode;
}

public abstract boolean getVisible();
public abstract void setVisible(boolean visible);

public void addViewListener(IViewListener l){
	// Records the registering thread so that raiseViewEvent can later decide whether to call the
	// listener directly or post the call to that thread.
	l.setOriginatingThreadId(Thread.currentThread().getId());
	this.viewListeners.add(l);
}

public void removeViewListener(IViewListener l){
	this.viewListeners.remove(l);
}

/**
 * Matches the exact runtime class, not subclasses, and returns the first match in registration
 * order, or null when none matches.
 */
public IViewListener findViewListener(Class<?> listener){
	for (IViewListener viewListener :this.viewListeners){
		  if (viewListener.getClass().equals(listener)){
			  return viewListener;
		  }		  
	}
	return null;
}


public boolean closeView(){
	// Order matters: the runner and the view manager entry go first, then the cache. The closed
	// flag is set before listeners hear viewClosed, so they already see the view as closed. A null
	// runner or manager is skipped, and the method always returns true.
	if (this.getProcessRunner() != null){
		this.getProcessRunner().close();	
	}
	if (this.getViewManager() != null){
		this.getViewManager().removeView(this.getInstanceId());
	}
	this.cacheManager.clear();
	this.closed = true;
	this.raiseViewClosed();
	return true;
}

public boolean isViewClosed(){
	return this.closed;
}

// This will only play nicely with an execution model that executes events sequentially
// otherwise the result being returned may actually be the result of a different event
// if two threads call processEvent at the same time.
public final boolean processEvent(IEvent event) throws ViewException{
  boolean result = false;
  // The event is handed to the executor, and this thread blocks until it has run.
  // ResultEventRunner stores any ViewException it catches; that exception is rethrown here as is,
  // and any other stored exception is wrapped.
  if ((this instanceof IEventExecutor) && (!((IEventExecutor)this).isCurrentThreadSafe())){
	  ResultEventRunner eventRunner = new ResultEventRunner(event);
	  ((IEventExecutor)this).executeAndWait(eventRunner);

	  Exception exception= eventRunner.getException();
	  if (exception != null){
		  if (eventRunner.getException() instanceof ViewException){
	          throw (ViewException)exception;
		  }else{
			  throw new ViewException(exception, "ErrorProcessingEvent", "There was an error processing the event");  
		  }
	  }
	  result = eventRunner.getResult();
  }else{
	  result = this.processThreadSafeEvent(event);
  }
  
  //If we have an open database session then its a potential bug - someone may
  // have forgotten to close it down or there is a logic issue causing an exception
  // to be thrown.
  if (DataAccessContext.isSessionOpen()){
	  String openedBy = DataAccessContext.getOpenedBy();
	  System.out.println("ProcessView:Found an open database session after processing view event that was opened by:" + openedBy);
	  logger.log(1000, "Found an open database session after processing view event that was opened by:" + openedBy);
	  try{
		  IDataAccessSession session = DataAccessContext.getCurrentSession();
		  session.close();
	  }catch (Exception e){
		  logger.log(1000, "Error closing database session", e);
	  }
  }
  return result;
}
  
public final void processAsyncEvent(IEvent event) throws ViewException{
	// On the executor path this returns before the event runs, and errors are only logged by
	// AsyncEventRunner. On the direct path a ViewException reaches the caller and the boolean
	// result is dropped.
	if ((this instanceof IEventExecutor) && (!((IEventExecutor)this).isCurrentThreadSafe())){
		((IEventExecutor)this).execute(new AsyncEventRunner(event));
	}else{
		this.processThreadSafeEvent(event);
	}
}

// Runs the event work directly, without the reentrancy check of processThreadSafeEvent.
public final void processInternalAsyncEvent(IEvent event) throws ViewException{
		// On the direct path no UIProcessContext is created, so the caller's context is used; the
		// posted runner creates one if none exists.
		if ((this instanceof IEventExecutor) && (!((IEventExecutor)this).isCurrentThreadSafe())){
			((IEventExecutor)this).execute(new InternalAsyncEventRunner(event));
		}else{
			this.processThreadSafeEventWork(event);
		}
}

// This also ensure that listeners are only called from the UI thread.
public final void raiseViewListenerEvent(IEvent event){
	// The reentrancy flag and any override of processThreadSafeEventWork are bypassed; only the
	// consume check and listener delivery run.
	if ((this instanceof IEventExecutor) && (!((IEventExecutor)this).isCurrentThreadSafe())){
		((IEventExecutor)this).execute(new AsyncEventRaiser(event));
	}else{		
		this.raiseViewEvent(event);
	}
}

public final ICacheManager getCacheManager(){
	return this.cacheManager;
}

public void setViewType(String viewType){
	this.viewType = viewType;
}

public String getViewType(){
	return this.viewType;
}

public void startProcess(String processID)throws UIProcessException{
	// A null outcome from the runner counts as failure and becomes a UIProcessException.
	// processRunner must be set first. The same rule holds for every startProcess overload below.
	IApplicationProcessOutcome outcome = this.processRunner.startProcess(processID);
	if (outcome == null){
		throw new UIProcessException("FailedToStartProcess", "Failed to start process.");
	}
}

public void startProcess(String processID, String windowID)throws UIProcessException{
	IApplicationProcessOutcome outcome = this.processRunner.startProcess(processID, null, windowID);
	if (outcome == null){
		throw new UIProcessException("FailedToStartProcess", "Failed to start process.");
	}
}

public void startProcess(String processID, IApplicationProcessData inputData, String windowID)throws UIProcessException{
	IApplicationProcessOutcome outcome = this.processRunner.startProcess(processID, inputData, windowID);
	if (outcome == null){
		throw new UIProcessException("FailedToStartProcess", "Failed to start process.");
	}
}

public void startProcess(String processID, IApplicationProcessData inputData)throws UIProcessException{
	IApplicationProcessOutcome outcome = this.processRunner.startProcess(processID, inputData);
	if (outcome == null){
		throw new UIProcessException("FailedToStartProcess", "Failed to start process.");
	}
}

public void startProcess(IUIProcessDef processDef, IApplicationProcessData inputData, String windowID)throws UIProcessException{
	IApplicationProcessOutcome outcome = this.processRunner.startProcess(processDef, inputData, windowID);
	if (outcome == null){
		throw new UIProcessException("FailedToStartProcess", "Failed to start process.");
	}
}

public void startProcess(IUIProcessDef processDef, IApplicationProcessData inputData)throws UIProcessException{
	IApplicationProcessOutcome outcome = this.processRunner.startProcess(processDef, inputData);
	if (outcome == null){
		throw new UIProcessException("FailedToStartProcess", "Failed to start process.");
	}
}

public IApplicationProcessOutcome startProcess(String executeProcessId,	IApplicationProcessData inputData, String windowId,
		                           IUIProcess parentProcess,IUIState state,IUIBuiltInAction action, String packageId)
throws ViewException, UIProcessException{
	// Unlike the other overloads, this one returns the non-null outcome to the caller.
	IApplicationProcessOutcome outcome = this.processRunner.startProcess(executeProcessId, inputData, windowId, parentProcess, state, action);
	if (outcome == null){
		throw new UIProcessException("FailedToStartProcess", "Failed to start process.");
	}
	return outcome;
}

public IApplicationProcessOutcome restoreProcess(IUIProcess process)throws ViewException, UIProcessException{
	// The runner's outcome is returned unchecked, so a null outcome reaches the caller.
	return this.processRunner.restoreProcess(process);
}

public void setState(IUIState newState, IUIState oldState){
	// Empty hook for subclasses to react to state changes.
	return ;
}

public void setProcessManager(IUIProcessManager manager){
	this.processManager = manager;
}

public IUIProcessManager getProcessManager(){
	return this.processManager;
}

public IUIProcessRunner getProcessRunner() {
	return this.processRunner;
}

public void setProcessRunner(IUIProcessRunner processRunner) {
	this.processRunner = processRunner;
}

public IPrivilegeManager getPrivilegeManager(){
	return this.privilegeManager;
}

public void setPrivilegeManager(IPrivilegeManager privilegeManager)
{
	this.privilegeManager = privilegeManager;
}

public ISessionFactory getDataAccessSessionFactory(){
	return this.sessionFactory;
}

public void setDataAccessSessionFactory(ISessionFactory sessionFactory){
	this.sessionFactory = sessionFactory;
}

public void processStarted(IUIProcess process){
	// A soft reference lets the collector reclaim a finished process the view still tracks. A
	// second process with the same process ID replaces the earlier entry, so only the latest one
	// is aborted when its starter ends.
	Reference<IUIProcess> reference = new SoftReference<IUIProcess>(process);
	// Synchronised on the map so these puts cannot interleave with the remove-and-sweep in
	// processEnded.
	synchronized(this.processReferences){
	   	this.processReferences.put(process.getProcessID(), reference);
	}
}

public void processRestored(IUIProcess process){
	Reference<IUIProcess> reference = new SoftReference<IUIProcess>(process);
	synchronized(this.processReferences){
	   	this.processReferences.put(process.getProcessID(), reference);
	}
}

public final void processPaused(IUIProcess process){
	processPausing(process);
}

public final void processEnded(IApplicationProcessOutcome outcome, IUIProcess process){
	// The subclass hook runs first, while the ended process is still tracked. Then its entry is
	// removed, and one pass over the rest drops cleared references and aborts each process whose
	// getWasStartedBy returns true for the ended one. If an abort leads back into processEnded on
	// this thread, the monitor is reentrant and ConcurrentHashMap's iterator tolerates the nested
	// removal.
	processEnding(outcome, process);
	synchronized(this.processReferences){
	   	this.processReferences.remove(process.getProcessID());
	   	Iterator<Reference<IUIProcess>> iter = this.processReferences.values().iterator();
	   	while (iter.hasNext()){
	   		Reference<IUIProcess> reference = iter.next();
	   		IUIProcess element = reference.get();
	   		if (element == null){
	   			iter.remove();
	   		}else{
	   			if (element.getWasStartedBy(process)){
	   				// Abort any processes started by the process that ended.
	   				try{
	   				element.abort(CoreUIOutcomes.ABORTED_OUTCOME);
	   				}catch (ApplicationProcessException e){
	   					// The log names the ended process's ID, not the ID of the process that
	   					// failed to abort.
	   					logger.log(1000, "Failed to abort process : " + process.getProcessID(), e);
	   				}
	   			}
	   		}
	   	}
	}	
}

public void abortProcessesInWindow(String windowId)throws UIProcessException{
	// Requires a process manager. Only processes whose view has this view's instance id are
	// aborted, and processes without a view are skipped. Each failure is logged on its own, so the
	// loop continues with the rest.
	List<IUIProcess> processesForWindow = this.getProcessManager().getProcessInstancesForWindow(windowId);
	for (IUIProcess oldProcess : processesForWindow){
		 // If its for this view, then abort it.
		 try{
			 if (oldProcess.getView() != null){
				 if (oldProcess.getView().getInstanceId().equals(this.instanceId)){
					 oldProcess.abort(CoreUIOutcomes.ABORTED_OUTCOME);
				 }
			 }
		 }catch (ApplicationProcessException e){
			 logger.log(1000, "Failed to force quit existing process (" + oldProcess.getProcessID() + ")in window - " + windowId);
		 }
	}
}

public void abortProcessesInWindow(String windowId, IUIProcess activeProcess)throws UIProcessException{
	List<IUIProcess> processesForWindow = this.getProcessManager().getProcessInstancesForWindow(windowId);
	 for (IUIProcess oldProcess : processesForWindow){
		 // If its for this view and not the active process, then abort it.
		 try{
			 if (oldProcess.getView() != null){
				 // Instance IDs are compared, not process IDs. If a window holds two instances of
				 // the same process, only the one that is not activeProcess is aborted.
				 if ((oldProcess.getView().getInstanceId().equals(this.instanceId)) &&
					 (!oldProcess.getProcessInstanceID().equals(activeProcess.getProcessInstanceID()))){
					 oldProcess.abort(CoreUIOutcomes.ABORTED_OUTCOME);
				 }
			 }
		 }catch (ApplicationProcessException e){
			 logger.log(1000, "Failed to force quit existing process (" + oldProcess.getProcessID() + ")in window - " + windowId);
		 }
	 }
	
}

public void enableScripting(){
	// The player needs an IEventExecutor to post its events. Without one the call only logs, and
	// both fields keep their values.
	if (this instanceof IEventExecutor){
		this.scriptPlayer = new UIProcessScriptEventPlayer((IEventExecutor)this);
		this.scriptRecorder = new UIProcessScriptRecorder();
	}else{
		logger.log(1000, "Cannot active script playing because no IEventExecutor interface on:" + this.getClass().getName());
	}
}

public IUIProcessScriptRecorder getScriptRecorder(){
	return this.scriptRecorder;
}

public void setScriptRecorder(IUIProcessScriptRecorder recorder){
	this.scriptRecorder = recorder;
}

public IUIProcessScriptPlayer getScriptPlayer(){
	return this.scriptPlayer;
}

public void setScriptPlayer(IUIProcessScriptPlayer player){
	this.scriptPlayer = player;
}


public void getResource(String resourceIdentifier)throws java.lang.UnsupportedOperationException{
	// Always throws; overrides supply real downloads.
	throw new UnsupportedOperationException("Downloading the client resource is not supported");
}

public IApplicationProcessOutcome executeAction(IUIAction action, IApplicationProcessData inputData, IApplicationProcessData outputData) throws ApplicationProcessException{
	boolean madeContext = false;
	try{
		// A context is created only when the thread has none, and finally clears only a context
		// made here, so a caller's context survives the action.
		if (!UIProcessContext.hasContext()){
			UIProcessContext.makeContext(this.getProcessRunner(), this.getPrivilegeManager());
			madeContext = true;
		}
	    // Built-in actions get this view before they run, so they can act on it.
	    if (action instanceof IUIBuiltInAction){
		   ((IUIBuiltInAction)action).setView(this);
	    }
	    return action.execute(inputData, outputData);
	}finally{
		if (madeContext){
			UIProcessContext.clearContext();
		}

	}
}

public boolean isProcessingEvent(){
	return this.processingEvent;
}

public void setLastException(ApplicationProcessException lastException){
	this.lastCapturedException = lastException ;	
}


public ApplicationProcessException getLastException(){
	return this.lastCapturedException ;
}


protected final boolean processThreadSafeEvent(IEvent event) throws ViewException{
	  boolean result = false;
	  boolean madeContext = false;
	  // processingEvent guards against reentry on this view; it is reset in finally so an
	  // exception never leaves the view locked. A reentry is refused before the try, so the event
	  // still processed keeps it set.
	  if (this.processingEvent){
		  throw new ViewException("ProcessEventReentered", "Process Event is being reentered");
	  }
	  try{
		this.processingEvent = true;

		// Same rule as in executeAction: a context is made only if absent and cleared only if made
		// here. A listener that calls processEvent on this view during delivery hits the reentry
		// check and gets ProcessEventReentered.
		if (!UIProcessContext.hasContext()){
			UIProcessContext.makeContext(this.getProcessRunner(), this.getPrivilegeManager());
		    madeContext = true;
		}
		result = processThreadSafeEventWork(event);
	  }finally{
		  this.processingEvent = false;
		  if (madeContext){
		     UIProcessContext.clearContext();
		  }
	  }
	  return result;
}

protected boolean processThreadSafeEventWork(IEvent event) throws ViewException{
	// The default raises the event to listeners and reports false. Overrides can return a
	// different value, which processEvent passes on to its caller.
	raiseViewEvent(event);
	return false;		
}

protected IApplicationProcessDataType [] getStateDataTypes(){
	// Read once by getViewMetaData, during construction.
	return null; //This means no state data types.
}

protected abstract void initialiseView() throws ViewException;

protected void raiseViewClosed(){
	// The whole loop is in one try, so a listener that throws stops delivery to the listeners
	// after it. The list is cleared afterwards in every case, so later events reach nobody.
	try{
		IViewListener[] viewListenersArray = new IViewListener[0];
		viewListenersArray = this.viewListeners.toArray(viewListenersArray);
		for (int i = 0; i < viewListenersArray.length; i++){
			viewListenersArray[i].viewClosed(this);
		}
	}catch (Throwable t){
		logger.log(1000, "Error raising view close event", t);
	}
	this.viewListeners.clear();
}

protected final void raiseViewEvent(IEvent event){
	boolean processed = this.processRaisedViewEvent(event);
	// Listeners are called when the view does not consume the event, or when it is an IUIEvent
	// with getAllViews true, even if the view consumed it.
	if ((!processed) || 
		((event instanceof IUIEvent) && (((IUIEvent)event).getAllViews()))){
		IUIProcessContext oldContext = null;
		try{
			// Listeners run under this view's runner and privilege manager. finally puts back the
			// previous context, or clears it if there was none.
			oldContext = UIProcessContext.replaceContext(this.getProcessRunner(), this.getPrivilegeManager());

			IViewListener[] viewListenersArray = new IViewListener[0];
			viewListenersArray = this.viewListeners.toArray(viewListenersArray);
			for (int i = 0; i < viewListenersArray.length; i++){
				try{
					// With an executor, a listener is called directly only when its originating
					// thread is safe for the call, and otherwise the call is posted. Without an
					// executor every listener is called on the current thread. Each listener's
					// error is logged separately, so the others still get the event.
					if (this instanceof IEventExecutor){
						IEventExecutor executor = ((IEventExecutor) this);
						if (executor.isDestinationThreadSafe(viewListenersArray[i].getOriginatingThreadId())){
							viewListenersArray[i].viewEvent(this, event);	
						}else {

							Runnable eventRunner=getViewListenerEventRunner(viewListenersArray[i],event);
							// A null runner from an override means the event cannot be delivered
							// to this listener; it is logged and skipped.
							if(eventRunner!=null) {
								((IEventExecutor) this).execute(eventRunner);
							}
							else {
								logger.log(1000,"No ViewEventRunner to raise event. This should not happen ! It probably means that a background thread has "
										+ "raised or is trying to listen to an event in a view that is not able to pass events between threads.");

							}
						}
					}else{
						viewListenersArray[i].viewEvent(this, event);	
					}
				}catch (Throwable t){
					logger.log(1000, "Error raisng view event.", t);
				}
			}
		}finally{
			if (oldContext != null){
				UIProcessContext.setThreadContext(oldContext);
			}else{
				UIProcessContext.clearContext();
			}
			
		}
	}
}	

protected Runnable getViewListenerEventRunner(IViewListener viewListener, IEvent event){
	// The default runner targets the listener's originating thread.
	return new ViewListenerEventRunner(viewListener,event);
}

protected String getLocalizedMessage(String baseName, String key){
	return MessageResources.getLocalizedMessage(baseName, key);
}

protected String getLocalizedMessage(String baseName, String key, String[] data){
	return MessageResources.getLocalizedMessage( baseName,  key, data);
}

protected String getLocalizedMessage(String baseName, Locale locale, String key, String[] data){
	return MessageResources.getLocalizedMessage( baseName,  locale, key, data);
}

protected String getMessageId(String baseName, String messageId){
	// Example: baseName "Msgs" and messageId "E1" give "Msgs:E1".
	return baseName + ":" +messageId;
}
protected void processDataAdded(IApplicationProcessDataType type, Object newData, Object oldData){
	// A null locale resets to the JVM default; anything else must be an ILocale. Currency data is
	// cast to String, and null is accepted.
	if (type.equals(CoreUIDataTypes.USER_LOCALE_DATA)){
		Locale newLocale = null;
		if(newData!=null)
			 newLocale = ((ILocale)newData).getLocale();
		else
			newLocale=Locale.getDefault();
		setUserLocale(newLocale);
	}else if (type.equals(CoreUIDataTypes.CURRENCY_CODE_DATA)){
		String newCode = (String)newData;
		this.setCurrencyCode(newCode);
	}
	// Every type is sent to listeners, including locale and currency. The Vector is iterated
	// directly, not copied as the raise methods do.
	for (IViewListener listener : this.viewListeners){
		listener.processDataAdded(this, type, newData, oldData);
	}
}

protected void processDataRemoved(IApplicationProcessDataType type, Object data){
	// Removing locale data restores the JVM default, and removing currency data leaves the code
	// null. Listeners are told about every removal.
	if (type.equals(CoreUIDataTypes.USER_LOCALE_DATA)){
		this.setUserLocale(Locale.getDefault());
	}
	if (type.equals(CoreUIDataTypes.CURRENCY_CODE_DATA)){
		this.setCurrencyCode(null);
	}

	for (IViewListener listener : this.viewListeners){
		listener.processDataRemoved(this, type, data);
	}
}

protected void processPausing(IUIProcess process){
	
}

protected void processEnding(IApplicationProcessOutcome outcome, IUIProcess process){
	
}

public boolean processRaisedViewEvent(IEvent event){
	// Key presses are consumed by default, so raiseViewEvent passes them on only when they are
	// IUIEvents flagged for all views. Every other event returns false and goes to listeners.
	if (event instanceof IKeyPressedEvent){
		return true;
	}
	return false;
}

/**
 * Routes callbacks from processData to the view's protected hooks. Each Throwable is caught and
 * logged, so a failing view update does not propagate back into the process data's setter or
 * remover. As a serializable inner class it is written along with processData and carries its
 * outer view.
 */
protected class ProcessDataListener implements IApplicationProcessDataListener, Serializable{

private static final long serialVersionUID = 1L;

public void removeProcessData(IApplicationProcessDataType type, Object data){
	try{
		processDataRemoved(type, data);
	}catch (Throwable t){
		logger.log(1000, "Error updating view", t);
	}
}

public void setProcessData(IApplicationProcessDataType type, Object newData, Object oldData){
	try{
		processDataAdded(type, newData, oldData);
	}catch (Throwable t){
		logger.log(1000, "Error updating view", t);
	}
}
}

/**
 * Goes through the reentrancy check. Because no caller waits, a ViewException is logged rather
 * than thrown.
 */
protected class AsyncEventRunner implements Runnable{
	
	private IEvent event;
	
	protected AsyncEventRunner(IEvent event){
		this.event = event;
	}	

	public void run(){
		try{
		   processThreadSafeEvent(this.event);
		}catch (ViewException e){
			logger.log(1000, "Error running asynchronous event", e );
		}
	}
}

protected class InternalAsyncEventRunner implements Runnable{
	
	private IEvent event;
	
	protected InternalAsyncEventRunner(IEvent event){
		this.event = event;
	}	

	/**
	 * Makes a context only when none exists and clears only what it made, then runs the work
	 * without the processingEvent flag.
	 */
	public void run(){
		boolean madeContext = false;
		try{
			if (!UIProcessContext.hasContext()){
				UIProcessContext.makeContext(getProcessRunner(), getPrivilegeManager());
			    madeContext = true;
			}
			   processThreadSafeEventWork(this.event);
		}catch (ViewException e){
			logger.log(1000, "Error running asynchronous event", e );
		}finally{
			if (madeContext){
			     UIProcessContext.clearContext();
			}
		}
	}
}

/**
 * Posted by raiseViewListenerEvent so that listener delivery happens on the executor's thread.
 */
protected class AsyncEventRaiser implements Runnable{
	
	private IEvent event;
	
	protected AsyncEventRaiser(IEvent event){
		this.event = event;
	}	

	public void run(){
		raiseViewEvent(this.event);
	}
}

/**
 * Carries the result and any ViewException back to processEvent, which reads these plain fields
 * after executeAndWait returns.
 */
protected class ResultEventRunner implements Runnable{
	private IEvent event;
	private boolean result = false;
	private Exception exception = null;
	
	protected ResultEventRunner(IEvent event){
		this.event = event;
	}
	
	protected boolean getResult() throws ViewException{
		return result;
	}
	protected void setResult(boolean result){
		this.result = result;
	}
	
	protected IEvent getEvent(){
		return this.event;
	}
	
	protected Exception getException(){
		return this.exception;
	}
	
	protected void setException(Exception e){
		this.exception = e;
	}
	
	public void run(){
		try{
			  result = processThreadSafeEvent(this.event);
		}catch(ViewException e){
			exception = e;
		}
	}
}

public void readBytes(ObjectInputStream dis)throws IOException, ClassNotFoundException{
	// defaultReadObject is only valid while the stream is deserialising this object, so this must
	// be called from within a readObject hook. processManager must be non-null after reading. A
	// restore failure is logged and rethrown as an IOException that carries only the message.
	dis.defaultReadObject();
	try{
		this.processManager.restoreView(this);
	}catch (UIProcessException e){
		logger.log(1000, "Failed to restore view on process manager during deserialisation.", e);
		throw new IOException("Failed to restore view on process manager during deserialisation.");
	}

}

public void writeBytes(ObjectOutputStream dos)throws IOException{
	// Like readBytes, this is only valid during serialisation of this object, from a writeObject
	// hook.
	dos.defaultWriteObject();
}

/**
 * The originating thread id of the listener goes to the superclass, and only a weak reference to
 * the listener is kept, so a queued event does not keep it alive. If the listener has been
 * collected before run, the event is dropped.
 */
protected  class ViewListenerEventRunner extends TargetedThreadEvent
{
	WeakReference<IViewListener> listenerRef=null;

	IEvent event;

	private ViewListenerEventRunner(IViewListener viewListener, IEvent event)
	{
		super(viewListener.getOriginatingThreadId());
		listenerRef = new WeakReference<IViewListener>(viewListener);
		this.event = event;
	}

	public void run()
	{
		if(listenerRef != null)
		{
			try
			{
				IViewListener listener = listenerRef.get();
				if(listener != null)
				{
					listener.viewEvent(ProcessView.this, event);
				}
			}
			finally
			{
				// Clearing and nulling the reference in finally makes run single-shot: a second
				// run does nothing, even if the listener threw.
				listenerRef.clear();
				listenerRef = null;
			}
		}
	}

}

}
