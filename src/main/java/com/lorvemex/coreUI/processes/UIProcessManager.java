package com.lorvemex.coreUI.processes;

import com.lorvemex.core.Version;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcess;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessListener;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.NoSuchRecordException;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.objectCache.CacheManager;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.IListCriteria;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.factories.UIProcessFactory;
import com.lorvemex.coreUI.processes.definitions.IUIProcessDef;
import com.lorvemex.coreUI.processes.definitions.IUIProcessDefinitionServer;
import com.lorvemex.coreUI.processes.definitions.UIProcessDef;
import com.lorvemex.coreUI.processes.definitions.UIProcessDefKey;
import com.lorvemex.coreUI.processes.definitions.UIProcessDefinitionFileServer;
import com.lorvemex.objectCache.CacheMode;

import java.util.List;

/**
 * Base process manager that resolves UI process definitions through a fixed fallback chain, caches
 * resolved definitions per resolver context, and keeps the running-instance registry in step with
 * process lifecycle events. Subclasses own the storage of running instances.
 */
public abstract class UIProcessManager implements IUIProcessManager, IApplicationProcessListener {

    /**
     * Cache timeout for process definitions in runtime mode.
     */
    public final static int RUNTIME_MODE_PROCESS_DEFS_CACHE_TIMEOUT = 28800000; // 8 hours.

    /**
     * Cache timeout for process definitions in development mode.
     */
    public final static int DEVELOPMENT_MODE_PROCESS_DEFS_CACHE_TIMEOUT = 10000; // 10 seconds.

    /**
     * Flag to indicate if we're running in development mode.
     */
    private static boolean developmentMode = PropertyRegistry.getDevelopmentMode();

    private IUIProcessPersistenceManager persistentManager = null;

    /**
     * Get a reference to the server for loading a process definition.
     */
    private final IUIProcessDefinitionServer processDefServer;

    /**
     * Cache used to store UI Process definitions.
     */
    private static final String CACHE_ID = UIProcessManager.class.getName() + ".CACHE";

    /** The logger instance to use. */
    private static Logger logger;

    /**
     * Prepare the cache and the logger.
     */
    static {
        // The cache is shared by every manager instance and its timeout is fixed at class load: 10
        // seconds in development mode, so edited definitions are picked up quickly, and 8 hours
        // otherwise. Toggling development mode after class load has no effect on this cache.
        CacheManager.prepareCache(
            CACHE_ID,
            developmentMode ? DEVELOPMENT_MODE_PROCESS_DEFS_CACHE_TIMEOUT : RUNTIME_MODE_PROCESS_DEFS_CACHE_TIMEOUT,
            100,
            CacheMode.UNSAFE);
        // The logger is assigned after the cache is prepared, so anything in this static block
        // that logs before this line would see a null logger.
        logger = Logger.getLogger(UIProcessManager.class.getName());
    }

    /**
     * If the definition server cannot be resolved, the failure is only logged and processDefServer
     * stays null. Construction still succeeds, but every later loadProcessDef call then fails with
     * a NullPointerException instead of a lookup error.
     */
    public UIProcessManager() {
        IUIProcessDefinitionServer server = null;
        try {
            server = (IUIProcessDefinitionServer) EntityServerProxy.getServer(UIProcessDef.ENTITY_QNAME);
        } catch (UnknownServerException ex) {
            logger.log(1000, "Failed to create server for process definitions", ex);
        }
        processDefServer = server;
    }

    /**
     * Need a ProcessManager that will use a specific Process Definition Server.
     *
     * @param processDefServer The server to use.
     */
    public UIProcessManager(IUIProcessDefinitionServer processDefServer) {
        this.processDefServer = processDefServer;
    }

    /**
     * This delegates to the no-argument constructor so the definition server is still looked up
     * before the persistence manager is attached.
     */
    public UIProcessManager(IUIProcessPersistenceManager persistentManager) {
        this();
        this.persistentManager = persistentManager;
    }

    /**
     * The existing manager is not read; the new manager is configured exactly as the no-argument
     * constructor would configure it.
     */
    public UIProcessManager(UIProcessManager existingManager) {
        this();
    }

    public IUIProcess getProcessInstance(String processInstanceID) throws UIProcessException {
        return getRunningProcessInstance(processInstanceID);
    }

