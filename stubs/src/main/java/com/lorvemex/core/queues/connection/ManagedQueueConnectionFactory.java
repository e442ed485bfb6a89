// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.queues.connection;

/**
 * The queues managed by the queue manager of the virtual machine, as a queue provider: a queue
 * named in a session is made when first used, and its sessions read and write the queues
 * directly (they are not transactional).
 */
public class ManagedQueueConnectionFactory extends InMemoryQueueConnectionFactory {
	@Override
	protected IQueueSession newSession() {
		return new DirectSession();
	}
}
