package com.lorvemex.coreUI.views;

import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.database.NoSuchRecordException;
import com.lorvemex.core.events.IEventExecutor;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.jmx.IJMXMBeanServer;
import com.lorvemex.core.jmx.JMXContext;
import com.lorvemex.core.jmx.JMXException;
import com.lorvemex.core.jmx.factories.JMXMBeanServerFactory;
import com.lorvemex.core.queues.IPollingQueueReader;
import com.lorvemex.core.queues.IQueue;
import com.lorvemex.core.queues.IQueueWriter;
import com.lorvemex.core.queues.InMemoryMultiReaderPollingQueue;
import com.lorvemex.core.queues.QueueException;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.services.ControlService;
import com.lorvemex.core.services.IDeviceService;
import com.lorvemex.core.services.IService;
import com.lorvemex.core.services.InvalidServiceOperationException;
import com.lorvemex.core.services.ServiceException;
import com.lorvemex.core.services.ServiceMBean;
import com.lorvemex.core.services.ServiceMBeanMBean;
import com.lorvemex.core.services.definitions.IServiceDefinition;
import com.lorvemex.core.services.definitions.IServiceDefinitionKey;
import com.lorvemex.core.services.definitions.IServiceDefinitionServer;
import com.lorvemex.core.services.definitions.ServiceDefinition;
import com.lorvemex.core.services.managers.IServiceManager;
import com.lorvemex.core.services.managers.ServiceManager;
import com.lorvemex.core.utilities.CookieManager;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.IUIProcess;
import com.lorvemex.coreUI.processes.IUIProcessDebugger;
import com.lorvemex.coreUI.processes.IUIProcessRunner;
import com.lorvemex.coreUI.processes.UIProcessContext;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.prompts.UIEvent;
import com.lorvemex.coreUI.services.ServiceProcessRunner;
import com.lorvemex.coreUI.web.WebProcessManager;
import com.lorvemex.messageService.status.monitor.ServiceStatusMBean;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A Background View.
 * This is a View that runs in the Service Layer
 */
public class BackgroundServiceView extends ProcessView implements Runnable,IEventExecutor,IService,IDeviceService
{
	private static final long serialVersionUID = 1L;

	public static final String SERVICE_TYPE = "BackgroundProcessService";

	/**
	 * The process to start.
	 */
	private String startingProcessId;

	/**
	 * The control for the service. Used to control such things as if the view should be running.
	 */
	private ControlService controlService = null;

	/**
	 * A queue of events to execute back on the main thread.
	 */
	private IQueue<Runnable> executorQueue;

	/**
	 * The writer for the executor queue.
	 */
	private IQueueWriter<Runnable> executorQueueWriter;

	/**
	 * The reader for the executor queue.
	 */
	private IPollingQueueReader<Runnable> executorQueueReader;

	/**
	 * A thread based timer, used to run events after an interval. Its thread is a daemon: it only
	 * hands events back to the service's queue, and must not keep the program alive once the
	 * service and the views have stopped.
	 */
	private Timer timer = new Timer(true);

	/**
	 * The thread that controls the view and is in the same group as the process runner
	 */
	private Thread thread = null;

	/**
	 * Flag indicating that this object is controlling its own thread. If this is false
	 * then it will be started using the thread of the caller
	 */
	private boolean useOwnThread = false;

	/**
	 * the logger name to use for associated logging messages.
	 */
	private String loggerName = null;

	/**
	 * The key of the service definition for running this service.
	 */
	private IServiceDefinitionKey serviceDefinitionKey = null;

	/**
	 * Service definition for running this service.
	 * 
	 */
	private IServiceDefinition serviceDefinition = null;
	
	/**
	 * The loggger for this class
	 */
	private static Logger logger = Logger.getLogger(BackgroundServiceView.class.getName());

	/**
	 * The MBean registered for this service
	 */
	private ServiceMBeanMBean mbean = null;

	/**
	 * The id of the main thread.
	 */
	private long mainThreadId;
	