    public void removeProcessInstance(String processInstanceID) throws UIProcessException {
        removeProcess(processInstanceID);
    }

    public void addProcessInstance(IApplicationProcess process) throws UIProcessException {
        addProcess(process);
    }

    /**
     * Default creation of a Process.
     *
     * @see com.lorvemex.coreUI.processes.IUIProcessManager#createProcess(java.lang.String)
     */
    @Override
    public final IUIProcess createProcess(String processDefinitionId) throws UIProcessException, UIProcessNotFoundException {

        return createProcess(UIProcessResolverContextFactory.getInstance().getContext(), processDefinitionId);
    }

    /**
     * Default creation of a Process.
     *
     * @param processSet              the construction set being used.
     * @param theme                   the theme to be used if a theme based process is required.
     * @param processDefinitionId     the process definition ID.
     */
    public IUIProcess createProcess(String processSet, String theme, String processDefinitionId) throws UIProcessException {
        return createProcess(UIProcessResolverContextFactory.getInstance().getContext(processSet,
                PropertyRegistry.getParentProcessSet(), theme, null), processDefinitionId);
    }

    /**
     * Default creation of a Process.
     *
     * @param context                 the context used to resolve the process definition.
     * @param processDefinitionId     the process definition ID.
     */
    @Override
    public final IUIProcess createProcess(IUIProcessResolverContext context, String processDefinitionId)
        throws UIProcessException, UIProcessNotFoundException {

        // A null definition ID returns null instead of throwing. An empty ID is still passed on to
        // getProcessDef, which rejects it.
        IUIProcess process = null;
        IUIProcessDef processDef = null;
        if (processDefinitionId != null) {
            processDef = getProcessDef(context, processDefinitionId);

            // This branch is reached only when getProcessDef returns null. That can happen only if
            // a subclass's loadProcessDef returns null instead of throwing NoSuchRecordException.
            if (processDef == null) {
                throw new UIProcessNotFoundException(processDefinitionId,
                    "Error loading process definition '" + processDefinitionId + "' Context '" + context + "'");
            }

            process = createProcess(processDef);
        }

        return process;
    }

    /**
     * Get the process definition.
     *
     * @param processSet              the construction set being used.
     * @param theme                   the theme to be used if a theme based process is required.
     * @param processDefinitionId     the process definition ID.
     */
    public IUIProcessDef getProcessDef(String processSet, String theme, String processDefinitionId)
        throws UIProcessException {
        return getProcessDef(UIProcessResolverContextFactory.getInstance().getContext(processSet,
                PropertyRegistry.getParentProcessSet(), theme, null), processDefinitionId);
    }

