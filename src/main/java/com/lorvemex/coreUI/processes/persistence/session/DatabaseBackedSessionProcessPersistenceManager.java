/*
 * Stores UI session process instances through an entity server, opening a data access session on
 * the configured datasource around each call, and runs a background job that periodically purges
 * stored instances. Construction registers the cleanup job for the datasource, updates the entity
 * schema when a datasource name is given, and looks up the entity server. Failures during
 * construction are logged, not thrown. A missing server makes persist, remove and retrieve throw a
 * configuration error. Cleanup jobs for all datasources share one static single-threaded scheduler
 * and reschedule themselves after each run.
 */
package com.lorvemex.coreUI.processes.persistence.session;

import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.NoSuchRecordException;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.database.schema.SchemaManager;
import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.IListCriteria;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.processes.DefaultPersistenceManager;
import com.lorvemex.coreUI.processes.IUIProcess;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.processes.definitions.IUIProcessDefinitionServer;
import com.lorvemex.coreUI.processes.definitions.UIProcessDef;
import com.lorvemex.coreUI.processes.persistence.IUIBaseProcessInstance;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * {@link IUISessionProcessPersistenceManager} implementation that stores process instances in a
 * database table and loads them from there when needed.
 * </p>
 * The manager also has a cleanup process that manages the number of sessions and session entries
 * per session managed by the manager.
 */
public class DatabaseBackedSessionProcessPersistenceManager implements IUISessionProcessPersistenceManager {
   private static final Logger logger = Logger.getLogger(DatabaseBackedSessionProcessPersistenceManager.class);

   /**
    * These settings are read once when the class loads, so later property changes are not picked
    * up here. SESSION_MAX_AGE is in seconds, and SESSION_MAX_ENTRIES is the per-session cap handed
    * to the purge.
    */
   private static int SESSION_MAX_AGE;
   private static int SESSION_MAX_ENTRIES;

   private static int PURGE_THREAD_ACTIVE_SLEEP_INTERVAL; // Interval after which cleanup to be run again if last run cleaned up entries
   private static int PURGE_THREAD_IDLE_SLEEP_INTERVAL; // Interval after which cleanup to be run again if last run didnt clean entries

   static {
      SESSION_MAX_AGE = PropertyRegistry.getCoreConfigs().getIntProperty("DatabaseSessionProcessPersistenceManager.MaxAgeSeconds", 86400); // Default: 24 hours
      SESSION_MAX_ENTRIES = PropertyRegistry.getCoreConfigs().getIntProperty("DatabaseSessionProcessPersistenceManager.MaxEntriesPerSession", 30);

      PURGE_THREAD_ACTIVE_SLEEP_INTERVAL = PropertyRegistry.getCoreConfigs().getIntProperty("DatabaseSessionProcessPersistenceManager.PurgeThreadActiveSleepIntervalMs", 1000);
      PURGE_THREAD_IDLE_SLEEP_INTERVAL = PropertyRegistry.getCoreConfigs().getIntProperty("DatabaseSessionProcessPersistenceManager.PurgeThreadIdleSleepIntervalMs", 60000);
   }

   private IUISessionProcessInstanceServer server = null;
   private String datasourceName;

   /**
    * Uses a null datasource name, so the schema update is skipped and the cleanup job is keyed
    * under the empty string.
    */
   public DatabaseBackedSessionProcessPersistenceManager() {
      this(null);
   }

   @SuppressWarnings("null")
   public DatabaseBackedSessionProcessPersistenceManager(String datasource) {
      this.datasourceName = datasource;
      // Cleanup is registered before the server lookup, whether or not that lookup succeeds.
      // Constructing again with the same datasource name schedules no second job.
      CleanupJob.startCleanup(datasourceName);
      /* 
       * Prepare the data schema for the custom store, wrapped in a try-with-resources
       * for the DB session of the given datasource.
       */
      if (StringUtils.notEmpty(datasource)) {
         try (IDataAccessSession session = DataAccessContext.getSession(datasource)) {
            new SchemaManager().updateSchema(UISessionProcessInstance.ENTITY_QNAME);
         } catch (DatabaseException e) {
            logger.log(1000, "Exception while preparing session store", e);
         }
      }
      
      // If the lookup fails, server stays null and every later persist, remove or retrieve throws
      // a ConfigurationError UIProcessException.
      try {
         server = (IUISessionProcessInstanceServer) EntityServerProxy.getServer(UISessionProcessInstance.ENTITY_QNAME);
      } catch (UnknownServerException e) {
         logger.log(1000, "Unexpected error while getting session process instance server", e);
      }
   }

   /**
    * Builds an instance from the process and tags it with keySeed as session id and
    * nextSequenceNumber as history sequence number. It saves the instance via persist(instance)
    * and returns the key read after the save. Validation or IO failures while populating are
    * wrapped in UIProcessException.
    */
   public IUISessionProcessInstanceKey persist(IUIProcess process, String keySeed, int nextSequenceNumber) throws UIProcessException {
      IUISessionProcessInstance uiProcessInstance = new UISessionProcessInstance();
      try {
         uiProcessInstance.populateFromProcess(process);
      } catch (PropertyValidationException | IOException e) {
         throw new UIProcessException(e);
      }
      uiProcessInstance.setSessionId(keySeed);
      uiProcessInstance.setHistorySeqNo(nextSequenceNumber);

      persist(uiProcessInstance);

      return uiProcessInstance.getKey();
   }