	/**
	 * Construct a new background view. This has no user interface and is used to run processes
	 * in the background that do not have or require user interfaces.
	 * 
	 * @param serviceType The service type
	 * @param processId The process to start
	 * @param useOwnThread flag indicating that this object is controlling its own thread. If this is false
	 * 	then it will be started using the thread of the caller
	 * @throws ServiceException Exception
	 */
	public BackgroundServiceView(String serviceType, String processId, boolean useOwnThread) throws ServiceException
	{
		// No service definition key or debugger; doStart then loads no definition and auto-start
		// is never skipped.
		this(serviceType, processId, useOwnThread, null, null);
	}

	/**
	 * Construct a new background view. This has no user interface and is used to run processes
	 * in the background that do not have or require user interfaces.
	 * 
	 * @param serviceType The service type
	 * @param processId The process to start
	 * @param useOwnThread flag indicating that this object is controlling its own thread. If this is false
	 * 	then it will be started using the thread of the caller
	 * @param serviceDefinitionKey The key of the service definition
	 * @param debugger A process debugger
	 * @throws ServiceException Exception
	 */
	public BackgroundServiceView(String serviceType, String processId, boolean useOwnThread, IServiceDefinitionKey serviceDefinitionKey, IUIProcessDebugger debugger) throws ServiceException
	{
		super();

		startingProcessId = processId;

		this.useOwnThread = useOwnThread;

		System.out.println("BackgroundServiceView Creating Process Runner for " + startingProcessId);
		IUIProcessRunner processRunner = new ServiceProcessRunner(this);
		if(debugger != null)
		{
			try
			{
				processRunner.setDebugger(debugger);
			} 
			catch (UIProcessException e)
			{
				logger.log(1000, "Could not set the debugger.", e);
			}
		}
		setProcessRunner(processRunner);

		try
		{
			//Create the process manager
			System.out.println("BackgroundServiceView Creating Process Manager for " + startingProcessId);
			// Everything from here to the executor queue is wrapped so that any failure, including
			// JMX status registration, is rethrown as a ServiceException and the view is not
			// usable.
			setProcessManager(new WebProcessManager());

			//Create inner components
			controlService = new ControlService();
			controlService.setType(serviceType);

			//Register JMX
			System.out.println("BackgroundServiceView Registering MBean for " + startingProcessId);
			try
			{
				mbean = new ServiceMBean(this);
				IJMXMBeanServer mBeanServer = JMXMBeanServerFactory.getInstance().getMBeanServer(JMXContext.getInstance().getDomainName());
				mBeanServer.registerMBean(mbean, "Services->" + serviceType);
			}
			catch (JMXException e)
			{
				logger.log(1000,"Failed to register mbean for connection pool.", e);
			}

			System.out.println("BackgroundServiceView Registering Service for " + startingProcessId);
			//Register service monitoring
			IJMXMBeanServer statusMonitorMBeanServer = JMXMBeanServerFactory.getInstance().getMBeanServer("Lorvemex");
			// The status monitor MBean is shared by all services, so it is registered only by the
			// first one that finds it missing.
			if (!statusMonitorMBeanServer.isRegistered("StatusMonitor->ServiceStatus->ServiceStatus"))
			{
				statusMonitorMBeanServer.registerMBean(new ServiceStatusMBean(), "StatusMonitor->ServiceStatus->ServiceStatus");
			}

			//Add to Service Manager
			try
			{
				IServiceManager manager = ServiceManager.getInstance();
				// The service is registered with the manager before the executor queue exists, so
				// events sent to it during this window are not queued.
				manager.addService(this);
			}
			catch (Exception e)
			{
				logger.log(1000, "Could not make the service.", e);
				throw new ServiceException("CouldNotMakeService", "Could not make the service.", e);
			}

			//Make the control service and logging locale available to the processes
			getProcessData().setData(CoreUIDataTypes.CONTROL_SERVICE, controlService);
			getProcessData().setData(CoreUIDataTypes.LOGGING_LOCALE,getUserLocale());

			//Create the executor quque
			executorQueue = new InMemoryMultiReaderPollingQueue();
			executorQueueWriter = executorQueue.getWriter();
			executorQueueReader =(IPollingQueueReader)  executorQueue.getReader();

			this.serviceDefinitionKey = serviceDefinitionKey;
		}
		catch (Exception e)
		{
			logger.log(1000, "Could not make the process: Service Type:" + serviceType + " Process ID:" + processId, e);
			throw new ServiceException("CouldNotMakeService","Could not make the process: Service Type:" + serviceType + " Process ID:" + processId,e);
		}

		System.out.println("BackgroundServiceView Using Own Thread for " + startingProcessId + " : " + useOwnThread);
		if (useOwnThread)
		{
			// The thread starts only after all fields are set, since run uses the control service
			// and process runner straight away.
			startThread();
		}
	}

