// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.queues.tcp;

import com.lorvemex.core.queues.QueueException;

/**
 * Takes socket connections on a port and receives the queue items sent over them.
 */
public interface ISocketQueueReceiver {
	/**
	 * @param messageReadTimeoutMs how long a connection may wait for an item before it is closed; zero or less waits for ever
	 */
	void setMessageReadTimeoutMs(int messageReadTimeoutMs);

	/**
	 * Starts listening.
	 *
	 * @param block whether to take connections on the calling thread until stopped, rather than in the background
	 * @param port the port to listen on
	 */
	void start(boolean block, int port) throws QueueException;

	void stop() throws QueueException;
}
