// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.logging;

/**
 * Where in a process a log line comes from: the process and state (and action) running.
 */
public class ApplicationProcessLoggingContext {
	private final String processId;
	private final String stateId;
	private final String actionId;

	public ApplicationProcessLoggingContext(String processId, String stateId) {
		this(processId, stateId, null);
	}

	public ApplicationProcessLoggingContext(String processId, String stateId, String actionId) {
		this.processId = processId;
		this.stateId = stateId;
		this.actionId = actionId;
	}

	@Override
	public String toString() {
		return "[" + processId + "/" + stateId + (actionId != null ? "/" + actionId : "") + "]";
	}
}