    /**
     * Get the process definition.
     *
     * @param context                 the context used to resolve the process definition.
     * @param processDefinitionId     the process definition ID.
     */
    public IUIProcessDef getProcessDef(IUIProcessResolverContext context, String processDefinitionId)
        throws UIProcessException {

        // An empty ID is rejected before the cache key is built, so no entry is ever cached for an
        // empty ID.
        if (StringUtils.isEmpty(processDefinitionId)) {
            throw new UIProcessException("CouldNotLoadProcessDefinition", "No process id was supplied");
        }

        // Default creation of process definition.

        // Before attempting to load a process definition lets see if we can fetch
        // one from the cache. If we can then use this version instead.
        //
        ProcessCacheKey cacheKey = new ProcessCacheKey(context, processDefinitionId);
        // The key combines the whole resolver context with the ID. Contexts that differ in any
        // field, such as another theme, are cached separately even when they resolve to the same
        // definition.
        IUIProcessDef processDef = readFromCache(cacheKey);

        // If we didn't get a process definition lets try and load it.
        //
        if (processDef == null) {
            // Lookup order, first hit wins: theme (cascading up its path), parent theme, process
            // set variant, parent process set variant, then the base definition. Reordering these
            // steps changes which variant overrides which.
            try {
                // First try for a definition for the processes theme.
                //
                if (processDef == null && StringUtils.notEmpty(context.getTheme())) {
                    processDef = getThemeBasedProcessDefinition(context.getTheme(), processDefinitionId);
                }

                // If no definition at theme level then try the parent theme.
                //
                if (processDef == null && StringUtils.notEmpty(context.getParentTheme())) {
                    processDef = getThemeBasedProcessDefinition(context.getParentTheme(), processDefinitionId);
                }

                // If no theme based one then try for process set specific (not theme specific) process.
                //
                if (processDef == null && StringUtils.notEmpty(context.getProcessSet())) {
                    // A missing process set variant is not an error; the lookup simply falls
                    // through to the next candidate.
                    try {
                        processDef = loadProcessDef(UIProcessDefinitionFileServer
                            .getVariantUrl(context.getProcessSet(), processDefinitionId));
                    } catch (NoSuchRecordException e) {
                    }
                }

                // If still no definition we might have to look closer, if we are running with a parent process set.
                //
                if (processDef == null && StringUtils.notEmpty(context.getParentProcessSet())) {
                    try {
                        processDef = loadProcessDef(UIProcessDefinitionFileServer
                            .getVariantUrl(context.getParentProcessSet(), processDefinitionId));
                    } catch (NoSuchRecordException e) {
                    }
                }

                // If no luck yet lets try one very final thing - the base process definition.
                //
                if (processDef == null) {
                    // This is the last candidate, so a missing base definition is reported as
                    // UIProcessNotFoundException rather than swallowed.
                    try {
                        processDef = loadProcessDef(processDefinitionId);
                    } catch (NoSuchRecordException nsre) {
                        throw new UIProcessNotFoundException(nsre, processDefinitionId,
                            "Error loading process definition '" + processDefinitionId + "' Context '" + context + "'");
                    }
                }
            } catch (DatabaseException e) {
                // Database failures at any step, including inside the theme walk, are reported as
                // not-found with the cause attached.
                throw new UIProcessNotFoundException(e, processDefinitionId,
                    "Error loading process definition '" + processDefinitionId + "' Context '" + context + "'");
            }

            // Failed lookups are never cached, so a definition added later is found on the next
            // call.
            if (processDef != null) {
                writeToCache(cacheKey, processDef);
            }
        }
        return processDef;
    }

    @Override
    public IUIProcess createProcess(IUIProcessDef processDef) throws UIProcessException {
        // A null definition, or a factory that produces no process, gives a null result with no
        // listener attached.
        IUIProcess process = null;
        if (processDef != null) {
            process = UIProcessFactory.getInstance().getProcessForDefinition(processDef);
        }

        if (process != null) {
            try {
                // The manager registers as a listener so that the start, pause, restore and end
                // callbacks keep its instance registry up to date. If registration fails the
                // process is still returned, but it is then never tracked.
                process.addListener(this);
            } catch (ApplicationProcessException e) {
                // Ignored.
            }
        }

        return process;
    }

    /*
     * (non-Javadoc)
     * @see com.lorvemex.coreUI.processes.IUIProcessManager#persistProcessInstance(com.lorvemex.coreUI.processes.IUIProcess, java.lang.String, java.lang.String)
     */
    @Override
    public void persistProcessInstance(IUIProcess process, String messageBaseName, String processId)
        throws UIProcessException {
        // Every persistence operation requires a persistence manager, which only the
        // IUIProcessPersistenceManager constructor supplies.
        if (persistentManager == null) {
            throw new UIProcessException(
                "NoPersistenceManager",
                "There is no persistence manager available to the process manager.");
        }
        persistentManager.persist(process, messageBaseName, processId);
    }

    public List<IKeyedListElement> listPersistedProcesses(IListCriteria criteria) throws UIProcessException {
        if (persistentManager == null) {
            throw new UIProcessException(
                "NoPersistenceManager",
                "There is no persistence manager available to the process manager.");
        }
        return persistentManager.listPersistedProcesses(criteria);
    }

    /**
     * @see com.lorvemex.coreUI.processes.IUIProcessManager#deletePersistedInstance(java.lang.String)
     */
    @Override
    public void deletePersistedInstance(String processInstanceID) throws UIProcessException {
        if (persistentManager == null) {
            throw new UIProcessException(
                "NoPersistenceManager",
                "There is no persistence manager available to the process manager.");
        }
        persistentManager.remove(processInstanceID);
    }

