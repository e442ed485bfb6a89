// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.processConnections;

import java.io.Serializable;

/**
 * A process that a process connections definition connects: its id and the host it runs on.
 */
public interface IConnectedApplicationProcessDef extends Serializable {
	String getName();

	void setName(String name);

	String getProcessId();

	void setProcessId(String processId);

	String getHostId();

	void setHostId(String hostId);

	/**
	 * The process's id in its process connections definition: its process id.
	 */
	String getKey();
}
