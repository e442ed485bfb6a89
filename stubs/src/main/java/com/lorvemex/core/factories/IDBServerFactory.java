// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.factories;

/**
 * Gives the database server of an entity name.
 */
public interface IDBServerFactory extends IServerFactory {
}
