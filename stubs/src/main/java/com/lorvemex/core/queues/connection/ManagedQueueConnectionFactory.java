// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.queues.connection;

import com.lorvemex.core.managers.ManagerException;
import com.lorvemex.core.processConnections.IQueueProviderEndpointReference;
import com.lorvemex.core.queues.IQueueReader;
import com.lorvemex.core.queues.IQueueWriter;
import com.lorvemex.core.queues.InMemoryMultiReaderPollingQueue;
import com.lorvemex.core.queues.QueueException;
import com.lorvemex.core.queues.managers.IQueueManager;
import com.lorvemex.core.queues.managers.QueueManager;

/**
 * The queues managed by the queue manager of the virtual machine, as a queue provider: a queue
 * named in a session is made when first used, and its sessions read and write the queues
 * directly (they are not transactional).
 */
public class ManagedQueueConnectionFactory implements IQueueConnectionFactory {
	public IQueueConnection createConnection(String clientId, IQueueProviderEndpointReference endpointReference) throws QueueException {
		return new BaseQueueConnection(clientId, endpointReference) {
			protected IQueueSession createSession() throws QueueException {
				return new IQueueSession() {
					public IQueueReader<?> getQueueReader(String queueName) throws QueueException {
						try {
							return queue(queueName).getQueueReader(queueName);
						}
						catch (ManagerException e) {
							throw new QueueException(e, "NoQueueManager", "The queue manager cannot be had");
						}
					}

					public IQueueWriter<?> getQueueWriter(String queueName) throws QueueException {
						try {
							return queue(queueName).getQueueWriter(queueName);
						}
						catch (ManagerException e) {
							throw new QueueException(e, "NoQueueManager", "The queue manager cannot be had");
						}
					}
				};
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

	/**
	 * The queue manager, once it holds the named queue.
	 */
	private static IQueueManager queue(String queueName) throws ManagerException, QueueException {
		IQueueManager manager = QueueManager.getInstance();
		synchronized (ManagedQueueConnectionFactory.class) {
			if (!manager.testQueue(queueName))
				manager.addQueue(new InMemoryMultiReaderPollingQueue<Object>(queueName));
		}
		return manager;
	}
}
