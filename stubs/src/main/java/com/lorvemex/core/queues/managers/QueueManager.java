// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.queues.managers;

import java.util.LinkedHashMap;
import java.util.Map;

import com.lorvemex.core.managers.ManagerException;
import com.lorvemex.core.queues.IQueue;
import com.lorvemex.core.queues.IQueueReader;
import com.lorvemex.core.queues.IQueueWriter;
import com.lorvemex.core.queues.QueueException;

/**
 * The queue manager of the virtual machine: one, made on first asking.
 */
public class QueueManager implements IQueueManager {
	private static QueueManager instance = null;

	private final Map<String, IQueue<?>> queues = new LinkedHashMap<String, IQueue<?>>();

	protected QueueManager() {
	}

	/**
	 * The manager, made if there is none yet.
	 */
	public static IQueueManager getInstance() throws ManagerException {
		return getInstance(true);
	}

	/**
	 * @param create whether to make the manager if there is none yet
	 * @throws ManagerException "CouldNotGetRepository" when there is none and none is to be made
	 */
	public static synchronized IQueueManager getInstance(boolean create) throws ManagerException {
		if (instance == null) {
			if (!create)
				throw new ManagerException("CouldNotGetRepository", "No queue manager has been made");
			instance = new QueueManager();
		}
		return instance;
	}

	public synchronized boolean testQueue(String queueName) {
		return queues.containsKey(queueName);
	}

	public synchronized void addQueue(IQueue<?> queue) throws QueueException {
		if (queues.containsKey(queue.getQueueName()))
			throw new QueueException("QueueExists", "A queue named " + queue.getQueueName() + " is already held");
		queues.put(queue.getQueueName(), queue);
	}

	private synchronized IQueue<?> getQueue(String queueName) throws QueueException {
		IQueue<?> queue = queues.get(queueName);
		if (queue == null)
			throw new QueueException("NoSuchQueue", "No queue named " + queueName + " is held");
		return queue;
	}

	public IQueueReader<?> getQueueReader(String queueName) throws QueueException {
		return getQueue(queueName).getReader();
	}

	public IQueueWriter<?> getQueueWriter(String queueName) throws QueueException {
		return getQueue(queueName).getWriter();
	}

	public void destroyQueue(String queueName) throws QueueException {
		IQueue<?> queue;
		synchronized (this) {
			queue = queues.remove(queueName);
		}
		if (queue == null)
			throw new QueueException("NoSuchQueue", "No queue named " + queueName + " is held");
		queue.destroy();
	}

	public synchronized String[] getQueueNames() {
		return queues.keySet().toArray(new String[queues.size()]);
	}
}