	/**
	 * Load service definition for this service
	 * 
	 * @param serviceDefinitionKey The key of the sevice definition
	 * @return the definition for this service
	 * @throws UnknownServerException Exception
	 * @throws DatabaseException Exception
	 * @throws NoSuchRecordException Exception
	 */
	private IServiceDefinition loadServiceDefinition(IServiceDefinitionKey serviceDefinitionKey) throws UnknownServerException, DatabaseException, NoSuchRecordException
	{
		//Start a transaction of loading
		IServiceDefinitionServer definitionServer = (IServiceDefinitionServer) EntityServerProxy.getServer(ServiceDefinition.ENTITY_QNAME);
		IDataAccessSession session = null;
		boolean newSession = false;
		IDataAccessTransaction trans = null;
		try
		{
			// An existing session on this thread is reused and left open; only a session opened
			// here is closed afterwards.
			if(DataAccessContext.isSessionOpen())
			{
				session = DataAccessContext.getCurrentSession();
			}
			else
			{
				session = DataAccessContext.openSession();
				newSession = true;
			}
			trans = session.beginTransaction();

			//load it
			IServiceDefinition serviceDefinition = definitionServer.load(serviceDefinitionKey, LockType.READ_LOCK);

			return serviceDefinition;

		}
		finally
		{
			if(trans!=null)
			{
				// The read transaction is committed in the finally block even when loading fails,
				// so the session is never left with an open transaction.
				trans.commit();
			}
			try
			{
				if (newSession)
				{
					session.close();
				}
			}
			catch (Exception e)
			{
				logger.log(1000,"Failed to close data access session.",e);
			}
		}
	}


	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public void run() 
	{
		boolean loggedError = false;
		// Records the thread that runs the service loop; isCurrentThreadSafe and processEvents
		// compare against this id, so events queued through execute only ever run on this thread.
		mainThreadId = Thread.currentThread().getId();

		try
		{
			System.out.println("BackgroundServiceView Thread running for " + startingProcessId);

			//Make the context
			UIProcessContext.makeContext(this.getProcessRunner(), this.getPrivilegeManager());

			System.out.println("BackgroundServiceView Made Context for for " + startingProcessId);

			//Run the process
			IApplicationProcessOutcome outcome = null;
			// The loop re-reads the control service state on every pass, so stop, pause, resume
			// and wake-up requests from other threads take effect at the top of the next
			// iteration.
			while (!controlService.shouldServiceStop() && !isViewClosed())
			{
				if (controlService.shouldServiceWait())
				{
					try
					{
						// While waiting the loop polls once a second; pause, resume, stop and
						// wakeUp interrupt this thread so the sleep ends early and the new state
						// is read at once.
						Thread.sleep(1000);
					}
					catch (InterruptedException e)
					{
						//Interrupted - it could be we are now stopping
					}
					continue;
				}
				else if (controlService.shouldServiceStart())
				{
					System.out.println("BackgroundServiceView : " + startingProcessId + " service should start.");
					
					// reset the message logged indicator
					loggedError = false;
					
					// Only a Started or Success outcome lets the service be marked running; any
					// other outcome ends the loop and the service is then set to stopped.
					outcome = this.getProcessRunner().startProcess(startingProcessId, true);
					if (!outcome.equals(CoreUIOutcomes.STARTED_OUTCOME) && !outcome.equals(CoreUIOutcomes.SUCCESS_OUTCOME))
					{
						logger.log(1000, "Error running process:" + startingProcessId + " should have had 'Started' or 'Success' but actually had outcome:" + outcome.getName());
						break;
					}
					controlService.setServiceAsRunning();
				}
				else if (controlService.shouldServiceRun())
				{
					//Process any events.
					this.processEvents();
				}
				else
				{
					//Service is in some weird state - its not waiting/running/started
					try
					{
						if (controlService.getStatus() != IService.Status.ERROR)
						{
							logger.log(1000, "Background Service has an invalid instruction: " + controlService.getType() + " With ID:'" + controlService.getServiceID() + "' with Status:'" + controlService.getStatus() + "'");
						}
						else
						{
							// log the error only once, then set the message logged flag
							if(!loggedError)
							{
								logger.log(1000, "Background Service has an error: " + controlService.getType() + " With ID:'" + controlService.getServiceID() + "' with Status:'" + controlService.getStatus() + "'");
								loggedError = true;
							}
						}
					} 
					catch (ServiceException e1)
					{
						logger.log(1000, "Error accessing service", e1);
					}
					// Any state that is not wait, start or run is forced to error, and the
					// one-second sleep below keeps this branch from spinning; the error message is
					// logged once until the next start resets the flag.
					controlService.setServiceAsError();
					try
					{
						//Sleep
						Thread.sleep(1000);
					}
					catch (InterruptedException e)
					{
						//Interrupted - it could be we are now stopping
					}
				}
			}
			// Reached when a stop is requested, the view closes, or the start outcome was
			// rejected; the Stop event is sent after the status change so processes see the
			// service as already stopped.
			controlService.setServiceAsStopped();


			try 
			{
				//Send Stopping Event
				this.processInternalAsyncEvent(new UIEvent("Stop"));
			} 
			catch (ViewException e1)
			{
				logger.log(1000,"Could not send stop event " + startingProcessId,e1);
			}
		}
		catch(UIProcessException e)
		{
			logger.log(1000,"Could not execute process: " + startingProcessId,e);
			controlService.setServiceAsStopped();
		}
		finally
		{
			//Clear context
			UIProcessContext.clearContext();
		}
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.core.events.IEventExecutor#execute(java.lang.Runnable)
	 */
	public void execute(Runnable event)
	{
		try
		{
			// Events are only queued here; they run later on the main thread when processEvents
			// drains the queue, so callers on other threads never run process code directly.
			executorQueueWriter.write(event);
		}
		catch(QueueException e)
		{
			logger.log(1000, "Error executing event. Unable to write to executor queue",e);
		}
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.core.events.IEventExecutor#executeAfterDraw(java.lang.Runnable)
	 */
	public void executeAfterDraw(Runnable event)
	{
		execute(event);
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.core.events.IEventExecutor#executeAndWait(java.lang.Runnable)
	 */
	public void executeAndWait(Runnable event)
	{
		WaitEvent waitEvent = new WaitEvent(event);
		try
		{
			// The lock on the wait event is taken before the write so that WaitEvent.run cannot
			// call notifyAll before this thread is waiting; without it the notify could be lost
			// and the caller would block for good. Calling this from the main thread itself blocks
			// forever, because the queue is only drained there.
			synchronized (waitEvent)
			{
				executorQueueWriter.write(waitEvent);
				waitEvent.wait();
			}
		}
		catch(QueueException e)
		{
			logger.log(1000, "Error executing event. Unable to write to executor queue",e);
		}
		catch (InterruptedException e)
		{
		}
	}

	/**
	 * A Runnable implementation used to wait for other events once executed.
	 * 
	 */
	protected class WaitEvent implements Runnable
	{
		private Runnable event;

		/**
		 * Construct a new wait event.
		 * 
		 * @param runnable The event to execute.
		 */
		protected WaitEvent(Runnable runnable)
		{
			event = runnable;
		}
		/* (non-Javadoc)
		 * @see java.lang.Runnable#run()
		 */
		public void run()
		{
			// The wrapped event runs first, and waiters are released only after it returns; an
			// exception from the event is logged and the waiters are still released.
			try
			{
				event.run();
			}
			catch (RuntimeException e)
			{
				logger.log(1000, "Error processing event:" + event, e);
			}
			finally
			{
				synchronized (this)
				{
					this.notifyAll();
				}
			}
		}
		
	}
	
	/* (non-Javadoc)
	 * @see com.lorvemex.core.events.IEventExecutor#execute(java.lang.Runnable, int)
	 */
	public void execute(Runnable event, int waitTimeMs)
	{
		// The shared timer thread only hands the event back to the executor queue when the delay
		// expires, so delayed events also run on the main thread.
		timer.schedule(new TimedEventRunner(event), waitTimeMs);
	}

	/**
	 * A timer task that executes on the main thread.
	 * 
	 */
	protected class TimedEventRunner extends TimerTask
	{

		private Runnable event;

		/**
		 * Construct a new timed event, to be executed on the main thread.
		 * @param runnable The event to execute.
		 */
		protected TimedEventRunner(Runnable runnable)
		{
			event = runnable;
		}
		/* (non-Javadoc)
		 * @see java.util.TimerTask#run()
		 */
		public void run()
		{
			execute(event);
		}
		
	}
	
	/* (non-Javadoc)
	 * @see com.lorvemex.core.events.IEventExecutor#isCurrentThreadSafe()
	 */
	public boolean isCurrentThreadSafe()
	{
		return this.mainThreadId == Thread.currentThread().getId();
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.core.events.IEventExecutor#isDestinationThreadSafe(long)
	 */
	public boolean isDestinationThreadSafe(long destinationThreadId)
	{
		return (Thread.currentThread().getId() == destinationThreadId);
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.core.events.IEventExecutor#processEvents()
	 */
	public boolean processEvents() 
	{
		// Only the main thread may drain the queue; calls from any other thread do nothing. The
		// loop runs events until read returns null, and the return value is always false.
		if(mainThreadId == Thread.currentThread().getId())
		{
			Runnable event = null;
			try
			{
				// A QueueException stops draining for this pass; events still in the queue wait
				// for the next call.
				while((event = executorQueueReader.read())!=null)
				{
					event.run();
				}
			}
			catch(QueueException e)
			{
				logger.log(1000, "Error processing event:" + event,e);
			}
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.core.events.IEventExecutor#addForEvents(java.lang.Thread)
	 */
	public void addForEvents(Thread destinationThread)
	{
		// Do nothing
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.core.events.IEventExecutor#removeForEvents(long)
	 */
	public void removeForEvents(long threadId)
	{
		// Do nothing
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.core.events.IEventExecutor#isRegisteredForEvents(long)
	 */
	public boolean isRegisteredForEvents(long threadId)
	{
		return false;
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.views.ProcessView#closeView()
	 */
	public boolean closeView()
	{
		//Close queues
		if(executorQueueWriter!=null)
		{
			try
			{
				executorQueueWriter.close();
			}
			catch (Throwable t)
			{
				//Do nothing
			}
			executorQueueWriter = null;
		}

		if(executorQueueReader!=null)
		{
			try
			{
				executorQueueReader.close();
			}
			catch (Throwable t)
			{
				//Do nothing
			}
			executorQueueReader = null;
		}

		if(executorQueue!=null)
		{
			try
			{
				executorQueue.destroy();
			}
			catch (Throwable t)
			{
				//Do nothing
			}
			executorQueue = null;
		}

		return super.closeView();
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.views.IView#getVisible()
	 */
	public boolean getVisible()
	{
		return false;
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.views.IView#getDisplayState()
	 */
	public DisplayState getDisplayState()
	{
		return IView.DisplayState.NORMAL;
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.views.IView#setDisplayState(com.lorvemex.coreUI.views.IView.DisplayState)
	 */
	public void setDisplayState(DisplayState displayState)
	{
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.views.IView#setVisible(boolean)
	 */
	public void setVisible(boolean visible)
	{
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.views.ProcessView#initialiseView()
	 */
	protected void initialiseView() throws ViewException
	{
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.views.IView#getViewUI()
	 */
	public IViewUI getViewUI()
	{
		return null;
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.views.IView#getLayoutUrl()
	 */
	public String getLayoutUrl()
	{
		return null;
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.views.IView#setLayoutUrl(java.lang.String, int)
	 */
	public void setLayoutUrl(String layoutUrl, int layoutMode)
	{
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.views.IView#setViewUI(com.lorvemex.coreUI.views.IViewUI)
	 */
	public void setViewUI(IViewUI viewUi)
	{
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.views.ProcessView#processEnding(com.lorvemex.core.application.process.IApplicationProcessOutcome, com.lorvemex.coreUI.processes.IUIProcess)
	 */
	protected void processEnding(IApplicationProcessOutcome outcome, IUIProcess process)
	{
		super.processEnding(outcome, process);

		// Only the end of the starting process stops the service; child processes ending has no
		// effect. The status check avoids stopping an already stopped service twice.
		if(process.getProcessID().equals(startingProcessId))
		{
			try
			{
				if(controlService.getStatus() != IService.Status.STOPPED)
				{
					logger.log(600, "Process with ID:'" + startingProcessId + "' has ended. Stopping Service:" + controlService.getType());
					controlService.stop();
				}
			} catch (ServiceException e)
			{
				logger.log(1000, "Error stopping process.", e);
			}		
		}
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.views.ProcessView#getStateDataTypes()
	 */
	protected IApplicationProcessDataType[] getStateDataTypes()
	{
		return null;
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.views.ProcessView#setTheme(java.lang.String)
	 */
	public void setTheme(String theme) throws ViewException
	{
		//ignore the theme
	}
	
	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.views.ProcessView#getTheme()
	 */
	public String getTheme()
	{
		return null;
	}
	
	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.processes.IUIProcessRunner#setParentTheme(java.lang.String)
	 */
	public void setParentTheme(String theme) throws ViewException
	{
		//ignore the theme
	}
	  
	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.processes.IUIProcessRunner#getParentTheme()
	 */
	public String getParentTheme()
	{
		return null;
	}
	  
	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.views.ITimerOwner#displayCriticalError(java.lang.Throwable)
	 */
	public void displayCriticalError(Throwable t)
	{
			//Do nothing
	}
	
	/**
	   * Get the value of a cookie.
	   * 
	   * @param cookieName Name of cookie
	   * @return The value if found, null otherwise
	   * @see com.lorvemex.coreUI.views.IView#getCookieValue(java.lang.String)
	   */
	public String getCookieValue(String cookieName)
	{
		return CookieManager.getCookie(cookieName);
	}

	/**
	   * Set the value of a cookie. 
	   * @param cookieName Name of cookie
	   * @param cookieValue The value
	   * @return true if the cookie was set, false otherwise
	   * @see com.lorvemex.coreUI.views.IView#setCookieValue(java.lang.String, java.lang.String)
	   */
	public boolean setCookieValue(String cookieName, String cookieValue)
	{
		return CookieManager.setCookie(cookieName, cookieValue);
	}

	/**
	   * Set the value of a cookie
	   * 
	   * @param name The cookie's name
	   * @param value The cookie's value
	   * @param expireInDays The cookie's expiry
	   * @return true if the cookie was set, false otherwise
	   * @see com.lorvemex.coreUI.views.IView#setCookieValue(java.lang.String, java.lang.String, int)
	   */
	public boolean setCookieValue(String name, String value, int expireInDays)
	{
		return CookieManager.setCookie(name, value, expireInDays);
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.core.services.IService#getCurrentActivity()
	 */
	public Map<String, String> getCurrentActivity() throws ServiceException
	{
		return controlService.getCurrentActivity();
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.core.services.IService#getServiceID()
	 */
	public String getServiceID() throws ServiceException
	{
		return controlService.getServiceID();
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.core.services.IService#getStatus()
	 */
	public Status getStatus() throws ServiceException
	{
		return controlService.getStatus();
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.core.services.IService#getType()
	 */
	public String getType() throws ServiceException
	{
		return controlService.getType();
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.core.services.IService#getName()
	 */
	public String getName() throws ServiceException
	{
		return controlService.getName();
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.core.services.IService#pause()
	 */
	public void pause() throws InvalidServiceOperationException, ServiceException
	{
		controlService.pause();

		if (thread != null)
		{
			synchronized (thread)
			{
				// The interrupt wakes the service thread from its one-second sleep so the new
				// control state is acted on without delay; it is null when the caller's thread
				// runs the loop.
				thread.interrupt();
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.core.services.IService#resume()
	 */
	public void resume() throws InvalidServiceOperationException, ServiceException
	{
		controlService.resume();

		if (thread != null)
		{
			synchronized (thread)
			{
				thread.interrupt();
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.core.services.IService#setType(java.lang.String)
	 */
	public void setType(String type) throws ServiceException
	{
		controlService.setType(type);
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.core.services.IService#setName(java.lang.String)
	 */
	public void setName(String name)  throws ServiceException
	{
		this.controlService.setName(name);
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.core.services.IService#start()
	 */
	public void start() throws InvalidServiceOperationException,ServiceException
	{
		this.doStart(false);
	}
	/* (non-Javadoc)
	 * @see com.lorvemex.core.services.IService#autoStart()
	 */
	public void autoStart() throws InvalidServiceOperationException,ServiceException
	{
		this.doStart(true);
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.core.services.IService#start(long)
	 */
	public void start(long delayBeforeStart) throws InvalidServiceOperationException,ServiceException
	{
		//The delay is ignored
		this.doStart(false);
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.core.services.IService#getLoggerName()
	 */
	public String getLoggerName() throws ServiceException
	{
		return loggerName;
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.core.services.IService#setLoggerName(java.lang.String)
	 */
	public void setLoggerName(String loggerName) throws ServiceException
	{
		this.loggerName = loggerName;
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.core.services.IService#stop()
	 */
	public void stop() throws InvalidServiceOperationException, ServiceException
	{
		controlService.stop();

		if (thread != null)
		{
			synchronized (thread)
			{
				thread.interrupt();
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.core.services.IService#wakeUp()
	 */
	public void wakeUp() throws InvalidServiceOperationException, ServiceException
	{
		controlService.wakeUp();

		if (thread != null)
		{
			synchronized (thread)
			{
				thread.interrupt();
			}
		}
	}

	/**
	 * Perform the service start up process.
	 * 
	 * @param autoOnly Only autostart
	 * @throws ServiceException Exception
	 */
	protected void doStart(boolean autoOnly) throws ServiceException
	{
		System.out.println("BackgroundServiceView Loading Service Definition for " + startingProcessId);

		try
		{
			if (serviceDefinitionKey != null)
			{
				serviceDefinition = loadServiceDefinition(serviceDefinitionKey);
				getProcessData().setData(CoreUIDataTypes.SERVICE_DEFINITION, serviceDefinition);
				
				// The definition is loaded and published to the processes before the auto-start
				// check, so even a service that is not auto-started gets its definition in the
				// process data.
				if (autoOnly && !serviceDefinition.getAutoStart())
				{
					return;
				}
			}
		} 
		catch (Exception e)
		{
			logger.log(1000, "Could not restart the process: Service Type:" + controlService.getType() + " Process ID:" + startingProcessId, e);
			throw new ServiceException("CouldNotMakeService","Could not restart the process: Service Type:" + controlService.getType() + " Process ID:" + startingProcessId,e);
		}
	
		System.out.println("BackgroundServiceView Calling Start on Control Service for " + startingProcessId);
		
		// The status is read before start so a new thread is created only when coming from
		// STOPPED; starting a paused or running service reuses the thread already running the
		// loop.
		Status oldStatus = controlService.getStatus();
		controlService.start();

		if (useOwnThread && oldStatus == IService.Status.STOPPED)
		{
			startThread();
		}
	}

	/**
	 * Create and start the thread that runs this service.
	 */
	protected void startThread()
	{
		// Each service runs in its own thread group named after the process, with the caller's
		// context class loader; it is a daemon so it never keeps the JVM alive.
		ThreadGroup group = new ThreadGroup(startingProcessId);

		thread = new Thread(group, this);
		thread.setName(startingProcessId);
		thread.setContextClassLoader(Thread.currentThread().getContextClassLoader());
		thread.setDaemon(true);
		thread.start();
	}
	
	/* (non-Javadoc)
	 * @see com.lorvemex.core.services.IDeviceService#getDeviceID()
	 */
	public String getDeviceID() throws ServiceException
	{
		return controlService.getDeviceID();
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.core.services.IDeviceService#setDeviceID(java.lang.String)
	 */
	public void setDeviceID(String deviceID) throws ServiceException
	{
		controlService.setDeviceID(deviceID);
	}

	
	/**
	 * Is this an online service 
	 * @return true if the service is an online service
	 * @throws ServiceException Exception
	 */
	public boolean isOnlineService() throws ServiceException
	{
		if (serviceDefinition != null)
		{
			// Without a loaded definition, which happens when no key was given or no start has run
			// yet, the service counts as not online.
			return serviceDefinition.getIsOnlineService();
		}
		else
		{
			return false;
		}
	}
}
