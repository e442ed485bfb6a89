// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.queues.connection;

/**
 * One link over which queue items are received and sent, such as one socket connection.
 */
public interface IQueueChannel extends IQueueConnection {
}
