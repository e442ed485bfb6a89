// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.queues.connection;

/**
 * A queue session that can read its queues exclusively (no other session reads them meanwhile).
 */
public interface IExclusiveQueueSessionSupport {
	void setExclusive(boolean exclusive);
}
