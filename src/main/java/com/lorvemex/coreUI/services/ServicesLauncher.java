/*
 * Runs as a background thread that waits for the default data source and then reads the service
 * definitions for the configured device type and this cluster node. It keeps only definitions
 * whose service type belongs to the launcher's runtime context and that are not disabled. For each
 * one it builds an IService and, if the definition says so, asks the service manager to start it
 * after a delay. loadService chooses how a service is built from the type's implementation kind. A
 * nested manager listener reuses loadService so that services other services request at runtime
 * are brought up the same way, and the optional launcher listener is told whether startup
 * succeeded.
 */
package com.lorvemex.coreUI.services;

import com.lorvemex.core.database.ConnectionFactory;
import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.IConnection;
import com.lorvemex.core.database.IConnectionFactory;
import com.lorvemex.core.database.IDBConnection;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.database.NoSuchRecordException;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.listFilters.IListFilter;
import com.lorvemex.core.listFilters.TextValueFilter;
import com.lorvemex.core.managers.ManagerException;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.IListCriteria;
import com.lorvemex.core.servers.ListCriteria;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.services.IService;
import com.lorvemex.core.services.IServicesLauncher;
import com.lorvemex.core.services.IServicesLauncherListener;
import com.lorvemex.core.services.ServiceDescription;
import com.lorvemex.core.services.ServiceException;
import com.lorvemex.core.services.UnknownServiceException;
import com.lorvemex.core.services.definitions.IServiceDefinition;
import com.lorvemex.core.services.definitions.IServiceDefinitionKey;
import com.lorvemex.core.services.definitions.IServiceDefinitionServer;
import com.lorvemex.core.services.definitions.ServiceDefinition;
import com.lorvemex.core.services.factories.ServiceFactory;
import com.lorvemex.core.services.managers.IServiceManager;
import com.lorvemex.core.services.managers.IServiceManagerListener;
import com.lorvemex.core.services.managers.ServiceManager;
import com.lorvemex.core.services.types.IServiceType;
import com.lorvemex.core.services.types.IServiceTypeKey;
import com.lorvemex.core.services.types.IServiceTypeServer;
import com.lorvemex.core.services.types.ServiceType;
import com.lorvemex.core.utilities.ClassFactory;
import com.lorvemex.core.utilities.DateUtils;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.processes.IUIProcessDebugger;
import com.lorvemex.coreUI.processes.IUIProcessDebuggerFactory;
import com.lorvemex.coreUI.views.BackgroundServiceView;
import com.lorvemex.coreUI.views.IView;

import java.util.ArrayList;
import java.util.List;

/**
 * This thread starts all the services available in the System. The service must
 * be defined using a ServiceDefinition Entity and the service type must be
 * available using a ServiceType Entity.
 */
public class ServicesLauncher extends Thread implements IServicesLauncher
{
    /**
     * Upper bound for the retry loop in waitForDB; 600000 ms is ten minutes, so with 10-second
     * pauses there are at most about sixty attempts.
     */
    private static int DB_WAIT_TIME = 600000;
    /**
     * Only service types whose runtime context equals this value are started here; it also goes
     * into every log line and is set on process views.
     */
    private String contextName = "";
    private IServicesLauncherListener listener = null;
    /**
     * Must be non-empty or run reports failure at once; it filters the startup query and is
     * matched against services requested later.
     */
    private String deviceType = "";
    /**
     * Left null by the three-argument constructor, in which case Process services get no debugger.
     */
    private IUIProcessDebuggerFactory debuggerFactory = null;
    /**
     * Converted to milliseconds with a long multiply when auto-starting, so 30 becomes 30000.
     */
    private int startDelaySecs = 0;

    /**
     * Logger
     */
    private static Logger logger = Logger.getLogger(ServicesLauncher.class.getName());

