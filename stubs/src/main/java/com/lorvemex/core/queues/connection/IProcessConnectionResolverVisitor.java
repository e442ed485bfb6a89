// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.queues.connection;

/**
 * Chooses the process connections a listing keeps.
 */
public interface IProcessConnectionResolverVisitor {
	/**
	 * @return true to keep the connection (an IProcessConnectionDef)
	 */
	boolean visit(Object object);
}