    /*
     * (non-Javadoc)
     * @see com.lorvemex.coreUI.processes.IUIProcessManager#retrievePersistedInstance(java.lang.String)
     */
    @Override
    public IUIProcess retrievePersistedInstance(String processInstanceID) throws UIProcessException {
        if (persistentManager == null) {
            throw new UIProcessException(
                "NoPersistenceManager",
                "There is no persistence manager available to the process manager.");
        }
        return persistentManager.retrieve(processInstanceID);
    }

    /**
     * Load the Process Definition based on the supplied ID.
     * <p>
     * This default implementation uses the processDefServer to attempt the load.<br>
     * Sub-classes may prefer to override this such that they can provide an alternate implementation.
     * </p>
     *
     * @param processDefinitionID The processDefinitionID to use.
     * @return Definition of the process
     * @throws DatabaseException        If attempts to load the process fails.
     * @throws NoSuchRecordException    If there is no definition for the processID.
     */
    protected IUIProcessDef loadProcessDef(String processDefinitionID) throws NoSuchRecordException, DatabaseException {

        // Definitions are always loaded for the current Version instance, with a read lock.
        return processDefServer.load(
            new UIProcessDefKey(processDefinitionID, Version.getInstance()),
            LockType.READ_LOCK);
    }

    /**
     * Implementations need to provide a method to lookup the requested UIProcess based on the ID.
     *
     * @param processInstanceID The instance ID to lookup.
     * @return The found IUIProcess
     * @throws UIProcessException If there was an exception while trying to lookup the process.
     */
    protected abstract IUIProcess getRunningProcessInstance(String processInstanceID) throws UIProcessException;

    /**
     * Implementations need to provide a method to remove a completed UIProcess.
     *
     * @param processInstanceID The instance ID of the Process to remove.
     * @throws UIProcessException If there was a exception while trying to remove the Process.
     */
    protected abstract void removeProcess(String processInstanceID) throws UIProcessException;

    /**
     * Implementations need to provide a method to add the started UIProcess instance to theProcessManager.
     *
     * @param process The Process instance to add.
     * @throws UIProcessException If there was a problem while adding the started process.
     */
    protected abstract void addProcess(IApplicationProcess process) throws UIProcessException;

    /**
     * Attempts to read previous loaded IUIProcessDef from the cache.
     *
     * @param key The cache key of the process definition we want to lookup.
     * @return The cached IUIProcessDef (or null if not found)
     */
    private IUIProcessDef readFromCache(ProcessCacheKey key) {

        return (IUIProcessDef) CacheManager.getCacheEntity(CACHE_ID, key);
    }

    /**
     * Add a process definition to the cache.
     *
     * @param key        The cache key to store the definition under.
     * @param processDef The IUIProcessDef to add to the cache.
     */
    private void writeToCache(ProcessCacheKey key, IUIProcessDef processDef)
        throws UIProcessException {
        CacheManager.putCacheEntity(CACHE_ID, key, processDef);
    }

    /**
     * Loads the process definition for the given theme. If the process def isn't found, move up the theme tree
     * checking at each level for a process definition. If we get to the top of the theme tree with no joy lets
     * return null and the caller will try something else.
     *
     * @param theme                 the theme to check for a definition for the process.
     * @param processDefinitionId   the process ID to load.
     * @return                      the found process definition (or null if not found).
     * @throws DatabaseException    in case of problems.
     */
    private IUIProcessDef getThemeBasedProcessDefinition(String theme, String processDefinitionId) throws DatabaseException {

        // Walks up a slash-separated theme path. For example, with "a/b/c" it tries "a/b/c", then
        // "a/b", then "a", and returns null if none of them holds the definition.
        IUIProcessDef processDef = null;
        boolean cascade = true;
        while (processDef == null) {
            try {
                processDef = loadProcessDef(UIProcessDefinitionFileServer.getVariantUrl(theme, processDefinitionId));
            } catch (NoSuchRecordException e) {
            }
            // The cascade setting is re-read on every pass, defaulting to true. When it is false,
            // only the exact theme is tried.
            cascade = PropertyRegistry.getCoreConfigs().getBooleanProperty("Common.Process.CascadeThemeLookup", true);

            // If no luck and we are cascading then we need to find the parent theme and try again.
            if ((processDef == null) && cascade && theme.contains("/")) {
                // Dropping the last segment shortens the theme on each pass, and the loop stops
                // once no slash remains, so it always ends.
                theme = theme.substring(0, theme.lastIndexOf("/"));
            } else {
                break;
            }
        }

        return processDef;
    }

