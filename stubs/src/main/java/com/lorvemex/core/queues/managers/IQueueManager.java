// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.queues.managers;

import com.lorvemex.core.managers.ManagerException;
import com.lorvemex.core.queues.IQueue;
import com.lorvemex.core.queues.IQueueReader;
import com.lorvemex.core.queues.IQueueWriter;
import com.lorvemex.core.queues.QueueException;

/**
 * Holds the queues of the virtual machine by name, so processes that do not share data can reach
 * the same queue.
 */
public interface IQueueManager {
	boolean testQueue(String queueName) throws QueueException, ManagerException;

	/**
	 * Registers the queue under its name.
	 * @throws QueueException "QueueExists" when a queue of that name is held
	 */
	void addQueue(IQueue<?> queue) throws QueueException, ManagerException;

	IQueueReader<?> getQueueReader(String queueName) throws QueueException, ManagerException;

	IQueueWriter<?> getQueueWriter(String queueName) throws QueueException, ManagerException;

	/**
	 * Destroys the queue and forgets it.
	 */
	void destroyQueue(String queueName) throws QueueException, ManagerException;

	String[] getQueueNames() throws ManagerException;
}
