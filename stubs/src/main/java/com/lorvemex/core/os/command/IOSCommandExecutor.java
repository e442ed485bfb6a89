// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.os.command;

/**
 * Makes the program and arguments that run a command line on an operating system's shell.
 */
public interface IOSCommandExecutor {
	String[] getOSCommand(String command) throws UnknownOSException;

	/**
	 * The path written the way the operating system writes paths: its separator, no repeated
	 * separators, no "." steps, ".." steps resolved where they can be, no trailing separator.
	 */
	String cleanPath(String path) throws UnknownOSException;
}
