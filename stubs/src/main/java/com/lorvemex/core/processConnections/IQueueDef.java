// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.processConnections;

import java.io.Serializable;

/**
 * A queue that connections lead to or from: its id in the definition and the name it has at its
 * provider.
 */
public interface IQueueDef extends Serializable {
	String getQueueId();

	void setQueueId(String queueId);

	String getQueueName();

	void setQueueName(String queueName);

	String getQueueDescription();

	void setQueueDescription(String queueDescription);

	/**
	 * The queue's id in its process connections definition: its queue id.
	 */
	String getKey();
}
