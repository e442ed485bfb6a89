// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.queues.connection;

import java.util.ArrayList;
import java.util.List;

import com.lorvemex.core.managers.ManagerException;
import com.lorvemex.core.processConnections.IQueueProviderEndpointReference;
import com.lorvemex.core.queues.IQueueReader;
import com.lorvemex.core.queues.IQueueWriter;
import com.lorvemex.core.queues.InMemoryMultiReaderPollingQueue;
import com.lorvemex.core.queues.QueueException;
import com.lorvemex.core.queues.managers.IQueueManager;
import com.lorvemex.core.queues.managers.QueueManager;

/**
 * The queue provider of the virtual machine itself: its queues are the queue manager's (a queue
 * named in a session is made when first used). Sessions are transactional: what is written is
 * put on the queues when the session commits.
 */
public class InMemoryQueueConnectionFactory implements IQueueConnectionFactory {
	public IQueueConnection createConnection(String clientId, IQueueProviderEndpointReference endpointReference) throws QueueException {
		return new BaseQueueConnection(clientId, endpointReference) {
			protected IQueueSession createSession() throws QueueException {
				return newSession();
			}
		};
	}

	/**
	 * The session of a new connection.
	 */
	protected IQueueSession newSession() {
		return new TransactionalSession();
	}

	public IQueueConnectionManagementBean createManagementBean() throws QueueException {
		return new IQueueConnectionManagementBean() {
			public String[] getQueueNames() {
				try {
					return QueueManager.getInstance().getQueueNames();
				}
				catch (ManagerException e) {
					return new String[0];
				}
			}

			public int getQueueDepth(String queueName) {
				try {
					return QueueManager.getInstance().getQueueWriter(queueName).getNumberQueuedItems();
				}
				catch (Exception e) {
					return 0;
				}
			}
		};
	}

	private static QueueException noManager(ManagerException e) {
		return new QueueException(e, "NoQueueManager", "The queue manager cannot be had");
	}

	private static IQueueManager manager() throws QueueException {
		try {
			return QueueManager.getInstance();
		}
		catch (ManagerException e) {
			throw noManager(e);
		}
	}

	/** The queue manager, once it holds the named queue (made when there is none). */
	private static IQueueManager managerWith(String queueName) throws QueueException {
		IQueueManager manager = manager();
		synchronized (InMemoryQueueConnectionFactory.class) {
			try {
				if (!manager.testQueue(queueName))
					manager.addQueue(new InMemoryMultiReaderPollingQueue<Object>(queueName));
			}
			catch (ManagerException e) {
				throw noManager(e);
			}
		}
		return manager;
	}

	/** A session that reads and writes the manager's queues directly. */
	static class DirectSession implements IQueueSession {
		public IQueueReader<?> getQueueReader(String queueName) throws QueueException {
			try {
				return managerWith(queueName).getQueueReader(queueName);
			}
			catch (ManagerException e) {
				throw noManager(e);
			}
		}

		public IQueueWriter<?> getQueueWriter(String queueName) throws QueueException {
			try {
				return managerWith(queueName).getQueueWriter(queueName);
			}
			catch (ManagerException e) {
				throw noManager(e);
			}
		}
	}

	/** A session whose writes are kept until commit. */
	private static final class TransactionalSession extends DirectSession implements ITransactionalQueueSession {
		private final List<Object[]> pending = new ArrayList<Object[]>();

		@Override
		public IQueueWriter<?> getQueueWriter(final String queueName) throws QueueException {
			managerWith(queueName);
			return new IQueueWriter<Object>() {
				public void write(Object item) throws QueueException {
					if (item == null)
						throw new QueueException("InvalidData", "A null item cannot be written to the queue '" + queueName + "'");
					synchronized (TransactionalSession.this) {
						pending.add(new Object[] { queueName, item });
					}
				}

				public int getNumberQueuedItems() throws QueueException {
					try {
						return manager().getQueueWriter(queueName).getNumberQueuedItems();
					}
					catch (ManagerException e) {
						throw noManager(e);
					}
				}

				public void close() {
				}
			};
		}

		@SuppressWarnings("unchecked")
		public synchronized void commit() throws QueueException {
			try {
				for (Object[] write : pending)
					((IQueueWriter<Object>) manager().getQueueWriter((String) write[0])).write(write[1]);
			}
			catch (ManagerException e) {
				throw noManager(e);
			}
			finally {
				pending.clear();
			}
		}

		public synchronized void rollback() {
			pending.clear();
		}
	}
}
