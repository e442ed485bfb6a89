// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.processConnections;

import java.io.Serializable;

/**
 * A connection: from a connection point (output) of a process (on a host, or any) or from a
 * queue, to a queue, a process or a service, made through a connection provider.
 */
public interface IProcessConnectionDef extends Serializable {
	/**
	 * What the ends of a connection are.
	 */
	enum IdType {
		PROCESS, QUEUE, SERVICE
	}

	String getConnectionId();

	void setConnectionId(String connectionId);

	IdType getFromType();

	void setFromType(IdType fromType);

	String getFromId();

	void setFromId(String fromId);

	String getFromHostId();

	void setFromHostId(String fromHostId);

	String getFromOutputId();

	void setFromOutputId(String fromOutputId);

	IdType getToType();

	void setToType(IdType toType);

	String getToId();

	void setToId(String toId);

	/**
	 * The id of the connection provider the connection is made through.
	 */
	String getProviderId();

	void setProviderId(String providerId);

	/**
	 * The connection's id in its process connections definition: its connection id.
	 */
	String getKey();
}