    /*
     * (non-Javadoc)
     * @see com.lorvemex.core.application.process.IApplicationProcessListener#processStarted(com.lorvemex.core.application.process.IApplicationProcess,
     *      com.lorvemex.core.application.process.IApplicationProcessData)
     */
    public void processStarted(IApplicationProcess process, IApplicationProcessData inputData) {
        if (logger.isDebugEnabled()) {
            // The cast assumes every process that reports to this listener is an IUIProcess. Only
            // processes created through createProcess register this listener.
            String processID = UIProcess.convertToLoggerName(((IUIProcess) process).getProcessID());
            Logger processLogger = Logger.getLogger(processID);
            processLogger.log(300, "Process Started");
        }

        try {
            // Starting and restoring a process add it to the registry, while pausing and ending
            // remove it. Registry failures are ignored so they do not disturb the process itself.
            addProcessInstance(process);
        } catch (UIProcessException e) {
            // Ignored.
        }
    }

    /*
     * (non-Javadoc)
     * @see com.lorvemex.core.application.process.IApplicationProcessListener#processPaused(com.lorvemex.core.application.process.IApplicationProcess)
     */
    public void processPaused(IApplicationProcess process) {
        if (logger.isDebugEnabled()) {
            String processID = UIProcess.convertToLoggerName(((IUIProcess) process).getProcessID());
            Logger processLogger = Logger.getLogger(processID);
            processLogger.log(300, "Process Paused");
        }

        try {
            removeProcessInstance(process.getProcessInstanceID());
        } catch (UIProcessException e) {
            // Ignored.
        }
    }

    /*
     * (non-Javadoc)
     * @see com.lorvemex.core.application.process.IApplicationProcessListener#processRestored(com.lorvemex.core.application.process.IApplicationProcess)
     */
    public void processRestored(IApplicationProcess process) {
        if (logger.isDebugEnabled()) {
            String processID = UIProcess.convertToLoggerName(((IUIProcess) process).getProcessID());
            Logger processLogger = Logger.getLogger(processID);
            processLogger.log(300, "Process Restored");
        }

        try {
            addProcessInstance(process);
        } catch (UIProcessException e) {
            // Ignored.
        }
    }

    /*
     * (non-Javadoc)
     * @see com.lorvemex.core.application.process.IApplicationProcessListener#processEnded(com.lorvemex.core.application.process.IApplicationProcess,
     *      com.lorvemex.core.application.process.IApplicationProcessOutcome)
     */
    public void processEnded(IApplicationProcess process, IApplicationProcessOutcome outcome) {
        if (logger.isDebugEnabled()) {
            String processID = UIProcess.convertToLoggerName(((IUIProcess) process).getProcessID());
            Logger processLogger = Logger.getLogger(processID);
            processLogger.log(300, "Process Ended");
        }

        try {
            removeProcessInstance(process.getProcessInstanceID());
        } catch (UIProcessException e) {
            // Ignored.
        }
    }

    /**
     * Cache key pairing a resolver context with a process ID. Equality relies on the context's
     * equals, so the contexts cached by the factory compare equal field by field.
     */
    private static class ProcessCacheKey {
        private final IUIProcessResolverContext context;
        private final String processID;

        public ProcessCacheKey(IUIProcessResolverContext context, String processID) {
            this.context = context;
            this.processID = processID;
        }

        @Override
        public String toString() {
            // This throws NullPointerException when the context is null, even though hashCode and
            // equals both accept a null context.
            return context.toString() + "|" + processID;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((context == null) ? 0 : context.hashCode());
            result = prime * result + ((processID == null) ? 0 : processID.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            // There is no class check before this cast, so comparing against an object of another
            // type throws ClassCastException instead of returning false.
            ProcessCacheKey other = (ProcessCacheKey) obj;
            if (context == null) {
                if (other.context != null)
                    return false;
            } else if (!context.equals(other.context))
                return false;
            if (processID == null) {
                if (other.processID != null)
                    return false;
            } else if (!processID.equals(other.processID))
                return false;
            return true;
        }
    }
}
