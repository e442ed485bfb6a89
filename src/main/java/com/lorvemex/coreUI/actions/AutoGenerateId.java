package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.DatabaseLockException;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.factories.EntityFactory;
import com.lorvemex.core.factories.UnknownEntityException;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.generatedId.GeneratedId;
import com.lorvemex.core.generatedId.GeneratedIdKey;
import com.lorvemex.core.generatedId.IGeneratedId;
import com.lorvemex.core.generatedId.IGeneratedIdKey;
import com.lorvemex.core.generatedId.IGeneratedIdServer;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

/**
 * <p>
 * {@link IUIAction action} to auto-generate an id for a specific entity name.
 * </p>
 * <p>
 * Generates ids from the generated id server until one is found whose entity key
 * does not already exist.
 * </p>
 * <p>
 * <u>Inputs:</u>
 * <ul>
 * <li>lorvemex.coreUI.EntityName: the name of the entity that we are auto-generating an id
 * for</li>
 * <li>lorvemex.coreUI.EntityNamespace: the namespace of the entity that we are auto-generating an
 * id for (Optional)</li>
 * </ul>
 * <b>Outputs:</b>
 * <ul>
 * <li>lorvemex.coreUI.Key: an IEntityKey for the entity with the auto-generated id applied</li>
 * </ul>
 * Outcomes:
 * <ul>
 * <li>Success</li>
 * <li>RecordLocked: the database was locked</li>
 * </ul>
 * </p>
 */
@Inputs(
	{
		@Input(name="lorvemex.coreUI.EntityName", type=String.class, required=true),
		@Input(name="lorvemex.coreUI.EntityNamespace", type=String.class)
	}
)
@Outputs(value=@Output(name="lorvemex.coreUI.Key", type = IEntityKey.class))
@Outcomes({"Success", "RecordLocked"})
public class AutoGenerateId implements IUIAction 
{
	/**
	 * @see java.io.Serializable
	 */
	private static final long serialVersionUID = 1L;

	// Static, so one logger is shared by every instance of this action.
	private static Logger log = Logger.getLogger(AutoGenerateId.class.getName());
	
	
	/** The entity name that is to be generated for */
	protected String autogenerateEntityName = null;
	
	/** The entity namespace that is to be generated for */
	protected String autogenerateEntityNamespace = null;
	
