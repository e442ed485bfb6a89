package com.lorvemex.coreUI.processes;

import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.DatabaseUtils;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.localisation.IResourceBundle;
import com.lorvemex.core.localisation.ResourceBundleManager;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.IListCriteria;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.SerializationFunctions;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.processes.definitions.IUIProcessDef;
import com.lorvemex.coreUI.processes.definitions.IUIProcessDefinitionServer;
import com.lorvemex.coreUI.processes.persistence.IUIBaseProcessInstance;
import com.lorvemex.coreUI.processes.persistence.IUIProcessInstance;
import com.lorvemex.coreUI.processes.persistence.IUIProcessInstanceKey;
import com.lorvemex.coreUI.processes.persistence.IUIProcessInstanceServer;
import com.lorvemex.coreUI.processes.persistence.UIProcessInstance;
import com.lorvemex.coreUI.processes.persistence.UIProcessInstanceKey;

import java.io.Serializable;
import java.util.List;
import java.util.MissingResourceException;

/**
 * Default persistence manager.
 * This will attempt to store a process in the database.
 * 
 * This manager can also be used as the base class to a custom persistence 
 * manager for an application. 
 */
public class DefaultPersistenceManager implements IUIProcessPersistenceManager, Serializable
{

	private static final long serialVersionUID = 1L;
	private static Logger logger = Logger.getLogger(DefaultPersistenceManager.class.getName());

	private IUIProcessDefinitionServer processDefServer;

	/**
	 * Creates a new instance of this class.  
	 * @param processDef The Process Definition server used to provide definition entities
	 * for the persisted processes.
	 */
	public DefaultPersistenceManager(IUIProcessDefinitionServer processDef)
	{
		super();
		processDefServer = processDef;
	}

	/**
	 * Stores the process in the database.
	 * @param uiProcess The process to store
	 * @param baseName The message base name used to look up the process name
	 * @param processId The process ID to store the process under
	 */
	public void persist(IUIProcess uiProcess, String baseName, String processId) throws UIProcessException
	{
		// An empty base name or process ID falls back to the values taken from the process itself.
		// The name falls back to the process ID when the process has no name.
		String rbMessageBaseName = StringUtils.notEmpty(baseName) ? baseName : uiProcess.getDefaultMessageBaseName();
		String rbProcessId = StringUtils.notEmpty(processId) ? processId : uiProcess.getProcessID();
		// This value is kept as the name whenever the bundle lookup is skipped, fails, or returns
		// an empty string.
		String rbProcessName = StringUtils.notEmpty(uiProcess.getProcessName()) ? uiProcess.getProcessName() : uiProcess.getProcessID();

		if (StringUtils.notEmpty(rbMessageBaseName))
		{
			try
			{
				IResourceBundle processRB = ResourceBundleManager.getBundle(rbMessageBaseName, uiProcess.getView().getUserLocale());
				String s = processRB.getStringValue(rbProcessId + ".Name");
				if (StringUtils.notEmpty(s))
					rbProcessName = s;
				else
					logger.log(800, "No process name for " + rbProcessId + " found in " + rbMessageBaseName);
			}
			catch (MissingResourceException mre)
			{
				logger.log(800, "Error loading resource bundle: " + mre.getMessage());
			}
		}

		// Process names over 50 characters are cut to 47 characters plus "..." so the stored name
		// is at most 50 characters long. For example, a 60-character name is stored as its first
		// 47 characters followed by three dots.
		if (rbProcessName.length() > 50)
			rbProcessName = StringUtils.truncate(rbProcessName, 47) + "...";

		// Unlike remove and retrieve, this save opens no explicit transaction. The session is
		// closed in the finally block whether or not the save succeeds.
		IDataAccessSession session = null;
		try
		{
			session = DataAccessContext.openSession();

			IUIProcessInstanceServer uiProcessInstanceServer = (IUIProcessInstanceServer) EntityServerProxy.getServer(UIProcessInstance.ENTITY_QNAME);
			IUIProcessInstance instance = new UIProcessInstance();

			instance.populateFromProcess(uiProcess);
			// The process ID taken from the process is overridden only when the caller passed a
			// non-empty ID. The fallback that rbProcessId uses applies only to the bundle key, not
			// to this stored value.
			if (StringUtils.notEmpty(processId))
				instance.setProcessId(processId);
			instance.setProcessName(rbProcessName);
			uiProcessInstanceServer.save((IKeyedEntity) instance);
		}
		catch (Exception e)
		{
			logger.log(1000, "Failed to persist process.", e);
			throw new UIProcessException(e);
		}
		finally
		{
			DatabaseUtils.safeClose(session);
		}
	}

