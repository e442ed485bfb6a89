// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.queues.tcp;

import com.lorvemex.core.queues.IQueueReader;
import com.lorvemex.core.queues.IQueueWriter;
import com.lorvemex.core.queues.QueueException;
import com.lorvemex.core.queues.connection.IQueueChannel;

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
	 * @param block whether to take connections on the calling thread, rather than in the background
	 * @param port the port to listen on
	 */
	void start(boolean block, int port) throws QueueException;

	/**
	 * Joins queues to the receiver: the items received on its connections are written to the
	 * writer, and the items read from the reader (a polling reader) are sent over its connections.
	 *
	 * @param replyToSenderOnly whether items read are sent only over the connection that sent the
	 *            last item received, rather than over every connection
	 * @return the channel, closed to part the queues from the receiver again
	 */
	IQueueChannel makeChannel(IQueueWriter<Object> receiveWriter, IQueueReader<Object> sendReader, boolean replyToSenderOnly) throws QueueException;
}
