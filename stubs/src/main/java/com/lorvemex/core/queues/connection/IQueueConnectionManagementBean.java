// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.queues.connection;

/**
 * What a queue provider shows for management: its queues and how many items each holds.
 */
public interface IQueueConnectionManagementBean {
	String[] getQueueNames();

	int getQueueDepth(String queueName);
}
