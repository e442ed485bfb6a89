// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.thread;

/**
 * A thread that can be asked to stop.
 */
public interface IControlledThread {
	/**
	 * Asks the thread to stop what it is doing and end.
	 */
	void stopThread();
}
