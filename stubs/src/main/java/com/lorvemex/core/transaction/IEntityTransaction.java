// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.transaction;

/**
 * A transaction that carries an entity as XML.
 */
public interface IEntityTransaction extends ITransaction {
	void setEntityXML(String entityXML);
}
