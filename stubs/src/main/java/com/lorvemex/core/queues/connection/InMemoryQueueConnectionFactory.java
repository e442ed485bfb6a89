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
				return new Session();
			}
		};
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

	private static IQueueManager manager() throws QueueException {
		try {
			return QueueManager.getInstance();
		}
		catch (ManagerException e) {
			throw new QueueException(e, "NoQueueManager", "The queue manager cannot be had");
		}
	}

	/** Makes the named queue in the manager when there is none. */
	private static void ensureQueue(String queueName) throws QueueException {
		IQueueManager manager = manager();
		synchronized (InMemoryQueueConnectionFactory.class) {
			try {
				if (!manager.testQueue(queueName))
					manager.addQueue(new InMemoryMultiReaderPollingQueue<Object>(queueName));
			}
			catch (ManagerException e) {
				throw new QueueException(e, "NoQueueManager", "The queue manager cannot be had");
			}
		}
	}

	/** A session: writes are kept until commit. */
	private static final class Session implements ITransactionalQueueSession {
		private final List<Object[]> pending = new ArrayList<Object[]>();

		public IQueueReader<?> getQueueReader(String queueName) throws QueueException {
			ensureQueue(queueName);
			try {
				return manager().getQueueReader(queueName);
			}
			catch (ManagerException e) {
				throw new QueueException(e, "NoQueueManager", "The queue manager cannot be had");
			}
		}

		public IQueueWriter<?> getQueueWriter(final String queueName) throws QueueException {
			ensureQueue(queueName);
			return new IQueueWriter<Object>() {
				public void write(Object item) throws QueueException {
					if (item == null)
						throw new QueueException("InvalidData", "A null item cannot be written to the queue '" + queueName + "'");
					synchronized (Session.this) {
						pending.add(new Object[] { queueName, item });
					}
				}

				public int getNumberQueuedItems() throws QueueException {
					try {
						return manager().getQueueWriter(queueName).getNumberQueuedItems();
					}
					catch (ManagerException e) {
						throw new QueueException(e, "NoQueueManager", "The queue manager cannot be had");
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
				throw new QueueException(e, "NoQueueManager", "The queue manager cannot be had");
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