	/**
	 * Removes the process instance from the database.
	 * @param processPersistedID The unique process instance ID to remove
	 */
	public void remove(String processPersistedID) throws UIProcessException
	{
		IDataAccessSession session = null;
		IDataAccessTransaction transaction = null;

		boolean success = true;
		try
		{
			session = DataAccessContext.openSession();
			transaction = session.beginTransaction();

			IUIProcessInstanceServer uiProcessInstanceServer = (IUIProcessInstanceServer) EntityServerProxy.getServer(UIProcessInstance.ENTITY_QNAME);
			IUIProcessInstanceKey key = new UIProcessInstanceKey();
			key.setProcessInstanceId(processPersistedID);
			uiProcessInstanceServer.delete(key);
		}
		catch (Exception e)
		{
			logger.log(1000, "Failed to remove process.", e);
			success = false;
			throw new UIProcessException(e);
		}
		finally
		{
			// The commit or rollback runs in the finally block, so it also runs after the delete
			// has returned. The success flag only becomes false on the catch path, so an exception
			// rolls back the delete and any other outcome commits it.
			if (success)
				DatabaseUtils.safeCommit(transaction);
			else
				DatabaseUtils.safeRollback(transaction);

			DatabaseUtils.safeClose(session);
		}
	}

	/**
	 * Loads the process indicated by the unique persisted process instance ID.
	 * @param processPersistedID The unique process instance ID to load
	 * @return The process
	 */
	public IUIProcess retrieve(String processPersistedID) throws UIProcessException
	{
		IDataAccessSession session = null;
		IDataAccessTransaction transaction = null;

		boolean success = true;
		try
		{
			session = DataAccessContext.openSession();
			transaction = session.beginTransaction();

			IUIProcessInstanceServer uiProcessInstanceServer = (IUIProcessInstanceServer) EntityServerProxy.getServer(UIProcessInstance.ENTITY_QNAME);
			IUIProcessInstanceKey key = new UIProcessInstanceKey();
			key.setProcessInstanceId(processPersistedID);
			//Make sure we load the instance so that only one thread will be able to 'retrieve' it
			IUIProcessInstance instance = uiProcessInstanceServer.load(key, LockType.UPDATE_LOCK);

			// The return value is computed before the finally block runs. So the process has
			// already been fully restored before the transaction commits and releases the lock.
			return restoreProcessFromProcessInstance(processDefServer, (IUIBaseProcessInstance<?>) instance);
		}
		catch (DatabaseException e)
		{
			logger.log(1000, "Failed to retrieve process.", e);
			success = false;
			throw new UIProcessException(e, "DatabaseError", "Error loading process definition.");
		}
		catch (Exception e)
		{
			logger.log(1000, "Failed to retrieve process.", e);
			success = false;
			throw new UIProcessException(e, "GeneralError", "Error loading process definition.");
		}
		finally
		{
			if (success)
				DatabaseUtils.safeCommit(transaction);
			else
				DatabaseUtils.safeRollback(transaction);
			
			DatabaseUtils.safeClose(session);
		}
	}
	
	/**
	 * Lists all the persisted processes.
	 * @param criteria The criteria used to select the processes
	 * @return A list of keyed list elements for the persisted processes.
	 */
	public List<IKeyedListElement> listPersistedProcesses(IListCriteria criteria) throws UIProcessException
	{
		IDataAccessSession session = null;
		IDataAccessTransaction transaction = null;
		
		boolean success = true;
		try
		{
			session = DataAccessContext.openSession();
			transaction = session.beginTransaction();

			IUIProcessInstanceServer uiProcessInstanceServer = (IUIProcessInstanceServer) EntityServerProxy.getServer(UIProcessInstance.ENTITY_QNAME);
			// The list is returned before the finally block commits the transaction and closes the
			// session.
			return uiProcessInstanceServer.listAll(criteria);
		}
		catch (Exception e)
		{
			logger.log(1000, "Failed to retrieve processes.", e);
			success = false;
			throw new UIProcessException(e);			
		}
		finally
		{
			if (success)
				DatabaseUtils.safeCommit(transaction);
			else
				DatabaseUtils.safeRollback(transaction);
			
			DatabaseUtils.safeClose(session);
		}
	}
	
	/**
	 * Deserializes the process stored in the instance and attaches the process
	 * definitions to it and to any calling processes that lack one.
	 */
	@SuppressWarnings("unchecked")
	public static IUIProcess restoreProcessFromProcessInstance(IUIProcessDefinitionServer processDefServer, IUIBaseProcessInstance<?> processInstance) throws UIProcessException
	{
		try {
			// The stored data must deserialize to an IUIProcess. Any other type fails the cast and
			// is wrapped in a UIProcessException.
			IUIProcess uiProcess = (IUIProcess)SerializationFunctions.deserializeObject(processInstance.getData());
			IUIProcessDef processDef = processDefServer.load(uiProcess.getProcessDefKey(), LockType.READ_LOCK);
			uiProcess.setDefinition(processDef);
			IUIProcess callingProcess = uiProcess.getCallingProcess();
			// The calling-process chain is walked all the way to the root. Only processes without
			// a definition load one, so definitions that are already attached are kept and no
			// extra loads are made for them.
			while (callingProcess != null)
			{
				if (callingProcess.getDefinition() == null)
				{
					processDef = processDefServer.load(callingProcess.getProcessDefKey(), LockType.READ_LOCK);
					callingProcess.setDefinition(processDef);
				}
				callingProcess = callingProcess.getCallingProcess();
			}
			return uiProcess;
		}
		catch (UIProcessException e) {
			throw e;
		}
		catch (Exception e)
		{
			throw new UIProcessException(e);
		}
	}
}
