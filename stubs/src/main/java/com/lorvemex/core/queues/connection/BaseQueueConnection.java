// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.queues.connection;

import com.lorvemex.core.processConnections.IQueueProviderEndpointReference;
import com.lorvemex.core.queues.QueueException;

/**
 * A connection of a client to a queue provider: opened, then giving one session (made by the
 * provider's kind of connection), then closed.
 */
public abstract class BaseQueueConnection implements IQueueConnection {
	private final String clientId;
	private final IQueueProviderEndpointReference endpointReference;
	private boolean open = false;
	private IQueueSession session = null;

	protected BaseQueueConnection(String clientId, IQueueProviderEndpointReference endpointReference) {
		this.clientId = clientId;
		this.endpointReference = endpointReference;
	}

	public IQueueProviderEndpointReference getEndpointReference() {
		return endpointReference;
	}

	/**
	 * Makes the session of the connection, when it is first asked for.
	 */
	protected abstract IQueueSession createSession() throws QueueException;

	public synchronized void open() throws QueueException {
		open = true;
	}

	public synchronized boolean isClosed() {
		return !open;
	}

	public synchronized IQueueSession getSession() throws QueueException {
		if (!open)
			throw new QueueException("ConnectionNotOpen", "The queue connection " + this + " is not open");
		if (session == null)
			session = createSession();
		return session;
	}

	/**
	 * Closes the connection: what its session has not committed is rolled back.
	 */
	public synchronized void close() throws QueueException {
		if (session instanceof ITransactionalQueueSession && open)
			((ITransactionalQueueSession) session).rollback();
		session = null;
		open = false;
	}

	public String toString() {
		return getClass().getSimpleName() + "[" + clientId + ", " + endpointReference + "]";
	}
}
