// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.database;

/**
 * Gives connections to the data stores.
 */
public interface IConnectionFactory {
	/**
	 * A new connection to the default data source.
	 */
	IConnection getDefaultConnection() throws DatabaseException;
}
