/*
 * Persistence server for hardware peripheral types, built on the generic keyed DB server. Its one
 * query, listAll, gives the parent's list method a method name and a fixed column list, so each
 * matching row carries name, type and className.
 */
package com.lorvemex.coreUI.peripherals;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.servers.BaseDBServer;
import com.lorvemex.core.servers.IListCriteria;

import java.util.Arrays;
import java.util.List;

/**
 * Implementation of the DB server that manages persistent storage of HardwarePeripheralType instances.
 *
 */
public class HardwarePeripheralTypeDBServer extends BaseDBServer<IHardwarePeripheralTypeKey, IHardwarePeripheralType>
    implements IHardwarePeripheralTypeServer
{
    public static final String LIST_ALL_METHOD = "listAll";
	/**
	 * These three names match the persisted fields of HardwarePeripheralType.
	 */
	private static final List<String> ALL_COLUMNS = Arrays.asList(new String[]
	{
		"name",
		"type",
		"className"
	});

	/*
	 * (non-Javadoc)
	 *
	 * @see com.lorvemex.coreUI.peripherals.IHardwarePeripheralTypeServer#listAll(
	 *			com.lorvemex.core.servers.IListCriteria)
	 */
	@Override
	public List<IKeyedListElement> listAll(IListCriteria criteria) throws DatabaseException
    {
	    return list(LIST_ALL_METHOD, criteria, HardwarePeripheralTypeDBServer.ALL_COLUMNS);
	}
}