	/**
	 * @see com.lorvemex.core.application.process.IApplicationProcessAction#execute()
	 */
	@Override
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData,
											  IApplicationProcessData outputData) 
	throws UIProcessException, ApplicationProcessException
	{
		//extract the inputs
		checkInputData(inputData);
		// These are declared outside the try so the finally block can see what was opened and
		// whether it worked.
		IDataAccessSession session = null;
		// This is true only when this call opened the session itself. Only then does the finally
		// block close it, so a caller's session is left open.
		boolean newSession = false;
		IDataAccessTransaction transaction = null;
		// This is set only after the key has been written to the output. Every other path,
		// including RecordLocked, rolls back.
		boolean success = false;
		
		try
		{
			//start a new session if we do need one
			if(DataAccessContext.isSessionOpen())
			{
				session = DataAccessContext.getCurrentSession();
			}
			else
			{
				session = DataAccessContext.openSession();
				newSession = true;
			}

			// The transaction is started even on a session that was already open. The finally
			// block then commits or rolls it back.
			transaction = session.beginTransaction();
			
			//create the key for the generated id
			IGeneratedIdServer idServer = (IGeneratedIdServer)EntityServerProxy.getServer(GeneratedId.ENTITY_QNAME);
			// Ids are sequenced by entity name only. The namespace affects the key, not the
			// sequence.
			IGeneratedIdKey idKey = new GeneratedIdKey(autogenerateEntityName);
			//loop using the id and check to ensure that id has not been used
			IEntityKey key = null;
			// Ids are drawn again until one has no existing record, so ids that are already taken
			// are skipped.
			do
			{
				//create and set the key for the event
				IGeneratedId id = idServer.getNextGeneratedId(idKey);
				// A fresh key is built each pass so that no id from an earlier pass stays on it.
				key = EntityFactory.getInstance().getEntityKeyByName(autogenerateEntityName, autogenerateEntityNamespace);
				// If the key is null the loop stops, and a null key is written to the output.
				initialiseKey(key, id);
			}while(key != null && checkExists(key, session));	
			
			//put the key in the output data
			outputData.setData(CoreUIDataTypes.ENTITY_KEY_DATA, key);
			
			success = true;
			
			return CoreUIOutcomes.SUCCESS_OUTCOME;
		}
		catch (UnknownEntityException uee)
		{
			throw new UIProcessException(uee, "GeneralError", "Failed to generate next id for '"+autogenerateEntityName+"'");
		}
		catch (DatabaseLockException dle)
		{
			// This catch must stay before the DatabaseException catch; otherwise a lock would be
			// reported as a general database error.
			log.log(1000, "Database Locked.", dle);
			// The finally block still runs and rolls back, because success is false here.
			return CoreUIOutcomes.RECORD_LOCKED_OUTCOME;
		}
		catch (DatabaseException de)
		{
			throw new UIProcessException(de, de.getErrorCode(), "Failed to generate next id for '"+autogenerateEntityName+"'");
		}
		catch (UnknownServerException use)
		{
			throw new UIProcessException(use, "GeneralError", "Failed to generate next id for '"+autogenerateEntityName+"'");
		}
		finally
		{
			// Commit and close errors are only logged. The outcome already returned or thrown is
			// kept.
			try
			{
				if(success)
				{
					if(transaction != null){transaction.commit();}
				}
				else
				{
					if(transaction != null){transaction.rollback();}
				}
	
				//finish the session if we needed to start it
				if(newSession)
				{
					// If the rollback or commit throws, this close is skipped.
					session.close();
				}
			}
			catch (DatabaseException de)
			{
				log.log(1000, "Failed to commit/rollback transaction.", de);
			}
		}
	}
	
	// Protected so subclasses can change the uniqueness check.
	protected boolean checkExists(IEntityKey key, IDataAccessSession session)
	throws DatabaseException
	{	
		return session.checkExists(key);
	}

	// The results are stored in instance fields, so one instance must not run two executions at
	// once. The namespace is reset on every call so that an earlier value does not carry over.
	protected void checkInputData(IApplicationProcessData inputData)
	throws UIProcessException, ApplicationProcessException 
	{
		if(inputData.containsNotNullData(CoreUIDataTypes.ENTITY_NAME_DATA))
		{
			this.autogenerateEntityName = (String)inputData.getData(CoreUIDataTypes.ENTITY_NAME_DATA);
			
			// Support for namespaced ids
			this.autogenerateEntityNamespace = null;
			if(inputData.containsNotNullData(CoreUIDataTypes.ENTITY_NAMESPACE_DATA))
			{
				this.autogenerateEntityNamespace = (String)inputData.getData(CoreUIDataTypes.ENTITY_NAMESPACE_DATA);
			}
		}
		else
		{
			throw new UIProcessException("MissingData",
					"The entity name is required as an input, variable name:'"+CoreUIDataTypes.ENTITY_NAME_DATA+"'");
		}
	}
	
	/**
	 * Initialise the entity key with the auto generated id
	 * @param key
	 * @param id
	 * @throws UIProcessException
	 */
	protected void initialiseKey(IEntityKey key, IGeneratedId id)
	throws UIProcessException
	{
		// Subclasses can override this to put the id into keys with a different layout.
		key.setId(id.getId());
	}

	/**
	 * @return the autogenerateEntityName
	 */
	protected String getAutogenerateEntityName()
	{
		return autogenerateEntityName;
	}

	/**
	 * @return the namespace
	 */
	protected String getAutogenerateEntityNamespace()
	{
		return autogenerateEntityNamespace;
	}
}