    /**
     * Constructor.
     * 
     * @param context The context of the services to start
     * @param deviceType The device type to start the services against
     * @param startDelaySecs How long to wait before auto-starting services, in
     *            seconds
     */
    public ServicesLauncher(String context, String deviceType, int startDelaySecs)
    {
        super();
        // A fixed thread name lets this launcher be picked out among other threads.
        this.setName("ServicesLauncher");
        this.contextName = context;
        this.deviceType = deviceType;
        this.startDelaySecs = startDelaySecs;
    }
    
    /**
     * Constructor.
     * 
     * @param context The context of the services to start
     * @param deviceType The device type to start the services against
     * @param listener A listener to inform when all the services are loaded
     * @param debuggerFactory Factory to generate debuggers to be assigned to
     *            process views
     * @param startDelaySecs How long to wait before auto-starting services, in
     *            seconds
     */
    public ServicesLauncher(String context, String deviceType, IServicesLauncherListener listener, IUIProcessDebuggerFactory debuggerFactory, 
    		int startDelaySecs)
    {
        // Delegating keeps the shared fields set in one place; only the listener and debugger
        // factory are added here.
        this(context, deviceType, startDelaySecs);
        this.listener = listener;
        this.debuggerFactory = debuggerFactory;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    public void run()
    {
        // Checked before waitForDB so a launcher with no device type fails immediately instead of
        // after a possible ten-minute wait.
        if (StringUtils.isEmpty(this.deviceType))
        {
            logger.log(1000, "Cannot start services. Device Type is not defined. Context: " + this.contextName);
            initCompleted(false);
            return;
        }
        System.out.println("ServicesLauncher:Initialising Services for Context: " + this.contextName);
        // wait till data source is accessible:
        waitForDB();
        // Declared outside the try so the finally block can commit and close them on every path;
        // waitForDB returns even on timeout, so later calls may still fail and land in the outer
        // catches.
        IDataAccessSession session = null;
        IDataAccessTransaction tx = null;
        try
        {
            IServiceManager serviceManager = ServiceManager.getInstance(true, this.contextName);
            // The listener is registered before any service loads, so requests made by services
            // started in this pass are already handled.
            serviceManager.addManagerListener(new ServiceManagerListener());
            session = DataAccessContext.openSession();
            // One session and one transaction cover every load in the loop below.
            tx = session.beginTransaction();
            // Get the current node name
            String clusterNode = PropertyRegistry.getClusterNode();
            IServiceDefinitionServer services = (IServiceDefinitionServer) EntityServerProxy.getServer(ServiceDefinition.ENTITY_QNAME);
            IServiceTypeServer typeServer = (IServiceTypeServer) EntityServerProxy.getServer(ServiceType.ENTITY_QNAME);
            // Select all services for the specified device type
            List<IListFilter> filters = new ArrayList<IListFilter>();
            filters.add(new TextValueFilter("DeviceType", this.deviceType));
            // Only the cluster-node filter is forced applicable; both filters go into one criteria
            // object.
            IListFilter filter = new TextValueFilter("ClusterNode", clusterNode);
            filter.setForceApplicable(true);
            // Select only services for current node, disabled ones are
            // filtered out later.
            logger.log(300, "Using DeviceType: " + this.deviceType + ", ClusterNode: " + clusterNode);
            filters.add(filter);
            IListCriteria criteria = new ListCriteria();
            criteria.setFilters(filters);
            // Only keys come back here; each full definition is loaded inside the loop, after its
            // type passes the context check.
            List<IKeyedListElement> services_list = services.listAll(criteria);
            for (IKeyedListElement elem : services_list)
            {
                // Elements whose key is not a service definition key are skipped without a log
                // entry.
                if (elem.getKey() instanceof IServiceDefinitionKey)
                {
                    IServiceTypeKey serviceTypeKey = ((IServiceDefinitionKey) elem.getKey()).getServiceTypeKey();
                    IServiceType serviceType = null;
                    try
                    {
                        // The type is loaded first so that definitions belonging to another
                        // context are never loaded at all.
                        serviceType = typeServer.load(serviceTypeKey, LockType.READ_LOCK);
                        if (serviceType.getRuntimeContext().equals(this.contextName))
                        {
                            logger.log(300, "Loading Service: " + serviceTypeKey.getServiceTypeId());
                            // Only start services for the defined context
                            IServiceDefinition service = services.load((IServiceDefinitionKey) elem.getKey(), LockType.READ_LOCK);
                            // Ignore disabled services
                            if (!service.getDisabled())
                            {
                                // loadService wraps every failure in ServiceException, so one bad
                                // service is logged by the catch below and the loop moves on to
                                // the next element.
                                loadService(serviceManager, serviceType, service);
                            }
                        }
                        else
                        {
                            logger.log(300, "Skipping Service: " + serviceTypeKey.getServiceTypeId() + " -- not applicable for this context");
                        }
                    }
                    catch (NoSuchRecordException e)
                    {
                    	// These catches sit inside the loop, so a missing type or definition
                    	// record skips just that element.
                    	System.out.println("Failed to start service " + serviceTypeKey.getServiceTypeId() + " Context: " + this.contextName);
                    	logger.log(1000, "Failed to start service " + serviceTypeKey.getServiceTypeId() + " Context: " + this.contextName, e);
                    }
                    catch (UnknownServiceException e)
                    {
                    	System.out.println("Failed to create service " + serviceTypeKey.getServiceTypeId() + " Context: " + this.contextName);
                    	logger.log(1000, "Failed to create service " + serviceTypeKey.getServiceTypeId() + " Context: " + this.contextName, e);
                    }
                    catch (ServiceException e)
                    {
                    	System.out.println("Failed to create service " + serviceTypeKey.getServiceTypeId() + " Context: " + this.contextName);
                    	logger.log(1000, "Failed to start service " + serviceTypeKey.getServiceTypeId() + " Context: " + this.contextName, e);
                    }
                }
            }
            // Reached once the loop ends, so success is reported even when some individual
            // services failed to load.
            initCompleted(true);
        }
        catch (UnknownServerException e)
        {
        	// The outer catches end the whole pass; any definitions not yet reached are not
        	// loaded.
        	System.out.println("Failed to start services. Context: " + this.contextName);
        	logger.log(1000, "Failed to start services. Context: " + this.contextName, e);
        	// Every outer catch block notifies the listener of the failure.
        	initCompleted(false);
        }
        catch (DatabaseException e)
        {
        	System.out.println("Failed to start services. Context: " + this.contextName);
        	logger.log(1000, "Failed to start services. Context: " + this.contextName, e);
        	initCompleted(false);
        }
        catch (ManagerException e)
        {
        	System.out.println("Failed to create RMI service manager. Context: " + this.contextName);
        	logger.log(1000, "Failed to create RMI service manager. Context: " + this.contextName, e);
        	initCompleted(false);
        }
        catch (Throwable e)
        {
        	// Catches everything else, including runtime errors such as a failed cast of a server
        	// proxy, so the listener still hears of the failure.
        	System.out.println("Failed to start services. Context: " + this.contextName);
        	logger.log(1000, "Failed to start services. Context: " + this.contextName, e);
        	initCompleted(false);
        }
        finally
        {
            // The transaction is committed even after a failure, then the session is closed;
            // errors here are only logged and do not notify the listener again.
            try
            {
                if (tx != null)
                {
                    tx.commit();
                }
                if (session != null)
                {
                    session.close();
                }
            }
            catch (Exception e)
            {
                logger.log(1000, "Failed to close data access session. Context: " + this.contextName, e);
            }
        }
    }

    /**
     * Loads a service and starts it as necesssary
     * 
     * @param serviceManager The service manager to load the service in
     * @param type The service type
     * @param definition The service definition
     * @return IService The loaded service
     * @throws ServiceException If the service could not be loaded
     */
    public IService loadService(IServiceManager serviceManager, IServiceType type, IServiceDefinition definition) throws ServiceException
    {
        // The implementation-type string picks the construction path; any other value leaves
        // service null and leads to UnknownServiceException, which the catch below turns into a
        // ServiceException.
        IService service = null;
        try
        {
            if (type.getImplementationType().equals("BuiltIn"))
            {
                // BuiltIn services are looked up in the service factory by the type's
                // implementation name.
                service = ServiceFactory.getInstance().getServiceByType(type.getImplementationName());
            }
            else if (type.getImplementationType().equals("Class"))
            {
                // Class services are instantiated from the implementation name as a class name and
                // cast to IService.
                service = (IService) ClassFactory.createInstance(type.getImplementationName());
            }
            else if (type.getImplementationType().equals("Process"))
            {
            	IUIProcessDebugger debugger = null;
            	// The debugger is optional twice over: no factory, or a factory returning null,
            	// both leave it null; a definition named Mailer gets a debugger named "Debug -
            	// Mailer".
            	if (this.debuggerFactory != null)
            	{
            		debugger = this.debuggerFactory.getDebugger();
            		if (debugger != null)
            		{
            			debugger.setName("Debug - " + definition.getName());
            		}
            	}
                // Process services run as background views built from the type id, implementation
                // name, definition key and debugger; the cast to IView below relies on
                // BackgroundServiceView being a view.
                service = new BackgroundServiceView(type.getServiceTypeId(), type.getImplementationName(), true, definition.getKey(), debugger);
                ((IView) service).setRuntimeContext(this.contextName);
            }
            if (service == null)
            {
                throw new UnknownServiceException("Could not load service. Type:" + type.getImplementationType() + " Definition:" + definition.getId());
            }
            // Name comes from the definition but the logger name from the type id, so several
            // definitions of one type log under the same name.
            service.setName(definition.getName());
            service.setLoggerName(type.getServiceTypeId());
            // Services without auto-start are still built and returned but not started here.
            if (definition.getAutoStart())
            {
                // With startDelaySecs of 15 the manager gets 15000 ms; the 1000L keeps the
                // multiplication in long arithmetic.
                serviceManager.start(service.getServiceID(), (this.startDelaySecs * 1000L));
            }
            return service;
        }
        catch (Throwable e)
        {
            // Every failure, including the UnknownServiceException thrown above, leaves as a
            // ServiceException with the code CouldNotMakeService and the original as cause.
            throw new ServiceException("CouldNotMakeService", "Error loading service. Type:" + type.getImplementationType() + " Definition:" + definition.getId(), e);
        }
    }

    /**
     * Checks every 10 seconds whether the default data source is available,
     * giving up once DB_WAIT_TIME milliseconds have passed.
     */
    private void waitForDB()
    {
        // abort holds the start time; the loop stops on the first successful probe or on timeout
        // and does not tell the caller which.
        ConnectionFactory factory = new ConnectionFactory();
        boolean dataSourceReady = false;
        long abort = System.currentTimeMillis();
        while (!dataSourceReady && !DateUtils.testTimeout(abort, System.currentTimeMillis(), DB_WAIT_TIME))
        {
            try
            {
                // Getting the default connection is the first probe; any exception means the data
                // source is not ready yet.
                IConnection conn = ((IConnectionFactory) factory).getDefaultConnection();
                // For a connection that is not a database connection, obtaining it is enough to
                // count as ready.
                if (conn instanceof IDBConnection)
                {
                    // A begin, create-statement and commit round trip exercises the database
                    // connection before it is trusted.
                    conn.beginTransaction();
                    ((IDBConnection) conn).createStatement();
                    conn.commitTransaction();
                }
                dataSourceReady = true;
            }
            catch (Throwable t)
            {
                logger.log(800, "Data source not ready. Context: " + this.contextName, t);
                try
                {
                    // Interruption is swallowed, so an interrupted sleep just makes the next
                    // attempt come sooner.
                    Thread.sleep(10000);
                }
                catch (InterruptedException e)
                {
                }
            }
        }
    }

    /**
     * Called when the launcher has finished/failed starting all the services
     * @param success True if successfully completed, false if not
     */
    private void initCompleted(boolean success)
    {
        // The listener is optional; with the three-argument constructor nobody is notified.
        if (this.listener != null)
        {
            this.listener.lancherCompleted(success);
        }
    }

    /**
     * A listener to configure services that are requested by other services
     */
    private class ServiceManagerListener implements IServiceManagerListener
    {

        /*
         * (non-Javadoc)
         * @see
         * com.lorvemex.core.services.managers.IServiceManagerListener#requestNewService
         * (IServiceManager, String, String, Object)
         */
        @Override
        public String requestNewService(IServiceManager manager, String type, String name, Object object)
        {
            // Stays null, and null is returned, when the object is not a service definition, when
            // its device type or cluster node does not match this launcher, or when loading fails.
            String serviceID = null;
            if (object != null && object instanceof IServiceDefinition)
            {
                IServiceDefinition service = (IServiceDefinition) object;
                IDataAccessSession session = null;
                try
                {
                    // A missing cluster node is treated as an empty string before it is compared
                    // with this node's name.
                    String serviceClusterNode = service.getClusterNode() == null ? "" : service.getClusterNode();
                    if (service.getDeviceType().equals(ServicesLauncher.this.deviceType) && StringUtils.compareStrings(serviceClusterNode, PropertyRegistry.getClusterNode()))
                    {
                        // If this service should be on this host then it might
                        // already be running - check this
                        ServiceDescription[] description = manager.getServiceDescriptions();
                        // Running services are matched by service type id, not by definition, and
                        // the last match wins, so any running service of the same type is reused.
                        for (int i = 0; i < description.length; i++)
                        {
                            if (description[i].type.equals(service.getServiceTypeKey().getServiceTypeId()))
                            {
                                serviceID = description[i].id;
                            }
                        }
                        // If this service is not running, then load and start it
                        if (serviceID == null)
                        {
                            // A session is opened only when a new service must be loaded, and it
                            // is closed in the finally block; unlike run, no transaction is
                            // started.
                            session = DataAccessContext.openSession();
                            IServiceTypeServer typeServer = (IServiceTypeServer) EntityServerProxy.getServer(ServiceType.ENTITY_QNAME);
                            IServiceType serviceType = typeServer.load(service.getServiceTypeKey(), LockType.READ_LOCK);
                            // Passing the requesting manager means auto-start and the start delay
                            // apply just as they do at startup.
                            serviceID = loadService(manager, serviceType, service).getServiceID();
                        }
                    }
                }
                catch (UnknownServerException e)
                {
                    logger.log(1000, "Failed to start new service. Context: " + ServicesLauncher.this.contextName, e);
                    // Only this catch also reports failure to the launcher's listener; the other
                    // catches just log.
                    initCompleted(false);
                }
                catch (DatabaseException e)
                {
                    logger.log(1000, "Failed to start services. Context: " + ServicesLauncher.this.contextName, e);
                }
                catch (ManagerException e)
                {
                    logger.log(1000, "Failed to create RMI service manager. Context: " + ServicesLauncher.this.contextName, e);
                }
                catch (Throwable e)
                {
                    logger.log(1000, "Failed to start services. Context: " + ServicesLauncher.this.contextName, e);
                }
                finally
                {
                    try
                    {
                        if (session != null)
                        {
                            // A failure while closing is logged and does not change the returned
                            // id.
                            session.close();
                        }
                    }
                    catch (Exception e)
                    {
                        logger.log(1000, "Failed to close data access session. Context: " + ServicesLauncher.this.contextName, e);
                    }
                }
            }
            // An id is returned when a matching service was already running or was loaded by this
            // call.
            return serviceID;
        }
    }
}