   @Override
   public void persist(IUISessionProcessInstance instance) throws UIProcessException {
      if (server == null)
         throw new UIProcessException("ConfigurationError", "Failed to setup process instance server");
      
      // A DatabaseException on save is logged and rethrown, so callers such as the failover
      // manager see the save as failed.
      try (IDataAccessSession session = DataAccessContext.getSession(datasourceName)) {
         server.save((IKeyedEntity) instance);
      } catch (DatabaseException e) {
         logger.log(1000, "Exception while saving session", e);
         throw new UIProcessException(e);
      }
   }

   @Override
   public void remove(IUISessionProcessInstanceKey key) throws UIProcessException {
      if (server == null)
         throw new UIProcessException("ConfigurationError", "Failed to setup process instance server");
      
      // Deletion runs inside a session on the datasource. Unlike persist, a DatabaseException here
      // is wrapped without being logged.
      try (IDataAccessSession session = DataAccessContext.getSession(datasourceName)) {
         server.delete(key);
      } catch (DatabaseException e) {
         throw new UIProcessException(e);
      }
   }

   @Override
   public IUIProcess retrieve(IUISessionProcessInstanceKey key) throws UIProcessException {
      if (server == null)
         throw new UIProcessException("ConfigurationError", "Failed to setup process instance server");
      
      // The instance is loaded with a read lock, then turned back into a live process using the
      // process definition server.
      try (IDataAccessSession session = DataAccessContext.getSession(datasourceName)) {
         IUISessionProcessInstance loaded = server.load(key, LockType.READ_LOCK);
         IUIProcessDefinitionServer pserver = (IUIProcessDefinitionServer) EntityServerProxy.getServer(UIProcessDef.ENTITY_QNAME);
         return DefaultPersistenceManager.restoreProcessFromProcessInstance(pserver, (IUIBaseProcessInstance) loaded);
      } catch (NoSuchRecordException e) {
         return null;
      } catch (DatabaseException | UnknownServerException e) {
         throw new UIProcessException(e);
      }
   }

   @Override
   public List<IKeyedListElement<IUISessionProcessInstanceKey>> listPersistedProcesses(IListCriteria filter) throws UIProcessException {
      // Returns the server's list for the filter unchanged, inside a session on the datasource.
      try (IDataAccessSession session = DataAccessContext.getSession(datasourceName)) {
         return server.listAll(filter);
      } catch (DatabaseException e) {
         throw new UIProcessException(e);
      }
   }

   /**
    * Self-rescheduling purge task, one per datasource name: each run purges, then schedules itself
    * again on the shared executor.
    */
   private static class CleanupJob implements Runnable {
      /**
       * One thread runs every datasource's job, so jobs never overlap and a long purge delays the
       * others.
       */
      private static ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
      /**
       * Keyed by datasource name. ConcurrentHashMap rejects null keys, so a null name is stored
       * under the empty string.
       */
      private static ConcurrentMap<String, Boolean> activeCleanupJobs = new ConcurrentHashMap<>();

      private IUISessionProcessInstanceServer server;
      private String datasourceName;
      private String threadName;

      private CleanupJob(String datasourceName) {
         this.datasourceName = datasourceName;
         // The thread is shared across jobs, so run renames it on each execution. For a null or
         // empty name it becomes
         // DatabaseBackedSessionProcessPersistenceManager.CleanupThread.Default.
         threadName = DatabaseBackedSessionProcessPersistenceManager.class.getSimpleName() + ".CleanupThread.";
         threadName = threadName + (StringUtils.notEmpty(datasourceName) ? datasourceName : "Default");
         try {
            // The job looks up its own server reference rather than using the manager's.
            server = (IUISessionProcessInstanceServer) EntityServerProxy.getServer(UISessionProcessInstance.ENTITY_QNAME);
         } catch (UnknownServerException e) {
            logger.log(1000, "Unexpected error while getting session process instance server", e);
         }
      }

      public static void startCleanup(String datasourceName) {
         // putIfAbsent returns null only for the first caller per key, so one job is scheduled per
         // name. Null and "" map to the same key and share one job. The first run starts
         // immediately.
         if (activeCleanupJobs.putIfAbsent(datasourceName == null ? "" : datasourceName, Boolean.TRUE) == null) {
            executor.schedule(new CleanupJob(datasourceName), 0, TimeUnit.SECONDS);
         }
      }

      @Override
      public void run() {
         int rowsPurged = 0;

         Thread.currentThread().setName(threadName);
         try (IDataAccessSession session = DataAccessContext.getSession(datasourceName)) {
            // The cutoff is now minus SESSION_MAX_AGE seconds; with the default 86400, a run at
            // noon passes noon of the previous day.
            Calendar c = Calendar.getInstance();
            c.add(Calendar.SECOND, -SESSION_MAX_AGE);

            // The returned row count decides how soon the next run happens.
            rowsPurged = server.purgeBySession(SESSION_MAX_ENTRIES, c.getTime());
         } catch (DatabaseException e) {
            logger.log(1000, "Exception while purging session process instances for datasource: " + datasourceName, e);
            // A failed purge counts as zero rows, so the job backs off to the idle interval
            // instead of retrying quickly.
            rowsPurged = 0;
         }

         // With the defaults, 5 rows purged gives a 1000 ms wait and 0 rows gives 60000 ms.
         long sleep = rowsPurged != 0 ? PURGE_THREAD_ACTIVE_SLEEP_INTERVAL : PURGE_THREAD_IDLE_SLEEP_INTERVAL;
         executor.schedule(this, sleep, TimeUnit.MILLISECONDS);
      }
   }
}
