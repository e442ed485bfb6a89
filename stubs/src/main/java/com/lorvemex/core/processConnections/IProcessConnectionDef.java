// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.processConnections;

import java.io.Serializable;

/**
 * A connection: from a connection point (output) of a process (on a host, or any) to a queue, a
 * process or a service, made through a connection provider.
 */
public interface IProcessConnectionDef extends Serializable {
	/**
	 * What the ends of a connection are.
	 */
	enum IdType {
		PROCESS, QUEUE, SERVICE
	}

	IdType getFromType();

	String getFromId();

	String getFromHostId();

	String getFromOutputId();

	IdType getToType();

	String getToId();

	String getConnectionProviderId();
}
