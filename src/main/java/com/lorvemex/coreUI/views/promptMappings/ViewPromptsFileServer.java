/*
 * Reads and writes view prompts through a file entity persister, serving load, save, insert,
 * delete and existence checks. Each call builds its own FileEntityPersister and hands it the key
 * or entity, so the server keeps no state between calls. Listing is not served by this class.
 */
package com.lorvemex.coreUI.views.promptMappings;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.NoSuchRecordException;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.persistence.FileEntityPersister;
import com.lorvemex.core.persistence.IEntityPersister;
import com.lorvemex.core.servers.BaseFileServer;
import com.lorvemex.core.servers.IListCriteria;
import com.lorvemex.core.servers.IListMetaData;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.coreUI.processes.definitions.DummyUIProcessDefinitionServer;

import java.util.List;

/**
 * View prompts server that reads and writes view prompts
 * through a file entity persister.
 */
public class ViewPromptsFileServer extends BaseFileServer<IViewPromptsKey, IViewPrompts>  implements IViewPromptsServer
{
	/**
     * A string identifying the list all method.
     */
    public static final String LIST_ALL_METHOD = "listAll";

	@Override
	public IViewPrompts load(IViewPromptsKey key, LockType lockType)
			throws DatabaseException, NoSuchRecordException {
		
		IEntityPersister fileReader = new FileEntityPersister();
		
		// The persister hands back a general entity that is cast here; anything that is not an
		// IViewPrompts throws ClassCastException.
		return (IViewPrompts)fileReader.load(key, lockType);
	}

	@Override
	public void save(IViewPrompts value) throws DatabaseException {
		
		IEntityPersister fileWriter = new FileEntityPersister();
		// The value must also implement IKeyedEntity, which the persister expects; otherwise the
		// cast throws ClassCastException.
		fileWriter.save((IKeyedEntity) value);
	}

	@Override
	public void insert(IViewPrompts value) throws DatabaseException {
		
		IEntityPersister fileWriter = new FileEntityPersister();
		fileWriter.insert((IKeyedEntity) value);

	}

	@Override
	public void delete(IViewPromptsKey key) throws DatabaseException {
		
		IEntityPersister fileWriter = new FileEntityPersister();
		fileWriter.delete(key);

	}

	/**
	 * Listing is not supported; always returns null.
	 */
	@Override
	public List<IKeyedListElement> listAll(IListCriteria criteria)
			throws DatabaseException {
		return null;
	}

	
	@Override
	public boolean checkExists(IViewPromptsKey key) throws DatabaseException  {
		IEntityPersister fileWriter = new FileEntityPersister();
		// Answers from the persister alone without loading the entity.
		return fileWriter.checkExists(key);
	}
	
	public IListMetaData getListMetaData(String methodName) throws DatabaseException
	{
		// List metadata is never available from this server; every call throws
		// UnsupportedOperationException.
		throw new UnsupportedOperationException("getListMetaData is not supported on " + DummyUIProcessDefinitionServer.class.getSimpleName());
	}

}
