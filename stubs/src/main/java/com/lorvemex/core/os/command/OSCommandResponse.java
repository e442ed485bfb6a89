// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.os.command;

import java.util.ArrayList;
import java.util.List;

/**
 * What a command run gave: its output and error lines and exit code. A command not waited for
 * succeeds when it starts; one waited for succeeds when it ends with exit code 0.
 */
public class OSCommandResponse {
	private final List<String> systemOut;
	private final List<String> systemError;
	private final Integer exitCode;
	private final boolean success;

	public OSCommandResponse(List<String> systemOut, List<String> systemError, Integer exitCode, boolean success) {
		this.systemOut = (systemOut == null) ? new ArrayList<String>() : systemOut;
		this.systemError = (systemError == null) ? new ArrayList<String>() : systemError;
		this.exitCode = exitCode;
		this.success = success;
	}

	public List<String> getSystemOut() {
		return systemOut;
	}

	public List<String> getSystemError() {
		return systemError;
	}

	/**
	 * The exit code, or null when the command was not waited for or did not end in time.
	 */
	public Integer getExitCode() {
		return exitCode;
	}

	public boolean isSuccess() {
		return success;
	}

	public String toString() {
		return "exit " + exitCode + (success ? " (success)" : " (fail)") + ", out " + systemOut + ", error " + systemError;
	}
}
