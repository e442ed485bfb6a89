/*
 * Stands in for a process definition server by keeping a single process definition in memory and
 * ignoring keys, locks and criteria. Both load methods return the held definition, which is null
 * if the constructor was given null. save, saveIfNewer, insert and update replace it, so a test
 * can seed one definition and read back whatever was written last. saveProcessDefinition, delete
 * by key, deleteAll and truncate leave it untouched. checkExists always answers true, while
 * criteria-based deletes and getListMetaData throw UnsupportedOperationException.
 */
package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.NoSuchRecordException;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.servers.IListCriteria;
import com.lorvemex.core.servers.IListMetaData;
import com.lorvemex.core.servers.LockType;

import java.util.List;

import javax.xml.namespace.QName;

/**
 * This may be used as a test mock for process definitions. Loads always return the held process definition.
 */
public class DummyUIProcessDefinitionServer implements IUIProcessDefinitionServer
{
	private IUIProcessDef processDef = null;
	
	public DummyUIProcessDefinitionServer(IUIProcessDef processDef)
	{
		this.processDef = processDef;
	}

	public IUIProcessDef loadProcessDefinition(IUIProcessDefKey key, LockType lock) throws DatabaseException, NoSuchRecordException
	{
		return processDef;
	}

	/**
	 * Unlike save, this keeps the held definition, so a later load still returns the one from the
	 * constructor or the last save.
	 */
	public void saveProcessDefinition(IUIProcessDef definition) throws DatabaseException
	{
		//No-op.
	}

	public boolean checkExists(IUIProcessDefKey key) throws DatabaseException
	{
		return true;
	}

	public void delete(IUIProcessDefKey key) throws DatabaseException
	{
		//No-op
	}

	/**
	 * Callers get null rather than an empty list and must check before iterating; countAll
	 * likewise answers 0 whatever listName is.
	 */
	public List<IKeyedListElement> listAll(IListCriteria params) throws DatabaseException
	{
		return null;
	}

	public int countAll(String listName, IListCriteria params) throws DatabaseException
	{
		return 0;
	}

	public IUIProcessDef load(IUIProcessDefKey key, LockType lock) throws DatabaseException, NoSuchRecordException
	{
		return processDef;
	}

	public void save(IUIProcessDef entity) throws DatabaseException
	{
		this.processDef = entity;
	}

	public boolean saveIfNewer(IUIProcessDef entity) throws DatabaseException
	{
		this.processDef = entity;
		return true;
	}

	public void insert(IUIProcessDef entity) throws DatabaseException
	{
		this.processDef = entity;
	}

	/**
	 * Always reports one record changed, whatever the entity's key.
	 */
	public int update(IUIProcessDef entity) throws DatabaseException
	{
		this.processDef = entity;
		return 1;
	}

	public IListMetaData getListMetaData(String searchName) throws DatabaseException
	{
		throw new UnsupportedOperationException("getListMetaData is not supported on " + DummyUIProcessDefinitionServer.class.getSimpleName());
	}

	public void deleteAll() throws DatabaseException
	{
		//No-op
	}

	public void delete(IListCriteria criteria) throws DatabaseException
	{
		throw new UnsupportedOperationException("delete with list criteria is not supported on " + getClass().getName());
	}

	public int delete(IListCriteria criteria, boolean delpageinfo) throws DatabaseException
	{
		throw new UnsupportedOperationException("delete with list criteria with pageinfo is not supported on " + getClass().getName());
	}

	public void truncate() throws DatabaseException
	{
		//No-op
	}

	/**
	 * Answers with UIProcessDef's entity QName, the same name that the held entity type reports.
	 */
	public QName getServerQName() throws DatabaseException
	{
		return UIProcessDef.ENTITY_QNAME;
	}
}
